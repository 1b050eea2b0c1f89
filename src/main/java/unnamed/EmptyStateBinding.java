/*
 * Wraps the views of the empty_state layout in final fields. inflate creates the layout detached,
 * adds it to the parent only when asked, then hands the root to bind. bind looks up each required
 * view by ID in a fixed order. It either builds the binding or throws for the first ID not found.
 * Views are looked up once, at construction, and never again.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import com.google.android.material.button.MaterialButton;

import com.dorratro.coloringbook.sheets.pages.mandala.R;

/**
 * View binding of layout/empty_state.xml: an image, a caption and a button; the lists name them emptyImage/emptyText/loginButton or icon/title/action.
 */
public final class EmptyStateBinding {
    /**
     * Root of the inflated layout, returned by getRoot; bind requires it to be a FrameLayout.
     */
    public final FrameLayout rootView;

    public final AppCompatImageView emptyImage;

    public final AppCompatTextView emptyText;

    public final MaterialButton loginButton;

    /**
     * bind gives this field the same object it stores in emptyImage, as it does for title with
     * emptyText and action with loginButton, so text or a listener set through either name lands
     * on one view.
     */
    public final AppCompatImageView icon;

    public final AppCompatTextView title;

    public final MaterialButton action;

    /**
     * Stores the references exactly as given, with no checks; only bind guarantees that they are
     * non-null.
     */
    public EmptyStateBinding(FrameLayout rootView,
            AppCompatImageView emptyImage,
            AppCompatTextView emptyText,
            MaterialButton loginButton,
            AppCompatImageView icon,
            AppCompatTextView title,
            MaterialButton action) {
        this.rootView = rootView;
        this.emptyImage = emptyImage;
        this.emptyText = emptyText;
        this.loginButton = loginButton;
        this.icon = icon;
        this.title = title;
        this.action = action;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static EmptyStateBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attach false so the parent only supplies layout params, then adds the root by
     * hand when asked; attachToParent true with a null parent fails at addView with a
     * NullPointerException.
     */
    public static EmptyStateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.empty_state, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first view that is missing.
     */
    public static EmptyStateBinding bind(View rootView) {
        // Holds the ID being looked up; after a break it still names the view that was not found.
        int id;
        missingId: {
            id = R.id.empty_image;
            AppCompatImageView emptyImage = rootView.findViewById(id);
            if (emptyImage == null) {
                break missingId;
            }

            id = R.id.empty_text;
            AppCompatTextView emptyText = rootView.findViewById(id);
            if (emptyText == null) {
                break missingId;
            }

            id = R.id.login_button;
            MaterialButton loginButton = rootView.findViewById(id);
            if (loginButton == null) {
                break missingId;
            }

            // icon, title and action are the same three views
            AppCompatImageView icon = emptyImage;

            // the caption
            AppCompatTextView title = emptyText;

            // the button
            MaterialButton action = loginButton;

            // The cast throws ClassCastException when the root is any other view type.
            return new EmptyStateBinding((FrameLayout) rootView, emptyImage, emptyText, loginButton, icon, title, action);
        }
        // getResourceName gives the full resource name of the missing ID for the message, for
        // example one ending in id/empty_text when the caption is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
