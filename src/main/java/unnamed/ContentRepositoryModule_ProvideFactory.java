/*
 * Dagger provision of the content repository, built by RepositoryProvider from the API client and
 * artwork DAO; a null result throws.
 */
package unnamed;

import com.dorratro.coloringbook.sheets.pages.mandala.database.repos.ContentRepository;

import dagger.internal.Preconditions;

public final class ContentRepositoryModule_ProvideFactory implements IdSource {
  public static ContentRepository provide(ColoringApiService client, ArtworkDao artworkDao) {
    return Preconditions.checkNotNullFromProvides(RepositoryProvider.INSTANCE.createContentRepository(client, artworkDao));
  }
}
