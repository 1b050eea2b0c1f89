/*
 * A BasePathEntry subclass that adds nothing beyond an empty constructor.
 */
package unnamed;

public class PlainBase extends BasePathEntry {
    public PlainBase() {
    }
}
