/*
 * Binds one user-list row: an avatar, a name, a count text, and a follow button with its progress
 * bar. inflate creates the row from its layout and calls bind. bind finds the five child views in
 * order and builds the binding only if all of them exist; otherwise it throws, naming the first
 * one that is missing. The root is cast to LinearLayout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import com.google.android.material.button.MaterialButton;

import com.dorratro.coloringbook.sheets.pages.mandala.R;

/**
 * View binding of layout/item_user.xml: one row of a user list.
 */
public final class ItemUserBinding {
    public final LinearLayout rootView;

    public final AppCompatImageView avatarImage;

    public final AppCompatTextView nameText;

    public final AppCompatTextView countText;

    public final MaterialButton followButton;

    public final ProgressBar followProgress;

    public ItemUserBinding(LinearLayout rootView,
            AppCompatImageView avatarImage,
            AppCompatTextView nameText,
            AppCompatTextView countText,
            MaterialButton followButton,
            ProgressBar followProgress) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.countText = countText;
        this.followButton = followButton;
        this.followProgress = followProgress;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemUserBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null. The row is inflated without attaching
     * and is added afterwards, so bind receives the row rather than the parent. Passing parent
     * still lets the row's layout params be resolved against it.
     */
    public static ItemUserBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_user, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first view that is missing.
     */
    public static ItemUserBinding bind(View rootView) {
        int id;
        // Lookups stop at the first null. The order avatar, name, count, follow button, progress
        // decides which ID the exception reports; for example, a row without count_text fails
        // there even if follow_button is also absent.
        missingId: {
            id = R.id.avatar_image;
            AppCompatImageView avatarImage = rootView.findViewById(id);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.id.name_text;
            AppCompatTextView nameText = rootView.findViewById(id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.count_text;
            AppCompatTextView countText = rootView.findViewById(id);
            if (countText == null) {
                break missingId;
            }

            id = R.id.follow_button;
            MaterialButton followButton = rootView.findViewById(id);
            if (followButton == null) {
                break missingId;
            }

            id = R.id.follow_progress;
            ProgressBar followProgress = rootView.findViewById(id);
            if (followProgress == null) {
                break missingId;
            }

            // A row missing follow_progress does not bind at all; bind throws with that ID's name
            // instead, so both follow views are required.
            return new ItemUserBinding((LinearLayout) rootView, avatarImage, nameText, countText, followButton, followProgress);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
