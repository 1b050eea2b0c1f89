package unnamed;

import com.dorratro.coloringbook.sheets.pages.mandala.db.AppDB;
import dagger.internal.Preconditions;

public final class DbProviderFactory implements IdSource {
    /**
     * Gets the DAO from DbModule.INSTANCE and passes it through Preconditions.checkNotNullFromProvides.
     */
    public static ArtworkCategoryDao provide(AppDB appDB) {
        DbModule dbModule = DbModule.INSTANCE;
        return Preconditions.checkNotNullFromProvides(dbModule.provideDao(appDB));
    }
}
