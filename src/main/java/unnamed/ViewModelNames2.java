/*
 * Returns a fixed, fully qualified view model class name as a string.
 */
package unnamed;

public final class ViewModelNames2 {
  public static String getViewModelName() {
    return "com.dorratro.coloringbook.sheets.pages.mandala.database.livedata.UserProfileViewModel";
  }
}
