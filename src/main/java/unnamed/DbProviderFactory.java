package unnamed;

import com.dorratro.coloringbook.sheets.pages.mandala.db.AppDB;

public final class DbProviderFactory implements IdSource {
    /**
     * Gets the DAO from DbModule.INSTANCE and passes it through IdFormatter.checkNotNull.
     */
    public static ArtworkCategoryDao provide(AppDB appDB) {
        DbModule dbModule = DbModule.INSTANCE;
        return IdFormatter.checkNotNull(dbModule.provideDao(appDB));
    }
}
