/*
 * Holds typed references to an artwork cell's frame root, its image, its progress bar and a badge
 * view. inflate builds the cell and passes it to bind. bind resolves each child through find and
 * reaches the private constructor only when all three exist.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorratro.coloringbook.sheets.pages.mandala.R;

/**
 * View binding of a category page in ArtworkListAdapter.
 */
public final class ItemArtworkBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ProgressBar progressView;

    /**
     * Typed as plain View, so a view of any class under badge_view passes, with no cast.
     */
    @NonNull
    public final View badgeView;

    private ItemArtworkBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageView, @NonNull ProgressBar progressView, @NonNull View badgeView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.progressView = progressView;
        this.badgeView = badgeView;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemArtworkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemArtworkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root parent's layout params while
        // inflate still returns the root. attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.item_artwork_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks each child up by id; a missing one throws, naming the first missing view.
     */
    @NonNull
    public static ItemArtworkBinding bind(@NonNull View rootView) {
        // Java evaluates the arguments left to right. The root's FrameLayout cast therefore runs
        // before any lookup, and the children are checked in the order image, progress, badge.
        return new ItemArtworkBinding((FrameLayout) rootView,
                (ImageView) find(rootView, R.id.image_view),
                (ProgressBar) find(rootView, R.id.progress_view),
                find(rootView, R.id.badge_view));
    }

    private static View find(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}
