/*
 * Gathers the settings layout's twenty-six child views, namely the toolbar, the user header, the
 * border option, six icon-background frames, the link and action buttons and the version text,
 * into final fields of one object. inflate builds the tree and hands its root to bind, which
 * checks each id in a fixed sequence and throws naming the first missing one, so a binding from
 * bind holds a view in every field. Which view each field holds is set by the id looked up for it
 * in bind, not by the field's name.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import com.dorratro.coloringbook.sheets.pages.mandala.R;

/**
 * View binding of layout/fragment_settings.xml: the settings sheet; each button carries the id its click handler tests.
 */
public final class FragmentSettingsBinding {
    /**
     * The root passed to bind, cast to CoordinatorLayout; every other field is a descendant found
     * by id.
     */
    public final CoordinatorLayout rootView;

    public final MaterialToolbar toolbar;

    public final AppCompatImageView userPhoto;

    public final AppCompatTextView userName;

    public final MaterialButton profileButton;

    /**
     * A LinearLayout rather than a button widget, looked up under bt_border; borderIcon,
     * borderTitle and borderDescription are found separately by their own ids.
     */
    public final LinearLayout borderButton;

    public final AppCompatImageView borderIcon;

    public final AppCompatTextView borderTitle;

    public final AppCompatTextView borderDescription;

    /**
     * One of six FrameLayouts, cyan through white, each required by bind; removing one from the
     * layout makes bind throw unless its lookup is removed too.
     */
    public final FrameLayout cyanIconBackground;

    public final FrameLayout lavenderIconBackground;

    public final FrameLayout lilacIconBackground;

    public final FrameLayout peachIconBackground;

    public final FrameLayout tealIconBackground;

    public final FrameLayout whiteIconBackground;

    /**
     * Holds the view with id bt_rate_us, as assigned in bind.
     */
    public final MaterialButton instagramButton;

    /**
     * Holds the view with id bt_instagram.
     */
    public final MaterialButton facebookButton;

    /**
     * Holds the view with id bt_close_us.
     */
    public final MaterialButton guidelinesButton;

    public final MaterialButton privacyButton;

    public final MaterialButton termsButton;

    /**
     * Holds the view with id update_info_btn.
     */
    public final MaterialButton changelogButton;

    /**
     * Holds the view with id you_tube_btn.
     */
    public final MaterialButton betaButton;

    public final MaterialButton privacyChoicesButton;

    public final MaterialButton moreButton;

    /**
     * Holds the view with id feedback_deck_button.
     */
    public final MaterialButton feedbackButton;

    /**
     * Holds the view with id share.
     */
    public final MaterialButton shareButton;

    public final AppCompatTextView versionText;

