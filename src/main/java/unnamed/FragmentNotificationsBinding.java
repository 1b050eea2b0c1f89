/*
 * Exposes the notifications layout's toolbar, swipe-refresh container, content frame, list and
 * progress bar as typed fields of one immutable object. inflate produces the view tree and passes
 * its root to bind; bind tries the five ids in order and either constructs the binding or throws
 * for the first id with no view. Nothing here changes the views' state; callers configure them
 * through these fields.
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
import com.google.android.material.appbar.MaterialToolbar;

import com.dorratro.coloringbook.sheets.pages.mandala.R;

/**
 * View binding of layout/fragment_notifications.xml: the notifications inbox.
 */
public final class FragmentNotificationsBinding {
    public final CoordinatorLayout rootView;

    public final MaterialToolbar toolbar;

    public final SwipeRefreshLayout swipeRefresh;

    public final FrameLayout contentFrame;

    public final RecyclerView list;

    public final ProgressBar progressBar;

    /**
     * Assigns without null checks; bind is where missing views are caught.
     */
    public FragmentNotificationsBinding(CoordinatorLayout rootView,
            MaterialToolbar toolbar,
            SwipeRefreshLayout swipeRefresh,
            FrameLayout contentFrame,
            RecyclerView list,
            ProgressBar progressBar) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.swipeRefresh = swipeRefresh;
        this.contentFrame = contentFrame;
        this.list = list;
        this.progressBar = progressBar;
    }

    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static FragmentNotificationsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches, so parent only lends layout params until the addView below; it
     * must be non-null when attachToParent is true.
     */
    public static FragmentNotificationsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_notifications, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first view that is missing.
     */
    public static FragmentNotificationsBinding bind(View rootView) {
        // Holds the lookup in progress, which lets the single throw site after the block serve all
        // five checks.
        int id;
        missingId: {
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

            // list is a plain RecyclerView here, unlike the AutoFitRecyclerView list in
            // fragment_all's binding.
            id = R.id.list;
            RecyclerView list = rootView.findViewById(id);
            if (list == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }

            // Reached only after all five lookups returned views; the root cast throws
            // ClassCastException if the layout's root is not a CoordinatorLayout.
            return new FragmentNotificationsBinding((CoordinatorLayout) rootView, toolbar, swipeRefresh, contentFrame, list, progressBar);
        }
        // Resolves the failed id to its resource name for the message, so a missing progress bar
        // yields one ending in id/progress_bar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
