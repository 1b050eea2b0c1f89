/*
 * Holds typed references to the views of one post item layout whose root is a MaterialCardView.
 * inflate expands the layout resource without attaching it, optionally adds it to the parent
 * itself, and then calls bind. bind looks up each required child by resource id in a fixed order.
 * The first child that is missing stops the lookup, and its id is turned into a resource name for
 * a NullPointerException message. When every lookup succeeds, the constructor stores all nineteen
 * references in final fields that stay fixed for the life of the binding.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.dorratro.coloringbook.sheets.pages.mandala.views.PostSquareImageView;
import com.dorratro.coloringbook.sheets.pages.mandala.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class PostItemBinding {
    public final MaterialCardView cardView;
    public final ImageView thumbnail;
    public final ImageView avatar;
    public final AppCompatTextView titleText;
    public final LinearLayout contentLayout;
    public final AppCompatImageView likeIcon;
    public final AppCompatImageView shareIcon;
    public final AppCompatImageView commentIcon;
    public final AppCompatTextView authorText;
    public final ImageView badgeImage;
    public final AppCompatTextView dateText;
    public final PostSquareImageView postImage;
    public final MaterialCardView overlayCard;
    public final AppCompatTextView countText;
    public final RelativeLayout footerLayout;
    public final CircularProgressIndicator loadingIndicator;
    public final AppCompatTextView captionText;
    public final ImageView iconImage;
    public final AppCompatTextView statusText;

    /**
     * Stores each argument in the field of the same position, with root going to cardView; bind is
     * the path that fills them, and it passes only non-null views.
     */
    public PostItemBinding(MaterialCardView root,
                           ImageView thumbnail,
                           ImageView avatar,
                           AppCompatTextView titleText,
                           LinearLayout contentLayout,
                           AppCompatImageView likeIcon,
                           AppCompatImageView shareIcon,
                           AppCompatImageView commentIcon,
                           AppCompatTextView authorText,
                           ImageView badgeImage,
                           AppCompatTextView dateText,
                           PostSquareImageView postImage,
                           MaterialCardView overlayCard,
                           AppCompatTextView countText,
                           RelativeLayout footerLayout,
                           CircularProgressIndicator loadingIndicator,
                           AppCompatTextView captionText,
                           ImageView iconImage,
                           AppCompatTextView statusText) {
        this.cardView = root;
        this.thumbnail = thumbnail;
        this.avatar = avatar;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.likeIcon = likeIcon;
        this.shareIcon = shareIcon;
        this.commentIcon = commentIcon;
        this.authorText = authorText;
        this.badgeImage = badgeImage;
        this.dateText = dateText;
        this.postImage = postImage;
        this.overlayCard = overlayCard;
        this.countText = countText;
        this.footerLayout = footerLayout;
        this.loadingIndicator = loadingIndicator;
        this.captionText = captionText;
        this.iconImage = iconImage;
        this.statusText = statusText;
    }

    public MaterialCardView getRoot() {
        return this.cardView;
    }

    /**
     * Walks the required children in a fixed order, entering each nested level only when the
     * previous lookup was non-null, so a returned binding never holds a null field.
     */
    public static PostItemBinding bind(View view) {
        // id always holds the id of the lookup in progress, so when any check fails control drops
        // out of the nest with the first missing view's id still in it.
        int id = 2131361960;
        // findViewById searches the view and all its descendants; the assignment adds an implicit
        // cast, so a view of another class under this id throws ClassCastException instead of
        // reaching the missing-view path.
        ImageView image = view.findViewById(id);
        if (image != null) {
            id = 2131362057;
            ImageView avatar = view.findViewById(id);
            if (avatar != null) {
                id = 2131362059;
                AppCompatTextView title = view.findViewById(id);
                if (title != null) {
                    id = 2131362124;
                    LinearLayout content = view.findViewById(id);
                    if (content != null) {
                        id = 2131362204;
                        AppCompatImageView like = view.findViewById(id);
                        if (like != null) {
                            // This lookup uses the named constant R.id.icon rather than a literal,
                            // and the view it finds becomes shareIcon.
                            id = R.id.icon;
                            AppCompatImageView share = view.findViewById(id);
                            if (share != null) {
                                id = 2131362273;
                                AppCompatImageView comment = view.findViewById(id);
                                if (comment != null) {
                                    id = 2131362275;
                                    AppCompatTextView author = view.findViewById(id);
                                    if (author != null) {
                                        id = 2131362317;
                                        ImageView badgeImage = view.findViewById(id);
                                        if (badgeImage != null) {
                                            id = 2131362359;
                                            AppCompatTextView date = view.findViewById(id);
                                            if (date != null) {
                                                id = 2131362431;
                                                PostSquareImageView postImage = view.findViewById(id);
                                                if (postImage != null) {
                                                    // The root is cast here, between lookups, so a root
                                                    // that is not a MaterialCardView fails only after
                                                    // the first eleven children have been found.
                                                    MaterialCardView root = (MaterialCardView) view;
                                                    id = 2131362439;
                                                    AppCompatTextView versionName = view.findViewById(id);
                                                    if (versionName != null) {
                                                        id = 2131362440;
                                                        RelativeLayout footer = view.findViewById(id);
                                                        if (footer != null) {
                                                            id = 2131362448;
                                                            CircularProgressIndicator progressBar = view.findViewById(id);
                                                            if (progressBar != null) {
                                                                // The view found under R.id.title is the one stored
                                                                // as captionText.
                                                                id = R.id.title;
                                                                AppCompatTextView subtitle = view.findViewById(id);
                                                                if (subtitle != null) {
                                                                    id = 2131362686;
                                                                    ImageView typeImage = view.findViewById(id);
                                                                    if (typeImage != null) {
                                                                        id = 2131362694;
                                                                        AppCompatTextView typeText = view.findViewById(id);
                                                                        if (typeText != null) {
                                                                            // The root view is cast again for the cardView
                                                                            // argument; every other argument is a view found
                                                                            // above.
                                                                            return new PostItemBinding(
                                                                                    (MaterialCardView) view,
                                                                                    image,
                                                                                    avatar,
                                                                                    title,
                                                                                    content,
                                                                                    like,
                                                                                    share,
                                                                                    comment,
                                                                                    author,
                                                                                    badgeImage,
                                                                                    date,
                                                                                    postImage,
                                                                                    root,
                                                                                    versionName,
                                                                                    footer,
                                                                                    progressBar,
                                                                                    subtitle,
                                                                                    typeImage,
                                                                                    typeText);
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the numeric id into its
        // "package:type/entry" form, and throws Resources.NotFoundException itself if the id has
        // no name.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static PostItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        // Inflates with attachToRoot false so the returned view is the layout root itself rather
        // than parent, while a non-null parent still supplies the root's layout params.
        View view = inflater.inflate(2131558576, parent, false);
        // With attachToRoot true, parent must be non-null or addView throws; with it false, parent
        // may be null.
        if (attachToRoot) {
            parent.addView(view);
        }
        // Binding runs after the optional addView, so a missing child throws only after the view
        // has already been added to parent.
        return PostItemBinding.bind(view);
    }
}
