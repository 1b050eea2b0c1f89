/*
 * Supplies the app database for a Context by delegating to DbModule's provider, and throws on a
 * null result.
 */
package unnamed;

import android.content.Context;

import com.dorratro.coloringbook.sheets.pages.mandala.db.AppDB;

import dagger.internal.Preconditions;

public final class AppDatabaseModule_ProvideFactory implements IdSource {
  public static AppDB provide(Context context) {
    return Preconditions.checkNotNullFromProvides(DbModule.INSTANCE.provideAppDb(context));
  }
}
