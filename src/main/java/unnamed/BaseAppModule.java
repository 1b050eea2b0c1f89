/*
 * Base module whose options hook does nothing and which reports manifest parsing as enabled. A
 * subclass overrides either method to change that.
 */
package unnamed;

import android.content.Context;

public abstract class BaseAppModule extends LibraryModule implements ConfigOptions {
  @Override
  public void applyOptions(Context context, OptionsBuilder builder) {
  }

  /**
   * @return 启用清单解析
   */
  public boolean isManifestParsingEnabled() {
    return true;
  }
}
