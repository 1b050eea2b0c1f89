/*
 * Holds typed references to the options sheet's views. inflate builds the layout and passes it to
 * bind. bind finds each child by id in a fixed order and returns a binding, or throws naming the
 * first id it could not find. The root is cast to LinearLayout and kept as rootView.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.appcompat.widget.AppCompatTextView;
import com.google.android.material.button.MaterialButton;

import com.dorratro.coloringbook.sheets.pages.mandala.R;

/**
 * View binding of layout/options.xml: the options sheet; each option shows only for the targets it applies to.
 */
public final class OptionsBinding {
    public final LinearLayout rootView;

    public final AppCompatTextView titleText;

    public final MaterialButton recolorButton;

    public final MaterialButton saveButton;

    public final MaterialButton shareButton;

    public final MaterialButton reportButton;

    public final MaterialButton blockButton;

    public final MaterialButton deleteButton;

    public final ProgressBar progressBar;

    /**
     * Public, so a binding can also be made from views found elsewhere; each reference is stored
     * as given.
     */
    public OptionsBinding(LinearLayout rootView,
            AppCompatTextView titleText,
            MaterialButton recolorButton,
            MaterialButton saveButton,
            MaterialButton shareButton,
            MaterialButton reportButton,
            MaterialButton blockButton,
            MaterialButton deleteButton,
            ProgressBar progressBar) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.recolorButton = recolorButton;
        this.saveButton = saveButton;
        this.shareButton = shareButton;
        this.reportButton = reportButton;
        this.blockButton = blockButton;
        this.deleteButton = deleteButton;
        this.progressBar = progressBar;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout parameters from one.
     */
    public static OptionsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static OptionsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the parent only provides layout parameters. The addView below
        // does the attaching and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.options, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first view that is missing.
     */
    public static OptionsBinding bind(View rootView) {
        // Holds the id of the latest lookup, so after a break it names the missing view.
        int id;
        missingId: {
            // Lookups run from title_text to progress_bar; the first null breaks out and skips the
            // rest.
            id = R.id.title_text;
            AppCompatTextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.recolor_button;
            MaterialButton recolorButton = rootView.findViewById(id);
            if (recolorButton == null) {
                break missingId;
            }

            id = R.id.save_button;
            MaterialButton saveButton = rootView.findViewById(id);
            if (saveButton == null) {
                break missingId;
            }

            id = R.id.share_button;
            MaterialButton shareButton = rootView.findViewById(id);
            if (shareButton == null) {
                break missingId;
            }

            id = R.id.report_button;
            MaterialButton reportButton = rootView.findViewById(id);
            if (reportButton == null) {
                break missingId;
            }

            id = R.id.block_button;
            MaterialButton blockButton = rootView.findViewById(id);
            if (blockButton == null) {
                break missingId;
            }

            id = R.id.delete_button;
            MaterialButton deleteButton = rootView.findViewById(id);
            if (deleteButton == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }

            // The cast throws ClassCastException when the root is not a LinearLayout.
            return new OptionsBinding((LinearLayout) rootView, titleText, recolorButton, saveButton, shareButton, reportButton, blockButton, deleteButton, progressBar);
        }
        // getResourceName turns the numeric id into its package:id/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
