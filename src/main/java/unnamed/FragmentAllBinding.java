package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dorratro.coloringbook.sheets.pages.mandala.R;
import com.dorratro.coloringbook.sheets.pages.mandala.views.AutoFitRecyclerView;
import com.google.android.material.appbar.AppBarLayout;

/**
 * View binding of the list screens under a toolbar (CategoryListFragment, AllFragment, UserListFragment).
 */
public final class FragmentAllBinding {

    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final CoordinatorLayout coordinator;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final AutoFitRecyclerView recyclerView;

    @NonNull
    public final AutoFitRecyclerView list;

    @NonNull
    public final RecyclerView placeholderList;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final ProgressBar progressBar;

    private FragmentAllBinding(@NonNull CoordinatorLayout rootView, @NonNull CoordinatorLayout coordinator, @NonNull AppBarLayout appBar, @NonNull Toolbar toolbar, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull FrameLayout contentFrame, @NonNull AutoFitRecyclerView recyclerView, @NonNull AutoFitRecyclerView list, @NonNull RecyclerView placeholderList, @NonNull ProgressBar progress, @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.coordinator = coordinator;
        this.appBar = appBar;
        this.toolbar = toolbar;
        this.swipeRefresh = swipeRefresh;
        this.contentFrame = contentFrame;
        this.recyclerView = recyclerView;
        this.list = list;
        this.placeholderList = placeholderList;
        this.progress = progress;
        this.progressBar = progressBar;
    }

    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAllBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAllBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_all_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks each child up by id; a missing one throws, naming the first missing view.
     */
    @NonNull
    public static FragmentAllBinding bind(@NonNull View rootView) {
        return new FragmentAllBinding((CoordinatorLayout) rootView,
                (CoordinatorLayout) rootView,
                (AppBarLayout) find(rootView, R.id.app_bar),
                (Toolbar) find(rootView, R.id.toolbar),
                (SwipeRefreshLayout) find(rootView, R.id.swipe_refresh),
                (FrameLayout) find(rootView, R.id.content_frame),
                (AutoFitRecyclerView) find(rootView, R.id.recycler_view),
                (AutoFitRecyclerView) find(rootView, R.id.list),
                (RecyclerView) find(rootView, R.id.placeholder_list),
                (ProgressBar) find(rootView, R.id.progress),
                (ProgressBar) find(rootView, R.id.progress_bar));
    }

    private static View find(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}
