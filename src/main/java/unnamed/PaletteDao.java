package unnamed;

import com.dorratro.coloringbook.sheets.pages.mandala.ui.entity.Palette;

/**
 * DAO of table palette (PaletteDaoImpl).
 */
public interface PaletteDao {
    long insertPalette(Palette palette);
}
