/*
 * Returns one fixed fully qualified class name as a string.
 */
package unnamed;

public final class ViewModelNames {
    public static String className() {
        return "com.dorratro.coloringbook.sheets.pages.mandala.database.livedata.PostsPagingViewModel";
    }
}
