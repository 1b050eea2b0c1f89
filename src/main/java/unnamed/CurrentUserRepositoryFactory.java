package unnamed;

import com.dorratro.coloringbook.sheets.pages.mandala.database.repos.CurrentUserRepository;

public final class CurrentUserRepositoryFactory implements IdSource {
  /**
   * Builds the repository from the given client and DAO, then passes it through IdFormatter.d.
   */
  public static CurrentUserRepository provideCurrentUserRepository(
      ColoringApiService client, CurrentUserDao dao) {
    return IdFormatter.d(
        RepositoryProvider.INSTANCE.createCurrentUserRepository(client, dao));
  }
}
