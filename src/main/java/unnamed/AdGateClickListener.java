/*
 * Handles taps on a post's image and tells a single tap from a double tap, using a pending flag
 * and a handler shared through ColoringApp.Companion. The first tap sets the flag and schedules
 * performDelayedClick one second later. A second tap inside that second plays a like animation,
 * clicks the like control through commentIcon and clears the flag. The delayed task then finds the
 * flag false and only clears it again. The flag is static, so every post's listener shares it.
 */
package unnamed;

import android.graphics.drawable.Animatable;
import android.os.Build;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import com.dorratro.coloringbook.sheets.pages.mandala.ColoringApp;
import com.dorratro.coloringbook.sheets.pages.mandala.db.entity.Post;

import org.jetbrains.annotations.Nullable;

public final class AdGateClickListener implements View.OnClickListener {
    /**
     * Adapter that supplies the post at the tapped position and the action listener.
     */
    public final PostAdapter2 adapter;
    /**
     * Row whose binding position selects the post and whose likeIcon and commentIcon views are
     * driven here.
     */
    public final PostAdapter2.PostHolder holder;

    public AdGateClickListener(PostAdapter2 postAdapter2, PostAdapter2.PostHolder postHolder) {
        this.adapter = postAdapter2;
        this.holder = postHolder;
    }

    /**
     * Runs one second after a first tap. It opens the artwork only if the flag is still set (no
     * second tap came), the row is still bound, a post exists there and the adapter's loggedIn
     * flag is false. In every case it clears the flag, which closes the tap window.
     */
    public static final void performDelayedClick(PostAdapter2.PostHolder holder, PostAdapter2 adapter) {
        ColoringApp.Companion companion = ColoringApp.Companion;
        if (companion.isClickPending() && holder.getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
            Post post = PostAdapter2.getPostAt(adapter, holder.getBindingAdapterPosition());
            if (post != null && !adapter.isLoggedIn()) {
                adapter.getListener().onArtworkClick(post.getId());
            }
        }
        companion.setClickPending(false);
    }

    /**
     * Runs 500 ms after a double-tap animation; it hides the animation view again and redraws the
     * like control.
     */
    public static final void hideAdOverlay(PostAdapter2.PostHolder holder) {
        holder.getBinding().likeIcon.setVisibility(View.GONE);
        holder.getBinding().commentIcon.invalidate();
    }

    // A second tap before the delay runs out likes the post; a single tap opens it.
    @Override
    public void onClick(@Nullable View view) {
        PostAdapter2.PostHolder postHolder = holder;
        // Only one of these two tasks is posted per tap: this one after a first tap, the next one
        // after a double-tap animation.
        Runnable runnable = new Runnable() {
            @Override
            public final void run() {
                performDelayedClick(postHolder, adapter);
            }
        };
        Runnable runnable2 = new Runnable() {
            @Override
            public final void run() {
                hideAdOverlay(postHolder);
            }
        };
        ColoringApp.Companion companion = ColoringApp.Companion;
        if (companion.isClickPending()) {
            // The animation path needs API 21 or newer; below that, a double tap still toggles the
            // like through performClick.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                PostAdapter2.PostActionListener listener = adapter.getListener();
                // The animation plays only for a signed-in user on a bound row that has a post.
                // For a signed-out user, the performClick below reaches onLikeClick, which shows
                // the login dialog instead.
                if (listener.isSignedIn() && holder.getBindingAdapterPosition() != RecyclerView.NO_POSITION && PostAdapter2.getPostAt(adapter, holder.getBindingAdapterPosition()) != null) {
                    holder.getBinding().likeIcon.setVisibility(View.VISIBLE);
                    // Raised above its siblings so the animation draws over the post image.
                    holder.getBinding().likeIcon.bringToFront();
                    AnimatedVectorDrawableCompat animatedDrawable = AnimatedVectorDrawableCompat.create(holder.getBinding().likeIcon.getContext(), 2131231031);
                    // If create returns null, the view keeps whatever drawable it already had.
                    if (animatedDrawable != null) {
                        holder.getBinding().likeIcon.setImageDrawable(animatedDrawable);
                    }
                    Animatable animatable = (Animatable) holder.getBinding().likeIcon.getDrawable();
                    if (animatable != null) {
                        animatable.start();
                    }
                    companion.getHandler().postDelayed(runnable2, 500L);
                }
            }
            // Reuses the like control's own click handler, so the count, icon and listener update
            // exactly as they do for a direct tap.
            holder.getBinding().commentIcon.performClick();
            // Clearing the flag here turns the pending one-second task into a no-op, so a double
            // tap does not also open the artwork.
            companion.setClickPending(false);
            return;
        }
        // First tap: open a one-second window in which a second tap can arrive.
        companion.setClickPending(true);
        companion.getHandler().postDelayed(runnable, 1000L);
    }
}
