/*
 * Provides stateless helpers through a singleton. getColorCompat calls Context.getColor on API 23
 * and later, and Resources.getColor before that. createGradientShader builds a clamped linear
 * gradient from the origin to a point radius away at the given angle, with four color stops. The
 * stops are placed around the middle of that segment from half the width and height taken as
 * fractions of radius.
 */
package unnamed;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Build;

import org.jetbrains.annotations.NotNull;

public final class ShaderUtils {

  public static final ShaderUtils INSTANCE;

  static {
    ShaderUtils shaderUtils = new ShaderUtils();
    INSTANCE = shaderUtils;
  }

  public final int getColorCompat(@NotNull Context context, int color) {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? context.getColor(color) : context.getResources().getColor(color);
  }

  @NotNull
  public final Shader createGradientShader(int radius, double angle, int width, int height) {
    // Radius must be non-zero, or these fractions become infinite.
    float relativeWidth = (float) width / 2.0F / (float) radius;
    float relativeHeight = (float) height / 2.0F / (float) radius;
    double angleRadians = Math.toRadians(angle);
    float x1 = 0.0F;
    float y1 = 0.0F;
    // The angle is in degrees: 0 ends at (radius, 0) and 90 at (0, radius).
    float x2 = (float) radius * (float) Math.cos(angleRadians);
    float y2 = (float) radius * (float) Math.sin(angleRadians);
    int[] gradientColors = new int[]{0, -16777216, -16777216, 0};
    // For width 100, height 60 and radius 100, the fractions are 0.5 and 0.3, giving stops {0.0,
    // 0.2, 0.8, 1.0}. The stops ascend only while height ≤ width.
    float[] gradientPositions = new float[]{0.5F - relativeWidth, 0.5F - relativeHeight, 0.5F + relativeHeight, 0.5F + relativeWidth};
    // CLAMP repeats the end colors beyond the segment.
    return new LinearGradient(x1, y1, x2, y2, gradientColors, gradientPositions, Shader.TileMode.CLAMP);
  }
}
