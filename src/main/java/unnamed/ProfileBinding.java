/*
 * Holds typed references to the ten views of the profile layout, so callers skip repeated lookups.
 * inflate builds the layout and hands its root to bind. bind looks up each required child by id in
 * a fixed order, and only when all nine are found does it build the binding, casting the root to
 * CoordinatorLayout. The fields are final, so a binding stays tied to the views it was built from.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import com.dorratro.coloringbook.sheets.pages.mandala.R;

/**
 * View binding of layout/profile.xml: the profile editor.
 */
public final class ProfileBinding {
    /**
     * The layout's root view, which getRoot returns.
     */
    public final CoordinatorLayout rootView;

    public final MaterialToolbar toolbar;

    public final LinearLayout container;

    public final AppCompatImageView profileImage;

    public final TextInputEditText editName;

    public final TextInputEditText editBio;

    public final TextInputEditText editLocation;

    public final TextInputEditText editLink;

    public final MaterialButton saveButton;

    public final ProgressBar progressBar;

    /**
     * Stores the views exactly as given, without checking any of them; bind does the null checks
     * before calling this.
     */
    public ProfileBinding(CoordinatorLayout rootView,
            MaterialToolbar toolbar,
            LinearLayout container,
            AppCompatImageView profileImage,
            TextInputEditText editName,
            TextInputEditText editBio,
            TextInputEditText editLocation,
            TextInputEditText editLink,
            MaterialButton saveButton,
            ProgressBar progressBar) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.container = container;
        this.profileImage = profileImage;
        this.editName = editName;
        this.editBio = editBio;
        this.editLocation = editLocation;
        this.editLink = editLink;
        this.saveButton = saveButton;
        this.progressBar = progressBar;
    }

    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root is not attached and gets no parent layout params.
     */
    public static ProfileBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ProfileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates detached and adds the root only when asked, so bind sees the same root
        // either way. If attachToParent is true and parent is null, addView throws a
        // NullPointerException.
        View root = inflater.inflate(R.layout.profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first view that is missing.
     */
    public static ProfileBinding bind(View rootView) {
        // Holds the id currently being looked up, so after a break it still names the view that
        // was missing.
        int id;
        // Labelled block: any break skips the return and jumps to the error path below. The block
        // ends in a return, so it can never fall through.
        missingId: {
            id = R.id.toolbar;
            // findViewById searches the root and everything under it, so each view may sit at any
            // depth.
            MaterialToolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.container;
            LinearLayout container = rootView.findViewById(id);
            if (container == null) {
                break missingId;
            }

            id = R.id.profile_image;
            AppCompatImageView profileImage = rootView.findViewById(id);
            if (profileImage == null) {
                break missingId;
            }

            id = R.id.edit_name;
            TextInputEditText editName = rootView.findViewById(id);
            if (editName == null) {
                break missingId;
            }

            id = R.id.edit_bio;
            TextInputEditText editBio = rootView.findViewById(id);
            if (editBio == null) {
                break missingId;
            }

            id = R.id.edit_location;
            TextInputEditText editLocation = rootView.findViewById(id);
            if (editLocation == null) {
                break missingId;
            }

            id = R.id.edit_link;
            TextInputEditText editLink = rootView.findViewById(id);
            if (editLink == null) {
                break missingId;
            }

            id = R.id.save_button;
            MaterialButton saveButton = rootView.findViewById(id);
            if (saveButton == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }

            // Reached only after all nine lookups succeed. The cast throws ClassCastException if
            // the root is not a CoordinatorLayout.
            return new ProfileBinding((CoordinatorLayout) rootView, toolbar, container, profileImage, editName, editBio, editLocation, editLink, saveButton, progressBar);
        }
        // Turns the numeric id into its full resource name, such as package:id/edit_bio when the
        // bio field is missing, so the message names the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
