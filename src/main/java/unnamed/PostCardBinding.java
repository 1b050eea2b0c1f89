/*
 * Holds typed references to the views of one inflated post card layout. inflate inflates the
 * layout without attaching it, optionally adds it to the parent, and hands the root to bind. bind
 * looks up each child by id and either builds the binding or throws, naming the first id it could
 * not find.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.dorratro.coloringbook.sheets.pages.mandala.views.PostSquareImageView;
import com.dorratro.coloringbook.sheets.pages.mandala.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class PostCardBinding {

    public final RelativeLayout rootView;

    public final LinearLayout container;

    /**
     * Same object as rootView, because bind passes the root for both.
     */
    public final RelativeLayout content;

    public final AppCompatTextView label;

    public final MaterialCardView card;

    public final PostSquareImageView image;

    public final MaterialButton startButton;

    public final AppCompatTextView title;

    public PostCardBinding(RelativeLayout rootView,
            LinearLayout container,
            RelativeLayout content,
            AppCompatTextView label,
            MaterialCardView card,
            PostSquareImageView image,
            MaterialButton startButton,
            AppCompatTextView title) {
        this.rootView = rootView;
        this.container = container;
        this.content = content;
        this.label = label;
        this.card = card;
        this.image = image;
        this.startButton = startButton;
        this.title = title;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * The layout is always inflated with attachToParent false and then added manually, so parent
     * must be non-null when attachToParent is true. The root then goes through the same checks as
     * bind.
     */
    public static PostCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(2131558477, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PostCardBinding bind(View rootView) {
        int id;
        // Each lookup assigns id before searching. A break out of this block therefore leaves id
        // on the view that was missing, and the code after the block reports that view's resource
        // name.
        missingId: {
            id = 2131361842;
            LinearLayout container = rootView.findViewById(id);
            if (container == null) {
                break missingId;
            }

            // The root itself must be a RelativeLayout; any other root type fails here with
            // ClassCastException, not with the missing-view exception.
            RelativeLayout content = (RelativeLayout) rootView;

            id = 2131362006;
            AppCompatTextView label = rootView.findViewById(id);
            if (label == null) {
                break missingId;
            }

            id = 2131362009;
            MaterialCardView card = rootView.findViewById(id);
            if (card == null) {
                break missingId;
            }

            id = 2131362431;
            PostSquareImageView image = rootView.findViewById(id);
            if (image == null) {
                break missingId;
            }

            id = R.id.start;
            MaterialButton startButton = rootView.findViewById(id);
            if (startButton == null) {
                break missingId;
            }

            id = R.id.title;
            AppCompatTextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            return new PostCardBinding((RelativeLayout) rootView, container, content, label, card,
                    image, startButton, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
