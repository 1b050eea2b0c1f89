/*
 * Holds one mutable int as a kind of BasePathEntry.
 */
package unnamed;

public class IntValueHolder extends BasePathEntry {
   public int value;

   public IntValueHolder(int value) {
      this.value = value;
   }
}
