/*
 * Holds typed references to the profile screen's root and its eighteen child views: the app bar
 * pieces, the avatar and nine text views, a guest panel with a login button, and the toolbar, tabs
 * and pager. inflate builds the tree and passes it to bind. bind looks the views up by id in a
 * fixed order and builds the holder only once every one is found. The holder keeps no state beyond
 * its final fields.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

import com.dorratro.coloringbook.sheets.pages.mandala.R;

/**
 * View binding of layout/fragment_user.xml: one's own profile with its header, counts and tabs.
 */
public final class FragmentUserBinding {
    public final CoordinatorLayout rootView;

    public final AppBarLayout appBar;

    public final CollapsingToolbarLayout collapsingToolbar;

    public final LinearLayout profileHeader;

    public final AppCompatImageView avatarImage;

    public final AppCompatTextView nameText;

    public final AppCompatTextView aboutText;

    public final AppCompatTextView locationText;

    public final AppCompatTextView websiteText;

    public final AppCompatTextView artsText;

    public final AppCompatTextView likesText;

    public final AppCompatTextView heartsText;

    public final AppCompatTextView followersText;

    public final AppCompatTextView followingText;

    /**
     * Both the guest panel and the profile views are required, so the layout must hold them at the
     * same time. bind reads no visibility.
     */
    public final LinearLayout guestLayout;

    public final MaterialButton loginButton;

    public final MaterialToolbar toolbar;

    public final TabLayout tabLayout;

    /**
     * This pager is androidx.viewpager's ViewPager, which takes a PagerAdapter, unlike the
     * ViewPager2 in the social binding.
     */
    public final ViewPager viewPager;

    /**
     * Takes the views as given, with no checks; only bind guarantees that none is null. The
     * argument order must match bind's final call, because many arguments share the type
     * AppCompatTextView and a swap would still compile.
     */
    public FragmentUserBinding(CoordinatorLayout rootView,
            AppBarLayout appBar,
            CollapsingToolbarLayout collapsingToolbar,
            LinearLayout profileHeader,
            AppCompatImageView avatarImage,
            AppCompatTextView nameText,
            AppCompatTextView aboutText,
            AppCompatTextView locationText,
            AppCompatTextView websiteText,
            AppCompatTextView artsText,
            AppCompatTextView likesText,
            AppCompatTextView heartsText,
            AppCompatTextView followersText,
            AppCompatTextView followingText,
            LinearLayout guestLayout,
            MaterialButton loginButton,
            MaterialToolbar toolbar,
            TabLayout tabLayout,
            ViewPager viewPager) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.collapsingToolbar = collapsingToolbar;
        this.profileHeader = profileHeader;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.aboutText = aboutText;
        this.locationText = locationText;
        this.websiteText = websiteText;
        this.artsText = artsText;
        this.likesText = likesText;
        this.heartsText = heartsText;
        this.followersText = followersText;
        this.followingText = followingText;
        this.guestLayout = guestLayout;
        this.loginButton = loginButton;
        this.toolbar = toolbar;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static FragmentUserBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentUserBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root is inflated against parent without attaching, so it gets parent's layout params
        // but inflate returns the root itself. With attaching, inflate would return parent
        // instead. attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_user, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first view that is missing.
     */
    public static FragmentUserBinding bind(View rootView) {
        // id is reassigned before each lookup, so at a break it still holds the id of the view
        // that failed, and the message names that view.
        int id;
        // Each lookup breaks out on null, so later views are never searched. If both location_text
        // and hearts_text are absent, only location_text is reported.
        missingId: {
            id = R.id.app_bar;
            // findViewById searches the root and all its descendants, so a view with this id
            // anywhere in the tree passes the check. Its class must still be AppBarLayout, or the
            // assignment throws ClassCastException.
            AppBarLayout appBar = rootView.findViewById(id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.collapsing_toolbar;
            CollapsingToolbarLayout collapsingToolbar = rootView.findViewById(id);
            if (collapsingToolbar == null) {
                break missingId;
            }

            id = R.id.profile_header;
            LinearLayout profileHeader = rootView.findViewById(id);
            if (profileHeader == null) {
                break missingId;
            }

            id = R.id.avatar_image;
            AppCompatImageView avatarImage = rootView.findViewById(id);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.id.name_text;
            AppCompatTextView nameText = rootView.findViewById(id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.about_text;
            AppCompatTextView aboutText = rootView.findViewById(id);
            if (aboutText == null) {
                break missingId;
            }

            id = R.id.location_text;
            AppCompatTextView locationText = rootView.findViewById(id);
            if (locationText == null) {
                break missingId;
            }

            id = R.id.website_text;
            AppCompatTextView websiteText = rootView.findViewById(id);
            if (websiteText == null) {
                break missingId;
            }

            id = R.id.arts_text;
            AppCompatTextView artsText = rootView.findViewById(id);
            if (artsText == null) {
                break missingId;
            }

            id = R.id.likes_text;
            AppCompatTextView likesText = rootView.findViewById(id);
            if (likesText == null) {
                break missingId;
            }

            id = R.id.hearts_text;
            AppCompatTextView heartsText = rootView.findViewById(id);
            if (heartsText == null) {
                break missingId;
            }

            id = R.id.followers_text;
            AppCompatTextView followersText = rootView.findViewById(id);
            if (followersText == null) {
                break missingId;
            }

            id = R.id.following_text;
            AppCompatTextView followingText = rootView.findViewById(id);
            if (followingText == null) {
                break missingId;
            }

            id = R.id.guest_layout;
            LinearLayout guestLayout = rootView.findViewById(id);
            if (guestLayout == null) {
                break missingId;
            }

            id = R.id.login_button;
            MaterialButton loginButton = rootView.findViewById(id);
            if (loginButton == null) {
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

            // A view of another pager class under this id fails the cast at assignment rather than
            // being reported as missing.
            id = R.id.view_pager;
            ViewPager viewPager = rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            // The root is cast to CoordinatorLayout only after every child is found. A root of
            // another type therefore fails with ClassCastException, not with the missing-view
            // message.
            return new FragmentUserBinding((CoordinatorLayout) rootView, appBar, collapsingToolbar, profileHeader, avatarImage, nameText, aboutText, locationText, websiteText, artsText, likesText, heartsText, followersText, followingText, guestLayout, loginButton, toolbar, tabLayout, viewPager);
        }
        // getResourceName turns the numeric id into its full package:type/entry name for the
        // message, for example one ending in id/app_bar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
