/*
 * Holds typed references to the footer row's root, icon and text. inflate builds the row and
 * passes it to bind, which requires both children before building the holder.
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
 * View binding of layout/item_comment_footer.xml: the row shown under a post without comments.
 */
public final class ItemCommentFooterBinding {
    public final LinearLayout rootView;

    public final AppCompatImageView emptyIcon;

    public final AppCompatTextView emptyText;

    /**
     * Stores the views as given; only bind checks that none is null.
     */
    public ItemCommentFooterBinding(LinearLayout rootView,
            AppCompatImageView emptyIcon,
            AppCompatTextView emptyText) {
        this.rootView = rootView;
        this.emptyIcon = emptyIcon;
        this.emptyText = emptyText;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemCommentFooterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemCommentFooterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the row parent's layout params while
        // inflate still returns the row. attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.item_comment_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first view that is missing.
     */
    public static ItemCommentFooterBinding bind(View rootView) {
        // id tracks the lookup in progress. When empty_icon is absent, the message names
        // empty_icon and empty_text is never searched.
        int id;
        missingId: {
            id = R.id.empty_icon;
            AppCompatImageView emptyIcon = rootView.findViewById(id);
            if (emptyIcon == null) {
                break missingId;
            }

            id = R.id.empty_text;
            AppCompatTextView emptyText = rootView.findViewById(id);
            if (emptyText == null) {
                break missingId;
            }

            return new ItemCommentFooterBinding((LinearLayout) rootView, emptyIcon, emptyText);
        }
        // Reached only through a break. The resource name of id makes the message say which view
        // was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
