/*
 * Binds the library screen: a CoordinatorLayout root with an app bar, a collapsing toolbar, a
 * slider pager with its indicator tabs, a browse button, a toolbar, category tabs and the category
 * pager. inflate builds R.layout.library_home and passes the root to bind. bind resolves each
 * child through find and hands the results straight to the private constructor. A missing view
 * aborts the whole bind with a NullPointerException, so no binding ever holds a null child.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.dorratro.coloringbook.sheets.pages.mandala.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * View binding of LibraryFragment: the slider, the category tabs and their pages.
 */
public final class LibraryBinding {

    /**
     * Kept private and exposed through getRoot; bind makes it the same object as
     * coordinatorLayout.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;

    @NonNull
    public final ViewPager2 sliderPager;

    @NonNull
    public final TabLayout sliderIndicator;

    @NonNull
    public final Button browseButton;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TabLayout categoriesTabs;

    @NonNull
    public final ViewPager2 categoriesPager;

    /**
     * Private, so bindings come only from bind or inflate, which guarantee non-null children.
     */
    private LibraryBinding(@NonNull CoordinatorLayout rootView, @NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout appBar, @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull ViewPager2 sliderPager, @NonNull TabLayout sliderIndicator, @NonNull Button browseButton, @NonNull Toolbar toolbar, @NonNull TabLayout categoriesTabs, @NonNull ViewPager2 categoriesPager) {
        this.rootView = rootView;
        this.coordinatorLayout = coordinatorLayout;
        this.appBar = appBar;
        this.collapsingToolbar = collapsingToolbar;
        this.sliderPager = sliderPager;
        this.sliderIndicator = sliderIndicator;
        this.browseButton = browseButton;
        this.toolbar = toolbar;
        this.categoriesTabs = categoriesTabs;
        this.categoriesPager = categoriesPager;
    }

    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LibraryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LibraryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with parent but not attaching gives the root parent's layout params and still
        // returns the root, not parent.
        View root = inflater.inflate(R.layout.library_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks each child up by id; a missing one throws, naming the first missing view.
     */
    @NonNull
    public static LibraryBinding bind(@NonNull View rootView) {
        // Java evaluates the arguments left to right, so lookups run from app_bar to
        // categories_pager and the first missing one throws. Each cast throws ClassCastException
        // when a found view has another type.
        return new LibraryBinding((CoordinatorLayout) rootView,
                (CoordinatorLayout) rootView,
                (AppBarLayout) find(rootView, R.id.app_bar),
                (CollapsingToolbarLayout) find(rootView, R.id.collapsing_toolbar),
                (ViewPager2) find(rootView, R.id.slider_pager),
                (TabLayout) find(rootView, R.id.slider_indicator),
                (Button) find(rootView, R.id.browse_button),
                (Toolbar) find(rootView, R.id.toolbar),
                (TabLayout) find(rootView, R.id.categories_tabs),
                (ViewPager2) find(rootView, R.id.categories_pager));
    }

    /**
     * Returns the view under id, or throws a NullPointerException whose message carries the ID's
     * full resource name; it never returns null.
     */
    private static View find(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}
