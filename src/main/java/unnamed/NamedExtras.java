/*
 * Exposes a name together with a byte array of extra data.
 */
package unnamed;

public interface NamedExtras {
  String getName();

  byte[] getExtras();
}
