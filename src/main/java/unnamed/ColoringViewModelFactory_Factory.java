package unnamed;

import com.dorratro.coloringbook.sheets.pages.mandala.ui.view_model.ColoringViewModel;

/**
 * Creates ColoringViewModel; its fields are set afterwards by ColoringViewModelInjector.
 */
public final class ColoringViewModelFactory_Factory implements IdSource {
  public static ColoringViewModel create() {
    return new ColoringViewModel();
  }
}
