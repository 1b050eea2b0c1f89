package unnamed;

/**
 * Key of the ViewModel in the graph's view-model map: its fully qualified class name.
 */
public final class EnhanceKeyProvider implements IdSource {
  public static String provideKey() {
    return "com.dorratro.coloringbook.sheets.pages.mandala.ui.view_model.EnhanceViewModel";
  }
}
