/*
 * Holds typed references to the social screen's root and its four child views. Either inflate
 * overload builds the view tree and passes it to bind. bind looks each child up by id in a fixed
 * order and builds the holder only once all four are found.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

import com.dorratro.coloringbook.sheets.pages.mandala.R;

/**
 * View binding of layout/fragment_social.xml: the social tab with its toolbar, tabs and pager.
 */
public final class FragmentSocialBinding {
    public final CoordinatorLayout rootView;

    public final AppBarLayout appBar;

    public final MaterialToolbar toolbar;

    public final TabLayout tabLayout;

    public final ViewPager2 viewPager;

    /**
     * Stores the views as given, with no checks. Only bind guarantees that none of them is null.
     */
    public FragmentSocialBinding(CoordinatorLayout rootView,
            AppBarLayout appBar,
            MaterialToolbar toolbar,
            TabLayout tabLayout,
            ViewPager2 viewPager) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.toolbar = toolbar;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static FragmentSocialBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentSocialBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching lets the root take parent's layout params
        // while inflate still returns the root itself. Inflating with attach set to true would
        // return parent, which bind would then try to cast. attachToParent true needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.fragment_social, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first view that is missing.
     */
    public static FragmentSocialBinding bind(View rootView) {
        int id;
        // id always holds the id being looked up, so after a break it names the view that was not
        // found. For example, if app_bar and toolbar exist but tab_layout does not, the message
        // names tab_layout.
        missingId: {
            id = R.id.app_bar;
            AppBarLayout appBar = rootView.findViewById(id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            TabLayout tabLayout = rootView.findViewById(id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager2 viewPager = rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            return new FragmentSocialBinding((CoordinatorLayout) rootView, appBar, toolbar, tabLayout, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
