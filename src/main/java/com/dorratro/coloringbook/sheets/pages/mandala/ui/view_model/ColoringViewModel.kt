/*
 * Holds the state of one coloring screen: the loaded artwork, the palette list of one category,
 * and the selected palette and color items. Progress goes to the UI by changing one shared
 * ArtworkStatus and posting it on artworkStatus. Palette data comes from a JSON setup file,
 * downloaded once and then read from local storage, which importPalettes writes into the palette
 * database; updatePalettes then reads it out into palettesLiveData and adds a "Recent" palette at
 * the end. The lateinit fields for the application, database, DAOs and HTTP client must be set
 * before any method that uses them runs. Loading, palette edits and saving run as suspend
 * functions or on viewModelScope, and they change the shared selection fields.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.ui.view_model

import android.app.Application
import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorratro.coloringbook.sheets.pages.mandala.db.entity.Post
import com.dorratro.coloringbook.sheets.pages.mandala.ui.R
import com.dorratro.coloringbook.sheets.pages.mandala.ui.database.PaletteDatabase
import com.dorratro.coloringbook.sheets.pages.mandala.ui.entity.GroupPalette
import com.dorratro.coloringbook.sheets.pages.mandala.ui.entity.Palette
import com.dorratro.coloringbook.sheets.pages.mandala.ui.entity.PaletteItem
import com.dorratro.coloringbook.sheets.pages.mandala.ui.model.json.Root
import com.google.gson.Gson
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.Date
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logcat.LogPriority
import logcat.logcat
import okhttp3.OkHttpClient
import org.threeten.bp.OffsetDateTime
import unnamed.ArtworkLoader
import unnamed.ArtworkStatus
import unnamed.ColoringListener
import unnamed.Artwork
import unnamed.BitmapUtils
import unnamed.CurrentUser
import unnamed.CurrentUserDao
import unnamed.FileReader
import unnamed.NetworkFileUtils
import unnamed.NavigationColor
import unnamed.PaletteState
import unnamed.PaletteWithItems
import unnamed.PostDao
import unnamed.SignalChannel
import unnamed.ArtworkResult
import unnamed.StorageDirs

/**
 * Limits how many recent items keep a usedAt stamp: once the recent list holds 44 or more entries,
 * the entry at index 43 loses its stamp before the next item is stamped.
 */
const val MY_COLORS_USED_AT_SIZE = 44

/**
 * Palette, selection and artwork fields live as long as the ViewModel, and onCleared drops them.
 */
class ColoringViewModel : ViewModel() {

    /**
     * Supplies resources, the base context and storage directories, so it must be assigned before
     * loadArtwork, importPalettes or updateArtwork run.
     */
    lateinit var mApplication: Application

    /**
     * Reached from Dispatchers.Default coroutines and from suspend callers, so its DAO calls run
     * off the main thread here.
     */
    lateinit var mDatabase: PaletteDatabase
    lateinit var postDao: PostDao
    lateinit var currentUserDao : CurrentUserDao
    /**
     * Refreshed by savePost whenever currentUserDao returns a row; if it returns null, the value
     * from an earlier call is kept.
     */
    var currentUser : CurrentUser? = null

    lateinit var mOkHttpClient: OkHttpClient

    /**
     * Each loadArtwork call sets this to null before it loads, so a failed load leaves it null;
     * updateArtwork and the save path read it.
     */
    var artwork: Artwork? = null
        private set
    /**
     * Set by updatePalettes to the category id cast to Int, with 0 as its second argument.
     */
    var currentCategory: PaletteState? = null
    var coloringListener: ColoringListener? = null
    /**
     * Set only through selectPalette. addPaletteItem, deleteMyPaletteItem and updatePaletteItem
     * read it with !!, so a palette must be selected before they are called.
     */
    var selectedPalette: PaletteWithItems? = null
        private set
    var selectedItem: PaletteItem? = null
        private set
    /**
     * The item that deleteMyPaletteItem detaches and that updatePaletteItem looks up in the
     * selected palette.
     */
    var myPaletteItem: PaletteItem? = null
        private set

    /**
     * Index of selectedPalette within palettes; nextPalette and previousPalette look one step to
     * either side of it.
     */
    var paletteIndex : Int = 0
        private set

