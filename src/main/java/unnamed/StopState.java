/*
 * Node2 subclass labelled "stop" that is also an ArtworkSource with nothing to offer: parsing
 * ignores its input and the artwork list is always empty and immutable.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public class StopState extends Node2 implements ArtworkSource {
    public Float scale;

    @Override
    public String getLabel() {
        return "stop";
    }

    @Override
    public void parseArtwork(BaseModel ctx) {
    }

    @Override
    public List<BaseModel> getArtworks() {
        return Collections.emptyList();
    }
}
