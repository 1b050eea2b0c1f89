package unnamed;

import java.util.List;

/**
 * A node with an id, CSS classes and its styles: renderStyle and fillStyle as parsed, strokeStyle
 * as currently coloured.
 */
public class StyledNode extends BaseModel implements Node {
    public String id;
    public List<String> classNames;
    public Style renderStyle;
    public Style fillStyle;
    public Style strokeStyle;

    @Override
    public String getId() {
        return id;
    }

    @Override
    public Style fillStyle() {
        return fillStyle;
    }

    @Override
    public Style strokeStyle() {
        return strokeStyle;
    }
}