    /**
     * Most methods take the current value, or a new ArtworkStatus when there is none, change it
     * and post that same instance. Observers therefore see fields that build up over time. Because
     * postValue passes only the latest pending value to the main thread, closely spaced posts may
     * reach the observer as one.
     */
    val artworkStatus = MutableLiveData<ArtworkStatus>()

    /**
     * Created non-null even though the type allows null; updatePalettes posts null first to clear
     * the list, then posts the loaded one.
     */
    private val palettesLiveData: MutableLiveData<List<PaletteWithItems>>? = MutableLiveData()

    var filterMode = 0

    /**
     * Hex color strings without a leading '#'; onCleared replaces them with an empty array.
     */
    var defaultColors: Array<String> = arrayOf("000000", "A8A8A8")
        private set

    /**
     * Gives the type and colors of the palette after the selected one, or null when no list is
     * loaded or the selection is the last entry. With 5 palettes and paletteIndex 2 it describes
     * index 3; at index 4, n is 5, which is not below 5, so it returns null.
     */
    val nextPalette : NavigationColor?
        get() {
            palettes?.let {
                val n = paletteIndex + 1;
                if(n < it.size) {
                    val palette = it[n]
                    var type = palette.palette.type
                    var color = palette.palette.color
                    // For palettes in group 3, the first item's type and colors replace the
                    // palette's own, but only when that item has colors.
                    if(palette.palette.groupId == 3L) {
                        palette.items?.let { list ->
                            if (list.isNotEmpty()) {
                                val item = list[0]
                                if (item != null && item.colors != null) {
                                    type = item.type
                                    color = item.colors
                                }
                            }
                        }
                    }
                    return NavigationColor(type, color)
                }
            }
            return null
        }

    /**
     * Mirrors nextPalette one step back. With paletteIndex 0, n is -1 and the result is null.
     */
    val previousPalette : NavigationColor?
        get() {
            palettes?.let {
                val n = paletteIndex - 1;
                if(n >= 0) {
                    val palette = it[n]
                    var type = palette.palette.type
                    var color = palette.palette.color
                    if(palette.palette.groupId == 3L) {
                        palette.items?.let { list ->
                            if (list.isNotEmpty()) {
                                val item = list[0]
                                if (item != null && item.colors != null) {
                                    type = item.type
                                    color = item.colors
                                }
                            }
                        }
                    }
                    return NavigationColor(type, color)
                }
            }
            return null
        }

    /**
     * Id used for placeholder items and the Recent palette. addPaletteItem also compares the
     * insert result against it.
     */
    val noId = -1L

    /**
     * Reads the current value of palettesLiveData. It is null until updatePalettes posts, and
     * since postValue is asynchronous it may still be null or stale right after that call.
     */
    val palettes: List<PaletteWithItems>?
        get() {
            return palettesLiveData?.value
        }

    /**
     * Ignores -1, any position at or past the list size, and calls made while palettes is null; in
     * those cases paletteIndex and selectedPalette stay as they were.
     */
    fun selectPalette(position: Int) {
        if (position != -1) {
            palettes?.let {
                if(position < it.size) {
                    paletteIndex = position
                    selectedPalette = it[position]
                }
            }
        }
    }

    fun setMyPaletteItem(myPaletteItem: PaletteItem?) {
        this.myPaletteItem = myPaletteItem
    }

    fun selectPaletteItem(selectedItem: PaletteItem?) {
        this.selectedItem = selectedItem
    }

    /**
     * Starts a reload and returns the shared LiveData. An observer sees null first and then the
     * loaded list, or only null if the category is not found.
     */
    fun observePalettes(state: Long): MutableLiveData<List<PaletteWithItems>>? {
        updatePalettes(state);
        return palettesLiveData
    }

