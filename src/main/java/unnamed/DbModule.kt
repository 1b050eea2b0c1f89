package unnamed

import android.content.Context
import androidx.room.Room
import com.dorratro.coloringbook.sheets.pages.mandala.db.AppDB
import com.dorratro.coloringbook.sheets.pages.mandala.ui.database.PaletteDatabase

/** The graph's databases, each opened once, and the DAOs taken from them. */
object DbModule {
    /** The file the workers open too, so both see the same rows. */
    fun provideAppDb(context: Context): AppDB =
        Room.databaseBuilder(context, AppDB::class.java, "AppDb.db")
            .fallbackToDestructiveMigration().build()

    fun providePaletteDatabase(context: Context): PaletteDatabase =
        Room.databaseBuilder(context, PaletteDatabase::class.java, "PaletteDatabase.db").build()

    fun provideDao(db: AppDB): ArtworkCategoryDao = db.artworkCategoryDao

    fun provideArtworkDao(db: AppDB): ArtworkDao = db.artworkDao

    fun provideCurrentUserDao(db: AppDB): CurrentUserDao = db.currentUserDao

    fun provideUserDao(db: AppDB): UserDao = db.userDao

    fun providePostDao(db: AppDB): PostDao = db.postDao

    fun providePostDao2(db: AppDB): PostDao2 = db.postDao2

    fun provideSliderDao(db: AppDB): SliderDao = db.sliderDao

    fun provideSliderDao2(db: AppDB): SliderDao2 = db.sliderDao2
}
