/*
 * Checks once, when the class loads, whether android.os.Build can be loaded by name.
 * isAndroidPresent then returns that cached flag without repeating the lookup.
 */
package unnamed;

import kotlin.Result;

public final class AndroidBuildCheck {
    public static final boolean hasAndroidBuild;

    public static final boolean isAndroidPresent() {
        return hasAndroidBuild;
    }

    static {
        Object result;
        // Catching Throwable also covers linkage errors, not only ClassNotFoundException, so the
        // flag ends up false instead of class loading failing.
        try {
            Result.a companion = Result.Companion;
            result = Result.constructor_impl(Class.forName("android.os.Build"));
        } catch (Throwable e) {
            Result.a companion = Result.Companion;
            result = Result.constructor_impl(Xh0.a(e));
        }

        hasAndroidBuild = Result.isSuccess_impl(result);
    }
}
