/*
 * Gives typed access to the seventeen views of the post detail header. These are the back and
 * report buttons, the author's photo, name and follow button, the post image with its like
 * animation, the title, like button, counters and date, and an artwork button. Three progress bars
 * belong to the follow button, the image and the artwork button. inflate builds the header from
 * its layout and passes it to bind. bind looks each view up in a fixed order and constructs the
 * binding only if every lookup succeeds. The fields are public and final, so callers read the
 * views directly once bind has returned.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import com.dorratro.coloringbook.sheets.pages.mandala.views.PostSquareImageView;
import com.google.android.material.button.MaterialButton;

import com.dorratro.coloringbook.sheets.pages.mandala.R;

/**
 * View binding of layout/item_post_detail.xml: the post header row of the detail list.
 */
public final class ItemPostDetailBinding {
    public final LinearLayout rootView;

    public final AppCompatImageView backButton;

    public final AppCompatImageView userPhoto;

    public final AppCompatTextView userName;

    public final MaterialButton followButton;

    public final ProgressBar followProgress;

    public final AppCompatImageView reportButton;

    /**
     * Declared with the custom PostSquareImageView type, so the layout must use that class for
     * thumb_image. Any other view type there makes the assignment in bind throw ClassCastException
     * instead of the missing-view exception.
     */
    public final PostSquareImageView thumbImage;

    public final AppCompatImageView likeAnimation;

    public final ProgressBar thumbProgress;

    public final AppCompatTextView titleText;

    public final AppCompatImageView likeButton;

    public final AppCompatTextView likesCount;

    public final AppCompatTextView viewsCount;

    public final AppCompatTextView commentsCount;

    public final AppCompatTextView dateText;

    public final MaterialButton artworkButton;

    public final ProgressBar artworkProgress;

    /**
     * Stores the views as given, with no checks. bind is the path that ensures none is null, so
     * code calling this directly must supply all eighteen views itself.
     */
    public ItemPostDetailBinding(LinearLayout rootView,
            AppCompatImageView backButton,
            AppCompatImageView userPhoto,
            AppCompatTextView userName,
            MaterialButton followButton,
            ProgressBar followProgress,
            AppCompatImageView reportButton,
            PostSquareImageView thumbImage,
            AppCompatImageView likeAnimation,
            ProgressBar thumbProgress,
            AppCompatTextView titleText,
            AppCompatImageView likeButton,
            AppCompatTextView likesCount,
            AppCompatTextView viewsCount,
            AppCompatTextView commentsCount,
            AppCompatTextView dateText,
            MaterialButton artworkButton,
            ProgressBar artworkProgress) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.userPhoto = userPhoto;
        this.userName = userName;
        this.followButton = followButton;
        this.followProgress = followProgress;
        this.reportButton = reportButton;
        this.thumbImage = thumbImage;
        this.likeAnimation = likeAnimation;
        this.thumbProgress = thumbProgress;
        this.titleText = titleText;
        this.likeButton = likeButton;
        this.likesCount = likesCount;
        this.viewsCount = viewsCount;
        this.commentsCount = commentsCount;
        this.dateText = dateText;
        this.artworkButton = artworkButton;
        this.artworkProgress = artworkProgress;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemPostDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false. The inflater is told not to attach, so
     * it returns the header's own root, which bind needs. Adding the header happens afterwards, by
     * hand.
     */
    public static ItemPostDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_post_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first view that is missing.
     */
    public static ItemPostDetailBinding bind(View rootView) {
        int id;
        // Lookups run in field order, from back_button to artwork_progress, so when several views
        // are missing the exception names the earliest. For example, if both like_button and
        // date_text are absent, the break happens with id equal to R.id.like_button. The lookups
        // after that point are never run.
        missingId: {
            id = R.id.back_button;
            AppCompatImageView backButton = rootView.findViewById(id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.user_photo;
            AppCompatImageView userPhoto = rootView.findViewById(id);
            if (userPhoto == null) {
                break missingId;
            }

            id = R.id.user_name;
            AppCompatTextView userName = rootView.findViewById(id);
            if (userName == null) {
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

            id = R.id.report_button;
            AppCompatImageView reportButton = rootView.findViewById(id);
            if (reportButton == null) {
                break missingId;
            }

            id = R.id.thumb_image;
            PostSquareImageView thumbImage = rootView.findViewById(id);
            if (thumbImage == null) {
                break missingId;
            }

            id = R.id.like_animation;
            AppCompatImageView likeAnimation = rootView.findViewById(id);
            if (likeAnimation == null) {
                break missingId;
            }

            id = R.id.thumb_progress;
            ProgressBar thumbProgress = rootView.findViewById(id);
            if (thumbProgress == null) {
                break missingId;
            }

            id = R.id.title_text;
            AppCompatTextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.like_button;
            AppCompatImageView likeButton = rootView.findViewById(id);
            if (likeButton == null) {
                break missingId;
            }

            id = R.id.likes_count;
            AppCompatTextView likesCount = rootView.findViewById(id);
            if (likesCount == null) {
                break missingId;
            }

            id = R.id.views_count;
            AppCompatTextView viewsCount = rootView.findViewById(id);
            if (viewsCount == null) {
                break missingId;
            }

            id = R.id.comments_count;
            AppCompatTextView commentsCount = rootView.findViewById(id);
            if (commentsCount == null) {
                break missingId;
            }

            id = R.id.date_text;
            AppCompatTextView dateText = rootView.findViewById(id);
            if (dateText == null) {
                break missingId;
            }

            id = R.id.artwork_button;
            MaterialButton artworkButton = rootView.findViewById(id);
            if (artworkButton == null) {
                break missingId;
            }

            id = R.id.artwork_progress;
            ProgressBar artworkProgress = rootView.findViewById(id);
            if (artworkProgress == null) {
                break missingId;
            }

            // Reached only when all seventeen lookups returned non-null. The root cast then fails
            // with ClassCastException if the layout's root is not a LinearLayout.
            return new ItemPostDetailBinding((LinearLayout) rootView, backButton, userPhoto, userName, followButton, followProgress, reportButton, thumbImage, likeAnimation, thumbProgress, titleText, likeButton, likesCount, viewsCount, commentsCount, dateText, artworkButton, artworkProgress);
        }
        // getResourceName turns the numeric ID into its package:type/entry name, so the message
        // shows the ID's name rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
