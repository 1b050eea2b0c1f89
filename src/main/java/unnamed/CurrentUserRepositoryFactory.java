package unnamed;

import com.dorratro.coloringbook.sheets.pages.mandala.database.repos.CurrentUserRepository;
import dagger.internal.Preconditions;

public final class CurrentUserRepositoryFactory implements IdSource {
  /**
   * Builds the repository from the given client and DAO, then passes it through Preconditions.checkNotNullFromProvides.
   */
  public static CurrentUserRepository provideCurrentUserRepository(
      ColoringApiService client, CurrentUserDao dao) {
    return Preconditions.checkNotNullFromProvides(
        RepositoryProvider.INSTANCE.createCurrentUserRepository(client, dao));
  }
}
