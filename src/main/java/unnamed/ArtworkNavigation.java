/*
 * Builds the navigation directions for the artwork screens. Each static method forwards to the
 * shared Directions instance in Companion, which creates the NavDirections objects. The two
 * artwork-id methods produce the same post-detail action, and toArtworks produces the
 * argument-less gallery action.
 */
package unnamed;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.dorratro.coloringbook.sheets.pages.mandala.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * Navigation actions of the artwork lists: a post's detail and the library.
 */
public final class ArtworkNavigation {

    @NotNull
    public static final ArtworkNavigation.Directions Companion = new ArtworkNavigation.Directions((DefaultConstructorMarker) null);

    @NotNull
    public static NavDirections actionToArtwork(@NotNull String artworkId) {
        return Companion.actionToArtwork(artworkId);
    }

    @NotNull
    public static NavDirections toArtworks() {
        return Companion.toArtworks();
    }

    @NotNull
    public static NavDirections toArtwork(@NotNull String id) {
        return Companion.toArtwork(id);
    }

    public static final class Directions {

        /**
         * The post detail, with the post id as its "id" argument.
         */
        @NotNull
        public final NavDirections actionToArtwork(@NotNull String artworkId) {
            // Throws on a null id before any direction is built; toArtwork checks its argument the
            // same way.
            Intrinsics.checkNotNullParameter(artworkId, "artworkId");
            return new NotificationFragmentDirections.ActionNotificationToPostDetail(artworkId);
        }

        @NotNull
        public final NavDirections toArtworks() {
            // Carries no arguments, so the direction holds only this one action id.
            return new ActionOnlyNavDirections(R.id.action_to_gallery);
        }

        /**
         * The post detail, with the post id as its "id" argument.
         */
        @NotNull
        public final NavDirections toArtwork(@NotNull String id) {
            Intrinsics.checkNotNullParameter(id, "id");
            return new NotificationFragmentDirections.ActionNotificationToPostDetail(id);
        }

        public Directions() {
        }

        /**
         * The marker argument is ignored; this constructor only delegates to the no-argument one,
         * so Companion can be built with a null marker.
         */
        public Directions(DefaultConstructorMarker marker) {
            this();
        }
    }
}
