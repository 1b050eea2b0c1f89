/*
 * Collects the post detail layout's comment list, ad container, chip group, text input, send
 * button and progress bar into one object of final fields. The static inflate overloads build the
 * view tree and hand its root to bind, which checks the six ids in a fixed order and throws naming
 * the first absent view, so a binding from bind carries a view in each field. Code that shows the
 * post works through these fields rather than searching the tree again.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.chip.ChipGroup;

import com.dorratro.coloringbook.sheets.pages.mandala.R;

/**
 * View binding of layout/fragment_post_detail.xml: the post with its comments, quick replies, the comment input and an ad slot.
 */
public final class FragmentPostDetailBinding {
    public final CoordinatorLayout rootView;

    public final RecyclerView commentsList;

    public final FrameLayout adContainer;

    public final ChipGroup chipGroup;

    public final AppCompatEditText input;

    public final AppCompatImageView sendButton;

    public final ProgressBar progressBar;

    /**
     * Stores what it receives with no checks; bind is the path that ensures each field is
     * non-null.
     */
    public FragmentPostDetailBinding(CoordinatorLayout rootView,
            RecyclerView commentsList,
            FrameLayout adContainer,
            ChipGroup chipGroup,
            AppCompatEditText input,
            AppCompatImageView sendButton,
            ProgressBar progressBar) {
        this.rootView = rootView;
        this.commentsList = commentsList;
        this.adContainer = adContainer;
        this.chipGroup = chipGroup;
        this.input = input;
        this.sendButton = sendButton;
        this.progressBar = progressBar;
    }

    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static FragmentPostDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentPostDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root is inflated detached; parent only supplies layout params and, with
        // attachToParent true, must be non-null for the addView that follows.
        View root = inflater.inflate(R.layout.fragment_post_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first view that is missing.
     */
    public static FragmentPostDetailBinding bind(View rootView) {
        // Set before each lookup so that, when one returns null, the break leaves the failing id
        // behind for the message.
        int id;
        missingId: {
            // Checks run top to bottom: with chip_group and send_button both absent, the break at
            // chip_group fires first and only chip_group is reported.
            id = R.id.comments_list;
            RecyclerView commentsList = rootView.findViewById(id);
            if (commentsList == null) {
                break missingId;
            }

            id = R.id.ad_container;
            FrameLayout adContainer = rootView.findViewById(id);
            if (adContainer == null) {
                break missingId;
            }

            id = R.id.chip_group;
            ChipGroup chipGroup = rootView.findViewById(id);
            if (chipGroup == null) {
                break missingId;
            }

            id = R.id.input;
            AppCompatEditText input = rootView.findViewById(id);
            if (input == null) {
                break missingId;
            }

            id = R.id.send_button;
            AppCompatImageView sendButton = rootView.findViewById(id);
            if (sendButton == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }

            // The root cast comes last, so a layout whose root is not a CoordinatorLayout but has
            // all six children fails here with ClassCastException.
            return new FragmentPostDetailBinding((CoordinatorLayout) rootView, commentsList, adContainer, chipGroup, input, sendButton, progressBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
