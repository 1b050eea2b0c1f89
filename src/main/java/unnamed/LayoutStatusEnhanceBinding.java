/*
 * Binds the enhance status layout: a LinearLayout root that also serves as the status container,
 * an inner LinearLayout status view and a status text. bind looks up only the two inner views by
 * ID and reuses the root for the container. A binding therefore carries the same object in
 * rootView and statusContainer.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import com.dorratro.coloringbook.sheets.pages.mandala.ui.R;

/**
 * Binding for R.layout.layout_status_enhance, the status message over the enhance board.
 */
public final class LayoutStatusEnhanceBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Set from the root itself rather than from an ID lookup, so bind always makes it the same
     * object as rootView.
     */
    @NonNull
    public final LinearLayout statusContainer;

    @NonNull
    public final LinearLayout statusView;

    @NonNull
    public final AppCompatTextView statusText;

    public LayoutStatusEnhanceBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout statusContainer, @NonNull LinearLayout statusView, @NonNull AppCompatTextView statusText) {
        this.rootView = rootView;
        this.statusContainer = statusContainer;
        this.statusView = statusView;
        this.statusText = statusText;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutStatusEnhanceBinding bind(@NonNull View root) {
        // Holds the ID being looked up, so after a break it names the missing view.
        int id;
        missingId:
        {
            id = R.id.status_view;
            @Nullable LinearLayout statusView = root.findViewById(id);
            if (statusView == null) break missingId;

            id = R.id.status_text;
            @Nullable AppCompatTextView statusText = root.findViewById(id);
            if (statusText == null) break missingId;

            // The root is passed twice, filling both rootView and statusContainer; the cast needs
            // it to be a LinearLayout.
            return new LayoutStatusEnhanceBinding((LinearLayout) root, (LinearLayout) root, statusView, statusText);
        }
        // Only status_view or status_text can be named here, since the container is never looked
        // up.
        @NonNull String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LayoutStatusEnhanceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutStatusEnhanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, parent must be non-null, since addView is then called on
        // it.
        @NonNull View root = inflater.inflate(R.layout.layout_status_enhance, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
