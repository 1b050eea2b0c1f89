/*
 * Dagger provision of the category repository: the API client and the three DAOs go to
 * RepositoryProvider, and a null result throws Dagger's null-from-provides error.
 */
package unnamed;

import com.dorratro.coloringbook.sheets.pages.mandala.database.repos.CategoryRepository;

import dagger.internal.Preconditions;

public final class CategoryRepositoryModule_ProvideFactory implements IdSource {
  public static CategoryRepository provide(ColoringApiService client, ArtworkCategoryDao categoryDao, SliderDao sliderDao, ArtworkDao artworkDao) {
    return Preconditions.checkNotNullFromProvides(RepositoryProvider.INSTANCE.createCategoryRepository(client, categoryDao, sliderDao, artworkDao));
  }
}
