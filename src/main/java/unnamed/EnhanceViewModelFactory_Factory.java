package unnamed;

import com.dorratro.coloringbook.sheets.pages.mandala.ui.view_model.EnhanceViewModel;

/**
 * Creates EnhanceViewModel; its fields are set afterwards by EnhanceViewModelInjector.
 */
public final class EnhanceViewModelFactory_Factory implements IdSource {
  public static EnhanceViewModel create() {
    return new EnhanceViewModel();
  }
}
