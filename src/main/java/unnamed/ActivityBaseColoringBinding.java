/*
 * Ties the colouring screen's inflated layout to typed fields. inflate builds the view tree from
 * the layout resource and passes it to bind, which looks up each required child by id, wraps the
 * included sub-layouts in their own bindings and stores them. The root must be a FrameLayout.
 * Fields are set once in the constructor, so a binding stays tied to the one tree it was made
 * from.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.dorratro.coloringbook.sheets.pages.mandala.core.view.ArtworkBoard;
import com.dorratro.coloringbook.sheets.pages.mandala.ui.R;
import com.dorratro.coloringbook.sheets.pages.mandala.ui.view.HelpView;

/**
 * Binding for R.layout.activity_base_coloring, the colouring screen.
 */
public final class ActivityBaseColoringBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final LayoutColoringActionsBinding actionLayout;

    @NonNull
    public final ArtworkBoard coloringView;

    @NonNull
    public final HelpView helpAnimationView;

    @NonNull
    public final LayoutColoringLoadingBinding loadingLayout;

    @NonNull
    public final LayoutColoringTabsBinding tabBar;

    @NonNull
    public final LayoutColoringPalettePanelBinding palettePanel;

    @NonNull
    public final LayoutColoringToolPanelBinding frameLayout;

    /**
     * Takes views that are already resolved; bind is the usual way in, since it checks that each
     * one exists.
     */
    public ActivityBaseColoringBinding(@NonNull FrameLayout rootView, @NonNull LayoutColoringActionsBinding actionLayout, @NonNull ArtworkBoard coloringView, @NonNull HelpView helpAnimationView, @NonNull LayoutColoringLoadingBinding loadingLayout, @NonNull LayoutColoringTabsBinding tabBar, @NonNull LayoutColoringPalettePanelBinding palettePanel, @NonNull LayoutColoringToolPanelBinding frameLayout) {
        this.rootView = rootView;
        this.actionLayout = actionLayout;
        this.coloringView = coloringView;
        this.helpAnimationView = helpAnimationView;
        this.loadingLayout = loadingLayout;
        this.tabBar = tabBar;
        this.palettePanel = palettePanel;
        this.frameLayout = frameLayout;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBaseColoringBinding bind(@NonNull View root) {
        // Holds the ID being looked up, so after a break it names the missing view.
        int id;
        // Lookups run in a fixed order and stop at the first null, so only the earliest missing
        // view is reported; if all seven are found, the block returns and the throw below is never
        // reached.
        missingId:
        {
            id = R.id.action_layout;
            @Nullable View actionLayoutView = root.findViewById(id);
            if (actionLayoutView == null) break missingId;
            // Included layouts are found as plain Views and then wrapped by their own binding's
            // bind.
            @NonNull LayoutColoringActionsBinding actionLayout = LayoutColoringActionsBinding.bind(actionLayoutView);

            id = R.id.coloring_view;
            @Nullable ArtworkBoard coloringView = root.findViewById(id);
            if (coloringView == null) break missingId;

            id = R.id.help_animation_view;
            @Nullable HelpView helpAnimationView = root.findViewById(id);
            if (helpAnimationView == null) break missingId;

            id = R.id.loading_layout;
            @Nullable View loadingLayoutView = root.findViewById(id);
            if (loadingLayoutView == null) break missingId;
            @NonNull LayoutColoringLoadingBinding loadingLayout = LayoutColoringLoadingBinding.bind(loadingLayoutView);

            id = R.id.tab_bar;
            @Nullable View tabBarView = root.findViewById(id);
            if (tabBarView == null) break missingId;
            @NonNull LayoutColoringTabsBinding tabBar = LayoutColoringTabsBinding.bind(tabBarView);

            id = R.id.palette_panel;
            @Nullable View palettePanelView = root.findViewById(id);
            if (palettePanelView == null) break missingId;
            @NonNull LayoutColoringPalettePanelBinding palettePanel = LayoutColoringPalettePanelBinding.bind(palettePanelView);

            id = R.id.frame_layout;
            @Nullable View frameLayoutView = root.findViewById(id);
            if (frameLayoutView == null) break missingId;
            @NonNull LayoutColoringToolPanelBinding frameLayout = LayoutColoringToolPanelBinding.bind(frameLayoutView);

            // The cast requires the layout's top view to be a FrameLayout; any other root throws
            // ClassCastException here, after every lookup has passed.
            return new ActivityBaseColoringBinding((FrameLayout) root, actionLayout, coloringView, helpAnimationView, loadingLayout, tabBar, palettePanel, frameLayout);
        }
        // getResourceName gives the package:type/name form of the id, so the message names the
        // view even though only its number was kept.
        @NonNull String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivityBaseColoringBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBaseColoringBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view itself. A given parent only supplies layout params,
        // and addView below does the attaching, so bind always receives the layout's own root.
        // attachToParent true needs a non-null parent.
        @NonNull View root = inflater.inflate(R.layout.activity_base_coloring, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