    /**
     * Clears the list, records the category, then loads its group on Dispatchers.Default. When
     * findById returns null, nothing more is posted and the list stays null.
     */
    fun updatePalettes(categoryId: Long) {
        logcat(TAG, LogPriority.INFO) { "updatePalettes: $categoryId" }
        palettesLiveData!!.postValue(null);
        currentCategory = PaletteState(categoryId.toInt(), 0)
        viewModelScope.launch(Dispatchers.Default) {
            logcat(TAG, LogPriority.INFO) { "updatePalettes: insideExecutor" }
            val groupWithPalettes = mDatabase.groupPaletteDao().findById(categoryId)
            if(groupWithPalettes!=null){
                logcat(TAG, LogPriority.INFO) { "updatePalettes: groupWithPalettes is NOT-NULL" }
                val paletteWithItemsList = groupWithPalettes.palettes
                // In category 3, each palette with fewer than 11 items gets one placeholder item:
                // id noId, type "none", no stops or colors. A palette with 7 items ends with 8;
                // one with 11 is left as it is.
                if(categoryId == 3L) {
                    for (p in paletteWithItemsList) {
                        if (p.items.size < 11) {
                            p.items.add(
                                PaletteItem(
                                    noId,
                                    p.palette.id,
                                    "none",
                                    0f,
                                    null,
                                    null,
                                    Date()
                                )
                            )
                        }
                    }
                }
                // Reads index 0 without a check, so this step needs the group to have at least one
                // palette. The first palette's type is reused as the Recent palette's type.
                val recent = paletteWithItemsList[0].palette.type
                // The Recent palette is appended last, so in any list posted here it is the final
                // entry.
                paletteWithItemsList.add(createRecentPalette(recent))
                logcat(TAG, LogPriority.INFO) { "updatePalettes: going to post palette" }
                palettesLiveData?.postValue(paletteWithItemsList)
            }
        }
    }

    /**
     * Builds a Recent palette that is not stored: id and groupId are noId, the label is "Recent"
     * and it is not premium. Its items come from getRecentItems(""), and its color is the first
     * recent item's colors, or the single "000000" entry when there are none. It runs on the
     * caller's thread, which in updatePalettes is a Dispatchers.Default coroutine.
     */
    private fun createRecentPalette(paletteType: String): PaletteWithItems {
        val recentPalette = PaletteWithItems()
        //create recent palette
        val palette1 = Palette()
        palette1.id = noId
        palette1.groupId = noId
        palette1.type = paletteType
        palette1.label = "Recent"
        palette1.premium = false
        recentPalette.palette = palette1
        val paletteItems1 = mDatabase.paletteItemDao().getRecentItems("")
        if (paletteItems1 != null && paletteItems1.isNotEmpty()) {
            palette1.color = paletteItems1[0].colors
            recentPalette.items = ArrayList(paletteItems1)
        } else {
            palette1.color = arrayOf("000000")
            recentPalette.items = ArrayList()
        }
        return recentPalette
    }

    /**
     * Stamps the selected item with usedAt only if it has no stamp yet; an item that already has
     * one is left alone. If the recent list has 44 or more entries, the entry at index 43 loses
     * its stamp first. For example, with 50 recent items, index 43 is cleared and then the
     * selected item is stamped. Nothing is written when getRecentItems returns null.
     */
    fun updateRecentPaletteItem() {
        selectedItem?.run {
            if(usedAt==null) {
                val item = this
                viewModelScope.launch(Dispatchers.Default) {
                    val items = mDatabase.paletteItemDao().getRecentItems("")
                    items?.run {
                        if (size >= MY_COLORS_USED_AT_SIZE) {
                            val last = get(MY_COLORS_USED_AT_SIZE - 1)
                            last.usedAt = null
                            mDatabase.paletteItemDao().update(last)
                        }
                        item.usedAt = Date()
                        mDatabase.paletteItemDao().update(item)
                    }
                }
            }
        }
    }

