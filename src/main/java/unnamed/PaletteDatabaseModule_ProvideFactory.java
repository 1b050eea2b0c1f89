/*
 * Gets the palette database from DbModule and passes it through Dagger's check, which throws if
 * the provider returned null.
 */
package unnamed;

import android.content.Context;

import com.dorratro.coloringbook.sheets.pages.mandala.ui.database.PaletteDatabase;

import dagger.internal.Preconditions;

public final class PaletteDatabaseModule_ProvideFactory implements IdSource {
  public static PaletteDatabase provide(Context context) {
    return Preconditions.checkNotNullFromProvides(DbModule.INSTANCE.providePaletteDatabase(context));
  }
}
