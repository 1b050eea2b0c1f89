/*
 * Posts and updates upload notifications. The constructor derives a group key from the app's
 * package name. show builds the tap target: a HomeActivity intent with an upload extra, or a deep
 * link to the profile destination carrying the postId when one is given. It then shortens long
 * titles during upload, picks icons by state and posts under an int id folded from the long id.
 * The pending intent, manager and builder are kept in fields between calls. Any exception inside
 * show is caught and logged, not thrown.
 */
package unnamed;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;
import androidx.navigation.NavDeepLinkBuilder;

import com.dorratro.coloringbook.sheets.pages.mandala.ColoringApp;
import com.dorratro.coloringbook.sheets.pages.mandala.R;
import com.dorratro.coloringbook.sheets.pages.mandala.activities.HomeActivity;

import kotlin.jvm.internal.Intrinsics;
import logcat.LogPriority;
import logcat.LogcatLogger;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class UploadNotifier {
    @Nullable
    public PendingIntent pendingIntent;
    @Nullable
    public NotificationManager notificationManager;
    @Nullable
    public NotificationCompat.Builder builder;
    @NotNull
    public String uploadAction;

    public UploadNotifier() {
        Context appContext = ColoringApp.Companion.getContext();
        Intrinsics.checkNotNull(appContext);
        // The package name plus ".UPLOAD" becomes the group key set on every notification this
        // class posts.
        this.uploadAction = Intrinsics.stringPlus(appContext.getPackageName(), ".UPLOAD");
    }

    // Default-argument bridge: bit 0x40 of the mask leaves postId at null.
    public static void showDefault(UploadNotifier uploadNotifier, Context context, long id, String name, String status, boolean uploading, boolean ongoing, String postId, int mask, Object ignored) {
        // Example: with mask 64 any postId passed is dropped, so the HomeActivity intent is used.
        if ((mask & 64) != 0) {
            postId = null;
        }
        uploadNotifier.show(context, id, name, status, uploading, ongoing, postId);
    }

    // postId left out, as Kotlin callers leave the defaulted argument.
    public final void show(@NotNull Context ctx, long id, @NotNull String name, @NotNull String status, boolean uploading, boolean ongoing) {
        show(ctx, id, name, status, uploading, ongoing, null);
    }

    public final void show(@NotNull final Context ctx, final long id, @NotNull final String name, @NotNull final String status, boolean uploading, boolean ongoing, @Nullable final String postId) {
        String title;
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(status, "status");
        try {
            // Notification channels exist from API O; below it the builder gets an empty channel
            // id.
            final boolean hasChannels = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
            // The home-screen intent is built whenever no postId is given, so a call without one
            // never reuses the profile intent of an earlier postId call.
            if (this.pendingIntent == null || postId == null) {
                Intent intent = new Intent(ctx, HomeActivity.class);
                // Clear-top and single-top make the tap reuse a running HomeActivity instead of
                // stacking a new one, and NEW_TASK allows starting from a non-activity context.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("upload", true);
                this.pendingIntent = PendingIntent.getActivity(ctx, 0, intent, 0);
            }
            if (postId != null) {
                // With a postId, the deep link replaces any earlier intent, including one just
                // built above, and passes the id under the "id" argument.
                Bundle bundle = new Bundle();
                bundle.putString("id", postId);
                Context appContext = ColoringApp.Companion.getContext();
                Intrinsics.checkNotNull(appContext);
                this.pendingIntent = new NavDeepLinkBuilder(appContext).setGraph(2131755008).setDestination(R.id.profileFragment).setArguments(bundle).setComponentName(HomeActivity.class).createPendingIntent();
            }
            // The NotificationManager is fetched once from the application context, then reused.
            if (this.notificationManager == null) {
                Context appContext = ColoringApp.Companion.getContext();
                Intrinsics.checkNotNull(appContext);
                this.notificationManager = (NotificationManager) appContext.getSystemService("notification");
            }
            // Long upload names are shortened to their first 10 and last 7 characters.
            if (uploading && name.length() > 25) {
                String head = name.substring(0, 10);
                Intrinsics.checkNotNullExpressionValue(head, "this as java.lang.String…ing(startIndex, endIndex)");
                String tail = name.substring(name.length() - 7);
                Intrinsics.checkNotNullExpressionValue(tail, "this as java.lang.String).substring(startIndex)");
                // Example: a 30-character name keeps characters 0 to 9 and 23 to 29, joined by an
                // underscore, giving 18 characters.
                title = head + "_" + tail;
            } else {
                title = name;
            }
            // A new builder is made on every call, so no settings carry over from the previous
            // notification.
            NotificationCompat.Builder newBuilder = new NotificationCompat.Builder(ctx, hasChannels ? "post_upload_channel" : "");
            this.builder = newBuilder;
            Intrinsics.checkNotNull(newBuilder);
            newBuilder.setSmallIcon(uploading ? android.R.drawable.stat_sys_upload : 2131231005).setLargeIcon(BitmapFactory.decodeResource(ctx.getResources(), 2131689472)).setColor(ctx.getResources().getColor(2131099704)).setContentTitle(title).setContentText(status).setOnlyAlertOnce(true).setAutoCancel(true).setContentIntent(this.pendingIntent);
            Context appContext = ColoringApp.Companion.getContext();
            Intrinsics.checkNotNull(appContext);
            // When status equals one specific string resource, the small icon is replaced, even
            // while uploading.
            if (status.equals(appContext.getResources().getString(2131886520))) {
                NotificationCompat.Builder current = this.builder;
                Intrinsics.checkNotNull(current);
                current.setSmallIcon(2131231005);
            }
            NotificationCompat.Builder current = this.builder;
            Intrinsics.checkNotNull(current);
            current.setGroup(this.uploadAction);
            NotificationManager manager = this.notificationManager;
            Intrinsics.checkNotNull(manager);
            // The same long id always maps to the same notification id, so repeated calls update
            // one notification in place.
            int notificationId = toNotificationId(id);
            NotificationCompat.Builder finalBuilder = this.builder;
            Intrinsics.checkNotNull(finalBuilder);
            manager.notify(notificationId, finalBuilder.build());
        } catch (Exception e) {
            String simpleName = UploadNotifier.class.getSimpleName();
            Intrinsics.checkNotNullExpressionValue(simpleName, "javaClass.simpleName");
            LogPriority logPriority = LogPriority.ERROR;
            LogcatLogger logger = LogcatLogger.Companion.getLogger();
            if (logger.isLoggable(logPriority)) {
                logger.log(logPriority, simpleName, Intrinsics.stringPlus("notificationHelper: ", e));
            }
        }
    }

    // Ids outside the int range are folded with a modulo of 100000.
    public final int toNotificationId(long id) {
        // In-range ids pass unchanged. Example: 4294967297 is above the range and becomes 67297;
        // because Java's % keeps the sign, negative ids stay negative.
        boolean outOfRange = id < -2147483648L || id > 2147483647L;
        long value = id;
        if (outOfRange) {
            value = id % 100000;
        }
        return (int) value;
    }
}
