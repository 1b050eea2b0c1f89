/*
 * Dagger provision of CurrentUserDao, taken from the app database through DbModule; a null result
 * throws.
 */
package unnamed;

import com.dorratro.coloringbook.sheets.pages.mandala.db.AppDB;

import dagger.internal.Preconditions;

public final class CurrentUserDaoModule_ProvideFactory implements IdSource {
  public static CurrentUserDao provide(AppDB appDB) {
    return Preconditions.checkNotNullFromProvides(DbModule.INSTANCE.provideCurrentUserDao(appDB));
  }
}
