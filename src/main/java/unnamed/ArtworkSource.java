/*
 * Supplies artwork models and parses them. addChild only calls parseArtwork, and getChildren
 * returns getArtworks().
 */
package unnamed;

import com.dorratro.coloringbook.sheets.pages.mandala.core.parser.ArtworkParseException;

import java.util.List;

public interface ArtworkSource {
   List<BaseModel> getArtworks();

   void parseArtwork(BaseModel model) throws ArtworkParseException;

   default void addChild(BaseModel model) throws ArtworkParseException {
      parseArtwork(model);
   }

   default List<BaseModel> getChildren() {
      return getArtworks();
   }
}
