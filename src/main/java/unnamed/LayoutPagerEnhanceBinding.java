/*
 * Binds the enhance pager layout, whose LinearLayout root holds a DefaultView tabs card, an
 * AppCompatTextView and an EnhanceViewPager. inflate creates it from R.layout.layout_pager_enhance
 * and then calls bind. bind checks the IDs tabs, default_view and enhance_view_pager in that order
 * and throws on the first that is absent.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import com.dorratro.coloringbook.sheets.pages.mandala.ui.R;
import com.dorratro.coloringbook.sheets.pages.mandala.ui.view.DefaultView;
import com.dorratro.coloringbook.sheets.pages.mandala.ui.view.EnhanceViewPager;

/**
 * Binding for R.layout.layout_pager_enhance, the tab card with the reset button and the pager of
 * effects, filters and outlines.
 */
public final class LayoutPagerEnhanceBinding {
    /**
     * The layout root; bind casts the given view to LinearLayout to fill it.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final DefaultView tabs;

    /**
     * Holds the AppCompatTextView found under R.id.default_view; the DefaultView instance is the
     * tabs field.
     */
    @NonNull
    public final AppCompatTextView defaultView;

    @NonNull
    public final EnhanceViewPager enhanceViewPager;

    public LayoutPagerEnhanceBinding(@NonNull LinearLayout rootView, @NonNull DefaultView tabs, @NonNull AppCompatTextView defaultView, @NonNull EnhanceViewPager enhanceViewPager) {
        this.rootView = rootView;
        this.tabs = tabs;
        this.defaultView = defaultView;
        this.enhanceViewPager = enhanceViewPager;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPagerEnhanceBinding bind(@NonNull View root) {
        // Holds the ID being looked up, so after a break it names the missing view.
        int id;
        missingId:
        {
            id = R.id.tabs;
            @Nullable DefaultView tabs = root.findViewById(id);
            if (tabs == null) break missingId;

            id = R.id.default_view;
            @Nullable AppCompatTextView defaultView = root.findViewById(id);
            if (defaultView == null) break missingId;

            id = R.id.enhance_view_pager;
            @Nullable EnhanceViewPager enhanceViewPager = root.findViewById(id);
            if (enhanceViewPager == null) break missingId;

            // Casting root to LinearLayout throws ClassCastException if the layout's top-level
            // view is any other type.
            return new LayoutPagerEnhanceBinding((LinearLayout) root, tabs, defaultView, enhanceViewPager);
        }
        // getResourceName yields the full resource name, e.g. package:id/enhance_view_pager when
        // only the pager is missing, and that name becomes the exception message.
        @NonNull String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LayoutPagerEnhanceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPagerEnhanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching lets the root take parent's layout params,
        // while the returned view stays the root itself for bind.
        @NonNull View root = inflater.inflate(R.layout.layout_pager_enhance, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
