/*
 * Returns a fixed, fully qualified class name string for a category view model.
 */
package unnamed;

public final class CategoryViewModelClassName {
    public static String getViewModelClassName() {
        return "com.dorratro.coloringbook.sheets.pages.mandala.database.livedata.CategoryViewModel";
    }
}
