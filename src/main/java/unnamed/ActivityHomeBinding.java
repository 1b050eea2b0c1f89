/*
 * Holds typed references to the home screen's views. inflate builds the tree from the layout
 * resource and passes its root to bind, which casts the root to CoordinatorLayout and looks up
 * each child by id through find. A binding is tied to one inflated tree, and its fields never
 * change after construction.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import com.dorratro.coloringbook.sheets.pages.mandala.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

/**
 * View binding of HomeActivity: the nav host, the ad container, the bottom tabs and the side menu.
 */
public final class ActivityHomeBinding {

    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final DrawerLayout drawerLayout;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final FrameLayout navHostContainer;

    @NonNull
    public final ProgressBar loadingView;

    @NonNull
    public final LinearLayout adContainer;

    @NonNull
    public final BottomNavigationView bottomNavigation;

    @NonNull
    public final NavigationView navigationView;

    /**
     * Private, so bindings only come from bind or inflate, which check that every view exists
     * first.
     */
    private ActivityHomeBinding(@NonNull CoordinatorLayout rootView, @NonNull DrawerLayout drawerLayout, @NonNull LinearLayout contentLayout, @NonNull FrameLayout navHostContainer, @NonNull ProgressBar loadingView, @NonNull LinearLayout adContainer, @NonNull BottomNavigationView bottomNavigation, @NonNull NavigationView navigationView) {
        this.rootView = rootView;
        this.drawerLayout = drawerLayout;
        this.contentLayout = contentLayout;
        this.navHostContainer = navHostContainer;
        this.loadingView = loadingView;
        this.adContainer = adContainer;
        this.bottomNavigation = bottomNavigation;
        this.navigationView = navigationView;
    }

    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that the returned root is the layout's own top view; when
        // attachToParent is true the parent must be non-null, since addView is called on it.
        View root = inflater.inflate(R.layout.activity_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks each child up by id; a missing one throws, naming the first missing view.
     */
    @NonNull
    public static ActivityHomeBinding bind(@NonNull View rootView) {
        // Arguments are evaluated left to right, so the root cast runs first and a wrong root type
        // throws ClassCastException before any lookup; the lookups then run in the order listed.
        return new ActivityHomeBinding((CoordinatorLayout) rootView,
                (DrawerLayout) find(rootView, R.id.drawer_layout),
                (LinearLayout) find(rootView, R.id.content_layout),
                (FrameLayout) find(rootView, R.id.nav_host_container),
                (ProgressBar) find(rootView, R.id.loading_view),
                (LinearLayout) find(rootView, R.id.ad_container),
                (BottomNavigationView) find(rootView, R.id.bottom_navigation),
                (NavigationView) find(rootView, R.id.navigation_view));
    }

    /**
     * Returns a plain View, so the caller's cast throws ClassCastException if the view with that
     * id has another type. getResourceName gives the package:type/name form of the id for the
     * message.
     */
    private static View find(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}