    /**
     * Runs only when the group table is empty; otherwise it returns true straight away. The JSON
     * comes from a local palettes.json if one exists, or else is downloaded and cached there.
     * Groups, palettes and items are inserted in nested order, and each child takes the id
     * returned by its parent's insert. It returns false when the download or read gives null or
     * Gson yields no Root. A failed cache write also makes it return false, but the downloaded
     * text is still imported.
     */
    suspend fun importPalettes(): Boolean {
        var imported = true
        val count = mDatabase.groupPaletteDao().count()
        if (count == 0) {
            if(!StorageDirs.fileExists(mApplication.baseContext, "palettes.json")) {
                val palettes = FileReader.downloadText(mOkHttpClient, "https://palettes.example/coloring/setup/palettesv2.json")
                if (palettes != null) {
                    try {
                        val file = StorageDirs.getFile(mApplication.baseContext, "palettes.json")
                        FileOutputStream(file).use { fos ->
                            val bytes = palettes.toByteArray()
                            fos.write(bytes, 0, bytes.size);
                        }
                    } catch (e: IOException) {
                        imported = false
                        StorageDirs.getFile(mApplication.baseContext, "palettes.json").delete()
                    }
                    val gson = Gson();
                    val root = gson.fromJson(palettes, Root::class.java);
                    if (root != null) {
                        for (group in root.getGroups()) {
                            // The id returned by the insert, not group.id from the JSON, becomes
                            // the groupId of this group's palettes.
                            val groupid = mDatabase.groupPaletteDao().insert(GroupPalette(group.id, group.label, group.color));
                            for (eachPalette in group.palettes) {
                                val paletteId = mDatabase.paletteDao().insertPalette(Palette(groupid, eachPalette.type, eachPalette.label, eachPalette.color, eachPalette.premium));
                                for (eachItem in eachPalette.items) {
                                    // Items are inserted with usedAt set to null, so none of them
                                    // carries a recent-use stamp yet.
                                    mDatabase.paletteItemDao().insert(PaletteItem(paletteId, eachItem.type, eachItem.radiusCoefficient, eachItem.stops, eachItem.colors, null));
                                }
                            }
                        }
                    } else {
                        imported = false
                    }
                } else {
                    return false;
                }
            }else{
                // Reads the cached copy and then runs the same nested insert sequence as the
                // download branch.
                val palettes = FileReader.readText(StorageDirs.getFile(mApplication.baseContext, "palettes.json").absolutePath);
                if (palettes != null) {
                    val gson = Gson();
                    val root = gson.fromJson(palettes, Root::class.java);
                    if (root != null) {
                        for (group in root.getGroups()) {
                            val groupid = mDatabase.groupPaletteDao().insert(GroupPalette(group.id, group.label, group.color));
                            for (eachPalette in group.palettes) {
                                val paletteId = mDatabase.paletteDao().insertPalette(Palette(groupid, eachPalette.type, eachPalette.label, eachPalette.color, eachPalette.premium));
                                for (eachItem in eachPalette.items) {
                                    mDatabase.paletteItemDao().insert(PaletteItem(paletteId, eachItem.type, eachItem.radiusCoefficient, eachItem.stops, eachItem.colors, null));
                                }
                            }
                        }
                    } else {
                        imported = false
                    }
                } else {
                    return false;
                }
            }
        }
        return imported;
    }

