/*
 * Declares the Room database for palette groups, palettes and palette items, with one DAO accessor
 * each; PaletteDatabase_Impl provides them.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.ui.database;

import androidx.room.RoomDatabase;

import unnamed.GroupPaletteDao;
import unnamed.PaletteDao;
import unnamed.PaletteItemDao;

public abstract class PaletteDatabase extends RoomDatabase {

    abstract public GroupPaletteDao groupPaletteDao();

    abstract public PaletteDao paletteDao();

    abstract public PaletteItemDao paletteItemDao();

}
