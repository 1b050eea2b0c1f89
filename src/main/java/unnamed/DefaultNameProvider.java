/*
 * Formats the value from DefaultNameModule.provideDefaultName with IdFormatter to produce the
 * default name.
 */
package unnamed;

public final class DefaultNameProvider implements IdSource {

   public static String getDefaultName() {
      return IdFormatter.format(DefaultNameModule.provideDefaultName());
   }

}
