/*
 * Holds typed references to the views of one inflated post layout, so callers reach them without
 * repeated lookups. inflate builds the layout from a fixed layout resource and passes its root to
 * bind. bind looks up each required child by id and stops at the first one absent, throwing with
 * that id's resource name; otherwise it passes every view to the constructor. The instance only
 * stores references, and the views stay part of the inflated hierarchy.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.AppCompatEditText;

import com.airbnb.lottie.LottieAnimationView;
import com.dorratro.coloringbook.sheets.pages.mandala.views.PostSquareImageView;
import com.dorratro.coloringbook.sheets.pages.mandala.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import xyz.peridy.shimmerlayout.ShimmerLayout;

public final class PostLayoutBinding {
    /**
     * Same object as headerLayout when built by bind, which passes the cast root view for both.
     */
    public final RelativeLayout rootView;

    public final RelativeLayout actionsLayout;

    public final LinearLayout contentLayout;

    public final LottieAnimationView animationView;

    public final AppBarLayout appBarLayout;

    /**
     * Not found by id: bind casts the root view itself, so this is the whole layout rather than a
     * child inside it.
     */
    public final RelativeLayout headerLayout;

    public final View dividerView;

    public final LinearLayout detailsLayout;

    /**
     * Found by a numeric id, while statusTextView is the view found by R.id.title; the two names
     * do not follow their ids.
     */
    public final AppCompatTextView titleTextView;

    public final LinearLayout mediaLayout;

    public final PostSquareImageView iconImageView;

    public final MaterialCardView cardView;

    public final AppCompatEditText commentEditText;

    public final LinearLayout commentLayout;

    public final LinearLayout footerLayout;

    public final LinearLayout buttonsLayout;

    public final AppCompatTextView subtitleTextView;

    public final MaterialButton primaryButton;

    public final LinearLayout tagsLayout;

    public final MaterialButton secondaryButton;

    public final ShimmerLayout shimmerLayout;

    public final AppCompatTextView statusTextView;

    public final MaterialToolbar toolbar;

    public final LinearLayout bottomLayout;

    /**
     * Stores each view as given without checks; bind only ever passes non-null views, and any
     * other caller must keep that rule itself.
     */
    public PostLayoutBinding(RelativeLayout rootView, RelativeLayout actionsLayout,
                                LinearLayout contentLayout, LottieAnimationView animationView,
                                AppBarLayout appBarLayout, RelativeLayout headerLayout,
                                View dividerView, LinearLayout detailsLayout,
                                AppCompatTextView titleTextView, LinearLayout mediaLayout,
                                PostSquareImageView iconImageView, MaterialCardView cardView,
                                AppCompatEditText commentEditText, LinearLayout commentLayout,
                                LinearLayout footerLayout, LinearLayout buttonsLayout,
                                AppCompatTextView subtitleTextView, MaterialButton primaryButton,
                                LinearLayout tagsLayout, MaterialButton secondaryButton,
                                ShimmerLayout shimmerLayout, AppCompatTextView statusTextView,
                                MaterialToolbar toolbar, LinearLayout bottomLayout) {
        this.rootView = rootView;
        this.actionsLayout = actionsLayout;
        this.contentLayout = contentLayout;
        this.animationView = animationView;
        this.appBarLayout = appBarLayout;
        this.headerLayout = headerLayout;
        this.dividerView = dividerView;
        this.detailsLayout = detailsLayout;
        this.titleTextView = titleTextView;
        this.mediaLayout = mediaLayout;
        this.iconImageView = iconImageView;
        this.cardView = cardView;
        this.commentEditText = commentEditText;
        this.commentLayout = commentLayout;
        this.footerLayout = footerLayout;
        this.buttonsLayout = buttonsLayout;
        this.subtitleTextView = subtitleTextView;
        this.primaryButton = primaryButton;
        this.tagsLayout = tagsLayout;
        this.secondaryButton = secondaryButton;
        this.shimmerLayout = shimmerLayout;
        this.statusTextView = statusTextView;
        this.toolbar = toolbar;
        this.bottomLayout = bottomLayout;
    }

    /**
     * Returns the inflated layout's top view, which bind also stores as headerLayout.
     */
    public RelativeLayout getRootView() {
        return this.rootView;
    }

    /**
     * Passes a null parent, so the root's XML layout params are not resolved against any container
     * and nothing is attached.
     */
    public static PostLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true, or addView throws NullPointerException.
     */
    public static PostLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false and adds the view afterwards, so bind receives the
        // layout's own root; LayoutInflater.inflate returns the parent instead when it attaches.
        View root = inflater.inflate(2131558433, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks views in a fixed order and returns only when all are present. For example, if the
     * actions, content and animation lookups succeed but the app bar lookup returns null, id still
     * holds the app bar id and the message names that resource. findViewById is generic, so a view
     * with the right id but the wrong class throws ClassCastException at its assignment instead of
     * being reported as missing.
     */
    public static PostLayoutBinding bind(View rootView) {
        // Id of the view looked up last, reported if it is missing
        int id = R.id.actions;
        RelativeLayout actionsLayout = rootView.findViewById(R.id.actions);
        if (actionsLayout != null) {
            id = 2131361925;
            LinearLayout contentLayout = rootView.findViewById(2131361925);
            if (contentLayout != null) {
                id = 2131361936;
                LottieAnimationView animationView = rootView.findViewById(2131361936);
                if (animationView != null) {
                    id = 2131361962;
                    AppBarLayout appBarLayout = rootView.findViewById(2131361962);
                    if (appBarLayout != null) {
                        // Cast rather than looked up; a root that is not a RelativeLayout throws
                        // ClassCastException here, once the first four lookups have succeeded.
                        RelativeLayout headerLayout = (RelativeLayout) rootView;
                        id = 2131361971;
                        View dividerView = rootView.findViewById(2131361971);
                        if (dividerView != null) {
                            id = 2131362003;
                            LinearLayout detailsLayout = rootView.findViewById(2131362003);
                            if (detailsLayout != null) {
                                id = 2131362072;
                                AppCompatTextView titleTextView = rootView.findViewById(2131362072);
                                if (titleTextView != null) {
                                    id = 2131362153;
                                    LinearLayout mediaLayout = rootView.findViewById(2131362153);
                                    if (mediaLayout != null) {
                                        id = R.id.icon;
                                        PostSquareImageView iconImageView = rootView.findViewById(R.id.icon);
                                        if (iconImageView != null) {
                                            id = 2131362217;
                                            MaterialCardView cardView = rootView.findViewById(2131362217);
                                            if (cardView != null) {
                                                id = 2131362231;
                                                AppCompatEditText commentEditText = rootView.findViewById(2131362231);
                                                if (commentEditText != null) {
                                                    id = 2131362234;
                                                    LinearLayout commentLayout = rootView.findViewById(2131362234);
                                                    if (commentLayout != null) {
                                                        id = 2131362239;
                                                        LinearLayout footerLayout = rootView.findViewById(2131362239);
                                                        if (footerLayout != null) {
                                                            id = 2131362329;
                                                            LinearLayout buttonsLayout = rootView.findViewById(2131362329);
                                                            if (buttonsLayout != null) {
                                                                id = 2131362331;
                                                                AppCompatTextView subtitleTextView = rootView.findViewById(2131362331);
                                                                if (subtitleTextView != null) {
                                                                    id = 2131362435;
                                                                    MaterialButton primaryButton = rootView.findViewById(2131362435);
                                                                    if (primaryButton != null) {
                                                                        id = 2131362441;
                                                                        LinearLayout tagsLayout = rootView.findViewById(2131362441);
                                                                        if (tagsLayout != null) {
                                                                            id = 2131362457;
                                                                            MaterialButton secondaryButton = rootView.findViewById(2131362457);
                                                                            if (secondaryButton != null) {
                                                                                id = 2131362533;
                                                                                ShimmerLayout shimmerLayout = rootView.findViewById(2131362533);
                                                                                if (shimmerLayout != null) {
                                                                                    id = R.id.title;
                                                                                    AppCompatTextView statusTextView = rootView.findViewById(R.id.title);
                                                                                    if (statusTextView != null) {
                                                                                        id = 2131362637;
                                                                                        MaterialToolbar toolbar = rootView.findViewById(2131362637);
                                                                                        if (toolbar != null) {
                                                                                            id = 2131362700;
                                                                                            LinearLayout bottomLayout = rootView.findViewById(2131362700);
                                                                                            if (bottomLayout != null) {
                                                                                                // headerLayout fills both the rootView and the
                                                                                                // headerLayout parameters.
                                                                                                return new PostLayoutBinding(headerLayout, actionsLayout,
                                                                                                        contentLayout, animationView, appBarLayout,
                                                                                                        headerLayout, dividerView,
                                                                                                        detailsLayout, titleTextView, mediaLayout,
                                                                                                        iconImageView, cardView, commentEditText,
                                                                                                        commentLayout, footerLayout, buttonsLayout,
                                                                                                        subtitleTextView, primaryButton, tagsLayout,
                                                                                                        secondaryButton, shimmerLayout, statusTextView,
                                                                                                        toolbar, bottomLayout);
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/entry name, so the message names the view
        // rather than a bare number; the failure surfaces as a NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