    /**
     * Imports palettes first; if that fails, it posts a failed_to_load error. A non-null
     * artworkPath takes precedence over artworkUrl. An existing local file is loaded with load
     * mode 1. A given path that does not exist posts nothing further. With a URL and postId, the
     * load mode is 2 when StorageDirs reports the artwork cached and 0 otherwise, and the file is
     * fetched when missing and then parsed, with one download retry. Any exception becomes a
     * failed_to_load error.
     */
    suspend fun loadArtwork(postId: String?, artworkPath: String?, artworkUrl: String?) {
        val status = artworkStatus.value ?: ArtworkStatus()
        try {
            logcat(TAG, LogPriority.VERBOSE) { "inside load Artwork" }
            status.setProgress(mApplication.resources.getString(R.string.ui_title_setting_up))
            artworkStatus.postValue(status);
            val importResult = importPalettes();
            if(importResult) {
                artwork = null;

                if(artworkPath!=null){
                   if(File(artworkPath).exists()){
                       status.setLoadMode(1);
                       artworkStatus.postValue(status);

                       if(File(artworkPath).exists()) {
                           val inputStream = FileInputStream(artworkPath)
                           // Copies the source into the cache .svg file. updateArtwork later opens
                           // the same cache file as the input for artworkFile.update, so this copy
                           // has to be made before any save.
                           val tempSvgFile = StorageDirs.getFolderFile(mApplication.baseContext, "cache", ".svg")
                           val outputStream = FileOutputStream(tempSvgFile)
                           FileReader.copy(inputStream, outputStream!!)
                           artwork = ArtworkLoader.load(artworkPath)
                       }

                       logcat(TAG, LogPriority.ERROR) { "loadArtwork:1 setArtworkPath " + artworkPath + " mArtwork " + artwork + " path exists "+ File(artworkPath).exists() }
                       status.setArtworkPath(artworkPath);
                       artworkStatus.postValue(status);

                       // In this branch, setArtwork may receive null when ArtworkLoader fails, and
                       // no error is posted, unlike the URL branch.
                       status.setArtwork(artwork);
                       artworkStatus.postValue(status);
                   }
                }else if(artworkUrl!=null && postId!=null){
                    if(StorageDirs.isArtworkCached(mApplication,postId)) {
                        //found cached
                        status.setProgress(mApplication.resources.getString(R.string.ui_title_setting_up))
                        artworkStatus.postValue(status);
                        status.setLoadMode(2)
                        artworkStatus.postValue(status);
                    }else {
                        logcat(TAG, LogPriority.ERROR) { "loadArtwork: fresh gettting image from url" }
                        status.setProgress(mApplication.resources.getString(R.string.ui_title_download))
                        artworkStatus.postValue(status);
                        status.setLoadMode(0)
                        artworkStatus.postValue(status);
                    }
                    // With postId "abc" this is the artwork directory for abc plus "/o_abc.svg".
                    val filePath = StorageDirs.getArtworkDir(mApplication, postId).absolutePath +"/o_"+postId+".svg"
                    //check if file exists
                    if(!File(filePath).exists() || File(filePath).length() ==0L) {
                        logcat(TAG, LogPriority.ERROR) { "loadArtwork: file at artwork path not exists getting from url" }
                        if(!NetworkFileUtils.isNetworkConnected(mApplication)) {
                            status.setError(mApplication.resources.getString(R.string.ui_title_no_internet))
                            artworkStatus.postValue(status);
                        }else if(NetworkFileUtils.isNetworkConnected(mApplication)) {
                            StorageDirs.downloadFile(mOkHttpClient, artworkUrl, filePath)
                        }
                    }

                    val inputStream = FileInputStream(filePath)
                    val tempSvgFile = StorageDirs.getFolderFile(mApplication.baseContext, "cache", ".svg")
                    val outputStream = FileOutputStream(tempSvgFile)
                    FileReader.copy(inputStream, outputStream!!)
                    artwork = ArtworkLoader.load(filePath)
                    // One retry: when parsing gives null and the device is online, the file is
                    // downloaded again over the old one and parsed once more.
                    if(artwork==null) {
                        if(!NetworkFileUtils.isNetworkConnected(mApplication)) {
                            status.setError(mApplication.resources.getString(R.string.ui_title_no_internet))
                            artworkStatus.postValue(status);
                        }else {
                            if(NetworkFileUtils.isNetworkConnected(mApplication)) {
                                StorageDirs.downloadFile(mOkHttpClient, artworkUrl, filePath)
                            }
                            val inputStream = FileInputStream(filePath)
                            val tempSvgFile =
                                StorageDirs.getFolderFile(
                                    mApplication.baseContext,
                                    "cache",
                                    ".svg"
                                )
                            val outputStream = FileOutputStream(tempSvgFile)
                            FileReader.copy(inputStream, outputStream!!)
                            artwork = ArtworkLoader.load(filePath)
                        }
                    }
                    // Null after the retry posts failed_to_load; otherwise it posts progress, the
                    // file path and then the artwork.
                    if(artwork==null){
                        status.setError(mApplication.resources.getString(R.string.ui_title_failed_to_load))
                        artworkStatus.postValue(status);
                    }else {
                        status.setProgress(mApplication.resources.getString(R.string.ui_title_setting_up))
                        artworkStatus.postValue(status);

                        logcat(TAG, LogPriority.ERROR) { "loadArtwork: 2 setArtworkPath " + filePath + " mArtwork " + artwork + " path exists "+ File(filePath).exists() }
                        status.setArtworkPath(filePath);
                        artworkStatus.postValue(status);

                        status.setArtwork(artwork);
                        artworkStatus.postValue(status);
                    }
                }
            }else{
                status.setError(mApplication.resources.getString(R.string.ui_title_failed_to_load))
                artworkStatus.postValue(status);
            }
        }catch (e : Exception){
            logcat(TAG, LogPriority.ERROR) { "loadArtwork : Exception : $e" }
            status.setError(mApplication.resources.getString(R.string.ui_title_failed_to_load))
            artworkStatus.postValue(status);
        }
    }
    /**
     * Loads a local file only, with no load mode, URL or retry. artworkStatus must already hold a
     * value, because status is read without a default and dereferenced with !!. A null or missing
     * path posts a null artwork rather than an error.
     */
    suspend fun loadArtwork(artworkPath: String?) {
        val status = artworkStatus.value
        try {
            status?.run {
                setProgress(mApplication.resources.getString(R.string.ui_title_setting_up))
                artworkStatus.postValue(status);
            }
            val importResult = importPalettes();
            if(importResult) {
                artwork = null;
                artworkPath?.run {
                    if(File(this).exists()){
                        val inputStream = FileInputStream(this)
                        val tempSvgFile = StorageDirs.getFolderFile(mApplication.baseContext, "cache", ".svg")
                        val outputStream = FileOutputStream(tempSvgFile)
                        FileReader.copy(inputStream, outputStream!!)
                        artwork = ArtworkLoader.load(this)
                    }
                }
                status!!.setArtwork(artwork);
                artworkStatus.postValue(status);
            }else{
                status!!.setError(mApplication.resources.getString(R.string.ui_title_failed_to_load))
                artworkStatus.postValue(status);
            }
        }catch (e : Exception){
            status!!.setError(mApplication.resources.getString(R.string.ui_title_failed_to_load))
            artworkStatus.postValue(status);
        }
    }

