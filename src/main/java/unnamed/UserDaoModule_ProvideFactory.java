/*
 * Static factory that fetches the UserDao from DbModule and throws NullPointerException when that
 * call returns null.
 */
package unnamed;

import com.dorratro.coloringbook.sheets.pages.mandala.db.AppDB;

import dagger.internal.Preconditions;

public final class UserDaoModule_ProvideFactory implements IdSource {
  public static UserDao provide(AppDB appDB) {
    return Preconditions.checkNotNullFromProvides(DbModule.INSTANCE.provideUserDao(appDB));
  }
}
