/*
 * Holds the views of a grid thumbnail item once they are found. inflate creates the layout and
 * passes it to bind, which looks up the three child views by id and wraps them with the root. A
 * missing view stops the binding with an exception instead of giving a partly filled object.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.appcompat.widget.AppCompatTextView;
import com.dorratro.coloringbook.sheets.pages.mandala.views.PostSquareImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import com.dorratro.coloringbook.sheets.pages.mandala.R;

/**
 * View binding of layout/thumb_item.xml: a saved or published work in the grid, with its status badge.
 */
public final class ThumbItemBinding {
    public final FrameLayout rootView;

    public final PostSquareImageView thumbnail;

    public final CircularProgressIndicator loadingIndicator;

    public final AppCompatTextView statusBadge;

    public ThumbItemBinding(FrameLayout rootView,
            PostSquareImageView thumbnail,
            CircularProgressIndicator loadingIndicator,
            AppCompatTextView statusBadge) {
        this.rootView = rootView;
        this.thumbnail = thumbnail;
        this.loadingIndicator = loadingIndicator;
        this.statusBadge = statusBadge;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root gets no layout params from one and is not attached.
     */
    public static ThumbItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ThumbItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached and then added by hand; attachToParent true with a null parent throws
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.thumb_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first view that is missing.
     */
    public static ThumbItemBinding bind(View rootView) {
        int id;
        // Each lookup stores its id first, so after a break id names the view that was missing; a
        // layout without loading_indicator reports that name.
        missingId: {
            id = R.id.thumbnail;
            PostSquareImageView thumbnail = rootView.findViewById(id);
            if (thumbnail == null) {
                break missingId;
            }

            id = R.id.loading_indicator;
            CircularProgressIndicator loadingIndicator = rootView.findViewById(id);
            if (loadingIndicator == null) {
                break missingId;
            }

            id = R.id.status_badge;
            AppCompatTextView statusBadge = rootView.findViewById(id);
            if (statusBadge == null) {
                break missingId;
            }

            // The root is cast to FrameLayout; a root of another type throws ClassCastException
            // here.
            return new ThumbItemBinding((FrameLayout) rootView, thumbnail, loadingIndicator, statusBadge);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
