/*
 * Binds the colouring screen's action bar: a FrameLayout root, an inner LinearLayout bar and eight
 * image views for back, undo, redo, reset, type, border, tool and ok. bind must run on the
 * inflated root before any field is used. It checks the bar first and then the image views in
 * order, and returns a binding only when all nine lookups succeed; otherwise it throws with the
 * first missing ID. The two inflate methods create the layout and delegate to bind.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import com.dorratro.coloringbook.sheets.pages.mandala.ui.R;

/**
 * Binding for R.layout.layout_coloring_actions, the colouring screen's action bar.
 */
public final class LayoutColoringActionsBinding {
    @NonNull
    public final FrameLayout rootView;

    /**
     * actionBar is found by ID and is a separate view from rootView. Changing its visibility or
     * position affects only its own subtree, not the root.
     */
    @NonNull
    public final LinearLayout actionBar;

    @NonNull
    public final AppCompatImageView actionBack;

    @NonNull
    public final AppCompatImageView actionUndo;

    @NonNull
    public final AppCompatImageView actionRedo;

    @NonNull
    public final AppCompatImageView actionReset;

    @NonNull
    public final AppCompatImageView actionType;

    @NonNull
    public final AppCompatImageView actionBorder;

    @NonNull
    public final AppCompatImageView actionTool;

    @NonNull
    public final AppCompatImageView actionOk;

    /**
     * Stores the views without checking them. Only bind verifies that each one exists, so direct
     * callers must pass all ten non-null views.
     */
    public LayoutColoringActionsBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout actionBar, @NonNull AppCompatImageView actionBack, @NonNull AppCompatImageView actionUndo, @NonNull AppCompatImageView actionRedo, @NonNull AppCompatImageView actionReset, @NonNull AppCompatImageView actionType, @NonNull AppCompatImageView actionBorder, @NonNull AppCompatImageView actionTool, @NonNull AppCompatImageView actionOk) {
        this.rootView = rootView;
        this.actionBar = actionBar;
        this.actionBack = actionBack;
        this.actionUndo = actionUndo;
        this.actionRedo = actionRedo;
        this.actionReset = actionReset;
        this.actionType = actionType;
        this.actionBorder = actionBorder;
        this.actionTool = actionTool;
        this.actionOk = actionOk;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutColoringActionsBinding bind(@NonNull View root) {
        // Holds the ID being looked up, so after a break it names the missing view.
        int id;
        missingId:
        {
            id = R.id.action_bar;
            @Nullable LinearLayout actionBar = root.findViewById(id);
            if (actionBar == null) break missingId;

            id = R.id.action_back;
            @Nullable AppCompatImageView actionBack = root.findViewById(id);
            if (actionBack == null) break missingId;

            id = R.id.action_undo;
            @Nullable AppCompatImageView actionUndo = root.findViewById(id);
            if (actionUndo == null) break missingId;

            id = R.id.action_redo;
            @Nullable AppCompatImageView actionRedo = root.findViewById(id);
            if (actionRedo == null) break missingId;

            id = R.id.action_reset;
            @Nullable AppCompatImageView actionReset = root.findViewById(id);
            if (actionReset == null) break missingId;

            id = R.id.action_type;
            @Nullable AppCompatImageView actionType = root.findViewById(id);
            if (actionType == null) break missingId;

            id = R.id.action_border;
            @Nullable AppCompatImageView actionBorder = root.findViewById(id);
            if (actionBorder == null) break missingId;

            id = R.id.action_tool;
            @Nullable AppCompatImageView actionTool = root.findViewById(id);
            if (actionTool == null) break missingId;

            id = R.id.action_ok;
            @Nullable AppCompatImageView actionOk = root.findViewById(id);
            if (actionOk == null) break missingId;

            // The FrameLayout cast runs only after every lookup has passed, so a missing view is
            // reported before a wrong root type would be.
            return new LayoutColoringActionsBinding((FrameLayout) root, actionBar, actionBack, actionUndo, actionRedo, actionReset, actionType, actionBorder, actionTool, actionOk);
        }
        // Runs only after a break. The numeric ID is turned into its package:type/entry name, so
        // the message is readable.
        @NonNull String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LayoutColoringActionsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout attributes are not turned into
        // LayoutParams until the caller adds the view to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutColoringActionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        @NonNull View root = inflater.inflate(R.layout.layout_coloring_actions, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
