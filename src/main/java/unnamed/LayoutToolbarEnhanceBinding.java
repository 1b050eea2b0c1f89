/*
 * Binds the enhance toolbar: a LinearLayout root holding a back image, a title text and a second
 * image kept in the field button. inflate builds R.layout.layout_toolbar_enhance, and bind
 * resolves action_back, title_text and action_ok in that order. bind builds the binding only when
 * all three exist and otherwise throws with the first missing ID.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import com.dorratro.coloringbook.sheets.pages.mandala.ui.R;

/**
 * Binding for R.layout.layout_toolbar_enhance, the enhance screen's top bar: back, title and OK.
 */
public final class LayoutToolbarEnhanceBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView backButton;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * The image found under R.id.action_ok.
     */
    @NonNull
    public final AppCompatImageView button;

    /**
     * Stores the views as passed; only bind checks that each one exists.
     */
    public LayoutToolbarEnhanceBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView backButton, @NonNull AppCompatTextView titleText, @NonNull AppCompatImageView button) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.titleText = titleText;
        this.button = button;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutToolbarEnhanceBinding bind(@NonNull View root) {
        // Holds the ID being looked up, so after a break it names the missing view.
        int id;
        missingId:
        {
            id = R.id.action_back;
            @Nullable AppCompatImageView backButton = root.findViewById(id);
            if (backButton == null) break missingId;

            id = R.id.title_text;
            @Nullable AppCompatTextView titleText = root.findViewById(id);
            if (titleText == null) break missingId;

            // Both images are AppCompatImageView, so swapping action_back and action_ok in the
            // layout would still bind without error and swap the two fields.
            id = R.id.action_ok;
            @Nullable AppCompatImageView button = root.findViewById(id);
            if (button == null) break missingId;

            return new LayoutToolbarEnhanceBinding((LinearLayout) root, backButton, titleText, button);
        }
        // id still holds the ID whose lookup failed, e.g. R.id.title_text if the back image was
        // found but the title was not.
        @NonNull String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LayoutToolbarEnhanceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutToolbarEnhanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout params; the inflated root is attached below only when
        // attachToParent asks for it.
        @NonNull View root = inflater.inflate(R.layout.layout_toolbar_enhance, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
