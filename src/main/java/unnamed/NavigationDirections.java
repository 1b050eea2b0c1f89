/*
 * Gives the global direction to the user's profile. The static method forwards to the Directions
 * instance held in Companion.
 */
package unnamed;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.dorratro.coloringbook.sheets.pages.mandala.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;

/**
 * The graph's global action to the signed-in user's own profile.
 */
public final class NavigationDirections {

    @NotNull
    public static final NavigationDirections.Directions Companion = new NavigationDirections.Directions((DefaultConstructorMarker) null);

    @NotNull
    public static NavDirections actionToProfile() {
        return Companion.actionToProfile();
    }

    public static final class Directions {

        @NotNull
        public final NavDirections actionToProfile() {
            // An action-only direction: the action id alone, with no argument bundle.
            return new ActionOnlyNavDirections(R.id.action_to_profile);
        }

        public Directions() {
        }

        /**
         * Ignores its marker and runs the no-argument constructor.
         */
        public Directions(DefaultConstructorMarker marker) {
            this();
        }
    }
}
