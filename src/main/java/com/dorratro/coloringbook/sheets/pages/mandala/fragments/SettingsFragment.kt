/*
 * Builds the settings screen: a toolbar with a close action, a profile header bound to the
 * signed-in user, a toggle for the stored "is_border" preference, and buttons that open web pages,
 * other apps or dialogs. onViewCreated sets up the toolbar, starts watching the current user,
 * paints the border row and attaches this fragment as the click listener for every button, so
 * onClick routes all taps by view id. The user field holds the latest user from the flow and
 * decides what the profile button does and whether the logout menu item shows. Each change to the
 * user calls invalidateOptionsMenu, which leads to onPrepareOptionsMenu.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.fragments

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.dorratro.coloringbook.sheets.pages.mandala.ColoringApp
import com.dorratro.coloringbook.sheets.pages.mandala.R
import com.dorratro.coloringbook.sheets.pages.mandala.database.livedata.ArtworksViewModel
import com.dorratro.coloringbook.sheets.pages.mandala.database.livedata.CurrentUserViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logcat.LogPriority
import logcat.logcat
import unnamed.HiltBaseFragment2
import unnamed.ColoringApiService
import unnamed.CurrentUser
import unnamed.CurrentUserDao
import unnamed.FragmentSettingsBinding
import unnamed.PostDao2
import unnamed.NetworkFileUtils
import unnamed.PostDao
import unnamed.PreferenceStore
import unnamed.UserDao
import com.google.firebase.analytics.ParametersBuilder

/**
 * Acts as its own View.OnClickListener, so each button registered in onViewCreated goes through
 * the single when block in onClick.
 */
class SettingsFragment : HiltBaseFragment2(), View.OnClickListener {
    /**
     * Set in onCreateView; until then it is null and every read through binding fails.
     */
    private var _binding: FragmentSettingsBinding? = null

    @Inject
    lateinit var currentUserDao: CurrentUserDao

    @Inject
    lateinit var userDao: UserDao

    @Inject
    lateinit var coloringApiService: ColoringApiService

    @Inject
    lateinit var postDao: PostDao

    @Inject
    lateinit var commentDao: PostDao2

    private val currentUserViewModel: CurrentUserViewModel by activityViewModels()

    var user: CurrentUser? = null
    /**
     * The !! throws NullPointerException if this is read before onCreateView has set _binding.
     */
    private val binding: FragmentSettingsBinding
        get() = _binding!!

    /**
     * Called once from onViewCreated and again after every border toggle.
     */
    private fun refreshBorderStyle() {
        val context = ColoringApp.appContext()!!
        // A missing "is_border" key reads as false, so a fresh install shows the
        // show_color_mandala title with the sw_off icon.
        if (!PreferenceStore.getInstance(context)
                .getBoolean("is_border", false)
        ) {
            binding.borderTitle.text = resources.getString(R.string.show_color_mandala)
            binding.borderDescription.text = resources.getString(R.string.mandala_editor_color_on)
            binding.borderIcon.setImageResource(R.drawable.sw_off)
        } else {
            binding.borderTitle.text = resources.getString(R.string.show_outline_mandala)
            binding.borderDescription.text = resources.getString(R.string.mandala_editor_color_off)
            binding.borderIcon.setImageResource(R.drawable.sw_on)
        }

        // Each cast needs the view background to be a GradientDrawable and throws
        // ClassCastException otherwise; setColor then recolors that background in place on every
        // call.
        var drawable = binding.borderIcon.background as GradientDrawable
        var color1 = Color.parseColor("#F8B0C8")
        drawable.setColor(color1)

        drawable = binding.lavenderIconBackground.background as GradientDrawable
        color1 = Color.parseColor("#D6C1FD")
        drawable.setColor(color1)

        drawable = binding.cyanIconBackground.background as GradientDrawable
        color1 = Color.parseColor("#BEF5FB")
        drawable.setColor(color1)

        drawable = binding.peachIconBackground.background as GradientDrawable
        color1 = Color.parseColor("#FFE6C2")
        drawable.setColor(color1)

        drawable = binding.whiteIconBackground.background as GradientDrawable
        color1 = Color.parseColor("#FFFFFF")
        drawable.setColor(color1)

        drawable = binding.tealIconBackground.background as GradientDrawable
        color1 = Color.parseColor("#A0DDD7")
        drawable.setColor(color1)

        drawable = binding.lilacIconBackground.background as GradientDrawable
        color1 = Color.parseColor("#D7C1FF")
        drawable.setColor(color1)
    }

    /**
     * Matches the tapped view's id; ids with no branch fall into the empty else and do nothing.
     */
    override fun onClick(view: View) {
        var intent: Intent? = null
        when (view.id) {
            // Targets the app package first; if that app is not installed, startActivity throws
            // ActivityNotFoundException and the catch opens the plain web URL instead.
            R.id.bt_rate_us -> {
                val url = "https://instagram.com/_u/exampleapp"
                intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                intent.setPackage("com.instagram.android")
                try {
                    this.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://instagram.com/exampleapp")
                        )
                    )
                }
            }

