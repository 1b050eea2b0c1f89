/*
 * Supplies the dependency graph with a UserRepository that RepositoryProvider builds from the API
 * client and both user DAOs, failing if it returns null.
 */
package unnamed;

import com.dorratro.coloringbook.sheets.pages.mandala.database.repos.UserRepository;

import dagger.internal.Preconditions;

public final class UserRepositoryModule_ProvideFactory implements IdSource {
  public static UserRepository provide(ColoringApiService client, UserDao userDao, CurrentUserDao currentUserDao) {
    return Preconditions.checkNotNullFromProvides(RepositoryProvider.INSTANCE.createUserRepository(client, userDao, currentUserDao));
  }
}
