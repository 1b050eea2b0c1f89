/*
 * Wraps one private SharedPreferences file named "app_prefs" behind typed get and put calls. Every
 * write uses apply(), so a read straight afterwards sees the new value in memory while the disk
 * write finishes later.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import com.dorratro.coloringbook.sheets.pages.mandala.ColoringApp

/**
 * The app's one preference store. Callers reach it as Prefs, AppPreferences or PreferenceStore
 * (the last through get/getInstance); all three read and write the same file.
 */
object Prefs {
    /**
     * Looked up from the application context on every access. It throws a NullPointerException if
     * that context has not been set yet.
     */
    private val store: SharedPreferences
        get() = ColoringApp.appContext!!.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)

    /**
     * The context is ignored; both accessors return this single object.
     */
    @JvmStatic
    fun get(context: Context?): Prefs = this

    @JvmStatic
    fun getInstance(context: Context?): Prefs = this

    fun getString(key: String, defValue: String?): String? = store.getString(key, defValue)

    fun putString(key: String, value: String?) = store.edit().putString(key, value).apply()

    /**
     * put and saveString are other names for putString and behave identically.
     */
    fun put(key: String, value: String?) = putString(key, value)

    fun saveString(key: String, value: String?) = putString(key, value)

    fun getBoolean(key: String, defValue: Boolean): Boolean = store.getBoolean(key, defValue)

    fun putBoolean(key: String, value: Boolean) = store.edit().putBoolean(key, value).apply()

    fun setBoolean(key: String, value: Boolean) = putBoolean(key, value)

    fun getInt(key: String, defValue: Int): Int = store.getInt(key, defValue)

    fun putInt(key: String, value: Int) = store.edit().putInt(key, value).apply()
}

typealias AppPreferences = Prefs
typealias PreferenceStore = Prefs
