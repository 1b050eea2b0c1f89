/*
 * Holds typed references to a category cell's linear root and its image, progress bar and title.
 * inflate builds the cell and passes it to bind. bind resolves each child through find and reaches
 * the private constructor only when all three exist.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorratro.coloringbook.sheets.pages.mandala.R;

/**
 * View binding of a category in ImageListAdapter2's grid.
 */
public final class ItemBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView image;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final TextView title;

    private ItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView image, @NonNull ProgressBar progress, @NonNull TextView title) {
        this.rootView = rootView;
        this.image = image;
        this.progress = progress;
        this.title = title;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated against parent without attaching, so it gets parent's layout params
        // yet is still what inflate returns. attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.item_category_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks each child up by id; a missing one throws, naming the first missing view.
     */
    @NonNull
    public static ItemBinding bind(@NonNull View rootView) {
        // Arguments run left to right: the LinearLayout cast of the root fails first, then image,
        // progress and title are checked in turn. A found view of the wrong class throws
        // ClassCastException instead of the missing-view message.
        return new ItemBinding((LinearLayout) rootView,
                (ImageView) find(rootView, R.id.image),
                (ProgressBar) find(rootView, R.id.progress),
                (TextView) find(rootView, R.id.title));
    }

    private static View find(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}
