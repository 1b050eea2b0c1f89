/*
 * Holds typed references to the views of one inflated fragment_all tree so callers reach them as
 * fields instead of searching by id. Both inflate overloads end in bind, which looks the children
 * up in a fixed order and either builds the binding or throws for the first id it cannot resolve.
 * The object is immutable once built and only points into the tree handed to bind.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.dorratro.coloringbook.sheets.pages.mandala.views.AutoFitRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import com.dorratro.coloringbook.sheets.pages.mandala.R;

/**
 * View binding of layout/fragment_all.xml, shared by the post lists (AllFragment), the user lists (UserListFragment) and the category grid (CategoryListFragment); coordinator is the root itself.
 */
public final class FragmentAllBinding {
    public final CoordinatorLayout rootView;

    public final CoordinatorLayout coordinator;

    public final AppBarLayout appBar;

    public final MaterialToolbar toolbar;

    public final SwipeRefreshLayout swipeRefresh;

    public final FrameLayout contentFrame;

    /**
     * A plain RecyclerView, unlike the two AutoFitRecyclerView fields below; bind requires it like
     * every other child.
     */
    public final RecyclerView placeholderList;

    public final AutoFitRecyclerView recyclerView;

    public final AutoFitRecyclerView list;

    public final ProgressBar progressBar;

    public final ProgressBar progress;

    /**
     * Stores the arguments as given, with no null checks; bind is the path that checks each view
     * before calling it.
     */
    public FragmentAllBinding(CoordinatorLayout rootView,
            CoordinatorLayout coordinator,
            AppBarLayout appBar,
            MaterialToolbar toolbar,
            SwipeRefreshLayout swipeRefresh,
            FrameLayout contentFrame,
            RecyclerView placeholderList,
            AutoFitRecyclerView recyclerView,
            AutoFitRecyclerView list,
            ProgressBar progressBar,
            ProgressBar progress) {
        this.rootView = rootView;
        this.coordinator = coordinator;
        this.appBar = appBar;
        this.toolbar = toolbar;
        this.swipeRefresh = swipeRefresh;
        this.contentFrame = contentFrame;
        this.placeholderList = placeholderList;
        this.recyclerView = recyclerView;
        this.list = list;
        this.progressBar = progressBar;
        this.progress = progress;
    }

    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static FragmentAllBinding inflate(LayoutInflater inflater) {
        // With a null parent and no attaching, the root is inflated without layout params from any
        // parent.
        return inflate(inflater, null, false);
    }

    public static FragmentAllBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so the parent only supplies layout params; when
        // attachToParent is true the root is added by hand next, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_all, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so a missing child throws only after the root has already
        // been added to the parent.
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first view that is missing.
     */
    public static FragmentAllBinding bind(View rootView) {
        // Holds the id of the lookup in progress; when a lookup returns null, the break leaves
        // this value for the error message after the block.
        int id;
        missingId: {
            // No lookup is needed for the root; the cast throws ClassCastException if the layout's
            // root is not a CoordinatorLayout.
            CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

            // Lookups run in this order, so with both toolbar and list missing the message names
            // toolbar, the earlier one.
            id = R.id.app_bar_all;
            AppBarLayout appBar = rootView.findViewById(id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.swipe_refresh;
            SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
            if (swipeRefresh == null) {
                break missingId;
            }

            id = R.id.content_frame;
            FrameLayout contentFrame = rootView.findViewById(id);
            if (contentFrame == null) {
                break missingId;
            }

            id = R.id.placeholder_list;
            RecyclerView placeholderList = rootView.findViewById(id);
            if (placeholderList == null) {
                break missingId;
            }

            // Both recycler_view and list must be present, since a null result for either breaks
            // out to the throw.
            id = R.id.recycler_view;
            AutoFitRecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.list;
            AutoFitRecyclerView list = rootView.findViewById(id);
            if (list == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.progress;
            ProgressBar progress = rootView.findViewById(id);
            if (progress == null) {
                break missingId;
            }

            // Reached only when all nine lookups returned a view.
            return new FragmentAllBinding((CoordinatorLayout) rootView, coordinator, appBar, toolbar, swipeRefresh, contentFrame, placeholderList, recyclerView, list, progressBar, progress);
        }
        // getResourceName turns the stored id into its package:type/entry form, so the message
        // ends in something like id/toolbar rather than a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
