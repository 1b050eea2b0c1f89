/*
 * Binds the top-bar layout, a FrameLayout root holding a single AppCompatImageView kept as
 * btnBack. inflate creates the view from R.layout.layout_coloring_top_bar, and bind finds the
 * image under R.id.action_error. bind returns the binding, or throws a NullPointerException naming
 * that ID when the image is absent.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import com.dorratro.coloringbook.sheets.pages.mandala.ui.R;

/**
 * Binding for R.layout.layout_coloring_top_bar, the back button over the tool panel's message.
 */
public final class LayoutColoringTopBarBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final AppCompatImageView btnBack;

    public LayoutColoringTopBarBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView btnBack) {
        this.rootView = rootView;
        this.btnBack = btnBack;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutColoringTopBarBinding bind(@NonNull View root) {
        // Holds the ID being looked up, so after a break it names the missing view.
        int id;
        missingId:
        {
            // The image is looked up under R.id.action_error, so the layout must give it that ID
            // for bind to succeed.
            id = R.id.action_error;
            @Nullable AppCompatImageView btnBack = root.findViewById(id);
            if (btnBack == null) break missingId;

            return new LayoutColoringTopBarBinding((FrameLayout) root, btnBack);
        }
        // With only one lookup, id here is always R.id.action_error.
        @NonNull String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LayoutColoringTopBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutColoringTopBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        @NonNull View root = inflater.inflate(R.layout.layout_coloring_top_bar, parent, false);
        // With attachToParent true, parent must be non-null because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
