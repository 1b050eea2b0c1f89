/*
 * Static setters that assign each DAO directly to a field of a MakePostActivity, one call per
 * field.
 */
package unnamed;

import com.dorratro.coloringbook.sheets.pages.mandala.activities.MakePostActivity;

/**
 * Sets the injected fields of MakePostActivity, each exactly as given.
 */
public final class MakePostActivityInjector {
  public static void injectPostDao(MakePostActivity instance, PostDao value) {
    instance.postDao = value;
  }

  public static void injectArtworkDao(MakePostActivity instance, ArtworkDao value) {
    instance.artworkDao = value;
  }

  /**
   * The category DAO is stored in the field named categoryDao.
   */
  public static void injectArtworkCategoryDao(MakePostActivity instance, ArtworkCategoryDao value) {
    instance.categoryDao = value;
  }
}
