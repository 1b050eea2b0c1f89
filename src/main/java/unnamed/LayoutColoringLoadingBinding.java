/*
 * Binds the loading overlay: a LinearLayout root, a loading container found by ID, and a text
 * view. bind looks up the container and then the text, and returns a binding only if both exist;
 * otherwise it throws with the first missing ID. inflate builds the overlay from its layout and
 * delegates to bind.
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
 * Binding for R.layout.layout_coloring_loading, the loading message over the page.
 */
public final class LayoutColoringLoadingBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Found by ID rather than taken from the root, so bind fails if no view carries
     * loading_container. If the root itself has that ID, findViewById returns the root, and both
     * fields hold the same view.
     */
    @NonNull
    public final LinearLayout loadingContainer;

    @NonNull
    public final AppCompatTextView loadingText;

    public LayoutColoringLoadingBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout loadingContainer, @NonNull AppCompatTextView loadingText) {
        this.rootView = rootView;
        this.loadingContainer = loadingContainer;
        this.loadingText = loadingText;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutColoringLoadingBinding bind(@NonNull View root) {
        // Holds the ID being looked up, so after a break it names the missing view.
        int id;
        missingId:
        {
            id = R.id.loading_container;
            @Nullable LinearLayout loadingContainer = root.findViewById(id);
            if (loadingContainer == null) break missingId;

            id = R.id.loading_text;
            @Nullable AppCompatTextView loadingText = root.findViewById(id);
            if (loadingText == null) break missingId;

            // Reached only when both lookups succeeded; the root cast then requires a
            // LinearLayout.
            return new LayoutColoringLoadingBinding((LinearLayout) root, loadingContainer, loadingText);
        }
        @NonNull String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LayoutColoringLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutColoringLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        @NonNull View root = inflater.inflate(R.layout.layout_coloring_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
