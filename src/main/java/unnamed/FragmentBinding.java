/*
 * Holds typed references to the views of the fragment layout, whose root must be a
 * CoordinatorLayout. inflate builds the layout from R.layout.fragment, can add it to a parent, and
 * hands the root to bind. bind looks up each required child by ID in a fixed order. It then either
 * builds the binding or throws a NullPointerException naming the first ID it could not find. The
 * rootView and coordinatorLayout fields hold the same root object, and getRoot returns it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.dorratro.coloringbook.sheets.pages.mandala.R;
import com.dorratro.coloringbook.sheets.pages.mandala.views.AutoFitRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class FragmentBinding {
    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final AppCompatImageView imageView;

    /**
     * Same object as rootView, because bind passes the cast root for both.
     */
    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;

    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final AutoFitRecyclerView recyclerView;

    @NonNull
    public final Toolbar toolbar;

    public FragmentBinding(
            @NonNull androidx.coordinatorlayout.widget.CoordinatorLayout rootView,
            @NonNull AppBarLayout appBarLayout,
            @NonNull AppCompatImageView imageView,
            @NonNull CoordinatorLayout coordinatorLayout,
            @NonNull CollapsingToolbarLayout collapsingToolbar,
            @NonNull ConstraintLayout constraintLayout,
            @NonNull AutoFitRecyclerView recyclerView,
            @NonNull Toolbar toolbar
    ) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.imageView = imageView;
        this.coordinatorLayout = coordinatorLayout;
        this.collapsingToolbar = collapsingToolbar;
        this.constraintLayout = constraintLayout;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    @NonNull
    public androidx.coordinatorlayout.widget.CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBinding bind(@NonNull View root) {
        int id;
        // Each failed lookup breaks out of this labeled block with id still set to the view just
        // searched for, so the code after the block can report which view was missing; a full run
        // returns from inside.
        missingId:
        {
            id = R.id.appBarLayout;
            @Nullable AppBarLayout appBarLayout = root.findViewById(id);

            if (appBarLayout == null) break missingId;

            id = R.id.imageView;
            @Nullable AppCompatImageView imageView = root.findViewById(id);

            if (imageView == null) break missingId;

            // This view is not looked up by ID: the root itself is cast, so a root of another view
            // type fails here with a ClassCastException instead of the missing-view error.
            @NonNull CoordinatorLayout coordinatorLayout = (CoordinatorLayout) root;

            id = R.id.collapsingToolbar;
            @Nullable CollapsingToolbarLayout collapsingToolbar = root.findViewById(id);

            if (collapsingToolbar == null) break missingId;

            id = R.id.constraintLayout;
            @Nullable ConstraintLayout constraintLayout = root.findViewById(id);

            if (constraintLayout == null) break missingId;

            id = R.id.recyclerView;
            @Nullable AutoFitRecyclerView recyclerView = root.findViewById(id);

            if (recyclerView == null) break missingId;

            id = R.id.toolbar;
            @Nullable Toolbar toolbar = root.findViewById(id);

            if (toolbar == null) break missingId;

            return new FragmentBinding((CoordinatorLayout) root, appBarLayout, imageView,
                    coordinatorLayout, collapsingToolbar, constraintLayout, recyclerView, toolbar);
        }
        // getResourceName turns the numeric ID into its resource name for the message, so a
        // missing toolbar is reported by a name ending in id/toolbar.
        @NonNull String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false makes the return value always the layout root, not
        // the parent, while a given parent still supplies layout parameters; adding the view by
        // hand below needs a non-null parent.
        @NonNull View root = inflater.inflate(R.layout.fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
