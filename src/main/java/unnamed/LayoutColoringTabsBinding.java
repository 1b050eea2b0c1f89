/*
 * Binds the palette-tabs layout: inflate builds the view tree from R.layout.layout_coloring_tabs,
 * then bind looks up the background, the PaletteTabLayout and the indicator by ID under the
 * FrameLayout root. bind returns a binding only when all three lookups succeed, so a binding it
 * returns holds no null view. Otherwise it throws, naming the missing ID.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.dorratro.coloringbook.sheets.pages.mandala.ui.R;
import com.dorratro.coloringbook.sheets.pages.mandala.ui.view.PaletteTabLayout;

/**
 * Binding for R.layout.layout_coloring_tabs, the palette tabs.
 */
public final class LayoutColoringTabsBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final View tabBackground;

    @NonNull
    public final PaletteTabLayout tabLayout;

    @NonNull
    public final View indicator;

    public LayoutColoringTabsBinding(@NonNull FrameLayout rootView, @NonNull View tabBackground, @NonNull PaletteTabLayout tabLayout, @NonNull View indicator) {
        this.rootView = rootView;
        this.tabBackground = tabBackground;
        this.tabLayout = tabLayout;
        this.indicator = indicator;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutColoringTabsBinding bind(@NonNull View root) {
        // Holds the ID being looked up, so after a break it names the missing view.
        int id;
        // A null lookup breaks out of this labelled block and skips the return, so the code after
        // the block runs only for a missing view.
        missingId:
        {
            id = R.id.tab_background;
            @Nullable View tabBackground = root.findViewById(id);
            if (tabBackground == null) break missingId;

            id = R.id.tab_layout;
            @Nullable PaletteTabLayout tabLayout = root.findViewById(id);
            if (tabLayout == null) break missingId;

            id = R.id.indicator;
            @Nullable View indicator = root.findViewById(id);
            if (indicator == null) break missingId;

            // The root must itself be a FrameLayout, or this cast throws ClassCastException.
            return new LayoutColoringTabsBinding((FrameLayout) root, tabBackground, tabLayout, indicator);
        }
        @NonNull String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LayoutColoringTabsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutColoringTabsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with parent but attachToParent false gives the new view layout params from
        // parent. The call still returns the view itself rather than parent, which is what bind
        // expects.
        @NonNull View root = inflater.inflate(R.layout.layout_coloring_tabs, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
