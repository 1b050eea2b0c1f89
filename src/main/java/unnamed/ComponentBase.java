/*
 * The concrete generated component extends this class and supplies the abstract methods. The two
 * overrides only forward to them: retainedComponentBuilder returns
 * activityRetainedComponentBuilder's builder, and getDisableFragmentGetContextFix returns getKeys'
 * set. These are the two entry points Hilt's managers call.
 */
package unnamed;

import com.dorratro.coloringbook.sheets.pages.mandala.ColoringApp;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import java.util.Set;

/**
 * The singleton component's base: the entry points through which Hilt's component managers reach
 * the application component (retained and service builders, the fragment getContext flag).
 */
public abstract class ComponentBase implements SingletonComponent, GeneratedComponent,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
    ServiceComponentManager.ServiceComponentBuilderEntryPoint,
    FragmentGetContextFix.FragmentGetContextFixEntryPoint {
  /**
   * Hilt calls this with the application instance to set that instance's injected fields.
   */
  public abstract void injectApp(ColoringApp app);

  public abstract Set<Boolean> getKeys();

  public abstract ActivityRetainedComponentBuilder activityRetainedComponentBuilder();

  /**
   * Whatever builder the concrete component returns is handed on unchanged, so each new retained
   * component is created through it.
   */
  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    return activityRetainedComponentBuilder();
  }

  /**
   * The flag set comes straight from getKeys, so the bindings behind getKeys decide the value.
   */
  @Override
  public Set<Boolean> getDisableFragmentGetContextFix() {
    return getKeys();
  }
}
