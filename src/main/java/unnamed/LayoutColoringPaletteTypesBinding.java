/*
 * Binds the palette-type selector of the tool panel: four text buttons and four plain views whose
 * IDs end in _selected, one of each per type. bind looks up the buttons first and then the four
 * _selected views. It returns a binding only when all eight exist, and otherwise throws with the
 * first missing ID. inflate builds the selector from its layout and passes it to bind.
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

/**
 * Binding for R.layout.layout_coloring_palette_types, the palette types of the tool panel.
 */
public final class LayoutColoringPaletteTypesBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Bound from R.id.gradient; its paired view is gradientContainer.
     */
    @NonNull
    public final AppCompatTextView btnGradients;

    /**
     * Bound from R.id.solid.
     */
    @NonNull
    public final AppCompatTextView btnColors;

    /**
     * Bound from R.id.palette, so look for that ID in the layout, not one named after textures.
     */
    @NonNull
    public final AppCompatTextView btnTextures;

    /**
     * Bound from R.id.my_palette.
     */
    @NonNull
    public final AppCompatTextView btnFavorites;

    /**
     * Typed as plain View, so any view class may carry R.id.gradient_selected. The same holds for
     * the other three _selected views.
     */
    @NonNull
    public final View gradientContainer;

    @NonNull
    public final View solidContainer;

    @NonNull
    public final View paletteContainer;

    @NonNull
    public final View myPaletteContainer;

    public LayoutColoringPaletteTypesBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView btnGradients, @NonNull AppCompatTextView btnColors, @NonNull AppCompatTextView btnTextures, @NonNull AppCompatTextView btnFavorites, @NonNull View gradientContainer, @NonNull View solidContainer, @NonNull View paletteContainer, @NonNull View myPaletteContainer) {
        this.rootView = rootView;
        this.btnGradients = btnGradients;
        this.btnColors = btnColors;
        this.btnTextures = btnTextures;
        this.btnFavorites = btnFavorites;
        this.gradientContainer = gradientContainer;
        this.solidContainer = solidContainer;
        this.paletteContainer = paletteContainer;
        this.myPaletteContainer = myPaletteContainer;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutColoringPaletteTypesBinding bind(@NonNull View root) {
        // Holds the ID being looked up, so after a break it names the missing view.
        int id;
        // The order is gradient, solid, palette, my_palette, then their _selected views. If both
        // solid and palette_selected are missing, the exception names solid, because it is checked
        // first.
        missingId:
        {
            id = R.id.gradient;
            @Nullable AppCompatTextView btnGradients = root.findViewById(id);
            if (btnGradients == null) break missingId;

            id = R.id.solid;
            @Nullable AppCompatTextView btnColors = root.findViewById(id);
            if (btnColors == null) break missingId;

            id = R.id.palette;
            @Nullable AppCompatTextView btnTextures = root.findViewById(id);
            if (btnTextures == null) break missingId;

            id = R.id.my_palette;
            @Nullable AppCompatTextView btnFavorites = root.findViewById(id);
            if (btnFavorites == null) break missingId;

            id = R.id.gradient_selected;
            @Nullable View gradientContainer = root.findViewById(id);
            if (gradientContainer == null) break missingId;

            id = R.id.solid_selected;
            @Nullable View solidContainer = root.findViewById(id);
            if (solidContainer == null) break missingId;

            id = R.id.palette_selected;
            @Nullable View paletteContainer = root.findViewById(id);
            if (paletteContainer == null) break missingId;

            id = R.id.my_palette_selected;
            @Nullable View myPaletteContainer = root.findViewById(id);
            if (myPaletteContainer == null) break missingId;

            // The cast to LinearLayout happens only after all eight lookups have succeeded.
            return new LayoutColoringPaletteTypesBinding((LinearLayout) root, btnGradients, btnColors, btnTextures, btnFavorites, gradientContainer, solidContainer, paletteContainer, myPaletteContainer);
        }
        @NonNull String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LayoutColoringPaletteTypesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutColoringPaletteTypesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        @NonNull View root = inflater.inflate(R.layout.layout_coloring_palette_types, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
