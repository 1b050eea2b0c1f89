/*
 * Returns DbModule's artwork DAO for the given AppDB, throwing through checkNotNullFromProvides if
 * the module yields null.
 */
package unnamed;

import com.dorratro.coloringbook.sheets.pages.mandala.db.AppDB;

import dagger.internal.Preconditions;

public final class ArtworkDaoModule_ProvideFactory implements IdSource {
  public static ArtworkDao provide(AppDB appDB) {
    return Preconditions.checkNotNullFromProvides(DbModule.INSTANCE.provideArtworkDao(appDB));
  }
}
