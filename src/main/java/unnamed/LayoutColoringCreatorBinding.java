/*
 * Binds the colour and gradient creator panel. It has close and save text buttons, a main preview,
 * five preview slots pv0 to pv4, start and end colour previews, and a PickerLayout. bind treats
 * the root itself as the creator layout, then looks up the eleven child views in order. It builds
 * the binding only when every one of them is present; otherwise it throws with the first missing
 * ID. inflate creates the panel from its layout and delegates to bind.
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
import com.dorratro.coloringbook.sheets.pages.mandala.ui.view.PickerLayout;
import com.dorratro.coloringbook.sheets.pages.mandala.ui.view.PreviewItemView;

/**
 * Binding for R.layout.layout_coloring_creator, the colour and gradient creator.
 */
public final class LayoutColoringCreatorBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Set from the root itself in bind, so creatorLayout and rootView refer to the same
     * LinearLayout object.
     */
    @NonNull
    public final LinearLayout creatorLayout;

    /**
     * Bound from R.id.iv_remove, so look for that ID in the layout, not one named after the field.
     */
    @NonNull
    public final AppCompatTextView btnClose;

    /**
     * Bound from R.id.iv_add.
     */
    @NonNull
    public final AppCompatTextView btnSave;

    @NonNull
    public final PreviewItemView preview;

    @NonNull
    public final PreviewItemView pv0;

    @NonNull
    public final PreviewItemView pv1;

    @NonNull
    public final PreviewItemView pv2;

    @NonNull
    public final PreviewItemView pv3;

    @NonNull
    public final PreviewItemView pv4;

    /**
     * Bound from R.id.pv_s; endColorView comes from R.id.pv_e.
     */
    @NonNull
    public final PreviewItemView startColorView;

    @NonNull
    public final PreviewItemView endColorView;

    /**
     * Declared as PickerLayout, so the view with ID color_picker must be that class, or the
     * assignment in bind throws ClassCastException.
     */
    @NonNull
    public final PickerLayout colorPicker;

    public LayoutColoringCreatorBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout creatorLayout, @NonNull AppCompatTextView btnClose, @NonNull AppCompatTextView btnSave, @NonNull PreviewItemView preview, @NonNull PreviewItemView pv0, @NonNull PreviewItemView pv1, @NonNull PreviewItemView pv2, @NonNull PreviewItemView pv3, @NonNull PreviewItemView pv4, @NonNull PreviewItemView startColorView, @NonNull PreviewItemView endColorView, @NonNull PickerLayout colorPicker) {
        this.rootView = rootView;
        this.creatorLayout = creatorLayout;
        this.btnClose = btnClose;
        this.btnSave = btnSave;
        this.preview = preview;
        this.pv0 = pv0;
        this.pv1 = pv1;
        this.pv2 = pv2;
        this.pv3 = pv3;
        this.pv4 = pv4;
        this.startColorView = startColorView;
        this.endColorView = endColorView;
        this.colorPicker = colorPicker;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutColoringCreatorBinding bind(@NonNull View root) {
        // Holds the ID being looked up, so after a break it names the missing view.
        int id;
        missingId:
        {
            // The cast runs before any lookup. A root that is not a LinearLayout therefore fails
            // with ClassCastException at once, before any missing view can be reported.
            @NonNull LinearLayout creatorLayout = (LinearLayout) root;

            id = R.id.iv_remove;
            @Nullable AppCompatTextView btnClose = root.findViewById(id);
            if (btnClose == null) break missingId;

            id = R.id.iv_add;
            @Nullable AppCompatTextView btnSave = root.findViewById(id);
            if (btnSave == null) break missingId;

            id = R.id.preview;
            @Nullable PreviewItemView preview = root.findViewById(id);
            if (preview == null) break missingId;

            // The five slots are checked from pv_0 to pv_4 in order. If pv_2 and pv_4 are both
            // absent, the break happens at pv_2 and the message names it.
            id = R.id.pv_0;
            @Nullable PreviewItemView pv0 = root.findViewById(id);
            if (pv0 == null) break missingId;

            id = R.id.pv_1;
            @Nullable PreviewItemView pv1 = root.findViewById(id);
            if (pv1 == null) break missingId;

            id = R.id.pv_2;
            @Nullable PreviewItemView pv2 = root.findViewById(id);
            if (pv2 == null) break missingId;

            id = R.id.pv_3;
            @Nullable PreviewItemView pv3 = root.findViewById(id);
            if (pv3 == null) break missingId;

            id = R.id.pv_4;
            @Nullable PreviewItemView pv4 = root.findViewById(id);
            if (pv4 == null) break missingId;

            id = R.id.pv_s;
            @Nullable PreviewItemView startColorView = root.findViewById(id);
            if (startColorView == null) break missingId;

            id = R.id.pv_e;
            @Nullable PreviewItemView endColorView = root.findViewById(id);
            if (endColorView == null) break missingId;

            id = R.id.color_picker;
            @Nullable PickerLayout colorPicker = root.findViewById(id);
            if (colorPicker == null) break missingId;

            // rootView and creatorLayout receive the same object, cast twice.
            return new LayoutColoringCreatorBinding((LinearLayout) root, creatorLayout, btnClose, btnSave, preview, pv0, pv1, pv2, pv3, pv4, startColorView, endColorView, colorPicker);
        }
        @NonNull String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LayoutColoringCreatorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutColoringCreatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        @NonNull View root = inflater.inflate(R.layout.layout_coloring_creator, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