    /**
     * When postId is null and contentId is set, it creates a post with a new random id. When
     * postId is set but not stored, it creates one with that id. When postId is stored, it updates
     * the local row through updateLocalPost. When both ids are null, nothing is written.
     * Exceptions are logged and not rethrown, so callers get no signal that the save failed.
     */
    suspend fun savePost(postId: String?, contentId: String?, categoryId: String, thumb: String, artworkPath: String, artworkUrl: String) {
        try {
            logcat(TAG, LogPriority.ERROR) { "save post Called  for : post_id " + postId + " content_id " + contentId + " category_id " + categoryId + " thumb #" + thumb + " path " + artworkPath + " url " + artworkUrl }
            val user = currentUserDao.get()
            if (user != null) {
                currentUser = user
            }
            if (postId == null && contentId != null) {
                // Uses a random UUID as the id and the current time as the timestamp; thumb,
                // artworkPath and artworkUrl are then set as properties.
                val post = Post(UUID.randomUUID().toString(), contentId, categoryId, "", thumb, OffsetDateTime.now(), "00000000-0000-0000-000000", 9)
                post.thumb = thumb
                post.artworkPath = artworkPath
                post.artworkUrl = artworkUrl
                // user_id is set only when a current user is known, either from this call or from
                // an earlier one.
                if (currentUser != null) {
                    post.user_id = currentUser!!.id
                }
                postDao.updatePost(post)
                logcat(LogPriority.ERROR) { "new post saved " }
            } else if (postId != null) {
                if (postDao.findByUid(postId) == null) {
                    val post = Post(postId, contentId, categoryId, "", thumb, OffsetDateTime.now(), "00000000-0000-0000-000000", 9)
                    post.thumb = thumb
                    post.artworkPath = artworkPath
                    post.artworkUrl = artworkUrl
                    if (currentUser != null) {
                        post.user_id = currentUser!!.id
                    }
                    postDao.updatePost(post)
                    logcat(LogPriority.ERROR) { "new post saved " }
                } else {
                    postDao.updateLocalPost(postId, categoryId, thumb, artworkPath, artworkUrl)
                    logcat(LogPriority.ERROR) { " local post updated " }
                }
            }
        } catch (e: Exception) {
            logcat(LogPriority.ERROR) { "exception in saving post $e " }
        }
    }

    /**
     * Drops the artwork and the selection references and empties defaultColors. The framework
     * cancels viewModelScope when the ViewModel is cleared, so pending palette and artwork
     * coroutines stop as well.
     */
    override fun onCleared() {
        super.onCleared()
        artwork = null
        currentCategory = null
        selectedPalette = null
        selectedItem=null
        myPaletteItem = null
        defaultColors = arrayOf();
    }

