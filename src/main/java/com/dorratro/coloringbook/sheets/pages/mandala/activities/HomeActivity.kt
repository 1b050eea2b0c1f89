/*
 * Runs the main screen: hosts the navigation graph behind a bottom tab bar and a side drawer, and
 * coordinates ads, consent, in-app updates, deep links, local-file imports and sign-out around it.
 * onPostCreate connects ArtworksViewModel, whose artwork emissions reach setPost, which shows a
 * loaded interstitial before opening the colouring screen or opens options for a saved work. A
 * stored flag splits onPostCreate: while unset, consent, the import scan and a welcome dialog wait
 * for pageLoaded; once set, network observers, the native ad and the update check start and
 * pageLoaded is raised two seconds later. onNewIntent routes notification extras and link path
 * segments to destinations.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.activities

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.PersistableBundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.DisplayMetrics
import android.view.Display
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.WindowInsetsController
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.dorratro.coloringbook.sheets.pages.mandala.ColoringApp
import com.dorratro.coloringbook.sheets.pages.mandala.R
import com.dorratro.coloringbook.sheets.pages.mandala.database.livedata.ArtworksViewModel
import com.dorratro.coloringbook.sheets.pages.mandala.database.livedata.ConnectionLiveData
import com.dorratro.coloringbook.sheets.pages.mandala.database.livedata.CurrentUserViewModel
import com.dorratro.coloringbook.sheets.pages.mandala.database.livedata.HeaderLiveData
import com.dorratro.coloringbook.sheets.pages.mandala.database.repos.CurrentUserRepository
import com.dorratro.coloringbook.sheets.pages.mandala.db.entity.Post
import com.dorratro.coloringbook.sheets.pages.mandala.fragments.BrowserFragment
import com.dorratro.coloringbook.sheets.pages.mandala.fragments.FeedbackDialog
import com.dorratro.coloringbook.sheets.pages.mandala.fragments.InitFragment
import com.dorratro.coloringbook.sheets.pages.mandala.fragments.OptionsFragment
import com.dorratro.coloringbook.sheets.pages.mandala.fragments.TutorialFragment
import com.dorratro.coloringbook.sheets.pages.mandala.utils.AndroidUtil
import com.facebook.login.LoginManager
import com.google.ads.mediation.facebook.FacebookAdapter
import com.google.ads.mediation.facebook.FacebookExtras
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.material.navigation.NavigationView
import com.google.android.material.snackbar.Snackbar
import com.michaelflisar.gdprdialog.GDPRLocation
import com.michaelflisar.gdprdialog.GDPRNetwork
import com.michaelflisar.gdprdialog.GDPRSetup
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logcat.LogPriority
import logcat.asLog
import logcat.logcat
import org.threeten.bp.OffsetDateTime
import pub.devrel.easypermissions.AppSettingsDialog
import androidx.core.app.ActivityCompat
import unnamed.ActivityHomeBinding
import androidx.appcompat.app.AlertDialog
import unnamed.ArtworkCategoryDao
import unnamed.AppPreferences
import unnamed.ColoringNavigator
import unnamed.ConsentManager
import unnamed.ConsentNetworks
import unnamed.ConsentPreparationData
import unnamed.ConsentState
import unnamed.DialogAlertBinding
import unnamed.UserDao
import unnamed.FullScreenDialog
import unnamed.SliderDao2
import com.google.android.play.core.install.InstallStateUpdatedListener
import unnamed.PostDao2
import unnamed.NativeBannerBinding
import unnamed.NetworkFileUtils
import unnamed.NotificationAction
import pub.devrel.easypermissions.EasyPermissions
import unnamed.PostDao
import unnamed.RateConfig
import unnamed.RateDialog
import unnamed.RateManager
import unnamed.ArtworkResponse
import unnamed.ColoringApiService
import unnamed.SelectedArtwork
import com.google.android.gms.auth.api.signin.GoogleSignIn
import unnamed.StringDecryptor
import com.google.android.gms.tasks.OnSuccessListener
import unnamed.CurrentUserDao
import unnamed.ThemedDialog
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import unnamed.CurrentUser

class HomeActivity : Hilt_HomeActivity(), ConsentManager.Callback, EasyPermissions.PermissionCallbacks, ActivityCompat.OnRequestPermissionsResultCallback, NavigationView.OnNavigationItemSelectedListener {

    var mInterstitialShown: Boolean = false
    /**
     * Created only in onPostCreate's branch for a set flag; it stays null otherwise, which makes
     * onResume skip its check and means no update dialog is offered.
     */
    private var updateManager: AppUpdateManager? = null
    /**
     * At most one listener is kept registered: the update button unregisters the previous one
     * before storing and registering a new one, and onDestroy unregisters the last.
     */
    private var installListener: InstallStateUpdatedListener? = null
    /**
     * Assigned only by loadBannerAd, so onDestroy checks isInitialized before destroying it.
     */
    private lateinit var mAdView: AdView
    /**
     * Kept so onDestroy can release the native ad shown in the banner area; ads arriving after the
     * activity is finishing are destroyed in loadNativeAd instead.
     */
    private var shownNativeAd: NativeAd? = null
    lateinit var navController: NavController
    private var artworkUpload: ArtworkResponse? = null
    private var mSecondInterstitialAd: InterstitialAd? = null
    /**
     * Holds at most one loaded interstitial. loadInterstitialAd sets it on success and clears it
     * on failure; setPost and onNewIntent clear it once the ad is shown, so a shown ad is not
     * reused.
     */
    private var mInterstitialAd: InterstitialAd? = null
    /**
     * Only read in this class: while true, onNewIntent leaves a loaded interstitial unshown.
     */
    private var mInterstitialPending: Boolean = false
    /**
     * Each DAO injected here is emptied or trimmed by logout; postDao is also queried and written
     * by savePost.
     */
    @Inject
    lateinit var currentUserDao: CurrentUserDao
    @Inject
    lateinit var currentUserRepository: CurrentUserRepository
    @Inject
    lateinit var userDao: UserDao
    @Inject
    lateinit var notificationDao: SliderDao2
    @Inject
    lateinit var postDao: PostDao
    @Inject
    lateinit var commentDao: PostDao2
    /**
     * Used only by savePost, which asks it for the remote artwork of a category before inserting
     * an imported work.
     */
    @Inject
    lateinit var webservice: ColoringApiService
    @Inject
    lateinit var categoryDao: ArtworkCategoryDao
    lateinit var binding: ActivityHomeBinding
    /**
     * Shared by the offline notice and the header messages in loadNetworkData; each new Snackbar
     * replaces the reference, so a later reconnect dismisses whichever one is current.
     */
    var snackbar: Snackbar? = null
    /**
     * Both LiveData objects are rebuilt by every loadNetworkData call, which first removes this
     * activity's observers from the old ones so a retry does not stack observers.
     */
    private var connectionLiveData: ConnectionLiveData? = null
    private var headerLiveData: HeaderLiveData? = null
    /**
     * Null until setCurrentUser is called; while null, profile links open profileContainer and
     * savePost stores no user id.
     */
    private var currentUser: CurrentUser? = null
    /**
     * Request codes must stay distinct from each other, from updateRequestCode, from AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE checked
     * in onActivityResult and from 501 in onPermissionsGranted.
     */
    private val pickImageRequest = 988
    private val cropImageRequest = 887
    /**
     * Both view models are created lazily on first access and survive configuration changes, so
     * their LiveData keeps values across recreation.
     */
    private val currentUserViewModel: CurrentUserViewModel by viewModels()
    private val artworksViewModel: ArtworksViewModel by viewModels()
    /**
     * Passed to startUpdateFlowForResult; onActivityResult has no branch for it.
     */
    val updateRequestCode = 9876
    private val logTag = HomeActivity::class.java.simpleName

    /**
     * Order matters here: the token is restored before setContentView creates the navigation host,
     * and navController is taken from that host before the tab listener can use it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the window shows this drawable behind the content from the
        // start.
        window.setBackgroundDrawableResource(R.drawable.bg1)
        super.onCreate(savedInstanceState)
        binding = ActivityHomeBinding.inflate(layoutInflater)
        val root: CoordinatorLayout = binding.root
        // Reads the stored token with a default and hands it to ColoringApp; logout writes this
        // same preference key, so the next launch picks up the value logout left there.
        ColoringApp.setUserToken(AppPreferences.getString(StringDecryptor.decrypt(-6110560071358349313L), StringDecryptor.decrypt(-6110560097128153089L))!!)
        setContentView(root)
        // getBoolean defaults to false, so on a fresh install the InitFragment dialog is shown,
        // and it keeps appearing on each launch while that flag reads false.
        if(!AppPreferences.getBoolean(StringDecryptor.decrypt(-6110560110013054977L), false)) {
            val initFragment = InitFragment()
            initFragment.show(supportFragmentManager, StringDecryptor.decrypt(-6110560552394686465L))
        }
        // The layout must contain nav_host_fragment; the !! turns a missing host into a crash here
        // rather than a later failure on navController.
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
        navController = navHostFragment!!.findNavController()
        binding.navigationView.setNavigationItemSelectedListener(this)
        // Clearing the tint list lets the tab icons keep their own drawable colours.
        binding.bottomNavigation.itemIconTintList = null
        // Each tab calls navigate only when the current destination is null or differs from the tab.
        // Reselecting the current tab therefore leaves the back stack alone.
        binding.bottomNavigation.setOnItemSelectedListener {
            // Asks for the options menu to be rebuilt each time a tab is chosen, including a
            // reselection.
            this.invalidateOptionsMenu()
            // Only the feed tab clears loading; gallery and search also recolour the status bar,
            // while feed and profile leave the colour set by the previous tab.
            when (it.itemId) {
                R.id.feedContainer -> {
                    if (navController.currentDestination != null) {
                        if (navController.currentDestination!!.id != R.id.feedContainer) {
                            navController.navigate(R.id.feedContainer)
                        }
                    } else {
                        navController.navigate(R.id.feedContainer)
                    }
                    artworksViewModel.setLoading(false)
                    true
                }
                R.id.gallery -> {
                    if (navController.currentDestination != null) {
                        if (navController.currentDestination!!.id != R.id.gallery) {
                            navController.navigate(R.id.gallery)
                        }
                    } else {
                        navController.navigate(R.id.gallery)
                    }
                    applyStatusBarColor(resources.getColor(R.color.bottomNavGray))
                    artworksViewModel.setLoading(true)
                    true
                }
                R.id.navigation_search_content -> {
                    if (navController.currentDestination != null) {
                        if (navController.currentDestination!!.id != R.id.navigation_search_content) {
                            navController.navigate(R.id.navigation_search_content)
                        }
                    } else {
                        navController.navigate(R.id.navigation_search_content)
                    }
                    applyStatusBarColor(resources.getColor(R.color.bottomNavMainGray))
                    artworksViewModel.setLoading(true)
                    true
                }
                R.id.profilePageContainer -> {
                    if (navController.currentDestination != null) {
                        if (navController.currentDestination!!.id != R.id.profilePageContainer) {
                            navController.navigate(R.id.profilePageContainer)
                        }
                    } else {
                        navController.navigate(R.id.profilePageContainer)
                    }
                    artworksViewModel.setLoading(true)
                    true
                }
                else -> false
            }
        }
    }

    /**
     * Runs after onCreate and onStart, so the views, navController and bottom bar used by these
     * observers already exist.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Every artwork emission becomes a SelectedArtwork for setPost together with its list
        // position; this is how a selection posted to the view model reaches the interstitial and
        // the colouring screen.
        artworksViewModel.artworks.observe(this) { post ->
            setPost(SelectedArtwork(
                post.artwork,
                post.savedPost
            ), post.position)
        }
        // A true value starts logout on the IO dispatcher; logout switches to Main itself for its
        // toast, then clears stored values and tables off the main thread.
        artworksViewModel.connected.observe(this) { loggedOut ->
            if (loggedOut) {
                lifecycleScope.launch(Dispatchers.IO) { logout() }
            }
        }
        lifecycleScope.launchWhenResumed {
            artworksViewModel.uiEvents.collectLatest { news ->
            }
        }
        // Setting selectedItemId fires the bottom-bar listener from onCreate, so a tab id posted
        // to count runs the same navigation, loading and status-bar steps as a tap.
        artworksViewModel.count.observe(this) { tab->
            if (tab != null) {
                binding.bottomNavigation.selectedItemId = tab
            }
        }
        // Requested before any selection so setPost can find an ad ready; the other request is
        // made in setPost when it finds none.
        loadInterstitialAd()
        // With the flag unset, consent, the import scan and the welcome dialog wait for pageLoaded
        // to turn true; the observer stays registered, so the block runs again on every true
        // value. This branch does not set pageLoaded itself.
        if(!AppPreferences.getBoolean(StringDecryptor.decrypt(-6110559848020049921L), false)) {
            artworksViewModel.pageLoaded.observe(this) { enabled ->
                if(enabled) {
                    val TAG = this.javaClass.simpleName
                    logcat(TAG, LogPriority.ERROR) { StringDecryptor.decrypt(-6110606117702729729L) }
                    initConsent()
                    // checkLocalPosts guards itself with its own preference flag, so repeated runs
                    // from later pageLoaded values return at once unless an import failed and
                    // cleared it.
                    lifecycleScope.launch(Dispatchers.Default) {
                        checkLocalPosts()
                    }
                    // The welcome dialog appears while a second flag is unset; the continue button
                    // sets it, so later true values of pageLoaded skip the dialog once that write
                    // has finished.
                    if(!AppPreferences.getBoolean(StringDecryptor.decrypt(-6110606100522860545L), false)) {
                        val consentDialog = FullScreenDialog(this, R.style.DialogFullscreen)
                        val consentDialogBinding = DialogAlertBinding.inflate(LayoutInflater.from(this))
                        consentDialog.setContentView(consentDialogBinding.root)
                        // Not cancelable, and its close button is hidden below, so the continue
                        // button is the one way out of this dialog.
                        consentDialog.setCancelable(false)
                        consentDialogBinding.imageContainer.visibility = View.VISIBLE
                        consentDialogBinding.image.setImageResource(R.drawable.welcome_mascot)
                        consentDialogBinding.actionButton.visibility = View.VISIBLE
                        consentDialogBinding.actionButton.setText(R.string.continue_lbl)
                        consentDialogBinding.title.setText(R.string.thanks)
                        val consentText1 = SpannableString(getString(R.string.consent_text_1) + StringDecryptor.decrypt(-6110605340313649153L))
                        val consentText2 = SpannableString(StringDecryptor.decrypt(-6110605327428747265L))
                        // Only the second part of the message is clickable; tapping it opens
                        // BrowserFragment with the privacy title over this activity.
                        consentText2.setSpan(object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                logcat(javaClass.simpleName, LogPriority.ERROR) { StringDecryptor.decrypt(-6110573265497882625L) }
                                val dialog: BrowserFragment = BrowserFragment.companion.newInstance(StringDecryptor.decrypt(-6110573746534219777L), resources.getString(R.string.aboutPrivacy))
                                dialog.show(supportFragmentManager, StringDecryptor.decrypt(-6110572844591087617L))
                            }

                            // Keeps the link's default colour styling but drops the underline.
                            override fun updateDrawState(textPaint: TextPaint) {
                                super.updateDrawState(textPaint)
                                textPaint.isUnderlineText = false
                            }
                        }, 0, StringDecryptor.decrypt(-6110605151335088129L).length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        consentDialogBinding.message.text = TextUtils.concat(consentText1, consentText2)
                        // LinkMovementMethod is what delivers taps to the ClickableSpan; without
                        // it the text would not react. The white highlight colours the pressed
                        // link.
                        consentDialogBinding.message.movementMethod = LinkMovementMethod.getInstance()
                        consentDialogBinding.message.setHighlightColor(Color.WHITE)
                        consentDialogBinding.closeButton.visibility = View.GONE
                        consentDialogBinding.actionButton.isClickable = true
                        // Swaps the button for a progress indicator, closes the dialog and shows
                        // the tutorial at once; the flag write runs on IO and is not awaited, so
                        // the tutorial can appear before it is stored.
                        consentDialogBinding.actionButton.setOnClickListener {
                            consentDialogBinding.actionButton.visibility = View.GONE
                            consentDialogBinding.progress.visibility = View.VISIBLE
                            consentDialog.cancel()
                            lifecycleScope.launch(Dispatchers.IO) {
                                AppPreferences.putBoolean(StringDecryptor.decrypt(-6110606100522860545L), true)
                            }
                            TutorialFragment.show(supportFragmentManager)
                        }
                        consentDialog.show()
                    }
                }
            }
        } else {
            // Starts connectivity and header observers, which also decide when a banner is loaded.
            loadNetworkData()
            // Same scan as in the other branch, here started on IO once the activity is at least
            // created.
            lifecycleScope.launchWhenCreated {
                withContext(Dispatchers.IO) {
                    checkLocalPosts()
                }
            }
            // The IO context is left again for Main at once, so loadNativeAd, and the AdLoader it
            // builds with this activity, run on the main thread.
            currentUserViewModel.let { viewModel ->
                lifecycleScope.launchWhenCreated {
                    withContext(Dispatchers.IO) {
                        withContext(Dispatchers.Main) {
                            loadNativeAd()
                        }
                    }
                }
            }
            // The one place updateManager is created; the getUpdateManager()!! calls in the
            // dialog, install listener and update snackbar rely on this line having run.
            updateManager = AppUpdateManagerFactory.create(applicationContext)
            val appUpdateInfo = updateManager!!.getAppUpdateInfo()
            appUpdateInfo.addOnSuccessListener(OnSuccessListener<AppUpdateInfo> {
                // The dialog is built only when updateAvailability() returns 2 and update type 0
                // is allowed; any other result is only logged, with no later retry from here.
                if (it.updateAvailability() == 2 && it.isUpdateTypeAllowed(0)) {
                    runOnUiThread {
                        val dialog = ThemedDialog(this, R.style.roundedImageView)
                        val alertDialogBinding = DialogAlertBinding.inflate(LayoutInflater.from(this))
                        dialog.setContentView(alertDialogBinding.root)
                        alertDialogBinding.actionButton.visibility = View.VISIBLE
                        alertDialogBinding.actionButton.setText(R.string.update)
                        alertDialogBinding.title.setText(R.string.update)
                        alertDialogBinding.message.setText(R.string.update_lbl)
                        alertDialogBinding.closeButton.isClickable = true
                        // Closing only cancels the dialog; nothing is stored, so a later launch
                        // asks again while the same check passes.
                        alertDialogBinding.closeButton.setOnClickListener {
                            dialog.cancel()
                        }
                        alertDialogBinding.actionButton.isClickable = true
                        // The click lambda names its parameter _, so it inside this block still
                        // means the AppUpdateInfo from the success listener, which
                        // startUpdateFlowForResult needs.
                        alertDialogBinding.actionButton.setOnClickListener { _ ->
                            try {
                                // Shows the reload snackbar when the install status reaches 11,
                                // the same value onResume checks, so the prompt appears whether
                                // the download finishes while this activity is visible or before
                                // it resumes.
                                val listener = InstallStateUpdatedListener { state ->
                                    if (state.installStatus() == 11) {
                                        showUpdateSnackbar()
                                    }
                                }
                                // Replacing the listener rather than adding another keeps repeated
                                // taps from registering several listeners that would each show a
                                // snackbar.
                                installListener?.let { old -> getUpdateManager()!!.unregisterListener(old) }
                                installListener = listener
                                getUpdateManager()!!.registerListener(listener)
                                // Starts the flow with update type 0, the same type the
                                // availability check accepted, and updateRequestCode for the
                                // result.
                                getUpdateManager()!!.startUpdateFlowForResult(it, 0, this, updateRequestCode)
                                dialog.cancel()
                            } catch (e: Exception) {
                                logcat(logTag, LogPriority.ERROR) { e.asLog() }
                                dialog.cancel()
                            }
                        }
                        dialog.show()
                    }
                } else{
                    logcat(logTag, LogPriority.DEBUG) { StringDecryptor.decrypt(-6110605005306200065L) }
                }
            })
            // Posted on the container's handler, so setValue runs on the main thread as LiveData
            // requires; observers of pageLoaded receive true about 2000 ms later.
            binding.navHostContainer.postDelayed({
                artworksViewModel.pageLoaded.setValue(true)
            }, 2000L)
        }
        // Passes install days 2, launch count 4 and remind interval 3 to RateConfig with the never
        // and later buttons hidden, then calls monitor; onNewIntent is where RateManager is asked
        // to show the dialog.
        RateConfig(
            this,
        ).setInstallDays(2)
            .setLaunchTimes(4)
            .setRemindInterval(3)
            .setShowNeverButton(false)
            .setShowLaterButton(false)
            .setDebug(false)
            .monitor()
        AndroidUtil.run { setTransparentStatusBar() }
    }

    /**
     * Handles an intent delivered to the running activity in two passes: first the new intent's
     * notification extras, then, after setIntent, the same intent read back through getIntent for
     * link paths and extra keys.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent makes getIntent below return this intent; without it the second pass would
        // read the intent the activity was started with.
        setIntent(intent)
        // NavController tries its own deep-link matching first; the manual routing below still
        // runs afterwards.
        navController.handleDeepLink(intent)
        // The first pass runs only when the extras carry one particular key.
        if (intent != null && intent.extras != null) {
            if (intent.extras!!.containsKey(StringDecryptor.decrypt(-6110562863087091713L))) {
                logcat(logTag, LogPriority.DEBUG){ StringDecryptor.decrypt(-6110563344123428865L) + intent.extras!!.getString(StringDecryptor.decrypt(-6110563150849900545L), StringDecryptor.decrypt(-6110562480835002369L)) }
                // The action string and post id go to notificationActions on the view model's
                // scope; a missing id becomes -1.
                artworksViewModel.viewModelScope.launch(Dispatchers.IO) {
                    artworksViewModel.notificationActions.emit(NotificationAction(intent.extras!!.getString(StringDecryptor.decrypt(-6110568901811109889L), StringDecryptor.decrypt(-6110569400027316225L)), intent.extras!!.getInt(StringDecryptor.decrypt(-6110568785846992897L), -1)))
                }
                // Shows a loaded interstitial and clears the field, so the next setPost call finds
                // none and requests a new one.
                val interstitialAd = mInterstitialAd
                if (interstitialAd != null && !mInterstitialPending) {
                    interstitialAd.show(this)
                    mInterstitialAd = null
                }
                // Selecting the profile tab goes through the bottom-bar listener, which navigates
                // unless that tab is already current.
                if (intent.action != null && intent.action!!.startsWith(StringDecryptor.decrypt(-6110562476540035073L))) {
                    binding.bottomNavigation.selectedItemId = R.id.profilePageContainer
                }
                // The feedback path first asks for confirmation in an AlertDialog; the rate path
                // opens the store page and runs RateClickBlock off the main thread.
                RateManager.showRateDialogIfNeeded(this, object : RateDialog.Listener {
                    override fun onFeedbackClickListener() {
                        AlertDialog.Builder(this@HomeActivity, R.style.RateDialogTheme)
                            .setTitle(R.string.rate_us)
                            .setMessage(R.string.rate_dialog_hint)
                            .setPositiveButton(R.string.send_review) { dialog, _ ->
                                dialog.cancel()
                                // The feedback dialog gets an argument copied from the intent only
                                // when that extra is present; otherwise it opens without
                                // arguments.
                                val feedback = FeedbackDialog()
                                if(intent.hasExtra(StringDecryptor.decrypt(-6110568137306931201L))) {
                                    val bundle = Bundle()
                                    bundle.putString(StringDecryptor.decrypt(-6110568090062290945L), intent.getStringExtra(StringDecryptor.decrypt(-6110567441522229249L)))
                                    feedback.arguments = bundle
                                }
                                feedback.show(supportFragmentManager, StringDecryptor.decrypt(-6110567462997065729L))
                            }
                            .setNegativeButton(R.string.not_now) { dialog, _ -> dialog.cancel() }
                            .show()
                    }

                    override fun onRateClickListener() {
                        openPlayStoreRating()
                        lifecycleScope.launch(Dispatchers.IO) {
                            RateClickBlock(this@HomeActivity).run()
                        }
                    }
                })
            }
        }
        // After setIntent this is the same intent as the parameter.
        val currentIntent = getIntent()
        if(currentIntent != null) {
            // A link with data but no extras is routed inline: the first path segment picks the
            // destination and the last one becomes the id. For segments [p, 42], with p matching
            // the first constant, the details page opens with 42 in its bundle.
            if (currentIntent.data != null && currentIntent.extras == null) {
                logcat(logTag, LogPriority.DEBUG) { StringDecryptor.decrypt(-6110562347691016193L) + currentIntent.data }
                val data = currentIntent.data
                if(data != null) {
                    val segments = data.pathSegments
                    logcat(HomeActivity::class.java.simpleName, LogPriority.ERROR) { StringDecryptor.decrypt(-6110562686993432577L) + segments + " " }
                    if (segments.isNotEmpty() && segments[0] == StringDecryptor.decrypt(-6110562626863890433L)) {
                        val args =
                            Bundle().apply {
                                putString(StringDecryptor.decrypt(-6110562605389053953L), segments[segments.size - 1])
                            }
                        navController.navigate(R.id.artworkDetailsPageContainer, args)
                    }
                    if (segments.isNotEmpty() && segments[0] == StringDecryptor.decrypt(-6110562661223628801L)) {
                        val args =
                            Bundle().apply {
                                putString(StringDecryptor.decrypt(-6110562639748792321L), segments[segments.size - 1])
                            }
                        // A profile link to the current user's own id opens profilePageContainer
                        // without arguments; any other id, or no known user, opens
                        // profileContainer with the id.
                        if (currentUser != null) {
                            if (segments[segments.size - 1] == currentUser!!.id) {
                                navController.navigate(R.id.profilePageContainer)
                            } else {
                                navController.navigate(R.id.profileContainer, args)
                            }
                        } else {
                            navController.navigate(R.id.profileContainer, args)
                        }
                    }
                }
            } else {
                logcat(LogPriority.DEBUG) { StringDecryptor.decrypt(-6110562558144413697L) }
            }
            // deepLinkHandled is set true after this inline pass even when no segment matched or
            // data was absent.
            artworksViewModel.deepLinkHandled.setValue(true)
            if(currentIntent.extras != null) {
                val keys = currentIntent.extras
                if (keys != null) {
                    // Every extra is logged; when the action key has a non-null value, its string
                    // and the post id stored as an Int under a second key are emitted as a
                    // NotificationAction.
                    for (key in keys.keySet()) {
                        logcat(HomeActivity::class.java.simpleName, LogPriority.ERROR) { StringDecryptor.decrypt(-6110553117806297089L) + key + StringDecryptor.decrypt(-6110552993252245505L) + keys.get(key) }
                        if(key == StringDecryptor.decrypt(-6110553044791853057L) && keys.get(key) != null) {
                            val action = keys.get(key) as String
                            val postId = keys.get(StringDecryptor.decrypt(-6110553323964727297L)) as Int
                            logcat(logTag, LogPriority.DEBUG) {  StringDecryptor.decrypt(-6110552443496431617L) + action }
                            artworksViewModel.viewModelScope.launch(Dispatchers.IO) {
                                artworksViewModel.notificationActions.emit(NotificationAction(action, postId))
                            }
                        }
                    }
                }
                logcat(HomeActivity::class.java.simpleName, LogPriority.ERROR) { StringDecryptor.decrypt(-6110552744144142337L) + currentIntent.extras + " " }
                logcat(logTag, LogPriority.DEBUG) { StringDecryptor.decrypt(-6110552679719632897L) + currentIntent.extras!!.containsKey(StringDecryptor.decrypt(-6110552082719178753L)) + StringDecryptor.decrypt(-6110551975344996353L) + currentIntent.extras!!.containsKey(StringDecryptor.decrypt(-6110552009704734721L)) + StringDecryptor.decrypt(-6110551988229898241L) }
                // An extra holding a link string is parsed and its path segments routed by
                // handleDeepLinkSegments, which matches the same prefixes as the inline block
                // above.
                if (currentIntent.hasExtra(StringDecryptor.decrypt(-6110551906625519617L))) {
                    val artworkID = getIntent().getStringExtra(StringDecryptor.decrypt(-6110551906625519617L))
                    logcat(HomeActivity::class.java.simpleName, LogPriority.ERROR) { StringDecryptor.decrypt(-6110551859380879361L) + artworkID + " " }
                    val uri = Uri.parse(artworkID)
                    if(uri != null) {
                        val segments = uri.pathSegments
                        handleDeepLinkSegments(segments)
                    }
                }
                // With extras present, intent data goes through handleDeepLinkSegments too, so
                // such a link and a data-only link reach the same destinations.
                if (currentIntent.data != null) {
                    logcat(logTag, LogPriority.DEBUG){ StringDecryptor.decrypt(-6110552172913491969L) + currentIntent.data }
                    val data = currentIntent.data
                    if(data != null) {
                        val segments = data.pathSegments
                        handleDeepLinkSegments(segments)
                    } else {
                        logcat(HomeActivity::class.java.simpleName, LogPriority.ERROR) { StringDecryptor.decrypt(-6110551455653953537L) }
                    }
                } else {
                    logcat(HomeActivity::class.java.simpleName, LogPriority.ERROR) { StringDecryptor.decrypt(-6110551773481533441L) }
                }
                logcat(logTag, LogPriority.DEBUG) { StringDecryptor.decrypt(-6110551713351991297L) + currentIntent.extras!!.keySet() + StringDecryptor.decrypt(-6110551618862710785L) }
            } else {
                logcat(LogPriority.DEBUG) { StringDecryptor.decrypt(-6110551674697285633L) }
            }
        } else {
            logcat(LogPriority.DEBUG) { StringDecryptor.decrypt(-6110550953142779905L) }
        }
    }

    /**
     * Checks the install status again on each resume, so a download that finished while the
     * activity was in the background still gets the reload prompt; skipped when updateManager was
     * never created.
     */
    override fun onResume() {
        super.onResume()
        if (updateManager != null) {
            updateManager!!.getAppUpdateInfo().addOnSuccessListener {
                if (it.installStatus() == 11) {
                    showUpdateSnackbar()
                }
            }
        }
        logcat(HomeActivity::class.java.simpleName, LogPriority.ERROR) { StringDecryptor.decrypt(-6110549256630697985L) }
    }

    /**
     * The only visible effect is a snackbar after returning from the app settings screen that
     * onPermissionsDenied can open.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // This branch is taken for any code except pickImageRequest and a successful crop carrying
        // data; within it only the settings code shows a message.
        if (requestCode != pickImageRequest && (requestCode != cropImageRequest || resultCode != Activity.RESULT_OK || data == null)) {
            if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {
                Snackbar.make(binding.root, R.string.app_perm_settings, Snackbar.LENGTH_SHORT).show()
            }
        } else {
            data!!.data
        }
    }

    /**
     * Routes a selection: a work without savedPost needs a connection and opens the colouring
     * screen, behind the loaded interstitial when there is one; a saved work opens OptionsFragment
     * without any network check.
     */
    fun setPost(post: SelectedArtwork, position: Int) {
        if (post.savedPost == null) {
            if (NetworkFileUtils.isNetworkConnected(ColoringApp.context!!)) {
                if (mInterstitialAd != null) {
                    // The artwork opens after the ad either closes or fails to show, so a tap
                    // always ends in the colouring screen. The callback is cleared after each run so it
                    // cannot fire for a later show.
                    mInterstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                        override fun onAdDismissedFullScreenContent() {
                            logcat(logTag, LogPriority.DEBUG) { StringDecryptor.decrypt(-6110569687790125057L) }
                            ColoringNavigator.INSTANCE.startFreshColoring(
                                this@HomeActivity,
                                post.artwork.id,
                                post.artwork.categoryId!!,
                                position,
                                post.artwork.svg
                            )
                            mInterstitialAd?.fullScreenContentCallback = null
                        }

                        override fun onAdFailedToShowFullScreenContent(e: AdError) {
                            logcat(logTag, LogPriority.DEBUG) { StringDecryptor.decrypt(-6110569129444376577L) }
                            ColoringNavigator.INSTANCE.startFreshColoring(
                                this@HomeActivity,
                                post.artwork.id,
                                post.artwork.categoryId!!,
                                position,
                                post.artwork.svg
                            )
                            mInterstitialAd?.fullScreenContentCallback = null
                        }

                        override fun onAdShowedFullScreenContent() {
                            logcat(logTag, LogPriority.DEBUG) { StringDecryptor.decrypt(-6110568944760782849L) }
                            // Cleared as soon as the ad is on screen; no replacement is requested
                            // here.
                            mInterstitialAd = null
                        }
                    }
                    mInterstitialAd?.show(this)
                } else {
                    // With no ad loaded, a new one is requested and the colouring screen opens
                    // straight away. Example: tap one shows an ad, tap two lands here and starts a
                    // load, and tap three can show an ad again once that load has finished.
                    loadInterstitialAd()
                    ColoringNavigator.INSTANCE.startFreshColoring(
                        this,
                        post.artwork.id,
                        post.artwork.categoryId!!,
                        position,
                        post.artwork.svg
                    )
                }
            } else {
                // Offline, an unsaved work is not opened; only this short snackbar appears.
                Snackbar.make(
                    binding.contentLayout, R.string.unableToConnect, Snackbar.LENGTH_SHORT
                ).show()
            }
        } else if (post.savedPost != null) {
            OptionsFragment.showOptions(
                -1,
                post.savedPost!!.thumb,
                post.savedPost!!.artworkPath,
                post.savedPost!!.artwork_id,
                post.artwork.categoryId,
                position,
                post.savedPost!!.id,
                post.savedPost!!.thumb,
                post.savedPost!!.effect,
                post.savedPost!!.filter,
                post.savedPost!!.outline,
                supportFragmentManager
            )
        } else {
            logcat(HomeActivity::class.java.simpleName, LogPriority.ERROR) { StringDecryptor.decrypt(-6110543900806479873L) }
        }
    }

    /**
     * Imports works stored as files under a directory in filesDir: each subdirectory name is used
     * as a category, and each qualifying data file in it is paired with an image file from the
     * same subdirectory.
     */
    private suspend fun checkLocalPosts() {
        try {
            // Runs once per install unless an import fails: the flag is set before scanning, so a
            // crash partway through will not cause a rescan, and savePost clears it when a work
            // could not be imported, so a later launch scans again.
            if (!AppPreferences.getBoolean(StringDecryptor.decrypt(-6110543179251974145L), false)) {
                AppPreferences.putBoolean(StringDecryptor.decrypt(-6110543179251974145L), true)
            } else return
            val sdDir: File =
                File(applicationContext.getFilesDir(), StringDecryptor.decrypt(-6110543136302301185L))
            // listFiles returns null when the path is not a readable directory, so both levels
            // check for null before looping.
            if (sdDir.exists() && sdDir.listFiles() != null ) {
                for(file in sdDir.listFiles()) {
                    if(file.isDirectory && file.listFiles() != null) {
                        for(jsonRes in file.listFiles()) {
                            if(!jsonRes.isFile) continue
                            logcat(this.javaClass.simpleName, LogPriority.ERROR) { file.name + StringDecryptor.decrypt(-6110543424065110017L) + jsonRes.name + " " + jsonRes.absolutePath }
                            // Skips files whose names lack either marker substring.
                            if(!jsonRes.name.contains(StringDecryptor.decrypt(-6110543346755698689L)) || !jsonRes.name.contains(StringDecryptor.decrypt(-6110542685330735105L))) continue
                            // The index is the text from position 2 up to the first occurrence of
                            // a marker; for a marker starting at position 5 it is the characters
                            // at 2, 3 and 4. If substring throws, the catch at the end stops the
                            // whole scan and the flag stays set.
                            val index = jsonRes.name.substring(2, jsonRes.name.indexOf(StringDecryptor.decrypt(-6110542569366618113L)))
                            logcat(this.javaClass.simpleName, LogPriority.ERROR) { StringDecryptor.decrypt(-6110542857129426945L) + index + " " }
                            // The image name is built from a prefix, the index and a suffix and
                            // searched for in the same subdirectory; data files with no matching
                            // image are skipped.
                            val name = StringDecryptor.decrypt(-6110542809884786689L) + index + StringDecryptor.decrypt(-6110542779820015617L)
                            var artwork: File? = null
                            for(aFile in file.listFiles()) {
                                if(aFile.isFile && aFile.name == name) {
                                    artwork = aFile
                                    break
                                }
                            }
                            if(artwork == null) continue
                            // savePost gets the data path, a constant directory value, the
                            // subdirectory name as category, the image path and a constant for its
                            // last parameter.
                            savePost(jsonRes.absolutePath, StringDecryptor.decrypt(-6110542015315836929L), file.name, artwork.absolutePath, StringDecryptor.decrypt(-6110541980956098561L))
                        }
                    }
                }
            }
        } catch (e: Exception) {
            logcat(LogPriority.DEBUG) { StringDecryptor.decrypt(-6110541959481262081L) + e }
        }
    }

    /**
     * Inserts one imported work unless an identical one exists. Its fields come from the file
     * paths, a fresh random id, the current time and, for artworkUrl, the svg of the artwork the
     * web service returns for the category.
     */
    suspend fun savePost(json_path: String, directory: String, category: String, artwork_path: String, deleted: String) {
        try {
            // Looking up type 9 with the same category and paths means a rescan after a failure
            // does not insert works already saved.
            if(postDao.findByFields(9, category, artwork_path, json_path) != null) return
            // One network request per imported file, even when several files share a category.
            val remoteMaker = webservice.getArtwork(category)
            val post = Post(
                UUID.randomUUID().toString(),
                category,
                deleted,
                StringDecryptor.decrypt(-6110541495624794113L),
                artwork_path,
                OffsetDateTime.now(),
                StringDecryptor.decrypt(-6110541482739892225L),
            9)
            post.thumb = artwork_path
            post.artworkPath = json_path
            post.artworkUrl = directory
            post.artworkUrl = remoteMaker.artwork!!.svg
            // Any failure, including a null remote artwork at the line above, skips the insert and
            // clears checkLocalPosts' flag, so a later launch tries this work again.
            if(getCurrentUser() != null) post.user_id = getCurrentUser()!!.id
            postDao.insertAll(listOf(post))
        } catch (e: Exception) {
            logcat(LogPriority.DEBUG) { StringDecryptor.decrypt(-6110541903646687233L) + e }
            AppPreferences.putBoolean(StringDecryptor.decrypt(-6110543179251974145L), false)
        }
    }

    /**
     * Nothing reacts to state updates; only onConsentNeedsToBeRequested shows anything.
     */
    override fun onConsentInfoUpdate(consentState: ConsentState, isNewState: Boolean) {

    }

    /**
     * The dialog is shown only for GDPRLocation.IN_EAA_OR_UNKNOWN; other locations get no dialog
     * from this activity.
     */
    override fun onConsentNeedsToBeRequested(data: ConsentPreparationData) {
        if (data.location == GDPRLocation.IN_EAA_OR_UNKNOWN) {
            ConsentManager.getInstance().showDialog(
                this,
                buildGdprSetup(),
                data.location
            )
        }
    }

    /**
     * Called only from the pageLoaded observer in onPostCreate. init runs before
     * checkIfNeedsToBeShown, which reports back through the two callbacks above.
     */
    fun initConsent() {
        ConsentManager.getInstance().init(ColoringApp.context)
        ConsentManager.getInstance().checkIfNeedsToBeShown(this,buildGdprSetup())
    }

    /**
     * Builds a new setup on each call, so initConsent and the dialog request use the same
     * settings: a privacy policy address, the no-consent choice disallowed, a location check and a
     * forced selection.
     */
    fun buildGdprSetup(): GDPRSetup {
        val setup = GDPRSetup(ConsentNetworks.ADS, ConsentNetworks.ADS_MEDIATION, ConsentNetworks.ANALYTICS, ConsentNetworks.TRACKING,
            ConsentNetworks.ANALYTICS, ConsentNetworks.CRASH_REPORTING,
            GDPRNetwork(ColoringApp.context,
                StringDecryptor.decrypt(-6110553568777863169L),
                StringDecryptor.decrypt(-6110553525828190209L),
                R.string.consent_dialog, false))
        setup.withPrivacyPolicy(StringDecryptor.decrypt(-6110553903785312257L))
        setup.withAllowNoConsent(false)
        setup.withCheckRequestLocation()
        setup.withForceSelection(true)
        return setup
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Releases ad and update resources before super.onDestroy: the install listener, the native ad
     * and, if it was ever created, the banner.
     */
    override fun onDestroy() {
        installListener?.let { updateManager?.unregisterListener(it) }
        shownNativeAd?.destroy()
        if (this::mAdView.isInitialized) {
            mAdView.destroy()
        }
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
    }

    /**
     * Each call starts a new load; success replaces mInterstitialAd and failure nulls it, so a
     * failed load also drops any ad that was already held.
     */
    fun loadInterstitialAd() {
        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(
            this,
            getInterstitialAdUnitId(),
            adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    logcat(logTag, LogPriority.DEBUG) { StringDecryptor.decrypt(-6110570873201098753L) }
                    mInterstitialAd = interstitialAd
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    logcat(logTag, LogPriority.DEBUG) { adError.message }
                    mInterstitialAd = null
                }
            }
        )
    }

    /**
     * Builds a new banner on each call and replaces whatever the container held, including a
     * native ad view; called for header events of type 0 and when a native ad fails to load.
     */
    private fun loadBannerAd() {
        logcat(HomeActivity::class.java.simpleName, LogPriority.ERROR) { StringDecryptor.decrypt(-6110557296809476097L) }
        mAdView = AdView(this)
        mAdView.adUnitId = getBannerAdUnitId()
        mAdView.setAdSize(adSize)
        val adRequest = AdRequest.Builder().build()
        binding.adContainer.removeAllViews()
        binding.adContainer.addView(mAdView)
        mAdView.loadAd(adRequest)
    }

    /**
     * Converts the container width to density-independent units for an adaptive anchored banner,
     * falling back to the screen width while the container reports 0. Example: 1080 px at density
     * 2.75 gives 392 after truncation.
     */
    val adSize: AdSize
        get() {
            val display: Display = windowManager
                .defaultDisplay
            val outMetrics = DisplayMetrics()
            display.getMetrics(outMetrics)
            val density: Float = outMetrics.density
            val adWidthPixels: Float = binding.adContainer.width.toFloat()
            val adWidth = ((if (adWidthPixels == 0f) outMetrics.widthPixels.toFloat() else adWidthPixels) / density).toInt()
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
        }

    /**
     * Debug builds use the second unit id and release builds the first; the interstitial id below
     * follows the same split.
     */
    fun getBannerAdUnitId(): String = if(!ColoringApp.isDebug()) StringDecryptor.decrypt(-6110549351119978497L) else StringDecryptor.decrypt(-6110557498672939009L)

    fun getInterstitialAdUnitId(): String = if(!ColoringApp.isDebug()) StringDecryptor.decrypt(-6110544407612620801L) else StringDecryptor.decrypt(-6110543741892689921L)

    /**
     * Also run by the retry action; it removes old observers, builds new LiveData objects and
     * registers fresh observers, so a retry restarts both checks.
     */
    fun loadNetworkData() {
        connectionLiveData?.removeObservers(this)
        headerLiveData?.removeObservers(this)
        connectionLiveData = ConnectionLiveData(applicationContext)
        headerLiveData = HeaderLiveData(applicationContext)
        // Online dismisses the current snackbar if shown; offline shows an indefinite one whose
        // retry action reruns this method.
        connectionLiveData!!.observe(this) { isConnected ->
            if(isConnected == true) {
                if (snackbar != null) {
                    if (snackbar!!.isShown) snackbar!!.dismiss()
                }
            } else {
                snackbar = Snackbar.make(
                    binding.contentLayout, R.string.unableToConnect, Snackbar.LENGTH_INDEFINITE
                )
                snackbar!!.setAction(R.string.retry) {
                    loadNetworkData()
                    snackbar!!.dismiss()
                }
                snackbar!!.show()
            }
        }
        // Header events of type 0 load a banner on the main thread, type 1 shows its message in a
        // long snackbar, and other types are ignored.
        headerLiveData!!.observe(this) { headerEvent ->
            if(headerEvent.type == 0) {
                logcat(javaClass.simpleName, LogPriority.ERROR) { StringDecryptor.decrypt(-6110604137722806273L) }
                this.lifecycleScope.launch(Dispatchers.IO) {
                    withContext(Dispatchers.Main) {
                        loadBannerAd()
                    }
                }
            } else if(headerEvent.type == 1) {
                snackbar = Snackbar.make(
                    binding.contentLayout, headerEvent.message, Snackbar.LENGTH_LONG
                )
                snackbar!!.show()
            }
        }
    }

    /**
     * Chooses the native unit id by installer: one value when the installer equals a single
     * package name, the other for any other installer, including none or an empty name.
     */
    fun getNativeAdUnitId(): String {
        val installer = applicationContext.packageManager.getInstallerPackageName(packageName)
        return if (installer != null && installer.isNotEmpty()) {
            if (installer == StringDecryptor.decrypt(-6110548440586911745L)) StringDecryptor.decrypt(-6110547568708550657L)
            else StringDecryptor.decrypt(-6110548354687565825L)
        } else StringDecryptor.decrypt(-6110548354687565825L)
    }

    /**
     * Loads one native banner ad, with the Facebook mediation adapter asked for its native banner
     * format; a load failure falls back to loadBannerAd.
     */
    fun loadNativeAd() {
        val adLoader: AdLoader = AdLoader.Builder(this, getNativeAdUnitId()).forNativeAd {
            // Keeps the ad only while the activity is alive and not being recreated; an ad
            // arriving after that is destroyed at once so it is not leaked. isDestroyed needs API
            // 17, so older versions count the activity as not destroyed.
            if ((if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) !isDestroyed else true) && !isFinishing && !isChangingConfigurations) {
                StringDecryptor.decrypt(-6110604459845353473L)
                shownNativeAd = it
                populateNativeAd(it)
                return@forNativeAd
            }
            it.destroy()
        }.withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(error: LoadAdError) {
                loadBannerAd()
            }
        }).withNativeAdOptions(NativeAdOptions.Builder().build()).build()
        val extras = FacebookExtras().setNativeBanner(true).build()
        adLoader.loadAd(AdRequest.Builder().addNetworkExtrasBundle(FacebookAdapter::class.java, extras).build())
    }

    /**
     * Inflates a fresh layout into adContainer, replacing any banner. Asset views are registered
     * first and nativeAd is assigned last, so the SDK sees every registered view when it binds the
     * ad.
     */
    fun populateNativeAd(nativeAd: NativeAd) {
        val adBinding = NativeBannerBinding.inflate(
            layoutInflater
        )
        val nativeAdLayout: LinearLayout = binding.adContainer

        nativeAdLayout.removeAllViews()
        nativeAdLayout.addView(adBinding.root)

        adBinding.adView.headlineView = adBinding.headline
        adBinding.adView.bodyView = adBinding.body
        adBinding.adView.callToActionView = adBinding.callToAction
        adBinding.adView.iconView = adBinding.icon
        adBinding.adView.priceView = adBinding.price
        adBinding.adView.starRatingView = adBinding.starRating
        adBinding.adView.storeView = adBinding.store
        adBinding.adView.advertiserView = adBinding.advertiser

        (adBinding.adView.headlineView as TextView).text = nativeAd.headline
        (adBinding.adView.headlineView as TextView).isSelected = true

        // Missing text assets are made INVISIBLE so the layout keeps its shape, while a missing
        // icon is GONE and collapses its space.
        if (nativeAd.body == null) {
            adBinding.adView.bodyView.visibility = View.INVISIBLE
        } else {
            adBinding.adView.bodyView.visibility = View.VISIBLE
            (adBinding.adView.bodyView as TextView).text = nativeAd.body
            (adBinding.adView.bodyView as TextView).isSelected = true
        }

        if (nativeAd.callToAction == null) {
            adBinding.adView.callToActionView.visibility = View.INVISIBLE
        } else {
            adBinding.adView.callToActionView.visibility = View.VISIBLE
            (adBinding.adView.callToActionView as Button).text = nativeAd.callToAction
        }

        if (nativeAd.icon == null) {
            adBinding.adView.iconView.visibility = View.GONE
        } else {
            (adBinding.adView.iconView as ImageView).setImageDrawable(
                nativeAd.icon.drawable
            )
            adBinding.adView.iconView.visibility = View.VISIBLE
        }

        if (nativeAd.price == null) {
            adBinding.adView.priceView.visibility = View.INVISIBLE
        } else {
            adBinding.adView.priceView.visibility = View.VISIBLE
            (adBinding.adView.priceView as TextView).text = nativeAd.price
        }

        if (nativeAd.store == null) {
            adBinding.adView.storeView.visibility = View.INVISIBLE
        } else {
            adBinding.adView.storeView.visibility = View.VISIBLE
            (adBinding.adView.storeView as TextView).text = nativeAd.store
        }

        if (nativeAd.starRating == null) {
            adBinding.adView.starRatingView.visibility = View.INVISIBLE
        } else {
            (adBinding.adView.starRatingView as RatingBar).rating =
                nativeAd.starRating!!.toFloat()
            adBinding.adView.starRatingView.visibility = View.VISIBLE
        }

        if (nativeAd.advertiser == null) {
            adBinding.adView.advertiserView.visibility = View.INVISIBLE
        } else {
            (adBinding.adView.advertiserView as TextView).text = nativeAd.advertiser
            adBinding.adView.advertiserView.visibility = View.VISIBLE
        }

        adBinding.adView.visibility = View.VISIBLE
        adBinding.adView.nativeAd = nativeAd
    }

    /**
     * Tries the first intent and, when no activity can handle it, retries with the second; both
     * append the package name to their base address. The drawer's rate item repeats this logic.
     */
    fun openPlayStoreRating() {
        try {
            startActivity(Intent(StringDecryptor.decrypt(-6110557064881242113L), Uri.parse(StringDecryptor.decrypt(-6110556467880787969L) + ColoringApp.context!!.packageName)))
        } catch (e: ActivityNotFoundException) {
            startActivity(Intent(StringDecryptor.decrypt(-6110556308966998017L), Uri.parse(StringDecryptor.decrypt(-6110556261722357761L) + ColoringApp.context!!.packageName)))
        }
    }

    /**
     * setLightStatusBar(false) requests light status-bar icons, drawn over the gray colours the
     * tab listener passes, and then the colour is applied.
     */
    fun applyStatusBarColor(color: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setLightStatusBar(false)
            window.statusBarColor = color
        }
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            window.statusBarColor = color
        }
    }

    /**
     * darkLogo true requests dark status-bar icons and false light ones. API 30 and above use the
     * insets controller with the light-status mask; API 23 to 29 set or clear that one flag while
     * keeping the other system UI flags; earlier versions are left unchanged.
     */
    fun setLightStatusBar(darkLogo: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                window.insetsController?.setSystemBarsAppearance(
                    if (darkLogo) WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS else 0,
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                );
            } else {
                var flags = window.decorView.systemUiVisibility
                flags = if (darkLogo) {
                    flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                } else {
                    flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
                }
                window.decorView.systemUiVisibility = flags
            }
        }
    }

    fun onClick(v: View?) {

    }

    /**
     * Same routing as the inline block in onNewIntent, plus setting deepLinkHandled after each
     * match. The last segment is the id, so segments [p, x, 42] pass 42; a first segment matching
     * neither constant does nothing.
     */
    fun handleDeepLinkSegments(segments: List<String>){
        logcat(HomeActivity::class.java.simpleName, LogPriority.ERROR) { StringDecryptor.decrypt(-6110549132076646401L) + segments + " " }
        if (segments.isNotEmpty() && segments[0] == StringDecryptor.decrypt(-6110549552983441409L)) {
            val args =
                Bundle().apply {
                    putString(StringDecryptor.decrypt(-6110549600228081665L), segments[segments.size - 1])
                }
            navController.navigate(R.id.artworkDetailsPageContainer, args)
            artworksViewModel.deepLinkHandled.setValue(true)
        }
        if (segments.isNotEmpty() && segments[0] == StringDecryptor.decrypt(-6110549587343179777L)) {
            val args =
                Bundle().apply {
                    putString(StringDecryptor.decrypt(-6110549497148866561L), segments[segments.size - 1])
                }
            logcat(HomeActivity::class.java.simpleName, LogPriority.ERROR) { StringDecryptor.decrypt(-6110549462789128193L) + segments[segments.size - 1] }
            if (currentUser != null) {
                if (segments[segments.size - 1] == currentUser!!.id) {
                    navController.navigate(R.id.profilePageContainer)
                } else {
                    navController.navigate(R.id.profileContainer, args)
                }
            } else {
                navController.navigate(R.id.profileContainer, args)
            }
            artworksViewModel.deepLinkHandled.setValue(true)
        }
    }

    /**
     * Always shows a short snackbar; if any permission was permanently denied the app settings
     * dialog opens, and returning from it reaches onActivityResult's settings branch.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        Snackbar.make(binding.root, R.string.app_perm, Snackbar.LENGTH_SHORT).show()
        if(EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            AppSettingsDialog.Builder(this).build().show()
        }
    }

    /**
     * Only request code 501 is handled; the permissions are checked again and a snackbar appears
     * if any is still missing.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        if(requestCode == 501) {
            if(EasyPermissions.hasPermissions(this, *perms.toTypedArray())) {
                logcat(logTag, LogPriority.DEBUG) { StringDecryptor.decrypt(-6110554822908313601L) }
            } else {
                Snackbar.make(binding.root, R.string.storage_perm, Snackbar.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Forwarding to EasyPermissions is what makes onPermissionsGranted and onPermissionsDenied
     * run.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    /**
     * Signs out and wipes local user data. The toast is shown on Main first; the rest runs on the
     * caller's dispatcher, which is IO when called from onPostCreate.
     */
    suspend fun logout() {
        withContext(Dispatchers.Main) {
            Toast.makeText(this@HomeActivity, R.string.logged_out, Toast.LENGTH_LONG).show()
        }
        try {
            // A stored provider value picks the Facebook logout when it equals one constant; every
            // other value, including the default, signs out of Google with a freshly built client.
            if(AppPreferences.getString(StringDecryptor.decrypt(-6110540993113620481L), StringDecryptor.decrypt(-6110540945868980225L)) == StringDecryptor.decrypt(-6110540838494797825L)) {
                LoginManager.getInstance().logOut()
            } else {
                val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestIdToken(StringDecryptor.decrypt(-6110540885739438081L))
                    .requestEmail()
                    .requestProfile()
                    .build()
                val googleClient = GoogleSignIn.getClient(ColoringApp.context!!, options)
                googleClient.signOut()
            }
            // Resets the token preference read in onCreate and a second stored value, and replaces
            // the in-memory token in ColoringApp as well.
            AppPreferences.putString(StringDecryptor.decrypt(-6110560071358349313L), StringDecryptor.decrypt(-6110548840018870273L))
            AppPreferences.putString(StringDecryptor.decrypt(-6110548835723902977L), StringDecryptor.decrypt(-6110548182888873985L))
            ColoringApp.setUserToken(StringDecryptor.decrypt(-6110548230133514241L))
            // Table clears run after the preferences, and any exception stops the remaining steps
            // and is only logged; a failing currentUserDao.deleteAll, for example, leaves every
            // later table untouched.
            currentUserDao.deleteAll()
            // Type 9 is the value savePost writes and looks up, so imported works are removed too;
            // checkLocalPosts' flag is not reset here, so the next launch does not scan again
            // unless an earlier import had cleared it.
            postDao.deleteByType(9)
            commentDao.clear()
            notificationDao.clear()
            userDao.deleteAll()
            categoryDao.deleteAll()
        } catch (e: Exception) {
            logcat(LogPriority.DEBUG) { StringDecryptor.decrypt(-6110548225838546945L) + e }
        }
    }

    /**
     * Opens the screen or action for a drawer item and returns true for every id, unknown ones
     * included.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The policies, terms, privacy and community items each open BrowserFragment with a
            // fixed address and a title string.
            R.id.policies -> {
                BrowserFragment.companion.newInstance(StringDecryptor.decrypt(-6110566011298119681L), resources.getString(R.string.permissions))
                    .show(supportFragmentManager, StringDecryptor.decrypt(-6110565087880151041L))
            }
            R.id.feedback -> {
                val feedback = FeedbackDialog()
                if(intent.hasExtra(StringDecryptor.decrypt(-6110566561053933569L))) {
                    val bundle = Bundle()
                    bundle.putString(StringDecryptor.decrypt(-6110566462269685761L), intent.getStringExtra(StringDecryptor.decrypt(-6110566415025045505L)))
                    feedback.arguments = bundle
                }
                feedback.show(supportFragmentManager, StringDecryptor.decrypt(-6110566419320012801L))
            }
            R.id.terms -> {
                BrowserFragment.companion.newInstance(StringDecryptor.decrypt(-6110565319808385025L), resources.getString(R.string.aboutTerms))
                    .show(supportFragmentManager, StringDecryptor.decrypt(-6110564950441197569L))
            }
            R.id.privacy -> {
                BrowserFragment.companion.newInstance(StringDecryptor.decrypt(-6110565139419758593L), resources.getString(R.string.aboutPrivacy))
                    .show(supportFragmentManager, StringDecryptor.decrypt(-6110565336988254209L))
            }
            R.id.rate -> {
                try {
                    startActivity(Intent(StringDecryptor.decrypt(-6110559096400773121L), Uri.parse(StringDecryptor.decrypt(-6110559444293124097L) + ColoringApp.context!!.packageName)))
                } catch (e: ActivityNotFoundException) {
                    startActivity(Intent(StringDecryptor.decrypt(-6110559439998156801L), Uri.parse(StringDecryptor.decrypt(-6110559238134693889L) + ColoringApp.context!!.packageName)))
                }
            }
            // Share decodes the mascot drawable, writes it to a PNG and offers a chooser with the
            // image URI, text including the package name, a subject and a MIME type; any exception
            // is logged and nothing is shown.
            R.id.share -> {
                try {
                    val bm = BitmapFactory.decodeResource(resources, R.drawable.welcome_mascot);
                    val uri = saveBitmapToUri(bm)
                    val intent = Intent().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .setAction(StringDecryptor.decrypt(-6110557953939472385L))
                        .setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        .putExtra(StringDecryptor.decrypt(-6110557923874701313L), uri)
                    startActivity(
                        Intent.createChooser(
                            intent.putExtra(StringDecryptor.decrypt(-6110558284651954177L), resources.getString(R.string.share_string) + StringDecryptor.decrypt(-6110558155802935297L) + ColoringApp.context!!.packageName)
                                .putExtra(StringDecryptor.decrypt(-6110566195981713409L), resources.getString(R.string.share_string))
                                .setDataAndType(uri, StringDecryptor.decrypt(-6110566148737073153L)), null))
                } catch (e: Exception) {
                    logcat(HomeActivity::class.java.simpleName, LogPriority.ERROR) { e.asLog() }
                }
            }
            R.id.community -> {
                BrowserFragment.companion.newInstance(StringDecryptor.decrypt(-6110565783664852993L), resources.getString(R.string.community))
                    .show(supportFragmentManager, StringDecryptor.decrypt(-6110566028477988865L))
            }
            else -> {}
        }
        return true
    }

    /**
     * Writes the bitmap into the app's external pictures directory under a name containing the
     * current time, so every share creates a new file; returns null if writing fails with an
     * IOException.
     */
    fun saveBitmapToUri(bmp: Bitmap): Uri? {
        var bmpUri: Uri? = null
        try {
            val file = File(
                ColoringApp.context!!.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                StringDecryptor.decrypt(-6110565001980805121L) + System.currentTimeMillis() + StringDecryptor.decrypt(-6110564928966361089L)
            )
            val out = FileOutputStream(file)
            // PNG is lossless, so the quality value 100 has no effect here.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out)
            out.close()
            bmpUri = getUriForFile(
                file
            )
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return bmpUri
    }

    /**
     * API 22 and above get a FileProvider content URI whose authority is the package name plus a
     * suffix, which must match a provider declared for the app; older versions get a plain file
     * URI.
     */
    fun getUriForFile(file: File): Uri {
        val fileUri: Uri = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            FileProvider.getUriForFile(
                ColoringApp.context!!,
                ColoringApp.context!!.packageName + StringDecryptor.decrypt(-6110564907491524609L),
                file
            )
        } else {
            Uri.fromFile(file)
        }
        return fileUri
    }

    /**
     * Null until onPostCreate's branch for a set flag has run.
     */
    fun getUpdateManager(): AppUpdateManager? = updateManager

    /**
     * Only stores the value; it takes effect on the next deep link or import that reads it.
     */
    fun setCurrentUser(currentUser: CurrentUser?) {
        this.currentUser = currentUser
    }

    fun getCurrentUser(): CurrentUser? = currentUser

    /**
     * The snackbar stays until its action is tapped, which calls completeUpdate to install the
     * downloaded update. Both callers run only once updateManager exists, which the !! relies on.
     */
    fun showUpdateSnackbar() {
        val updateSnackbar = Snackbar.make(
            binding.contentLayout, R.string.complete_update, Snackbar.LENGTH_INDEFINITE
        )
        updateSnackbar.setAction(R.string.reload) {
            getUpdateManager()!!.completeUpdate()
        }
            .setActionTextColor(getResources().getColor(R.color.white))
        updateSnackbar.show()
    }
}
