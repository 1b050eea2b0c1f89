/*
 * Builds the navigation action that carries a post id from the notification screen to the post
 * detail screen. Callers go through the static Companion, whose actionToPostDetail wraps the id in
 * an ActionNotificationToPostDetail. That object reports a fixed action id and puts the id into a
 * new Bundle under the key "id". Two actions count as equal, and hash alike, when their ids match.
 */
package unnamed;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NotificationFragmentDirections {

    /**
     * One shared instance for the whole app; the marker constructor only delegates to the
     * no-argument one.
     */
    @NotNull
    public static final NotificationFragmentDirections.Directions Companion = new NotificationFragmentDirections.Directions((DefaultConstructorMarker)null);

    public static final class Directions {

        @NotNull
        public final NavDirections actionToPostDetail(@NotNull String id) {
            Intrinsics.checkNotNullParameter(id, "id");
            return new NotificationFragmentDirections.ActionNotificationToPostDetail(id);
        }

        public Directions() {
        }

        public Directions(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final class ActionNotificationToPostDetail implements NavDirections {

        @NotNull
        public final String id;
        /**
         * Every constructor ends in the one-argument constructor, so all instances share this same
         * constant.
         */
        public final int actionId;

        @Override
        @NotNull
        public Bundle getArguments() {
            // A new Bundle on each call; with id "42" it holds the single entry id = "42".
            Bundle result = new Bundle();
            result.putString("id", id);
            return result;
        }

        @Override
        public int getActionId() {
            return actionId;
        }

        public ActionNotificationToPostDetail(@NotNull String id) {
            Intrinsics.checkNotNullParameter(id, "id");
            this.id = id;
            actionId = 2131361881;
        }

        // Bit 0 of the mask selects the default id
        public ActionNotificationToPostDetail(String id, int mask, DefaultConstructorMarker marker) {
            // With mask 1 the passed id is ignored and "none" is used; with mask 0 the id goes
            // through the null check in the one-argument constructor.
            this((mask & 1) != 0 ? "none" : id);
        }

        @Override
        public boolean equals(@Nullable Object other) {
            // The same object is always equal to itself; otherwise only id is compared, and
            // actionId needs no check because it is the same for every instance.
            if (this != other) {
                if (!(other instanceof NotificationFragmentDirections.ActionNotificationToPostDetail)) {
                    return false;
                }

                NotificationFragmentDirections.ActionNotificationToPostDetail that = (NotificationFragmentDirections.ActionNotificationToPostDetail)other;
                if (!Intrinsics.areEqual(id, that.id)) {
                    return false;
                }
            }

            return true;
        }

        @Override
        public int hashCode() {
            // Based on id alone, which keeps it consistent with equals.
            return id.hashCode();
        }

        @Override
        @NotNull
        public String toString() {
            return "ActionNotificationFragmentToPostDetailFragment(id=" + id + ")";
        }

        /**
         * Passes null with mask 1, so id becomes "none" and the null is never checked.
         */
        public ActionNotificationToPostDetail() {
            this((String) null, 1, null);
        }
    }
}