    /**
     * Selects the new item, attaches it to the selected palette and inserts it. Only when the
     * insert returns an id other than noId does the in-memory list change: the item goes in just
     * before the last entry. With 11 items, it is added at index 10 and the old last entry, now at
     * 11, is removed, so the size stays 11. With 7 items, it is added at index 6 and the list
     * grows to 8. Palette action 8 is then posted.
     */
    fun addPaletteItem(paletteItem: PaletteItem) {
        viewModelScope.launch(Dispatchers.Default) {
            selectedItem = paletteItem;
            paletteItem.paletteId = selectedPalette!!.palette.id;
            val id = mDatabase.paletteItemDao().insert(paletteItem)
            if(id != noId) {
                paletteItem.id = id;
                val palettes = palettes
                if (palettes != null && !palettes.isEmpty() && selectedPalette != null) {
                    val size: Int = selectedPalette!!.items.size
                    if (size == 11) {
                        selectedPalette!!.items.add(size - 1, paletteItem);
                        selectedPalette!!.items.removeAt(size);
                    } else {
                        selectedPalette!!.items.add(size - 1, paletteItem);
                    }
                    val status = artworkStatus.value ?: ArtworkStatus()
                    status.setPaletteAction(8);
                    artworkStatus.postValue(status);
                }
            }
        }
    }

    /**
     * Detaches myPaletteItem by setting its paletteId to noId and updating the row, not deleting
     * it, then removes it from the in-memory list. The new selection depends on how many items
     * remain. With 1 left, the first item of the first palette in group 2 is read from the
     * database. With 10 left, a placeholder carrying the original paletteId is appended if the
     * last item is real, and the first item is selected. With any other count above 1, the first
     * item is selected. With 0 left, the selection stays as it was. Palette action 9 is posted in
     * every case.
     */
    fun deleteMyPaletteItem() {
        viewModelScope.launch(Dispatchers.Default) {
            val tempItem = myPaletteItem!!;
            val paletteId = tempItem.paletteId
            tempItem.paletteId = noId;
            mDatabase.paletteItemDao().update(tempItem);
            val items = selectedPalette!!.items;
            items.remove(tempItem);
            val size = items.size
            if (size == 1) {
                val groupWithPalettes = mDatabase.groupPaletteDao().findById(2L)
                groupWithPalettes?.let {
                    val palette = it.palettes[0]
                    palette?.let {
                        val paletteItems = it.items
                        if (paletteItems != null && !paletteItems.isEmpty()) {
                            val item = paletteItems[0]
                            item?.let {
                                selectedItem = item;
                            }
                        }
                    }
                }
            } else if (size == 10) {
                // For example, removing one of 11 real items leaves 10 with a real last item, so a
                // placeholder is appended and the list is back to 11.
                if (items[size - 1] != null && items[size - 1]!!.id != noId) items.add(
                    PaletteItem(noId, paletteId, "none", 0f, null, null, Date())
                )
                selectedItem = items[0]
            } else if (size > 1) {
                selectedItem = items[0]
            }
            val status = artworkStatus.value ?: ArtworkStatus()
            status.setPaletteAction(9);
            artworkStatus.postValue(status);
        }
    }

    /**
     * Selects the edited item, moves it under the selected palette and writes it to the database
     * before updating the in-memory list; palette action 10 is posted afterwards.
     */
    fun updatePaletteItem(paletteItem: PaletteItem) {
        viewModelScope.launch(Dispatchers.Default) {
            logcat(TAG, LogPriority.INFO) { "updatePaletteItem: $paletteItem" }
            selectedItem = paletteItem;
            paletteItem.paletteId = selectedPalette!!.palette.id;
            mDatabase.paletteItemDao().update(paletteItem);
            // The edited item's index in this palette (an index kept from another palette could
            // fall outside it). It is -1 when the item is not in the selected palette. In that case
            // only the database row is updated, not the in-memory list.
            val itemIndex = selectedPalette!!.items.indexOf(myPaletteItem)
            logcat(TAG, LogPriority.INFO) { "updatePaletteItem: $itemIndex" }
            if(itemIndex != -1) {
                selectedPalette!!.items[itemIndex] = paletteItem;
            }
            val status = artworkStatus.value ?: ArtworkStatus()
            status.setPaletteAction(10);
            artworkStatus.postValue(status);
        }
    }

