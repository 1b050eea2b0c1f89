package unnamed;

/**
 * Key of the ViewModel in the graph's view-model map: its fully qualified class name.
 */
public final class ArtworksKeyProvider implements IdSource {
  public static String provideKey() {
    return "com.dorratro.coloringbook.sheets.pages.mandala.database.livedata.ArtworksViewModel";
  }
}
