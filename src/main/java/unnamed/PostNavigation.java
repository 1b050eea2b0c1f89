/*
 * Builds the NavDirections for moves out of the feed screens. The static methods serve Java
 * callers, and each forwards to the single Directions instance held in Companion, which keeps no
 * state. Two methods carry only an action id. The three methods that take a string all build the
 * same post-detail action defined by the notification screen's directions, passing that string as
 * its argument.
 */
package unnamed;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.dorratro.coloringbook.sheets.pages.mandala.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * Navigation actions of the feed: a post's detail, the feed itself and the own profile.
 */
public final class PostNavigation {

    /**
     * Created once when the class loads, through the marker constructor. Because it holds no
     * state, every caller can share it.
     */
    @NotNull
    public static final PostNavigation.Directions Companion = new PostNavigation.Directions((DefaultConstructorMarker) null);

    @NotNull
    public static NavDirections actionToArtwork(@NotNull String artworkId) {
        return Companion.actionToArtwork(artworkId);
    }

    @NotNull
    public static NavDirections toOwnProfile() {
        return Companion.toOwnProfile();
    }

    @NotNull
    public static NavDirections toArtwork(@NotNull String artworkId) {
        return Companion.toArtwork(artworkId);
    }

    @NotNull
    public static NavDirections toPosts() {
        return Companion.toPosts();
    }

    @NotNull
    public static NavDirections toPost(@NotNull String id) {
        return Companion.toPost(id);
    }

    public static final class Directions {

        /**
         * The post detail, with the post id as its "id" argument.
         */
        @NotNull
        public final NavDirections actionToArtwork(@NotNull String artworkId) {
            // If a Java caller passes null, this fails at once with a NullPointerException naming
            // artworkId, before any action is built.
            Intrinsics.checkNotNullParameter(artworkId, "artworkId");
            return new NotificationFragmentDirections.ActionNotificationToPostDetail(artworkId);
        }

        @NotNull
        public final NavDirections toOwnProfile() {
            // Carries the action id alone, with no argument bundle.
            return new ActionOnlyNavDirections(R.id.action_to_profile);
        }

        /**
         * The post detail, with the post id as its "id" argument.
         */
        @NotNull
        public final NavDirections toArtwork(@NotNull String artworkId) {
            Intrinsics.checkNotNullParameter(artworkId, "artworkId");
            // Builds the same action and argument as actionToArtwork, so both lead to one
            // destination.
            return new NotificationFragmentDirections.ActionNotificationToPostDetail(artworkId);
        }

        @NotNull
        public final NavDirections toPosts() {
            return new ActionOnlyNavDirections(R.id.action_to_posts);
        }

        /**
         * The post detail, with the post id as its "id" argument.
         */
        @NotNull
        public final NavDirections toPost(@NotNull String id) {
            Intrinsics.checkNotNullParameter(id, "id");
            return new NotificationFragmentDirections.ActionNotificationToPostDetail(id);
        }

        public Directions() {
        }

        /**
         * The marker is ignored. This constructor only gives Companion's initializer a signature
         * distinct from the plain constructor.
         */
        public Directions(DefaultConstructorMarker marker) {
            this();
        }
    }
}
