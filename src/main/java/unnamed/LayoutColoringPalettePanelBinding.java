/*
 * Binds the palette panel: a FrameLayout root with a PaletteViewPager, a NavigationLayout, a
 * ProgressBar, and two image buttons for action and create. bind looks up the five views in that
 * order. It builds the binding only if all of them exist, and otherwise throws with the first
 * missing ID. inflate creates the panel from its layout and hands it to bind.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import com.dorratro.coloringbook.sheets.pages.mandala.ui.R;
import com.dorratro.coloringbook.sheets.pages.mandala.ui.view.NavigationLayout;
import com.dorratro.coloringbook.sheets.pages.mandala.ui.view.PaletteViewPager;

/**
 * Binding for R.layout.layout_coloring_palette_panel, the palette pages under the tabs.
 */
public final class LayoutColoringPalettePanelBinding {
    @NonNull
    public final FrameLayout rootView;

    /**
     * Declared as PaletteViewPager, so the view with ID view_pager must be that class, or the
     * lookup's assignment throws ClassCastException. Likewise, navigation_layout must be a
     * NavigationLayout.
     */
    @NonNull
    public final PaletteViewPager viewPager;

    @NonNull
    public final NavigationLayout navigationLayout;

    @NonNull
    public final ProgressBar loadingView;

    @NonNull
    public final AppCompatImageView btnAction;

    @NonNull
    public final AppCompatImageView btnCreate;

    public LayoutColoringPalettePanelBinding(@NonNull FrameLayout rootView, @NonNull PaletteViewPager viewPager, @NonNull NavigationLayout navigationLayout, @NonNull ProgressBar loadingView, @NonNull AppCompatImageView btnAction, @NonNull AppCompatImageView btnCreate) {
        this.rootView = rootView;
        this.viewPager = viewPager;
        this.navigationLayout = navigationLayout;
        this.loadingView = loadingView;
        this.btnAction = btnAction;
        this.btnCreate = btnCreate;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutColoringPalettePanelBinding bind(@NonNull View root) {
        // Holds the ID being looked up, so after a break it names the missing view.
        int id;
        // For example, if navigation_layout is missing, viewPager is found, and the break leaves
        // id at R.id.navigation_layout. loading_view and the two buttons are then never looked up.
        missingId:
        {
            id = R.id.view_pager;
            @Nullable PaletteViewPager viewPager = root.findViewById(id);
            if (viewPager == null) break missingId;

            id = R.id.navigation_layout;
            @Nullable NavigationLayout navigationLayout = root.findViewById(id);
            if (navigationLayout == null) break missingId;

            id = R.id.loading_view;
            @Nullable ProgressBar loadingView = root.findViewById(id);
            if (loadingView == null) break missingId;

            id = R.id.btn_action;
            @Nullable AppCompatImageView btnAction = root.findViewById(id);
            if (btnAction == null) break missingId;

            id = R.id.btn_create;
            @Nullable AppCompatImageView btnCreate = root.findViewById(id);
            if (btnCreate == null) break missingId;

            // The FrameLayout cast comes after all lookups, so missing views are reported before a
            // wrong root type.
            return new LayoutColoringPalettePanelBinding((FrameLayout) root, viewPager, navigationLayout, loadingView, btnAction, btnCreate);
        }
        @NonNull String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LayoutColoringPalettePanelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutColoringPalettePanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        @NonNull View root = inflater.inflate(R.layout.layout_coloring_palette_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
