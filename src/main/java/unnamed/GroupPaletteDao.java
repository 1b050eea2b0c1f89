package unnamed;

import com.dorratro.coloringbook.sheets.pages.mandala.ui.entity.GroupPalette;

/**
 * DAO of table group_palette (GroupPaletteDaoImpl); findById also loads the group's palettes and
 * their items.
 */
public interface GroupPaletteDao {
    long insert(GroupPalette palette);

    GroupPaletteWithItems findById(long id);

    int count();
}
