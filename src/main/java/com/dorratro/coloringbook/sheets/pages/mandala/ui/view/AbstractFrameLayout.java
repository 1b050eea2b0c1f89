/*
 * A FrameLayout that shows one of three child panels (tools, creator or message) and fades itself
 * in or out over 250 ms. Each show method looks up the panels by id while they are unset, makes
 * its own panel the only visible one, then animates alpha from 0 to 1; hide and hideWithReason
 * animate alpha to 0. The shared reason field reaches the VisibilityListener when a fade-out ends
 * and is then reset to 0 unless it is 5.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.ui.view;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dorratro.coloringbook.sheets.pages.mandala.ui.R;

import org.jetbrains.annotations.Nullable;

public class AbstractFrameLayout extends FrameLayout {

    /**
     * Child panels found by id; they may be null if looked up before the children are attached, so
     * every show method retries the lookup while they are null.
     */
    public View toolLayout;
    public View creatorLayout;
    public View messageLayout;
    public VisibilityListener listener;
    public Animator.AnimatorListener showListener;
    public Animator.AnimatorListener hideListener;
    /**
     * Set at the start of each show or hide call rather than when the fade finishes, so isVisible
     * reports the target state while an animation runs.
     */
    public boolean visible;
    /**
     * Value handed to onHidden when a fade-out ends; 0 after construction and after most hides.
     */
    public int reason;

    public AbstractFrameLayout(Context context) {
        super(context);
        initListeners(context);
    }

    public AbstractFrameLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initListeners(context);
    }

    public AbstractFrameLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initListeners(context);
    }

    public void hide() {
        visible = false;
        // hide leaves reason untouched, so onHidden receives the last stored value, for example 5
        // after showMessage.
        animate().alpha(0f).setDuration(250).setListener(hideListener);
    }

    /**
     * For example hideWithReason(3) makes onHidden(3) fire when the fade ends, and the end handler
     * then puts reason back to 0.
     */
    public void hideWithReason(int reason) {
        this.reason = reason;
        visible = false;
        animate().alpha(0f).setDuration(250).setListener(hideListener);
    }

    public boolean isVisible() {
        return visible;
    }

    public void showCreator() {

        if (toolLayout == null) {
            toolLayout = findViewById(R.id.tool_layout);
        }
        if (creatorLayout == null) {
            creatorLayout = findViewById(R.id.creator_layout);
        }
        if (messageLayout == null) {
            messageLayout = findViewById(R.id.message_layout);
        }

        if (toolLayout != null) {
            toolLayout.setVisibility(GONE);
        }
        if (creatorLayout != null) {
            creatorLayout.setVisibility(VISIBLE);
        }
        if (messageLayout != null) {
            messageLayout.setVisibility(GONE);
        }

        this.visible = true;
        // Alpha is forced to 0 before the view is made visible, so the fade always starts from
        // transparent even if an earlier fade left it part way.
        setAlpha(0f);
        setVisibility(VISIBLE);
        animate().alpha(1f).setDuration(250).setListener(showListener);

    }

    public void showMessage(String message) {

        if (toolLayout == null) {
            toolLayout = findViewById(R.id.tool_layout);
        }
        if (creatorLayout == null) {
            creatorLayout = findViewById(R.id.creator_layout);
        }
        if (messageLayout == null) {
            messageLayout = findViewById(R.id.message_layout);
        }

        // Unlike the other steps, messageLayout is dereferenced here without a null check, so
        // showMessage needs a message_layout child to exist.
        TextView text = messageLayout.findViewById(R.id.message);
        if (text != null) {
            text.setText(message);
        }

        if (toolLayout != null) {
            toolLayout.setVisibility(GONE);
        }
        if (creatorLayout != null) {
            creatorLayout.setVisibility(GONE);
        }
        if (messageLayout != null) {
            messageLayout.setVisibility(VISIBLE);
        }

        // 5 marks a shown message; it survives the hide animation
        this.reason = 5;
        this.visible = true;
        setAlpha(0f);
        setVisibility(VISIBLE);
        animate().alpha(1f).setDuration(250).setListener(showListener);

    }

    public void showTools() {

        if (toolLayout == null) {
            toolLayout = findViewById(R.id.tool_layout);
        }
        if (creatorLayout == null) {
            creatorLayout = findViewById(R.id.creator_layout);
        }
        if (messageLayout == null) {
            messageLayout = findViewById(R.id.message_layout);
        }

        if (toolLayout != null) {
            toolLayout.setVisibility(VISIBLE);
        }
        if (creatorLayout != null) {
            creatorLayout.setVisibility(GONE);
        }
        if (messageLayout != null) {
            messageLayout.setVisibility(GONE);
        }

        this.visible = true;
        setAlpha(0f);
        setVisibility(VISIBLE);
        animate().alpha(1f).setDuration(250).setListener(showListener);

    }

    /**
     * Runs from every constructor: resets state, builds both animator listeners and tries an early
     * panel lookup. When the view is inflated from XML its children are added after the
     * constructor returns, so these lookups can come back null.
     */
    public final void initListeners(Context context) {

        reason = 0;
        visible = false;

        showListener = new Animator.AnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animator) {
                setVisibility(VISIBLE);
                if (listener != null) {
                    listener.onShown();
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }

            @Override
            public void onAnimationStart(Animator animator) {

            }
        };

        hideListener = new Animator.AnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animator) {
                // GONE is applied only once the fade completes, and the listener sees the reason
                // before it is cleared.
                setVisibility(GONE);
                if (listener != null) {
                    listener.onHidden(reason);
                }
                if (reason != 5) {
                    reason = 0;
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }

            @Override
            public void onAnimationStart(Animator animator) {

            }
        };

        toolLayout = findViewById(R.id.tool_layout);
        creatorLayout = findViewById(R.id.creator_layout);
        messageLayout = findViewById(R.id.message_layout);


    }

    public void setOnGenericListener(VisibilityListener listener) {
        this.listener = listener;
    }

    /**
     * Callback pair fired from the animator listeners at the end of a fade-in and of a fade-out.
     */
    public interface VisibilityListener {
        public void onShown();

        public void onHidden(int reason);
    }

}