    /**
     * Takes the root and then the twenty-six children in the order bind finds them; the arguments
     * are stored without checks, so only bind ensures none is null.
     */
    public FragmentSettingsBinding(CoordinatorLayout rootView,
            MaterialToolbar toolbar,
            AppCompatImageView userPhoto,
            AppCompatTextView userName,
            MaterialButton profileButton,
            LinearLayout borderButton,
            AppCompatImageView borderIcon,
            AppCompatTextView borderTitle,
            AppCompatTextView borderDescription,
            FrameLayout cyanIconBackground,
            FrameLayout lavenderIconBackground,
            FrameLayout lilacIconBackground,
            FrameLayout peachIconBackground,
            FrameLayout tealIconBackground,
            FrameLayout whiteIconBackground,
            MaterialButton instagramButton,
            MaterialButton facebookButton,
            MaterialButton guidelinesButton,
            MaterialButton privacyButton,
            MaterialButton termsButton,
            MaterialButton changelogButton,
            MaterialButton betaButton,
            MaterialButton privacyChoicesButton,
            MaterialButton moreButton,
            MaterialButton feedbackButton,
            MaterialButton shareButton,
            AppCompatTextView versionText) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.userPhoto = userPhoto;
        this.userName = userName;
        this.profileButton = profileButton;
        this.borderButton = borderButton;
        this.borderIcon = borderIcon;
        this.borderTitle = borderTitle;
        this.borderDescription = borderDescription;
        this.cyanIconBackground = cyanIconBackground;
        this.lavenderIconBackground = lavenderIconBackground;
        this.lilacIconBackground = lilacIconBackground;
        this.peachIconBackground = peachIconBackground;
        this.tealIconBackground = tealIconBackground;
        this.whiteIconBackground = whiteIconBackground;
        this.instagramButton = instagramButton;
        this.facebookButton = facebookButton;
        this.guidelinesButton = guidelinesButton;
        this.privacyButton = privacyButton;
        this.termsButton = termsButton;
        this.changelogButton = changelogButton;
        this.betaButton = betaButton;
        this.privacyChoicesButton = privacyChoicesButton;
        this.moreButton = moreButton;
        this.feedbackButton = feedbackButton;
        this.shareButton = shareButton;
        this.versionText = versionText;
    }

    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static FragmentSettingsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentSettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached; parent, if given, supplies layout params, and must be non-null when
        // attachToParent is true because addView follows.
        View root = inflater.inflate(R.layout.fragment_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the optional addView, so a missing view throws with the root already
        // added to the parent.
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first view that is missing.
     */
    public static FragmentSettingsBinding bind(View rootView) {
        // Holds the id of the current lookup; every break leaves it set to the id that returned
        // null.
        int id;
        missingId: {
            // The twenty-six lookups run in field order, so if user_name and share were both
            // absent, the error names user_name.
            id = R.id.toolbar;
            MaterialToolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.user_photo;
            // findViewById infers its type from the variable, so a view of another class under
            // user_photo throws ClassCastException at this assignment rather than breaking out.
            AppCompatImageView userPhoto = rootView.findViewById(id);
            if (userPhoto == null) {
                break missingId;
            }

            id = R.id.user_name;
            AppCompatTextView userName = rootView.findViewById(id);
            if (userName == null) {
                break missingId;
            }

            // profileButton comes from bt_profile; the ids in this method decide which view each
            // field holds.
            id = R.id.bt_profile;
            MaterialButton profileButton = rootView.findViewById(id);
            if (profileButton == null) {
                break missingId;
            }

            id = R.id.bt_border;
            LinearLayout borderButton = rootView.findViewById(id);
            if (borderButton == null) {
                break missingId;
            }

            id = R.id.border_icon;
            AppCompatImageView borderIcon = rootView.findViewById(id);
            if (borderIcon == null) {
                break missingId;
            }

            id = R.id.border_title;
            AppCompatTextView borderTitle = rootView.findViewById(id);
            if (borderTitle == null) {
                break missingId;
            }

            id = R.id.border_description;
            AppCompatTextView borderDescription = rootView.findViewById(id);
            if (borderDescription == null) {
                break missingId;
            }

            id = R.id.cyan_icon_background;
            FrameLayout cyanIconBackground = rootView.findViewById(id);
            if (cyanIconBackground == null) {
                break missingId;
            }

            id = R.id.lavender_icon_background;
            FrameLayout lavenderIconBackground = rootView.findViewById(id);
            if (lavenderIconBackground == null) {
                break missingId;
            }

            id = R.id.lilac_icon_background;
            FrameLayout lilacIconBackground = rootView.findViewById(id);
            if (lilacIconBackground == null) {
                break missingId;
            }

            id = R.id.peach_icon_background;
            FrameLayout peachIconBackground = rootView.findViewById(id);
            if (peachIconBackground == null) {
                break missingId;
            }

            id = R.id.teal_icon_background;
            FrameLayout tealIconBackground = rootView.findViewById(id);
            if (tealIconBackground == null) {
                break missingId;
            }

            id = R.id.white_icon_background;
            FrameLayout whiteIconBackground = rootView.findViewById(id);
            if (whiteIconBackground == null) {
                break missingId;
            }

            // Each remaining check has the same shape: set id, look up, break on null; adding a
            // view means adding a block here, a field, and a constructor parameter in the matching
            // position.
            id = R.id.bt_rate_us;
            MaterialButton instagramButton = rootView.findViewById(id);
            if (instagramButton == null) {
                break missingId;
            }

            id = R.id.bt_instagram;
            MaterialButton facebookButton = rootView.findViewById(id);
            if (facebookButton == null) {
                break missingId;
            }

            id = R.id.bt_close_us;
            MaterialButton guidelinesButton = rootView.findViewById(id);
            if (guidelinesButton == null) {
                break missingId;
            }

            id = R.id.bt_privacy;
            MaterialButton privacyButton = rootView.findViewById(id);
            if (privacyButton == null) {
                break missingId;
            }

            id = R.id.bt_terms;
            MaterialButton termsButton = rootView.findViewById(id);
            if (termsButton == null) {
                break missingId;
            }

            id = R.id.update_info_btn;
            MaterialButton changelogButton = rootView.findViewById(id);
            if (changelogButton == null) {
                break missingId;
            }

            id = R.id.you_tube_btn;
            MaterialButton betaButton = rootView.findViewById(id);
            if (betaButton == null) {
                break missingId;
            }

            id = R.id.bt_privacy_choices;
            MaterialButton privacyChoicesButton = rootView.findViewById(id);
            if (privacyChoicesButton == null) {
                break missingId;
            }

            id = R.id.bt_more;
            MaterialButton moreButton = rootView.findViewById(id);
            if (moreButton == null) {
                break missingId;
            }

            id = R.id.feedback_deck_button;
            MaterialButton feedbackButton = rootView.findViewById(id);
            if (feedbackButton == null) {
                break missingId;
            }

            id = R.id.share;
            MaterialButton shareButton = rootView.findViewById(id);
            if (shareButton == null) {
                break missingId;
            }

            // version_text is the last lookup; construction happens only once it is found.
            id = R.id.version_text;
            AppCompatTextView versionText = rootView.findViewById(id);
            if (versionText == null) {
                break missingId;
            }

            // All twenty-six children were found; the root cast can still throw ClassCastException
            // if the layout root is not a CoordinatorLayout.
            return new FragmentSettingsBinding((CoordinatorLayout) rootView, toolbar, userPhoto, userName, profileButton, borderButton, borderIcon, borderTitle, borderDescription, cyanIconBackground, lavenderIconBackground, lilacIconBackground, peachIconBackground, tealIconBackground, whiteIconBackground, instagramButton, facebookButton, guidelinesButton, privacyButton, termsButton, changelogButton, betaButton, privacyChoicesButton, moreButton, feedbackButton, shareButton, versionText);
        }
        // Converts the failed id into its resource name, so a missing share button gives a message
        // ending in id/share.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
