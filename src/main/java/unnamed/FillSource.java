package unnamed;

/**
 * A paint: a colour, a gradient or a pattern.
 */
public abstract class FillSource implements Cloneable {
    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
