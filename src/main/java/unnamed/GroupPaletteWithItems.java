package unnamed;

import com.dorratro.coloringbook.sheets.pages.mandala.ui.entity.GroupPalette;

import java.util.ArrayList;
import java.util.List;

/**
 * Room relation: a palette group with its palettes (group_id = groupPalette.id), each with its
 * items.
 */
public class GroupPaletteWithItems {
    public GroupPalette groupPalette;

    public List<PaletteWithItems> palettes = new ArrayList<>();
}
