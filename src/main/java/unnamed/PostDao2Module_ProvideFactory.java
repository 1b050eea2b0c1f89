/*
 * Supplies the comment DAO from the database through DbModule, throwing if that returns null.
 */
package unnamed;

import com.dorratro.coloringbook.sheets.pages.mandala.db.AppDB;

import dagger.internal.Preconditions;

public final class PostDao2Module_ProvideFactory implements IdSource {
  public static PostDao2 provide(AppDB appDB) {
    return Preconditions.checkNotNullFromProvides(DbModule.INSTANCE.providePostDao2(appDB));
  }
}
