/*
 * Builds NavDirections for moves out of the profile screens. As with the feed's navigation, the
 * static methods serve Java callers by forwarding to one shared, stateless Directions instance.
 * actionToUserProfile and toProfiles carry only an action id. The two methods that take a string
 * build the post-detail action from the notification screen's directions, with that string as its
 * argument.
 */
package unnamed;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.dorratro.coloringbook.sheets.pages.mandala.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * Navigation actions of the profile tab: a post's detail, the tab itself and the own profile.
 */
public final class ProfileNavigation {

    /**
     * Built once when the class loads; every static method below goes through it.
     */
    @NotNull
    public static final ProfileNavigation.Directions Companion = new ProfileNavigation.Directions((DefaultConstructorMarker) null);

    @NotNull
    public static NavDirections actionToUserProfile() {
        return Companion.actionToUserProfile();
    }

    @NotNull
    public static NavDirections actionToArtwork(@NotNull String artworkId) {
        return Companion.actionToArtwork(artworkId);
    }

    @NotNull
    public static NavDirections toProfiles() {
        return Companion.toProfiles();
    }

    @NotNull
    public static NavDirections toProfile(@NotNull String id) {
        return Companion.toProfile(id);
    }

    public static final class Directions {

        @NotNull
        public final NavDirections actionToUserProfile() {
            // Uses the same action id as the feed's toOwnProfile.
            return new ActionOnlyNavDirections(R.id.action_to_profile);
        }

        /**
         * The post detail, with the post id as its "id" argument.
         */
        @NotNull
        public final NavDirections actionToArtwork(@NotNull String artworkId) {
            Intrinsics.checkNotNullParameter(artworkId, "artworkId");
            return new NotificationFragmentDirections.ActionNotificationToPostDetail(artworkId);
        }

        @NotNull
        public final NavDirections toProfiles() {
            return new ActionOnlyNavDirections(R.id.action_to_profiles);
        }

        /**
         * The post detail, with the post id as its "id" argument.
         */
        @NotNull
        public final NavDirections toProfile(@NotNull String id) {
            // Rejects a null id with a NullPointerException naming the parameter, just as
            // actionToArtwork does for its own argument.
            Intrinsics.checkNotNullParameter(id, "id");
            return new NotificationFragmentDirections.ActionNotificationToPostDetail(id);
        }

        public Directions() {
        }

        /**
         * The marker is ignored; this constructor serves the Companion initializer above.
         */
        public Directions(DefaultConstructorMarker marker) {
            this();
        }
    }
}
