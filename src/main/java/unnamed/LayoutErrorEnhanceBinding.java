/*
 * Binds the enhance screen's error layout: a FrameLayout root with the AbstractView that takes
 * touches, the AbstractFrameLayout error panel and a close text button. inflate builds
 * R.layout.layout_error_enhance and hands the root to bind. bind resolves the three children by ID
 * in that order and builds the binding only if every one is present.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import com.dorratro.coloringbook.sheets.pages.mandala.ui.R;
import com.dorratro.coloringbook.sheets.pages.mandala.ui.view.AbstractFrameLayout;
import com.dorratro.coloringbook.sheets.pages.mandala.ui.view.AbstractView;

/**
 * Binding for R.layout.layout_error_enhance, the enhance screen's error panel and the view behind
 * it that catches taps.
 */
public final class LayoutErrorEnhanceBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final AbstractView touchView;

    @NonNull
    public final AbstractFrameLayout errorView;

    @NonNull
    public final AppCompatTextView closeButton;

    /**
     * Assigns the given views directly; the constructor does no null or type checks of its own.
     */
    public LayoutErrorEnhanceBinding(@NonNull FrameLayout rootView, @NonNull AbstractView touchView, @NonNull AbstractFrameLayout errorView, @NonNull AppCompatTextView closeButton) {
        this.rootView = rootView;
        this.touchView = touchView;
        this.errorView = errorView;
        this.closeButton = closeButton;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutErrorEnhanceBinding bind(@NonNull View root) {
        // Holds the ID being looked up, so after a break it names the missing view.
        int id;
        missingId:
        {
            id = R.id.touch_view;
            @Nullable AbstractView touchView = root.findViewById(id);
            if (touchView == null) break missingId;

            id = R.id.error_view;
            @Nullable AbstractFrameLayout errorView = root.findViewById(id);
            if (errorView == null) break missingId;

            // The close button is found under R.id.action_error and must be an AppCompatTextView;
            // a view of another class under that ID makes the assignment throw ClassCastException.
            id = R.id.action_error;
            @Nullable AppCompatTextView closeButton = root.findViewById(id);
            if (closeButton == null) break missingId;

            return new LayoutErrorEnhanceBinding((FrameLayout) root, touchView, errorView, closeButton);
        }
        // Reached only through a break, so id holds the first ID whose lookup returned null. For
        // example, it is R.id.error_view if the touch view was found but the panel was not.
        @NonNull String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LayoutErrorEnhanceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutErrorEnhanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated detached even when a parent is given, so bind always receives the
        // layout's own root rather than the parent.
        @NonNull View root = inflater.inflate(R.layout.layout_error_enhance, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
