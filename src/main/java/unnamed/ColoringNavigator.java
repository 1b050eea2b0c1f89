/*
 * Launches the coloring and posting screens through the shared INSTANCE. The two coloring entry
 * points check their non-null arguments, log a select_content analytics event and an
 * ERROR-priority log line, then start ColoringActivity from the caller's context with
 * FLAG_ACTIVITY_NEW_TASK and the drawing's ids and sources as extras. startMakePost skips
 * analytics and logging and starts MakePostActivity from the application context held by
 * ColoringApp.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dorratro.coloringbook.sheets.pages.mandala.ColoringApp;
import com.dorratro.coloringbook.sheets.pages.mandala.activities.MakePostActivity;
import com.dorratro.coloringbook.sheets.pages.mandala.ui.activity.ColoringActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.jvm.internal.Intrinsics;
import logcat.LogPriority;
import logcat.LogcatLogger;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ColoringNavigator {
    @NotNull
    public static final ColoringNavigator INSTANCE = new ColoringNavigator();

    /**
     * Fresh start: the analytics content_type is FRESH_DRAWING with item_id set to id, and the
     * intent carries the artwork URL, category, position and content id but no local artwork path.
     */
    public final void startFreshColoring(@NotNull Context context, @NotNull String id, @NotNull String category, int position, @NotNull String url) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(category, "category");
        Intrinsics.checkNotNullParameter(url, "url");
        Bundle bundle = new Bundle();
        bundle.putString("content_type", "FRESH_DRAWING");
        bundle.putString("item_id", id);
        // Analytics uses ColoringApp's application context, not the caller's; if that context is
        // null, checkNotNull throws before the event is logged or any Activity starts.
        Context appContext = ColoringApp.Companion.getAppContext();
        Intrinsics.checkNotNull(appContext);
        FirebaseAnalytics.getInstance(appContext).logEvent("select_content", bundle);
        String simpleName = ColoringNavigator.class.getSimpleName();
        Intrinsics.checkNotNullExpressionValue(simpleName, "javaClass.simpleName");
        LogPriority priority = LogPriority.ERROR;
        LogcatLogger logger = LogcatLogger.Companion.getLogger();
        // The log text is only concatenated when the logger accepts ERROR priority.
        if (logger.isLoggable(priority)) {
            logger.log(priority, simpleName, " startFreshColoring id " + id + " category " + category);
        }
        Intent intent = new Intent(context, ColoringActivity.class);
        // Without FLAG_ACTIVITY_NEW_TASK, starting from a non-Activity
        // context throws.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("artwork_url", url);
        intent.putExtra("category_id", category);
        intent.putExtra("position", position);
        intent.putExtra("content_id", id);
        context.startActivity(intent);
    }

    /**
     * Recoloring logs content_type RE_DRAWING and adds the local SVG path, post id and the effect,
     * filter and outline extras to the intent; those three nullable extras are put even when null.
     */
    public final void startReColoring(@NotNull Context context, @NotNull String id, @NotNull String category, @NotNull String postId, @NotNull String localSvg, @NotNull String url, @Nullable String effect, @Nullable String filter, @Nullable String outline) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(category, "category");
        Intrinsics.checkNotNullParameter(postId, "postId");
        Intrinsics.checkNotNullParameter(localSvg, "localSvg");
        Intrinsics.checkNotNullParameter(url, "url");
        Bundle bundle = new Bundle();
        bundle.putString("content_type", "RE_DRAWING");
        bundle.putString("item_id", id);
        Context appContext = ColoringApp.Companion.getAppContext();
        Intrinsics.checkNotNull(appContext);
        FirebaseAnalytics.getInstance(appContext).logEvent("select_content", bundle);
        String simpleName = ColoringNavigator.class.getSimpleName();
        Intrinsics.checkNotNullExpressionValue(simpleName, "javaClass.simpleName");
        LogPriority priority = LogPriority.ERROR;
        LogcatLogger logger = LogcatLogger.Companion.getLogger();
        if (logger.isLoggable(priority)) {
            logger.log(priority, simpleName, " startReColoring");
        }
        Intent intent = new Intent(context, ColoringActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("artwork_path", localSvg);
        intent.putExtra("artwork_url", url);
        intent.putExtra("content_id", id);
        intent.putExtra("category_id", category);
        intent.putExtra("post_id", postId);
        intent.putExtra("effect", effect);
        intent.putExtra("filter", filter);
        intent.putExtra("outline", outline);
        context.startActivity(intent);
    }

    /**
     * Takes no Context: both the Intent and startActivity use ColoringApp's application context,
     * so FLAG_ACTIVITY_NEW_TASK is required to start from a non-Activity context, and no analytics
     * event is logged.
     */
    public final void startMakePost(@NotNull String id, @NotNull String thumb, @NotNull String postId) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(thumb, "thumb");
        Intrinsics.checkNotNullParameter(postId, "postId");
        Intent intent = new Intent(ColoringApp.Companion.getAppContext(), MakePostActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("post_id", postId);
        intent.putExtra("artwork_thumb_path", thumb);
        intent.putExtra("content_id", id);
        intent.putExtra("type", "POST");
        Context appContext = ColoringApp.Companion.getAppContext();
        Intrinsics.checkNotNull(appContext);
        appContext.startActivity(intent);
    }
}
