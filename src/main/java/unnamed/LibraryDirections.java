/*
 * Builds the NavDirections used to navigate out of the library. The static methods forward to the
 * shared Companion instance of Directions. Directions returns a plain ActionOnlyNavDirections for
 * the browse action and an ActionToCategory carrying a categoryId for the category action.
 * ActionToCategory supplies that id as a Bundle argument and compares by action id and category
 * id.
 */
package unnamed;

import android.os.Bundle;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.dorratro.coloringbook.sheets.pages.mandala.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Navigation actions leaving the library: the category grid and one category's pages.
 */
public final class LibraryDirections {

    /**
     * Single shared Directions instance; the static methods delegate to it.
     */
    @NotNull
    public static final LibraryDirections.Directions Companion = new LibraryDirections.Directions((DefaultConstructorMarker) null);

    @NotNull
    public static NavDirections actionToBrowse() {
        return Companion.actionToBrowse();
    }

    @NotNull
    public static NavDirections actionToCategory(@NotNull String categoryId) {
        return Companion.actionToCategory(categoryId);
    }

    public static final class Directions {

        @NotNull
        public final NavDirections actionToBrowse() {
            return new ActionOnlyNavDirections(R.id.action_to_browse);
        }

        @NotNull
        public final NavDirections actionToCategory(@NotNull String categoryId) {
            // Rejects a null categoryId with an exception before any directions are built.
            Intrinsics.checkNotNullParameter(categoryId, "categoryId");
            return new LibraryDirections.ActionToCategory(categoryId, R.id.action_to_category);
        }

        public Directions() {
        }

        /**
         * The marker argument is ignored; this only chains to the no-argument constructor.
         */
        public Directions(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Opens a category's pages; NavActions.toArtworks uses it under its own action id.
     */
    public static final class ActionToCategory implements NavDirections {

        @NotNull
        public final String categoryId;
        public final int actionId;

        public ActionToCategory(@NotNull String categoryId, int actionId) {
            Intrinsics.checkNotNullParameter(categoryId, "categoryId");
            this.categoryId = categoryId;
            this.actionId = actionId;
        }

        @Override
        @NotNull
        public Bundle getArguments() {
            // Builds a new Bundle on each call, holding the category under the key categoryId.
            Bundle result = new Bundle();
            result.putString("categoryId", categoryId);
            return result;
        }

        @Override
        public int getActionId() {
            return actionId;
        }

        @Override
        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof LibraryDirections.ActionToCategory)) {
                return false;
            }
            LibraryDirections.ActionToCategory that = (LibraryDirections.ActionToCategory) other;
            // Two instances are equal only with the same action id and category; the same category
            // under R.id.action_to_category and under another action id compares unequal.
            return actionId == that.actionId && Intrinsics.areEqual(categoryId, that.categoryId);
        }

        @Override
        public int hashCode() {
            // Combines both fields that equals compares, so equal instances share a hash code.
            return 31 * categoryId.hashCode() + actionId;
        }

        @Override
        @NotNull
        public String toString() {
            // Only categoryId appears, so two instances that differ only in actionId print the
            // same text.
            return "ActionToCategory(categoryId=" + categoryId + ")";
        }
    }
}
