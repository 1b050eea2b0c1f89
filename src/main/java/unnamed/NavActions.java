/*
 * Builds the navigation directions for leaving the category grid. The static methods only forward
 * to the shared Directions instance held in Companion.
 */
package unnamed;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.dorratro.coloringbook.sheets.pages.mandala.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * Navigation actions leaving the category grid: home, and one category's pages.
 */
public final class NavActions {

    @NotNull
    public static final NavActions.Directions Companion = new NavActions.Directions((DefaultConstructorMarker) null);

    @NotNull
    public static NavDirections goHome() {
        return Companion.goHome();
    }

    @NotNull
    public static NavDirections toArtworks(@NotNull String categoryId) {
        return Companion.toArtworks(categoryId);
    }

    public static final class Directions {

        @NotNull
        public final NavDirections goHome() {
            // An action-only direction to the home graph's id, carrying no arguments.
            return new ActionOnlyNavDirections(R.id.home_graph);
        }

        @NotNull
        public final NavDirections toArtworks(@NotNull String categoryId) {
            // Rejects a null categoryId before it can reach the direction's arguments.
            Intrinsics.checkNotNullParameter(categoryId, "categoryId");
            // Pairs the category id with the action id that leads to the artworks destination.
            return new LibraryDirections.ActionToCategory(categoryId, R.id.action_to_artworks);
        }

        public Directions() {
        }

        /**
         * The marker argument is ignored; it only gives Companion a distinct constructor to call.
         */
        public Directions(DefaultConstructorMarker marker) {
            this();
        }
    }
}
