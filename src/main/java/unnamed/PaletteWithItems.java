package unnamed;

import com.dorratro.coloringbook.sheets.pages.mandala.ui.entity.Palette;
import com.dorratro.coloringbook.sheets.pages.mandala.ui.entity.PaletteItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Room relation: a palette with its palette_item rows (palette_id = palette.id).
 */
public class PaletteWithItems {
    public Palette palette;

    public List<PaletteItem> items = new ArrayList<>();
}
