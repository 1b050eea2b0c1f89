/*
 * Declares the activity-scoped injection component that Hilt's generated code implements: one
 * inject method per activity, a source of view-model factories, and the bridges that the
 * framework's entry points call. Each bridge forwards to the matching abstract method, so the
 * implementing subclass supplies the real injection.
 */
package unnamed;

import com.dorratro.coloringbook.sheets.pages.mandala.activities.HomeActivity;
import com.dorratro.coloringbook.sheets.pages.mandala.activities.MakePostActivity;
import com.dorratro.coloringbook.sheets.pages.mandala.ui.activity.ColoringActivity;
import com.dorratro.coloringbook.sheets.pages.mandala.ui.activity.EnhanceActivity;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;

import java.util.Map;
import java.util.Set;

/**
 * The activity component's base: the activities' injectors, the view-model factory entry point
 * and the fragment component builder.
 */
public abstract class ActivityComponentBase implements ActivityComponent, GeneratedComponent,
    DefaultViewModelFactories.ActivityEntryPoint,
    FragmentComponentManager.FragmentComponentBuilderEntryPoint,
    HomeActivity_GeneratedInjector, MakePostActivity_GeneratedInjector,
    ColoringActivity_GeneratedInjector, EnhanceActivity_GeneratedInjector {
  public abstract DefaultViewModelFactories.InternalFactoryFactory viewModelFactories();

  public abstract void inject(HomeActivity homeActivity);

  public abstract void inject(MakePostActivity makePostActivity);

  public abstract void inject(ColoringActivity coloringActivity);

  public abstract void inject(EnhanceActivity enhanceActivity);

  /** The view-model keys as Hilt's factory takes them: class name to true. */
  public static Map<Class<?>, Boolean> keyMap(Set<String> keys) {
    // Sized to the set, and a Set holds no duplicates, so each name is put once. Every value is
    // TRUE, so the map only marks which view models are known.
    MapBuilder<String, Boolean> builder = MapBuilder.newMapBuilder(keys.size());
    for (String key : keys) {
      builder.put(key, Boolean.TRUE);
    }
    // LazyClassKeyMap exposes the result keyed by Class, while the entries stay keyed by name.
    return LazyClassKeyMap.of(builder.build());
  }

  /**
   * Hilt's view-model entry point reaches the component's factories through this override.
   */
  @Override
  public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    return viewModelFactories();
  }

  @Override
  public void injectColoringActivity(ColoringActivity coloringActivity) {
    inject(coloringActivity);
  }

  @Override
  public void injectEnhanceActivity(EnhanceActivity enhanceActivity) {
    inject(enhanceActivity);
  }
}
