/*
 * Runs first-launch setup inside a full-screen dialog fragment. It fetches a setup descriptor from
 * the API and stores its four URLs in PreferenceStore, then one after another seeds artwork
 * categories, imports palette JSON into the palette DAOs, downloads three JSON files into app
 * storage and loads the current user. When the device is offline it shows a retry card and waits
 * on ConnectionLiveData before starting. On success or failure it sets "is_start" and two further
 * preference flags, marks artworksViewModel.pageLoaded and dismisses; when "is_start" is already
 * set, it only waits for artworksViewModel.saved and dismisses.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.fragments

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.dorratro.coloringbook.sheets.pages.mandala.ColoringApp
import com.dorratro.coloringbook.sheets.pages.mandala.R
import com.dorratro.coloringbook.sheets.pages.mandala.database.livedata.ArtworksViewModel
import com.dorratro.coloringbook.sheets.pages.mandala.database.livedata.ConnectionLiveData
import com.dorratro.coloringbook.sheets.pages.mandala.database.repos.CurrentUserRepository
import com.dorratro.coloringbook.sheets.pages.mandala.ui.database.PaletteDatabase
import com.dorratro.coloringbook.sheets.pages.mandala.ui.entity.GroupPalette
import com.dorratro.coloringbook.sheets.pages.mandala.ui.entity.Palette
import com.dorratro.coloringbook.sheets.pages.mandala.ui.entity.PaletteItem
import com.dorratro.coloringbook.sheets.pages.mandala.ui.model.json.Root
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import java.io.FileOutputStream
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logcat.LogPriority
import logcat.logcat
import com.jakewharton.threetenabp.AndroidThreeTen
import okhttp3.OkHttpClient
import okhttp3.Request
import org.threeten.bp.OffsetDateTime
import unnamed.ArtworkCategory
import unnamed.ArtworkCategoryDao
import unnamed.ArtworkItemBinding
import unnamed.BaseInjectedFragment
import unnamed.ColoringApiService
import unnamed.FileReader
import unnamed.FragmentInitBinding
import unnamed.NetworkFileUtils
import unnamed.PreferenceStore
import unnamed.Prefs
import unnamed.StorageDirs
import unnamed.StringDecryptor

/**
 * The injected fields must be set before initFiles runs, because every setup step goes through
 * them.
 */
class InitFragment : BaseInjectedFragment(){
    @Inject
    lateinit var apiInterface: ColoringApiService
    @Inject
    lateinit var client:OkHttpClient

    @Inject
    lateinit var mDatabase: PaletteDatabase
    @Inject
    lateinit var currentRepo: CurrentUserRepository
    @Inject
    lateinit var gson: Gson

    @Inject
    lateinit var categoryDao: ArtworkCategoryDao

    private var _binding: FragmentInitBinding? = null
    /**
     * Reading binding while _binding is null throws NullPointerException; _binding is assigned in
     * onCreateView and nothing here clears it.
     */
    private val binding get() = _binding!!


     /**
      * Scoped to the host activity, so pageLoaded and saved are the same instances the activity
      * and its other fragments see.
      */
     val artworksViewModel by activityViewModels<ArtworksViewModel>()

    private var dialog: Dialog? = null
    /**
     * Backed by the private dialog field; onCreateDialog stores the dialog it builds here.
     */
    override var customDialog: Dialog?
        get() = dialog
        set(value) {
            dialog = value
        }




    // Delay before the first status update, in milliseconds
    val delayMillis = 250
    private val retryDelayMillis = 500




