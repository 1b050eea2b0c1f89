package unnamed;

/**
 * A paint that refers to a gradient element by id: url(#id).
 */
public class GradientRef extends GradientFill {
    public String id;

    public GradientRef(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return "url(#" + id + ")";
    }
}
