/*
 * Holds typed references to a comment row's root, user photo, comment container and two text
 * views. inflate builds the row and passes it to bind, which builds the holder only once all four
 * exist.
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
 * View binding of layout/item_comment.xml: one comment row.
 */
public final class ItemCommentBinding {
    public final LinearLayout rootView;

    public final AppCompatImageView userPhoto;

    public final LinearLayout commentLayout;

    public final AppCompatTextView commentText;

    public final AppCompatTextView dateText;

    /**
     * Public and unchecked, so views passed here directly do not get the null guarantee that bind
     * gives.
     */
    public ItemCommentBinding(LinearLayout rootView,
            AppCompatImageView userPhoto,
            LinearLayout commentLayout,
            AppCompatTextView commentText,
            AppCompatTextView dateText) {
        this.rootView = rootView;
        this.userPhoto = userPhoto;
        this.commentLayout = commentLayout;
        this.commentText = commentText;
        this.dateText = dateText;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemCommentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemCommentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the row parent's layout params while
        // inflate returns the row, not parent. attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.item_comment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first view that is missing.
     */
    public static ItemCommentBinding bind(View rootView) {
        // id is set before each lookup, so after a break it names the view that failed. For
        // example, if comment_text is absent, the message names comment_text and date_text is
        // never searched.
        int id;
        missingId: {
            id = R.id.user_photo;
            AppCompatImageView userPhoto = rootView.findViewById(id);
            if (userPhoto == null) {
                break missingId;
            }

            id = R.id.comment_layout;
            LinearLayout commentLayout = rootView.findViewById(id);
            if (commentLayout == null) {
                break missingId;
            }

            id = R.id.comment_text;
            AppCompatTextView commentText = rootView.findViewById(id);
            if (commentText == null) {
                break missingId;
            }

            id = R.id.date_text;
            AppCompatTextView dateText = rootView.findViewById(id);
            if (dateText == null) {
                break missingId;
            }

            // The root is cast only after all children are found, so a root that is not a
            // LinearLayout throws ClassCastException rather than the missing-view message.
            return new ItemCommentBinding((LinearLayout) rootView, userPhoto, commentLayout, commentText, dateText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
