/*
 * Adapts a PermissionHelper for older Android hosts. It resolves a Context from an Activity or
 * Fragment host and rejects every request or rationale call with IllegalStateException, while
 * shouldShowRequestPermissionRationale answers false.
 */
package unnamed;

import pub.devrel.easypermissions.helper.PermissionHelper;
import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

/**
 * Simple bridge for handling permissions on API Level < 23.
 */
public class LegacyPermissionHost<T> extends PermissionHelper<T> {

  public LegacyPermissionHost(T host) {
    super(host);
  }

  @Override
  public Context getContext() {
    // An Activity is its own Context. A Fragment's getContext returns null when the fragment is
    // not attached, and that null is passed through. Any other host, including null, throws.
    if (getHost() instanceof Activity) {
      return (Activity) getHost();
    }
    else if (getHost() instanceof Fragment) {
      return ((Fragment) getHost()).getContext();
    }
    else {
      throw new IllegalStateException("Unknown host: " + getHost());
    }
  }

  @Override
  public void directRequestPermissions(int requestCode, String... permissions) {
    // Any call to this helper for a runtime request is treated as a programming error.
    throw new IllegalStateException("Should never be requesting permissions on API < 23!");
  }

  @Override
  public void showRequestPermissionRationale(String rationaleText, String okButtonText, String noButtonText, int restartReason, int requestCode,
      String... permissions) {
    throw new IllegalStateException("Should never be requesting permissions on API < 23!");
  }

  @Override
  public boolean shouldShowRequestPermissionRationale(String permission) {
    // Rationale is never shown, so callers proceed without one.
    return false;
  }
}