    /**
     * OkHttp execute() blocks, so this must run off the main thread. It writes the body to the
     * storage file called name, reads it back, parses it into Root with a new Gson, and inserts
     * groups, then their palettes, then their items. A root with one group holding 2 palettes of 3
     * items each gives 1 + 2 + 6 = 9 inserts. Every exception is logged and swallowed, so the
     * method returns true on every path.
     */
    fun importPalettes( name:String,url: String):Boolean {
        try {
            logcat(javaClass.simpleName, LogPriority.ERROR) { "pallete url : $url  db palleteGrup dao  ${mDatabase.paletteDao()} palletDao ${mDatabase.groupPaletteDao()} item dao ${mDatabase.paletteItemDao()}" }

            val request = Request.Builder()
                .url(url)
                .build()


            // use closes the response even when writing or parsing throws.
            client.newCall(request).execute().use { response ->
                if (response.isSuccessful && response.body != null) {

                    val file = StorageDirs.getFile(ColoringApp.contextProvider.context!!, name)
                    // Creating the file only when absent is enough, because FileOutputStream
                    // truncates an existing file before writing.
                    if (!file.exists()) {
                        file.createNewFile()
                    }

                    FileOutputStream(file).use { outputStream ->
                        outputStream.write(response.body!!.bytes())
                        outputStream.flush()
                    }
                    logcat(javaClass.simpleName, LogPriority.ERROR) { " response was success:  " }
                    val filePath=file.absolutePath
                    val json =    FileReader.readText(filePath)
                    logcat(javaClass.simpleName, LogPriority.ERROR) { " json : $json " }

                    // Gson yields null for empty text, which leads to the else branch below
                    // instead of an exception.
                    val root: Root? = Gson().fromJson(json, Root::class.java)
                    logcat(javaClass.simpleName, LogPriority.ERROR) { " root : $root " }

                    if (root != null) {
                        logcat(javaClass.simpleName, LogPriority.ERROR) { " root : $root " }
                        for (group in root.groups) {
                            // The row id returned by insert, not group.id, is the key the palettes
                            // are linked to.
                            val groupId = mDatabase.groupPaletteDao().insert(GroupPalette(group.id, group.label, group.color))
                            for (palette in group.palettes) {
                                // Each palette is linked to the group's row id in the same way,
                                // and its own returned id keys its items.
                                val paletteId = mDatabase.paletteDao().insertPalette(Palette(groupId, palette.type, palette.label, palette.color, palette.premium))
                                for (item in palette.items) {
                                    mDatabase.paletteItemDao().insert(PaletteItem(paletteId, item.type, item.radiusCoefficient, item.stops, item.colors,null))
                                }
                            }


                            }

                    } else {
                        logcat(javaClass.simpleName, LogPriority.ERROR) { " root was null:  " }
                    }
                }
            }

        } catch (e: JsonSyntaxException) {
            logcat(javaClass.simpleName, LogPriority.ERROR) { "syntax ex ${e.cause} ${e.message} ${e.localizedMessage}  " }


        } catch (e: JsonParseException) {
            logcat(javaClass.simpleName, LogPriority.ERROR) { "JsonParseException ex ${e.cause} ${e.message} ${e.localizedMessage}  " }

        }
        catch (e: Exception) {
            logcat(javaClass.simpleName, LogPriority.ERROR) { " ex ${e.cause} ${e.message} ${e.localizedMessage}  " }

        }
        return true
    }
    /**
     * Same fetch-and-write as importPalettes, without parsing. A non-successful HTTP response
     * writes nothing and leaves any earlier copy of the file in place.
     */
    fun downloadFile( name: String, url: String): Boolean {
        // The file is resolved before the try so the catch block can delete it.
        val file = StorageDirs.getFile(ColoringApp.contextProvider.context!!, name)

        try {
            val request = Request.Builder()
                .url(url)
                .build()


            client.newCall(request).execute().use { response ->
                if (response.isSuccessful && response.body != null) {
                    if (!file.exists()) {
                        file.createNewFile()
                    }

                    FileOutputStream(file).use { outputStream ->
                        outputStream.write(response.body!!.bytes())
                        outputStream.flush()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // A cut-off file would be taken as downloaded by EnhanceViewModel's existence check.
            file.delete()
        }
        return true
    }
    /**
     * The connectivity check happens once. When offline, the progress views are hidden, a "no
     * network" card is centred in contentContainer, and setup starts from the ConnectionLiveData
     * observer; otherwise initFiles starts at once.
     */
    private fun checkConnection() {
        logcat(javaClass.simpleName, LogPriority.ERROR) { " is connected : ${NetworkFileUtils.isNetworkConnected(ColoringApp.contextProvider.context!!)} " }

        if(!NetworkFileUtils.isNetworkConnected(ColoringApp.contextProvider.context!!)){


            val networkItem = ArtworkItemBinding.inflate(LayoutInflater.from(requireActivity())).apply {

                imageLeft.setImageResource(R.drawable.ic_no_wifi_icon)
                actionButton.visibility = View.VISIBLE


                actionButton.setText(R.string.under_button_try_again)
                titleLabel.setText(R.string.title_no_network)
                titleText.setText(R.string.no_network_description)
                imageRight.visibility = View.GONE

                actionButton.isClickable = true


                // The button only swaps itself for a spinner; the actual retry comes from the
                // connectivity observer below.
                actionButton.setOnClickListener {
                    actionButton.visibility = View.GONE

                    progressIndicator.visibility = View.VISIBLE
                }
            }
            // Replace the old content view with the network error view
            binding.progressBar.visibility = View.GONE
            binding.headerView.visibility = View.GONE
            binding.statusText.visibility = View.GONE
            // Constraining all four edges to the parent centres the card in the container.
            val layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID

            }
            networkItem.root.layoutParams = layoutParams

            binding.contentContainer.addView(networkItem.root)



            // The observer uses the fragment's lifecycle and stays registered after the first true
            // value, so each later true emission calls initFiles again.
            ConnectionLiveData(requireContext()).observe(this) {
                if (it == true) {

                    networkItem.actionButton.visibility = View.GONE

                    networkItem.progressIndicator.visibility = View.VISIBLE
                    initFiles()

                }
            }
        }
        else{
            initFiles()
        }
    }
    /**
     * Skips everything when the preference is already true. Otherwise it stamps each fetched
     * category with the current time and inserts the list. Any exception, including the one from
     * categories!! when the list is null, propagates to the caller.
     */
    suspend fun initCategories():Boolean {

        if (Prefs.getBoolean("categories_init_done", false)) {
            return true;
        }
        Prefs.setBoolean("categories_init_done38", true)
        // ThreeTenABP must be initialised before OffsetDateTime.now() can load time-zone rules.
        AndroidThreeTen.init(ColoringApp.contextProvider.context)
        val jv = apiInterface.getCategories()
        jv.categories!!.forEach {  v: ArtworkCategory ->
            v.setLastRefresh(OffsetDateTime.now())
        }
        categoryDao.insertAndReturnIds(jv.categories)
        return true
    }

    /**
     * Does the work on Dispatchers.IO and switches to Main for every view change, checking isAdded
     * because the fragment may be dismissed while a step is running.
     */
    private  fun initFiles() {
        lifecycleScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.Main) {
                binding.contentContainer.stopAnimation()

            }
            withContext(Dispatchers.Main) {
                if (!isAdded) return@withContext
                // The status text changes delayMillis (250 ms) later, and only if the fragment is
                // still attached.
                binding.contentContainer.postDelayed({
                    if (isAdded) {
                        binding.contentContainer.stopAnimation()
                        binding.statusText.setText(getString(R.string.init_one_finished))
                    }
                }, delayMillis.toLong())
            }
            try {

                // A failure here skips the inner try entirely and goes to the outer catch, which
                // still sets the flags and dismisses.
                val setup = apiInterface.getSetup()
                val context = ColoringApp.contextProvider
                // The raw URLs from the setup response are kept under the keys "filters",
                // "outlines", "effects" and "palettes".
                PreferenceStore.getInstance(context.context).put("filters", setup.filters)
                PreferenceStore.getInstance(context.context).put("outlines", setup.outlines)
                PreferenceStore.getInstance(context.context).put("effects", setup.effects)
                PreferenceStore.getInstance(context.context).put("palettes", setup.palettes)

                withContext(Dispatchers.Main) {
                    if (isAdded) {
                        binding.contentContainer.startAnimation()
                        binding.statusText.setText(getString(R.string.init_two_started))
                    }
                }
                try {
                    // Each async is awaited at once, so the steps run strictly one after another.
                    // If setup.outlines is null, for example, outlines.json throws a
                    // NullPointerException, and effects.json and loadUser are skipped for the
                    // inner catch.
                    async { initCategories() }.await()
                    async { importPalettes("palettes.json", setup.palettes!!) }.await()
                    async { downloadFile("filters.json", setup.filters!!) }.await()
                    async { downloadFile("outlines.json", setup.outlines!!) }.await()
                    async { downloadFile("effects.json", setup.effects!!) }.await()
                    async { currentRepo.loadUser() }.await()

                    async { Prefs.setBoolean("is_start", true) }.await()
                    // HomeActivity's setup-sheet gate and its returning-user branch read setup done here.
                    Prefs.setBoolean(StringDecryptor.decrypt(-6110560110013054977L), true)
                    Prefs.setBoolean(StringDecryptor.decrypt(-6110559848020049921L), true)
                    withContext(Dispatchers.Main) {


                        if (isAdded) {
                            logcat { "initDone 1" }
                            // Set inside the Main context, just before the dialog is dismissed.
                            artworksViewModel.pageLoaded.value = true

                                dismiss()

                        }
                    }


                } catch (e: Exception) {
                    // Failure still sets "is_start" and releases the page, so a later launch shows
                    // no setup sheet instead of repeating setup.
                    logcat(javaClass.simpleName, LogPriority.ERROR) { "initFiles  " + e }
                    // Same flag writes as on success, so every path through setup ends with
                    // "is_start" set.
                    withContext(Dispatchers.IO) {
                        Prefs.setBoolean("is_start", true)
                        Prefs.setBoolean(StringDecryptor.decrypt(-6110560110013054977L), true)
                        Prefs.setBoolean(StringDecryptor.decrypt(-6110559848020049921L), true)
                    }
                    withContext(Dispatchers.Main) {

                        if (isAdded) {
                            logcat { "initDone 2" }
                            artworksViewModel.pageLoaded.value = true

                            dismiss()
                        }
                    }
                }
                withContext(Dispatchers.Main) {
                    if (isAdded) {
                        binding.contentContainer.stopAnimation()
                        binding.statusText.setText(getString(R.string.init_one_could_not_be_completed))
                    }
                }
            } catch (e: Exception) {
                // Covers a failure in getSetup or in storing its URLs, and ends the same way as
                // the inner catch.
                withContext(Dispatchers.IO) {
                    Prefs.setBoolean("is_start", true)
                    Prefs.setBoolean(StringDecryptor.decrypt(-6110560110013054977L), true)
                    Prefs.setBoolean(StringDecryptor.decrypt(-6110559848020049921L), true)
                }
                withContext(Dispatchers.Main) {
                    if (isAdded) {
                        logcat { "initDone 2" }
                        artworksViewModel.pageLoaded.value = true

                        dismiss()
                    }
                }
            }
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect when it is called before the dialog is created, which is why
        // it goes in onCreate.
        setStyle(STYLE_NORMAL, R.style.FullscreenDialog) // Set full-screen style
        setHasOptionsMenu(false)
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        customDialog = super.onCreateDialog(savedInstanceState)
        customDialog!!.setOwnerActivity(requireActivity())
        // Returning true for the back key's ACTION_UP consumes it, so the user cannot cancel the
        // dialog while setup is in progress.
        customDialog!!.setOnKeyListener { _, keyCode, event -> keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP }
        return customDialog!!
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment using binding
        _binding = FragmentInitBinding.inflate(inflater, container, false)
        return binding.root
    }





    /**
     * "is_start" decides the mode. When it is set, setup already ran and the dialog waits for
     * saved; when it is unset, the full setup starts.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = requireActivity() // Get the host activity
        hideSystemUi(activity) // Apply immersive mode

        val registrationRequired = Prefs.getBoolean("is_start", false)
        if (registrationRequired) {
            // The observer is tied to viewLifecycleOwner and dismisses on any emission of saved,
            // whatever its value.
            artworksViewModel.saved.observe(viewLifecycleOwner, Observer {
                    dismiss()
            })

        } else {
            binding.statusText.visibility = View.VISIBLE
            binding.progressBar.visibility = View.VISIBLE

            checkConnection()
        }
    }

    /**
     * The immersive flags go on the host activity's decor view, not on the dialog's own window.
     */
    private fun hideSystemUi(activity: Activity) {
        val window = activity.window
        val decorView = window.decorView
        decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
    }

}
