/*
 * Holds the eleven child views of the profile layout plus its root. inflate builds the layout and
 * hands it to bind, which finds every view by id in a fixed order. bind returns the binding only
 * when all are present; otherwise it throws, naming the first absent id, so it never returns a
 * binding with null fields.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.dorratro.coloringbook.sheets.pages.mandala.views.AutoFitRecyclerView;
import com.google.android.material.button.MaterialButton;

import com.dorratro.coloringbook.sheets.pages.mandala.R;

/**
 * View binding of layout/user_profile.xml: another user's profile with a follow button and their posts.
 */
public final class UserProfileBinding {
    public final CoordinatorLayout rootView;

    public final LinearLayout header;

    public final AppCompatImageView avatarImage;

    public final AppCompatTextView nameText;

    public final AppCompatTextView aboutText;

    public final AppCompatTextView postsText;

    public final AppCompatTextView followersText;

    public final AppCompatTextView followingText;

    public final MaterialButton followButton;

    public final ProgressBar followProgress;

    /**
     * Its type is AutoFitRecyclerView, so the view with the list id must be of that class or the
     * lookup in bind throws ClassCastException.
     */
    public final AutoFitRecyclerView list;

    /**
     * A separate ProgressBar from followProgress: this one comes from progress_bar, the other from
     * follow_progress.
     */
    public final ProgressBar progressBar;

    /**
     * Stores the views as given without checks; only bind guarantees they are non-null.
     */
    public UserProfileBinding(CoordinatorLayout rootView,
            LinearLayout header,
            AppCompatImageView avatarImage,
            AppCompatTextView nameText,
            AppCompatTextView aboutText,
            AppCompatTextView postsText,
            AppCompatTextView followersText,
            AppCompatTextView followingText,
            MaterialButton followButton,
            ProgressBar followProgress,
            AutoFitRecyclerView list,
            ProgressBar progressBar) {
        this.rootView = rootView;
        this.header = header;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.aboutText = aboutText;
        this.postsText = postsText;
        this.followersText = followersText;
        this.followingText = followingText;
        this.followButton = followButton;
        this.followProgress = followProgress;
        this.list = list;
        this.progressBar = progressBar;
    }

    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the root gets no parent layout params.
     */
    public static UserProfileBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static UserProfileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached and added only when asked; attachToParent true needs a non-null
        // parent, else addView throws NullPointerException.
        View root = inflater.inflate(R.layout.user_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first view that is missing.
     */
    public static UserProfileBinding bind(View rootView) {
        int id;
        // Lookups run header first and progress_bar last; each sets id before the search, so the
        // break leaves id on the first absent view: a layout missing both follow_button and list
        // reports follow_button.
        missingId: {
            id = R.id.header;
            LinearLayout header = rootView.findViewById(id);
            if (header == null) {
                break missingId;
            }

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

            id = R.id.about_text;
            AppCompatTextView aboutText = rootView.findViewById(id);
            if (aboutText == null) {
                break missingId;
            }

            id = R.id.posts_text;
            AppCompatTextView postsText = rootView.findViewById(id);
            if (postsText == null) {
                break missingId;
            }

            id = R.id.followers_text;
            AppCompatTextView followersText = rootView.findViewById(id);
            if (followersText == null) {
                break missingId;
            }

            id = R.id.following_text;
            AppCompatTextView followingText = rootView.findViewById(id);
            if (followingText == null) {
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

            id = R.id.list;
            AutoFitRecyclerView list = rootView.findViewById(id);
            if (list == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }

            // The root must itself be a CoordinatorLayout; any other root type throws
            // ClassCastException here.
            return new UserProfileBinding((CoordinatorLayout) rootView, header, avatarImage, nameText, aboutText, postsText, followersText, followingText, followButton, followProgress, list, progressBar);
        }
        // getResourceName gives the full resource name of the id, so the message names the view
        // rather than a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
