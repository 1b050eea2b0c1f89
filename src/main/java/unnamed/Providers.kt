/*
 * Builds the app's Gson with a fixed date pattern plus custom date and boolean adapters. Each call
 * returns a new instance.
 */
package unnamed

import com.dorratro.coloringbook.sheets.pages.mandala.db.converter.BooleanSerializer
import com.dorratro.coloringbook.sheets.pages.mandala.db.converter.BooleanTypeAdapter
import com.dorratro.coloringbook.sheets.pages.mandala.db.converter.DateDeserializer
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.util.Date

/** The graph's Gson: the date format and adapters the workers' Gson uses too. */
object Providers {
    /**
     * JvmStatic lets Java code call Providers.provideGson() directly, without going through
     * INSTANCE.
     */
    @JvmStatic
    fun provideGson(): Gson = GsonBuilder()
        .setDateFormat("yyyy-MM-dd HH:mm:ss")
        .registerTypeAdapter(Date::class.java, DateDeserializer())
        .registerTypeAdapter(Boolean::class.java, BooleanTypeAdapter())
        .registerTypeAdapter(Boolean::class.java, BooleanSerializer())
        .create()
}
