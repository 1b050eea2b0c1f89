package unnamed;

import com.dorratro.coloringbook.sheets.pages.mandala.ui.entity.PaletteItem;

import java.util.List;

/**
 * DAO of table palette_item (PaletteItemDaoImpl).
 */
public interface PaletteItemDao {
    long insert(PaletteItem item);

    void update(PaletteItem item);

    /**
     * Items used lately (used_at set), newest first, leaving out those of the given type.
     */
    List<PaletteItem> getRecentItems(String excludedType);
}
