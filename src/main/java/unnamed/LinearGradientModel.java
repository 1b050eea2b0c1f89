package unnamed;

/**
 * A linear-gradient fill: its colours, as hex strings, in stop order.
 */
public class LinearGradientModel extends ColorChangeModel {
    public String[] stopArray;

    public LinearGradientModel(long id, String[] stopArray) {
        super(id, "linear_gradient");
        this.stopArray = stopArray;
    }
}
