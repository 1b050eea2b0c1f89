/*
 * Holds typed references to the views of the feedback dialog layout. inflate creates the layout
 * detached, attaches it when asked and hands the root to bind. bind looks up eight views by ID in
 * a fixed order. The first one missing aborts the lookup with a NullPointerException naming it, so
 * every field of a built binding is non-null.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import com.google.android.material.button.MaterialButton;

import com.dorratro.coloringbook.sheets.pages.mandala.R;

/**
 * View binding of layout/feedback_dialog.xml: message, contact, up to four image slots and the send button.
 */
public final class FeedbackDialogBinding {
    /**
     * Root of the layout; bind casts it, so the top element must be a LinearLayout.
     */
    public final LinearLayout rootView;

    /**
     * Text field for the message, found under the feedback ID.
     */
    public final AppCompatEditText feedback;

    public final AppCompatEditText contact;

    /**
     * The four slots are separate fields rather than an array, so code that walks them must name
     * each one in turn.
     */
    public final AppCompatImageView addImageView1;

    public final AppCompatImageView addImageView2;

    public final AppCompatImageView addImageView3;

    public final AppCompatImageView addImageView4;

    /**
     * Text view found under tv_images_count; nothing in this class sets its text.
     */
    public final AppCompatTextView tvImagesCount;

    public final MaterialButton sendBtn;

    /**
     * Stores the references as given, with no checks; only bind guarantees that they are non-null.
     */
    public FeedbackDialogBinding(LinearLayout rootView,
            AppCompatEditText feedback,
            AppCompatEditText contact,
            AppCompatImageView addImageView1,
            AppCompatImageView addImageView2,
            AppCompatImageView addImageView3,
            AppCompatImageView addImageView4,
            AppCompatTextView tvImagesCount,
            MaterialButton sendBtn) {
        this.rootView = rootView;
        this.feedback = feedback;
        this.contact = contact;
        this.addImageView1 = addImageView1;
        this.addImageView2 = addImageView2;
        this.addImageView3 = addImageView3;
        this.addImageView4 = addImageView4;
        this.tvImagesCount = tvImagesCount;
        this.sendBtn = sendBtn;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FeedbackDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attach false, then adds the root by hand when asked; attachToParent true with
     * a null parent throws a NullPointerException at addView.
     */
    public static FeedbackDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.feedback_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first view that is missing.
     */
    public static FeedbackDialogBinding bind(View rootView) {
        // Set before each lookup, so after a break it holds the ID that was not found.
        int id;
        missingId: {
            id = R.id.feedback;
            AppCompatEditText feedback = rootView.findViewById(id);
            if (feedback == null) {
                break missingId;
            }

            id = R.id.contact;
            AppCompatEditText contact = rootView.findViewById(id);
            if (contact == null) {
                break missingId;
            }

            id = R.id.addImageView1;
            AppCompatImageView addImageView1 = rootView.findViewById(id);
            if (addImageView1 == null) {
                break missingId;
            }

            id = R.id.addImageView2;
            AppCompatImageView addImageView2 = rootView.findViewById(id);
            if (addImageView2 == null) {
                break missingId;
            }

            id = R.id.addImageView3;
            AppCompatImageView addImageView3 = rootView.findViewById(id);
            if (addImageView3 == null) {
                break missingId;
            }

            id = R.id.addImageView4;
            AppCompatImageView addImageView4 = rootView.findViewById(id);
            if (addImageView4 == null) {
                break missingId;
            }

            id = R.id.tv_images_count;
            AppCompatTextView tvImagesCount = rootView.findViewById(id);
            if (tvImagesCount == null) {
                break missingId;
            }

            id = R.id.send_btn;
            MaterialButton sendBtn = rootView.findViewById(id);
            if (sendBtn == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeed; a root of another type throws
            // ClassCastException here.
            return new FeedbackDialogBinding((LinearLayout) rootView, feedback, contact, addImageView1, addImageView2, addImageView3, addImageView4, tvImagesCount, sendBtn);
        }
        // The resource name of the missing ID, for example one ending in id/send_btn when the
        // button is absent, makes the message point at the layout entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
