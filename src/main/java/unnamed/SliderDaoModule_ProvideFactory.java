/*
 * Supplies SliderDao from DbModule for the given AppDB, throwing when it returns null.
 */
package unnamed;

import com.dorratro.coloringbook.sheets.pages.mandala.db.AppDB;

import dagger.internal.Preconditions;

public final class SliderDaoModule_ProvideFactory implements IdSource {
  public static SliderDao provide(AppDB appDB) {
    return Preconditions.checkNotNullFromProvides(DbModule.INSTANCE.provideSliderDao(appDB));
  }
}
