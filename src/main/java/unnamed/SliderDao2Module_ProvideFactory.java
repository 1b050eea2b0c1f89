/*
 * Supplies SliderDao2 from DbModule for the given AppDB, throwing when the module returns null.
 */
package unnamed;

import com.dorratro.coloringbook.sheets.pages.mandala.db.AppDB;

import dagger.internal.Preconditions;

public final class SliderDao2Module_ProvideFactory implements IdSource {
  public static SliderDao2 provide(AppDB appDB) {
    return Preconditions.checkNotNullFromProvides(DbModule.INSTANCE.provideSliderDao2(appDB));
  }
}