            R.id.update_info_btn -> {
                val title = resources.getString(R.string.changelog)
                // Shows the page in a BrowserFragment dialog through the activity's fragment
                // manager, under the tag "Browser", the same tag the other page buttons use.
                BrowserFragment.companion.newInstance(
                    "https://publisher.example/coloring/changelog",
                    title
                ).show(requireActivity().supportFragmentManager, "Browser")
                // Rebuilds the activity's options menu after the dialog is shown.
                requireActivity().invalidateOptionsMenu()
            }

            // If no app can handle the store link, the exception is caught and the tap does
            // nothing.
            R.id.you_tube_btn -> try {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/apps/testing/com.dorratro.coloringbook.sheets.pages.mandala")
                    )
                )
            } catch (ignored: ActivityNotFoundException) {
            }

            // Tries the page URI scheme first; it catches any Exception, not only
            // ActivityNotFoundException, before falling back to the web URL.
            R.id.bt_instagram -> try {
                startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/000000000000000"))
                )
            } catch (x: Exception) {
                // Second fallback: if the web URL cannot be opened either, a short toast appears
                // instead of a crash.
                try {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("http://www.facebook.com/exampleapp")
                        )
                    )
                } catch (ex: ActivityNotFoundException) {
                    Toast.makeText(view.context, "No browser found", Toast.LENGTH_SHORT).show()
                }
            }

            R.id.bt_privacy -> {
                val titlePrivacy = resources.getString(R.string.str_privacy)
                BrowserFragment.companion.newInstance(
                    "https://publisher.example/privacy",
                    titlePrivacy
                ).show(requireActivity().supportFragmentManager, "Browser")
                requireActivity().invalidateOptionsMenu()
            }

            R.id.bt_terms -> {
                val term = resources.getString(R.string.str_terms)
                BrowserFragment.companion.newInstance(
                    "https://publisher.example/terms",
                    term
                ).show(requireActivity().supportFragmentManager, "Browser")
                requireActivity().invalidateOptionsMenu()
            }

            R.id.bt_close_us -> {
                val term2 = resources.getString(R.string.rules)
                BrowserFragment.companion.newInstance(
                    "https://publisher.example/guidelines",
                    term2
                ).show(requireActivity().supportFragmentManager, "Browser")
                requireActivity().invalidateOptionsMenu()
            }

            R.id.bt_border -> {
                val context = ColoringApp.appContext()!!
                val storeFirst = PreferenceStore.getInstance(context)
                // Flips the stored flag, for example false becomes true, and refreshBorderStyle
                // redraws the row from the new value.
                storeFirst.putBoolean("is_border", !storeFirst.getBoolean("is_border", false))
                refreshBorderStyle()
            }

            R.id.bt_privacy_choices -> openStorePage()

            // A non-null user, set by the flow collector in onViewCreated, opens the profile
            // dialog under the tag "edit"; otherwise the login screen is shown.
            R.id.bt_profile -> if (user != null) ProfileFragment.Companion.newInstance().show(
                requireActivity().supportFragmentManager,
                "edit"
            )
            else LoginFragment.Companion.show(requireActivity().supportFragmentManager)

            R.id.feedback_deck_button -> showFeedbackDialog()

            // shareApp runs in a coroutine on the IO dispatcher, tied to the fragment's
            // lifecycleScope, so it is cancelled when the fragment is destroyed.
            R.id.share -> lifecycleScope.launch(Dispatchers.IO) { shareApp() }
            else -> {}
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this the fragment's onCreateOptionsMenu and onOptionsItemSelected would not be
        // called.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clears items that other fragments or the activity added, so only menu_settings entries
        // remain.
        menu.clear()
        // add menu items
        inflater.inflate(R.menu.menu_settings, menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The home/up arrow closes this screen through the base class's dismiss().
            android.R.id.home -> {
                logcat(TAG, LogPriority.DEBUG) {
                    "home pressed"
                }
                dismiss()
            }

            // Resets the header to its signed-out look and sets user to null before telling others
            // about the logout.
            R.id.action_logout -> {
                binding.userName.text = ""
                binding.userPhoto.setImageResource(R.drawable.ic_splash_default_avatar)
                binding.profileButton.text = getString(R.string.menu_sign_in)
                user = null
                // The activityViewModels delegate is created inline and read with .value, so this
                // sets connected to true on the ViewModel shared by the activity.
                activityViewModels<ArtworksViewModel>().value.connected.setValue(
                    true
                )
                // The broadcast goes through LocalBroadcastManager, so only receivers in this app
                // registered for "HEADER_ACTION" get it, with TYPE 0 and LOGOUT true.
                val intent = Intent("HEADER_ACTION")
                intent.putExtra("TYPE", 0)
                intent.putExtra("LOGOUT", true)
                val context = ColoringApp.appContext()!!
                LocalBroadcastManager.getInstance(context)
                    .sendBroadcast(intent)
                logcat(
                    SettingsFragment::class.java.simpleName,
                    LogPriority.ERROR
                ) {
                    " logout received sent from settings fragment"
                }
            }
        }
        // Always returns the superclass result, even for the two items handled above.
        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // The logout item is shown, with its title colored red over the whole string, only while
        // user is non-null; otherwise it is hidden.
        if (user != null) {
            val logoutText = SpannableString(resources.getString(R.string.menu_log_out))
            logoutText.setSpan(
                ForegroundColorSpan(resources.getColor(R.color.red)),
                0,
                logoutText.length,
                0
            )
            // findItem returns null when the current menu lacks this id, so both branches guard
            // against null.
            val logoutItem = menu.findItem(R.id.action_logout)
            if (logoutItem != null) {
                logoutItem.title = logoutText
                logoutItem.isVisible = true
            }
        } else {
            val logoutItem = menu.findItem(R.id.action_logout)
            if (logoutItem != null) logoutItem.isVisible = false
        }
    }

    override fun onResume() {
        super.onResume()
        // Rebuilds the menu on return to this screen so the logout item matches the current user.
        requireActivity().invalidateOptionsMenu()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (requireActivity() as AppCompatActivity).setSupportActionBar(binding.toolbar)
        val actionBar = (requireActivity() as AppCompatActivity).supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setTitle(R.string.settings_title)
            actionBar.setHomeAsUpIndicator(R.drawable.ic_close)
            actionBar.setDisplayShowHomeEnabled(true)
            actionBar.setHomeButtonEnabled(true)
            actionBar.setHomeButtonEnabled(true)
            actionBar.setDisplayShowTitleEnabled(false)
        }

        // Set NavigationIcon click listener
        binding.toolbar
            .setNavigationOnClickListener { v: View -> this.onNavPressed(v) }
        // Rebuilds the menu at once so the logout item is hidden until the first user value
        // arrives.
        requireActivity().invalidateOptionsMenu()
        val draw =
            resources.getDrawable(R.drawable.user_profile_circle)
        binding.userPhoto.setBackgroundDrawable(draw)
        currentUserViewModel
        // Observe the signed-in user and update the profile header on the main thread
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Collection starts on the IO dispatcher, and each value switches to Main before any
            // view is touched, because views may only be changed on the main thread.
            withContext(Dispatchers.IO) {
                val flow = currentUserViewModel.currentUser()
                // collectLatest cancels the handling of an older value when a newer user is
                // emitted before the UI update finishes.
                flow.collectLatest { currentUser: CurrentUser? ->
                    withContext(Dispatchers.Main) {
                        // A non-null user fills the header: the profile button reads as profile,
                        // the name is shown and the photo is loaded with Glide using a circle
                        // crop.
                        if (currentUser != null) {
                            user = currentUser
                            binding.profileButton.setText(R.string.menu_profile)
                            binding.userName.visibility = View.VISIBLE
                            val textView = binding.userName
                            textView.text = user!!.name
                            Glide.with(binding.userPhoto)
                                .load(currentUser.photo)
                                .apply(RequestOptions.circleCropTransform())
                                .into(binding.userPhoto)
                        } else {
                            // A null user clears the header and hides the name, so the next
                            // profile tap opens login.
                            user = null
                            binding.userName.text = ""
                            binding.userName.visibility = View.GONE
                            binding.profileButton.setText(R.string.menu_log_in)
                        }
                        // Rebuilds the menu after each user change so onPrepareOptionsMenu shows
                        // or hides logout.
                        requireActivity().invalidateOptionsMenu()
                    }
                }
            }
        }

        binding.profileButton.setOnClickListener(this)

        // Paints the border row from the stored preference before its click listener is attached.
        this.refreshBorderStyle()

        binding.borderButton.setOnClickListener(this)
        binding.instagramButton.setOnClickListener(this)
        binding.guidelinesButton.setOnClickListener(this)
        binding.privacyButton.setOnClickListener(this)
        binding.moreButton.setOnClickListener(this)
        binding.changelogButton.setOnClickListener(this)
        binding.termsButton.setOnClickListener(this)
        binding.privacyChoicesButton.setOnClickListener(this)
        binding.facebookButton.setOnClickListener(this)
        binding.betaButton.setOnClickListener(this)
        binding.feedbackButton.setOnClickListener(this)
        binding.shareButton.setOnClickListener(this)

        binding.versionText.text = "1.34"

        val context = ColoringApp.appContext()!!
        // The screen_view event is logged only when NetworkFileUtils reports a connection, with
        // the screen name and this class's simple name as parameters.
        val isNetworkConnected = NetworkFileUtils.isNetworkConnected(context)
        if (isNetworkConnected) {
            val mFirebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())
            val bundle = ParametersBuilder()
            // Log a screen view event for this screen
            bundle.param("screen_name", "SettingsFragment")
            bundle.param("screen_class", SettingsFragment::class.java.simpleName)
            mFirebaseAnalytics.logEvent("screen_view", bundle.bundle)
        }
    }

    /**
     * Toolbar navigation icon handler: it does the same as the home menu item, logging and then
     * calling dismiss().
     */
    private fun onNavPressed(view: View) {
        logcat(TAG, LogPriority.DEBUG) {
            "nav pressed"
        }
        dismiss()
    }
}
