/*
 * Holds typed references to the three views of one notification row, so callers look them up only
 * once. Either inflate method builds the row from its layout and hands it to bind. bind looks up
 * the image, title and time views in that order and builds the binding only when all three exist;
 * otherwise it reports the first missing ID. The root must be a LinearLayout, because bind casts
 * it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.dorratro.coloringbook.sheets.pages.mandala.R;

/**
 * View binding of layout/item_notification.xml: one notification row with its image, text and time.
 */
public final class ItemNotificationBinding {
    public final LinearLayout rootView;

    public final AppCompatImageView imageView;

    public final AppCompatTextView titleView;

    public final AppCompatTextView timeView;

    public ItemNotificationBinding(LinearLayout rootView,
            AppCompatImageView imageView,
            AppCompatTextView titleView,
            AppCompatTextView timeView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.titleView = titleView;
        this.timeView = timeView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemNotificationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because attaching calls
     * parent.addView. The inflater always gets attach false, so it returns the row itself rather
     * than the parent, and bind then searches the row. Passing parent still lets the row's layout
     * attributes be turned into layout params for that parent.
     */
    public static ItemNotificationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_notification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first view that is missing.
     */
    public static ItemNotificationBinding bind(View rootView) {
        int id;
        // Each failed lookup leaves this block with id still set to that lookup, so the code after
        // the block can name the missing view. Reaching the return means all three lookups
        // succeeded.
        missingId: {
            id = R.id.image_view;
            AppCompatImageView imageView = rootView.findViewById(id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.title_view;
            AppCompatTextView titleView = rootView.findViewById(id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.time_view;
            AppCompatTextView timeView = rootView.findViewById(id);
            if (timeView == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root is not a LinearLayout.
            return new ItemNotificationBinding((LinearLayout) rootView, imageView, titleView, timeView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
