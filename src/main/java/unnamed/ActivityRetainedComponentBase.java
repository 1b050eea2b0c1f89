/*
 * Declares the component that outlives configuration changes of one activity; Hilt's managers
 * reach it for activity component builders and for its retained lifecycle.
 */
package unnamed;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The activity-retained component's base: it hands out activity component builders and the
 * retained lifecycle.
 */
public abstract class ActivityRetainedComponentBase implements ActivityRetainedComponent,
    GeneratedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {
  public abstract ActivityRetainedLifecycle getLifecycle();

  /**
   * The framework's lifecycle entry point reads the lifecycle through this override, which
   * forwards to the subclass's getLifecycle.
   */
  @Override
  public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
    return getLifecycle();
  }
}
