/*
 * Holds typed references to the views of one artwork item layout, whose root is a
 * MaterialCardView. The inflate overloads inflate that layout and pass the root to bind. bind
 * finds each required child by ID and builds the binding, or throws naming the first child it
 * could not find. Callers then reach the views through the public fields and getRoot.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.dorratro.coloringbook.sheets.pages.mandala.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class ArtworkItemBinding {
    public final AppCompatButton actionButton;
    public final LinearLayout contentLayout;
    public final MaterialCardView cardView;
    public final LinearLayout iconLayout;
    public final AppCompatImageView imageCenter;
    public final AppCompatImageView imageLeft;
    public final AppCompatImageView imageRight;
    public final CircularProgressIndicator progressIndicator;
    /**
     * This is the same card object as cardView, because bind passes the root view for both;
     * getRoot returns this one.
     */
    public final MaterialCardView rootCard;
    public final RelativeLayout relativeContainer;
    public final AppCompatTextView titleLabel;
    public final AppCompatTextView titleText;

    public ArtworkItemBinding(MaterialCardView rootCard, AppCompatButton actionButton, AppCompatImageView imageLeft, AppCompatImageView imageCenter, AppCompatImageView imageRight, RelativeLayout relativeContainer, LinearLayout contentLayout, AppCompatTextView titleText, MaterialCardView cardView, LinearLayout iconLayout, CircularProgressIndicator progressIndicator, AppCompatTextView titleLabel) {
        this.rootCard = rootCard;
        this.actionButton = actionButton;
        this.imageLeft = imageLeft;
        this.imageCenter = imageCenter;
        this.imageRight = imageRight;
        this.relativeContainer = relativeContainer;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.cardView = cardView;
        this.iconLayout = iconLayout;
        this.progressIndicator = progressIndicator;
        this.titleLabel = titleLabel;
    }

    /**
     * Looks up the children one at a time in a fixed order, and each lookup runs only inside the
     * null check of the one before it.
     */
    public static ArtworkItemBinding bind(View view) {
        // Tracks the ID of the view being looked up. Each step overwrites it just before its
        // findViewById, so when a lookup returns null, the value left here is the one the
        // exception reports. For example, if the third lookup (imageCenter) fails, id still holds
        // the ID that was set just before that lookup.
        int id = 2131361842;
        AppCompatButton actionButton = (AppCompatButton) view.findViewById(2131361842);
        if (actionButton != null) {
            id = 2131361941;
            AppCompatImageView imageLeft = (AppCompatImageView) view.findViewById(2131361941);
            if (imageLeft != null) {
                id = 2131361971;
                AppCompatImageView imageCenter = (AppCompatImageView) view.findViewById(2131361971);
                if (imageCenter != null) {
                    id = 2131362038;
                    AppCompatImageView imageRight = (AppCompatImageView) view.findViewById(2131362038);
                    if (imageRight != null) {
                        id = 2131362065;
                        RelativeLayout relativeContainer = (RelativeLayout) view.findViewById(2131362065);
                        if (relativeContainer != null) {
                            id = R.id.content;
                            LinearLayout contentLayout = (LinearLayout) view.findViewById(R.id.content);
                            if (contentLayout != null) {
                                id = 2131362090;
                                AppCompatTextView titleText = (AppCompatTextView) view.findViewById(2131362090);
                                if (titleText != null) {
                                    // The root is itself the card, so it is cast rather than
                                    // looked up; a root of another type fails here with
                                    // ClassCastException instead of the missing-view error.
                                    MaterialCardView cardView = (MaterialCardView) view;
                                    id = R.id.icon;
                                    LinearLayout iconLayout = (LinearLayout) view.findViewById(R.id.icon);
                                    if (iconLayout != null) {
                                        id = 2131362448;
                                        CircularProgressIndicator progressIndicator = (CircularProgressIndicator) view.findViewById(2131362448);
                                        if (progressIndicator != null) {
                                            id = R.id.title;
                                            AppCompatTextView titleLabel = (AppCompatTextView) view.findViewById(R.id.title);
                                            if (titleLabel != null) {
                                                return new ArtworkItemBinding(cardView, actionButton, imageLeft, imageCenter, imageRight, relativeContainer, contentLayout, titleText, cardView, iconLayout, progressIndicator, titleLabel);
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
        // Reached only when some lookup returned null; getResourceName turns the stored numeric ID
        // into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Inflates with no parent and no attaching, so the root gets no layout params from a parent.
     */
    public static ArtworkItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ArtworkItemBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so the call returns the item root itself rather than
        // the parent. The parent still supplies layout params, and attaching is done by hand
        // below.
        View view = layoutInflater.inflate(2131558502, parent, false);
        if (attachToParent) {
            // When attachToParent is true, a null parent throws NullPointerException here.
            parent.addView(view);
        }
        return bind(view);
    }

    public MaterialCardView getRoot() {
        return this.rootCard;
    }
}
