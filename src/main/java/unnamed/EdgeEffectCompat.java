/*
 * Chooses an EdgeEffect call by platform level. API 31 and above go through EdgeEffectApi31Impl,
 * where each call catches any Throwable and falls back to an older call or to 0; lower levels use
 * the older EdgeEffect methods. On those older levels getDistance always reports 0 and
 * onPullDistance reports the whole delta as consumed.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.EdgeEffect;

public final class EdgeEffectCompat {

     public static EdgeEffect create(Context context, AttributeSet attrs) {
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
               return EdgeEffectApi31Impl.create(context, attrs);
          }
          return new EdgeEffect(context);
     }

     public static float getDistance(EdgeEffect edgeEffect) {
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
               return EdgeEffectApi31Impl.getDistance(edgeEffect);
          }
          return 0.0f;
     }

     public static void onPull(EdgeEffect edgeEffect, float deltaDistance, float displacement) {
          // Below LOLLIPOP the one-argument onPull is used, so displacement is dropped.
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
               EdgeEffectApi21Impl.onPull(edgeEffect, deltaDistance, displacement);
               return;
          }
          edgeEffect.onPull(deltaDistance);
     }

     public static float onPullDistance(EdgeEffect edgeEffect, float deltaDistance, float displacement) {
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
               return EdgeEffectApi31Impl.onPullDistance(edgeEffect, deltaDistance, displacement);
          }
          onPull(edgeEffect, deltaDistance, displacement);
          // Reports the full delta as consumed, so 0.25f in gives 0.25f out, whereas the API 31
          // path reports 0 when its call throws.
          return deltaDistance;
     }

     public static class EdgeEffectApi21Impl {
          public static void onPull(EdgeEffect edgeEffect, float deltaDistance, float displacement) {
               edgeEffect.onPull(deltaDistance, displacement);
          }
     }

     public static class EdgeEffectApi31Impl {
          public static EdgeEffect create(Context context, AttributeSet attrs) {
               // If the attribute-aware constructor throws, the effect is built from the context
               // alone and attrs are dropped.
               try {
                    return new EdgeEffect(context, attrs);
               } catch (Throwable th) {
                    return new EdgeEffect(context);
               }
          }

          public static float getDistance(EdgeEffect edgeEffect) {
               try {
                    return edgeEffect.getDistance();
               } catch (Throwable th) {
                    return 0.0f;
               }
          }

          public static float onPullDistance(EdgeEffect edgeEffect, float deltaDistance, float displacement) {
               try {
                    return edgeEffect.onPullDistance(deltaDistance, displacement);
               } catch (Throwable th) {
                    edgeEffect.onPull(deltaDistance, displacement);
                    return 0.0f;
               }
          }
     }
}