    /**
     * Acts only when artwork is loaded and path is not null. If the file at path exists, the cache
     * .svg copy made by loadArtwork is passed through artworkFile.update into a new cache file,
     * and the return value becomes artworkChanged. The thumbnail is re-rendered only when its file
     * already exists. Finally it posts an ArtworkResult with the changed flag, the path and the
     * thumbnail path. IOExceptions are only logged; other exceptions are not caught here.
     */
    fun updateArtwork(path: String?) {
        viewModelScope.launch(Dispatchers.Default) {
            try {
                artwork?.run {
                    val status = artworkStatus.value ?: ArtworkStatus()
                    path?.run {
                        status.setProgress(mApplication.resources.getString(R.string.ui_title_prepare))
                        artworkStatus.postValue(status)
                        val file = File(path)
                        var artworkChanged = false
                        if (file.exists()) {
                            val artworkFile = artwork!!.getArtworkFile()
                            val svgFile =
                                StorageDirs.getFolderFile(
                                    mApplication.baseContext,
                                    "cache",
                                    ".svg"
                                )
                            // use closes the input stream after update returns, even when update
                            // throws.
                            artworkChanged = FileInputStream(svgFile).use { inpStream ->
                                artworkFile.update(
                                    inpStream,
                                    StorageDirs.newFolderFile("cache", ".svg")
                                )
                            }
                        }

                        val bitmapFileWithOutResources =
                            StorageDirs.getThumbnailFile(mApplication.baseContext)
                        // The old thumbnail is deleted and recreated empty before the new render
                        // is written into it.
                        if (bitmapFileWithOutResources.exists()) {
                            if (bitmapFileWithOutResources.delete()) {
                                bitmapFileWithOutResources.createNewFile()
                            }
                            // Renders at 1024 by 1024, writes a PNG at quality 100, and recycles
                            // the bitmap once compress has put its bytes into the stream.
                            val thumbnailCard = BitmapUtils.toBitmap(artwork!!.render(1024, 1024))
                            thumbnailCard?.let {
                                val fileOutputStream =
                                    FileOutputStream(bitmapFileWithOutResources)
                                val bos = BufferedOutputStream(fileOutputStream)
                                thumbnailCard.compress(Bitmap.CompressFormat.PNG, 100, bos)
                                thumbnailCard.recycle()
                                bos.flush()
                                bos.close()
                            }
                        }
                        status.setPreviewInfo(
                            ArtworkResult(
                                artworkChanged,
                                file.absolutePath,
                                bitmapFileWithOutResources.absolutePath
                            )
                        )
                        artworkStatus.postValue(status)
                    }
                }
            } catch (e: IOException) {
                logcat(TAG, LogPriority.ERROR) { "updateArtwork : Exception : $e" }
            }
        }
    }
    /**
     * When createPost is true, it returns null and starts nothing if no artwork is loaded, or if
     * the artwork's state is present and neither modified nor new. Otherwise it launches
     * UpdateArtworkTask on viewModelScope, whose default dispatcher is the main thread, and
     * returns the channel at once. uid is dereferenced with !!, so it must not be null.
     */
    fun updateArtwork(uid: String?,from: String?, category_id: String, position: Int, fileURL:String?, filePath:String?,createPost:Boolean):LiveData<ArtworkStatus>?{
        if(createPost) {
            val currentArtwork = artwork ?: return null
            val state = currentArtwork.getState()
            if (state != null && !state.isModified() && !state.isNew()) {
                return null
            }
        }
        // The save runs as an UpdateArtworkTask: a page opened fresh (o_<id>.svg) gets new files of
        // its own (action 0), a saved design is written over (action 1). Leaving waits for state 11
        // on the returned LiveData; OK's result comes back through artworkStatus as state 6.
        val work = SignalChannel<ArtworkStatus>()
        // With no artwork, or an artwork without a state, the page counts as fresh, which selects
        // action 0.
        val fresh = artwork?.getState()?.isNew() ?: true
        viewModelScope.launch {
            UpdateArtworkTask(from, this@ColoringViewModel, if (fresh) 0 else 1, createPost, uid!!, category_id, fileURL, work, filePath)()
        }
        return work
    }

    companion object {
        /**
         * The fully qualified class name, used as the logcat tag throughout.
         */
        val TAG = ColoringViewModel::class.java.name
    }
}
