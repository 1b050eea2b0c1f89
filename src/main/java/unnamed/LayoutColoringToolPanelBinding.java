/*
 * Binds the coloring tool panel: a FrameLayout root with a menu view, the tool panel itself and
 * three included sub-layouts, each wrapped in its own binding. bind looks the direct children up
 * by ID in a fixed order. For each sub-layout it passes the found view to that layout's bind, so
 * one call yields the full nested tree. A missing direct child stops bind with a
 * NullPointerException naming its ID.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.dorratro.coloringbook.sheets.pages.mandala.ui.R;
import com.dorratro.coloringbook.sheets.pages.mandala.ui.view.AbstractFrameLayout;
import com.dorratro.coloringbook.sheets.pages.mandala.ui.view.AbstractView;

/**
 * Binding for R.layout.layout_coloring_tool_panel, the tool panel over the screen.
 */
public final class LayoutColoringToolPanelBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final AbstractView menuLayout;

    @NonNull
    public final AbstractFrameLayout toolPanel;

    @NonNull
    public final LayoutColoringPaletteTypesBinding paletteTypeLayout;

    @NonNull
    public final LayoutColoringCreatorBinding creatorLayout;

    @NonNull
    public final LayoutColoringTopBarBinding topBar;

    /**
     * Takes sub-layouts that are already bound and does no lookups or checks, so callers normally
     * go through bind.
     */
    public LayoutColoringToolPanelBinding(@NonNull FrameLayout rootView, @NonNull AbstractView menuLayout, @NonNull AbstractFrameLayout toolPanel, @NonNull LayoutColoringPaletteTypesBinding paletteTypeLayout, @NonNull LayoutColoringCreatorBinding creatorLayout, @NonNull LayoutColoringTopBarBinding topBar) {
        this.rootView = rootView;
        this.menuLayout = menuLayout;
        this.toolPanel = toolPanel;
        this.paletteTypeLayout = paletteTypeLayout;
        this.creatorLayout = creatorLayout;
        this.topBar = topBar;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutColoringToolPanelBinding bind(@NonNull View root) {
        // Holds the ID being looked up, so after a break it names the missing view.
        int id;
        missingId:
        {
            id = R.id.menu_layout;
            @Nullable AbstractView menuLayout = root.findViewById(id);
            if (menuLayout == null) break missingId;

            id = R.id.tool_panel;
            @Nullable AbstractFrameLayout toolPanel = root.findViewById(id);
            if (toolPanel == null) break missingId;

            id = R.id.palette_type_layout;
            // The sub-layout is found as a plain View first, so a missing include is reported
            // under this panel's own ID before the nested bind runs.
            @Nullable View paletteTypeLayoutView = root.findViewById(id);
            if (paletteTypeLayoutView == null) break missingId;
            // LayoutColoringPaletteTypesBinding.bind receives the included view as its root. Any
            // exception it throws passes out of this method unchanged, since nothing here catches
            // it.
            @NonNull LayoutColoringPaletteTypesBinding paletteTypeLayout = LayoutColoringPaletteTypesBinding.bind(paletteTypeLayoutView);

            id = R.id.creator_layout;
            @Nullable View creatorLayoutView = root.findViewById(id);
            if (creatorLayoutView == null) break missingId;
            @NonNull LayoutColoringCreatorBinding creatorLayout = LayoutColoringCreatorBinding.bind(creatorLayoutView);

            id = R.id.top_bar;
            @Nullable View topBarView = root.findViewById(id);
            if (topBarView == null) break missingId;
            @NonNull LayoutColoringTopBarBinding topBar = LayoutColoringTopBarBinding.bind(topBarView);

            // All three sub-bindings have been built by this point, so any failure inside them has
            // already left the method.
            return new LayoutColoringToolPanelBinding((FrameLayout) root, menuLayout, toolPanel, paletteTypeLayout, creatorLayout, topBar);
        }
        @NonNull String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LayoutColoringToolPanelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutColoringToolPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // A non-null parent only supplies layout params here. The view joins parent solely through
        // the addView below, and only when attachToParent is true.
        @NonNull View root = inflater.inflate(R.layout.layout_coloring_tool_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
