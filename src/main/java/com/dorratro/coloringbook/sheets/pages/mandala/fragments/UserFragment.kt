/*
 * Shows a profile screen in one of two modes: a guest layout with a login button and two tabs, or
 * a signed-in header with formatted counts, name, location, bio, website and three tabs.
 * onViewCreated starts configureViewModel, which collects the current user and, for each value,
 * stores it in user and then calls bindUser for a non-null value or setupViews for null.
 * observeViewModels, started from onActivityCreated, can also call setupViews when the connection
 * comes up and no user is stored. Both layout methods swap out the app bar offset listener and the
 * pager adapter. The avatar's Palette colour is kept in backgroundColor and painted again on each
 * onResume.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.fragments

import com.bumptech.glide.Glide
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.dorratro.coloringbook.sheets.pages.mandala.ColoringApp
import com.dorratro.coloringbook.sheets.pages.mandala.R
import com.dorratro.coloringbook.sheets.pages.mandala.activities.HomeActivity
import com.dorratro.coloringbook.sheets.pages.mandala.database.livedata.ArtworksViewModel
import com.dorratro.coloringbook.sheets.pages.mandala.database.livedata.CurrentUserViewModel
import com.dorratro.coloringbook.sheets.pages.mandala.database.livedata.UserProfileViewModel
import com.dorratro.coloringbook.sheets.pages.mandala.db.entity.Post
import com.dorratro.coloringbook.sheets.pages.mandala.utils.AndroidUtil
import com.dorratro.coloringbook.sheets.pages.mandala.utils.AndroidUtil.typeWrite
import com.google.android.material.appbar.AppBarLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.logEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.withContext
import logcat.LogPriority
import logcat.logcat
import androidx.palette.graphics.Palette
import unnamed.ComponentKey
import com.bumptech.glide.request.target.SimpleTarget
import unnamed.CountFormatter
import unnamed.CurrentUser
import androidx.fragment.app.FragmentStatePagerAdapter
import unnamed.FragmentUserBinding
import com.bumptech.glide.RequestManager
import unnamed.InjectableBottomFragment
import unnamed.NetworkFileUtils
import unnamed.PostNavigation
import unnamed.PostAdapter2.PostActionListener
import unnamed.Prefs
import com.bumptech.glide.request.transition.Transition
import unnamed.StringDecryptor
import android.text.style.TypefaceSpan
import java.util.ArrayList

/**
 * Implements PostActionListener, so whatever holds this fragment as that listener sends user,
 * artwork and like actions to the methods below. isSignedIn reports on the stored user.
 */
class UserFragment : InjectableBottomFragment(), PostActionListener {
    /**
     * Null means guest. It is written only on the main thread inside configureViewModel's
     * collector. It is read by isSignedIn, the menu handlers and UserTabsAdapter.getItem, which
     * dereferences it for the third tab.
     */
    var user: CurrentUser? = null
    lateinit var requestManager: RequestManager
    private var _binding: FragmentUserBinding? = null
    /**
     * Non-null view of _binding. It throws NullPointerException if touched before onCreateView has
     * assigned it.
     */
    private val binding get() = _binding!!
    /**
     * Replaced by each setupViews or bindUser call, which builds a new adapter for the current
     * mode.
     */
    private var pagerAdapter: UserTabsAdapter? = null
    /**
     * Kept so the next layout call can detach the previous listener before adding its own. Without
     * this, an old guest listener and a new user listener would both keep rewriting the toolbar
     * title.
     */
    private var offsetListener: AppBarLayout.OnOffsetChangedListener? = null

    /**
     * Public and read only by setupViews, so it must be set before the guest layout is built. It
     * is passed to the guest adapter as its tabIndex.
     */
    var initialTab: Int = 0
    /**
     * Starts dark gray until the avatar's Palette yields a dominant colour. Both applyBackground
     * and onResume paint it onto the app bar, tabs, scrim and status bar.
     */
    var backgroundColor: Int = Color.DKGRAY
    private val artworksViewModel: ArtworksViewModel by activityViewModels<ArtworksViewModel>()
    private val currentUserViewModel: CurrentUserViewModel by activityViewModels<CurrentUserViewModel>()
    private val userProfileViewModel: UserProfileViewModel by activityViewModels<UserProfileViewModel>()
    var logTag = UserFragment::class.java.simpleName
    /**
     * The tabIndex that bindUser gives its adapter. getItem compares against it to decide whether
     * position 1 shows this user's own posts.
     */
    val postsTabIndex: Int = 1
    private val likesTabIndex: Int = 2
    private var currentTab: Int = 2

    /**
     * connected is LiveData, so a recreated view gets the last value again. A true value
     * rebuilds the guest layout through setupViews while no user is bound.
     */
    private fun observeViewModels() {
        artworksViewModel.setLoading(true)
        artworksViewModel.connected.observe(viewLifecycleOwner) { isConnected ->
            if (isConnected && user == null) {
                setupViews()
            }
        }
    }


    /**
     * Collects the current user only while the view is at least STARTED, and the job is cancelled
     * with the view's lifecycle. Collection runs on Dispatchers.Default, and each value hops to
     * Main because bindUser and setupViews touch views.
     */
    private fun configureViewModel() {
        currentUserViewModel.apply {
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                withContext(Dispatchers.Default) {
                    // collectLatest cancels the handling of an older value at its next suspension
                    // point when a newer one arrives, so a burst of emissions ends with the newest
                    // user bound.
                    currentUserViewModel.currentUser()
                        .collectLatest { newValue: CurrentUser? ->
                            withContext(Dispatchers.Main) {
                                // Assigned before bindUser because the adapter that bindUser
                                // creates reads user in getItem; its third tab would hit user!! on
                                // a null field otherwise.
                                user = newValue
                                if (newValue != null) {
                                    bindUser(user!!)
                                } else {
                                    setupViews()
                                }
                            }
                        }
                }
            }
        }
    }


    /**
     * Builds the guest layout. It runs when the user flow emits null, or when connected turns true
     * while no user is stored.
     */
    private fun setupViews() {
        logcat(logTag, LogPriority.DEBUG) { StringDecryptor.decrypt(-6110710021551554561L) }
        // Both locals are captured by the new listener, so each listener starts unmeasured. A
        // scrollRange of -1 means the range has not been read yet; the first callback reads it
        // once and keeps it.
        var isShow = true
        var scrollRange = -1
        // Shows the title only while the app bar is fully collapsed.
        offsetListener?.let { binding.appBar.removeOnOffsetChangedListener(it) }
        offsetListener = AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (scrollRange == -1) {
                scrollRange = appBarLayout?.totalScrollRange!!
            }
            // Example: with totalScrollRange 300, verticalOffset runs from 0 to -300. At -300 the
            // sum is 0 and the title is set. At -120 the sum is 180, and the title is cleared only
            // once, because isShow flips to false on that first change.
            if (scrollRange + verticalOffset == 0) {
                binding.toolbar.title = resources.getString(R.string.profile_title)
                isShow = true
            } else if (isShow) {
                binding.toolbar.title = StringDecryptor.decrypt(-6110708668636856321L)
                isShow = false
            }
        }
        offsetListener?.let { binding.appBar.addOnOffsetChangedListener(it) }
        // Unlike the signed-in layout, the header does nothing when tapped in guest mode.
        binding.profileHeader.isClickable = false
        // The texts are reset as well as hidden, so values left by an earlier bindUser call are
        // gone if the views are shown again.
        binding.guestLayout.visibility = View.VISIBLE
        binding.nameText.visibility = View.GONE
        binding.aboutText.visibility = View.GONE
        binding.locationText.visibility = View.GONE
        binding.websiteText.visibility = View.GONE
        binding.nameText.text = StringDecryptor.decrypt(-6110709995781750785L)
        binding.aboutText.text = StringDecryptor.decrypt(-6110709991486783489L)
        binding.locationText.text = StringDecryptor.decrypt(-6110710004371685377L)
        binding.websiteText.text = StringDecryptor.decrypt(-6110710000076718081L)

        // Overwrites the spanned counts that bindUser wrote with plain decrypted strings.
        binding.artsText.text = StringDecryptor.decrypt(-6110709978601881601L)
        binding.likesText.text = StringDecryptor.decrypt(-6110709974306914305L)
        binding.followersText.text = StringDecryptor.decrypt(-6110709987191816193L)
        binding.followingText.text = StringDecryptor.decrypt(-6110709982896848897L)
        binding.heartsText.text = StringDecryptor.decrypt(-6110709892702535681L)


        // Only two titles, so getCount is 2 and getItem never reaches its else branch, which needs
        // a non-null user.
        val titles = ArrayList<String>().apply {
            add(getString(R.string.artwork))
            add(getString(R.string.need_inspiration))
        }

        // With user null in guest mode, position 1 always takes the generic branch of getItem,
        // whatever initialTab is.
        currentTab = initialTab
        pagerAdapter = UserTabsAdapter(childFragmentManager, titles, tabIndex = initialTab)
        binding.viewPager.adapter = pagerAdapter
        // Because getItemPosition returns POSITION_NONE, this rebuilds every page that still
        // belongs to the previous adapter state.
        pagerAdapter!!.notifyDataSetChanged()
        binding.tabLayout.visibility = View.VISIBLE
        binding.viewPager.visibility = View.VISIBLE
        binding.avatarImage.setImageResource(R.drawable.nic_default)
        binding.loginButton.visibility = View.VISIBLE
        binding.avatarImage.visibility = View.VISIBLE
        binding.loginButton.setText(R.string.log_in)
        binding.loginButton.setTextColor(ContextCompat.getColor(binding.loginButton.context, R.color.fakeWhite))
        binding.loginButton.background = ContextCompat.getDrawable(binding.loginButton.context, R.drawable.button_sign_in)
        // Login is shown as a fragment on the activity's fragment manager, not this fragment's
        // child manager.
        binding.loginButton.setOnClickListener {
            LoginFragment.show(requireActivity().supportFragmentManager)
        }

        // Makes the activity call onCreateOptionsMenu again for the new state.
        requireActivity().invalidateOptionsMenu()
    }


    /**
     * Compares userId with a value read from Prefs. A match navigates to the own-profile
     * destination. Any other id opens UserProfileFragment as a dialog, with the id placed in its
     * arguments. Both branches cast the activity to HomeActivity and throw ClassCastException
     * under any other host.
     */
    override fun onUserClick(userId: String) {
        if (Prefs.getString(
                StringDecryptor.decrypt(-6110650635038752769L),
                StringDecryptor.decrypt(-6110650669398491137L)
            ) == userId
        ) {
            val directions = PostNavigation.toOwnProfile()
            (requireActivity() as HomeActivity).navController.navigate(directions)
        } else {
            val bundle = Bundle()
            bundle.putString(StringDecryptor.decrypt(-6110650682283393025L), userId)
            val userFragment = UserProfileFragment()
            userFragment.arguments = bundle
            userFragment
                .show(
                    (requireActivity() as HomeActivity).supportFragmentManager,
                    StringDecryptor.decrypt(-6110650583499145217L)
                )
        }
    }


    /**
     * Navigates through HomeActivity's nav controller, with the id carried in the directions from
     * PostNavigation.
     */
    override fun onArtworkClick(artworkId: String) {
        val directions = PostNavigation.toArtwork(artworkId)
        (requireActivity() as HomeActivity).navController.navigate(directions)
    }

    override fun onEdit(post: Post) {

    }

    /**
     * The view model is activity-scoped, so this like goes to the same CurrentUserViewModel
     * instance that other fragments of this activity see.
     */
    override fun onLikeChanged(artwork: Post) {
        if (currentUserViewModel != null) {
            currentUserViewModel.likePost(artwork)
        }
    }

    /** Gives the status bar the profile's colour. */
    private fun applyBackgroundColor(color: Int) {
        // The isAdded check matters because this also runs from applyBackground inside the Palette
        // callback, which can arrive after the fragment has detached; requireActivity would throw
        // then.
        if (isAdded) requireActivity().window.statusBarColor = color
    }

    private fun onFollowingMenuItem() {
        // Does nothing for a guest. It opens the same list as tapping the following count, but
        // takes its id from the user field instead of a captured parameter.
        user?.let { UserListFragment.newInstance(15, it.id, 13).show(requireActivity().supportFragmentManager, "following") }
    }

    private fun onFollowersMenuItem() {
        // Same as the following handler, differing only in the first argument and the tag.
        user?.let { UserListFragment.newInstance(16, it.id, 13).show(requireActivity().supportFragmentManager, "followers") }
    }

    /** Opens the user's own website, when it is a valid link. */
    private fun onWebsiteMenuItem() {
        val link = user?.link ?: return
        if (NetworkFileUtils.isValidUrl(link)) {
            try {
                // ActivityNotFoundException, raised when no installed app handles ACTION_VIEW for
                // the URI, becomes a short toast.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(requireContext(), R.string.cannot_open_link, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Called from the Palette callback, so it rechecks isAdded before touching the binding.
     * onResume repeats the same four calls without that check.
     */
    private fun applyBackground() {
        if (isAdded) {
            binding.appBar.setBackgroundColor(backgroundColor)
            binding.tabLayout.setBackgroundColor(backgroundColor)
            binding.collapsingToolbar.setContentScrimColor(backgroundColor)
            applyBackgroundColor(backgroundColor)
        }
    }

    /**
     * Returns true only for a stored user whose token is non-null and non-empty. For example, a
     * user with token "" returns false, and so does a null user, which also logs a second debug
     * line.
     */
    override fun isSignedIn(): Boolean {
        logcat(logTag, LogPriority.DEBUG) { StringDecryptor.decrypt(-6110650274261499905L) + user }
        if (user != null) {
            if (!user!!.token.isNullOrEmpty()) {
                return true
            }
        } else {
            logcat(logTag, LogPriority.DEBUG) { StringDecryptor.decrypt(-6110650729528033281L) }
        }
        return false
    }

    /**
     * Builds the signed-in layout from nv. It must run after user has been assigned, because the
     * three-tab adapter created here reads user!! for position 2.
     */
    private fun bindUser(nv: CurrentUser) {
        logcat(logTag, LogPriority.DEBUG) { StringDecryptor.decrypt(-6110711095293378561L) + nv + " " }
        binding.guestLayout.visibility = View.GONE

        var isShow = true
        var scrollRange = -1
        // Shows the user's name as title only while the app bar is fully collapsed.
        offsetListener?.let { binding.appBar.removeOnOffsetChangedListener(it) }
        // Uses the same collapse test as setupViews, but the collapsed title is nv.name, captured
        // from this call.
        offsetListener = AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (scrollRange == -1) {
                scrollRange = appBarLayout?.totalScrollRange!!
            }
            if (scrollRange + verticalOffset == 0) {
                binding.toolbar.title = nv.name
                isShow = true
            } else if (isShow) {
                binding.toolbar.title = StringDecryptor.decrypt(-6110709218392670209L)
                isShow = false
            }
        }
        offsetListener?.let { binding.appBar.addOnOffsetChangedListener(it) }
        // Glide.with(this) ties the load to this fragment's lifecycle. The bitmap arrives in a
        // SimpleTarget and is then handed to Palette.
        Glide.with(this)
            .asBitmap()
            .load(nv.photo)
            .apply(ComponentKey.defaultOptions())
            .into(object : SimpleTarget<Bitmap>() {

                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    if (isAdded) {
                        binding.avatarImage.setImageBitmap(resource)
                        // Palette.generate works asynchronously and calls back later, so isAdded
                        // is checked again inside the callback.
                        Palette.from(resource).generate { palette: Palette? ->
                            if (palette != null && isAdded) {
                                val context = ColoringApp.appContext()
                                // getDominantColor returns the darker_gray fallback when the
                                // palette has no dominant swatch.
                                backgroundColor = palette.getDominantColor(
                                    context!!.resources.getColor(android.R.color.darker_gray)
                                )
                                applyBackground()
                            }
                        }
                    }
                }
            })

        binding.avatarImage.visibility = View.VISIBLE
        // Style 0 is Typeface.NORMAL. One Typeface is shared by the label spans of all five
        // counts.
        val typeface: Typeface =
            Typeface.create(ResourcesCompat.getFont(requireActivity(), R.font.roboto_regular), 0)
        // Each run block builds count, separator and label as a single CharSequence. The number is
        // bold (StyleSpan(1) is Typeface.BOLD), and the label is shown at 0.85 size in Roboto
        // Regular, so on 16sp text the label renders at 13.6sp.
        run {
            val numberEmphasisSpan = SpannableString(
                CountFormatter.format(
                    nv.coins
                )
            )
            numberEmphasisSpan.setSpan(StyleSpan(1), 0, numberEmphasisSpan.length, 0)
            val textEmphasisSpan = SpannableString(
                resources.getString(R.string.hearts)
            )

            textEmphasisSpan.setSpan(
                RelativeSizeSpan(0.85f),
                0,
                textEmphasisSpan.length,
                0
            )
            textEmphasisSpan.setSpan(
                TypefaceSpan(typeface),
                0,
                textEmphasisSpan.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // TextUtils.concat keeps the spans of each part in the combined text.
            binding.heartsText.text =
                TextUtils.concat(numberEmphasisSpan, StringDecryptor.decrypt(-6110709819688091649L), textEmphasisSpan)
        }
        // Same pattern for the post count.
        run {
            val numberEmphasisSpan = SpannableString(
                CountFormatter.format(
                    nv.posts
                )
            )
            numberEmphasisSpan.setSpan(StyleSpan(1), 0, numberEmphasisSpan.length, 0)
            val textEmphasisSpan = SpannableString(
                resources.getString(R.string.plural_arts)
            )

            textEmphasisSpan.setSpan(
                RelativeSizeSpan(0.85f),
                0,
                textEmphasisSpan.length,
                0
            )
            textEmphasisSpan.setSpan(
                TypefaceSpan(typeface),
                0,
                textEmphasisSpan.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.artsText.text =
                TextUtils.concat(numberEmphasisSpan, StringDecryptor.decrypt(-6110709828278026241L), textEmphasisSpan)
        }
        // Same pattern for likes.
        run {
            val numberEmphasisSpan = SpannableString(
                CountFormatter.format(
                    nv.likes
                )
            )

            numberEmphasisSpan.setSpan(StyleSpan(1), 0, numberEmphasisSpan.length, 0)
            val textEmphasisSpan = SpannableString(resources.getString(R.string.likes))

            textEmphasisSpan.setSpan(
                RelativeSizeSpan(0.85f),
                0,
                textEmphasisSpan.length,
                0
            )
            textEmphasisSpan.setSpan(
                TypefaceSpan(typeface),
                0,
                textEmphasisSpan.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.likesText.text =
                TextUtils.concat(numberEmphasisSpan, StringDecryptor.decrypt(-6110709802508222465L), textEmphasisSpan)
        }
        // Same pattern for followers.
        run {
            val numberEmphasisSpan = SpannableString(
                CountFormatter.format(
                    nv.followers
                )
            )
            numberEmphasisSpan.setSpan(StyleSpan(1), 0, numberEmphasisSpan.length, 0)
            val textEmphasisSpan = SpannableString(resources.getString(R.string.followers))

            textEmphasisSpan.setSpan(
                RelativeSizeSpan(0.85f),
                0,
                textEmphasisSpan.length,
                0
            )
            textEmphasisSpan.setSpan(
                TypefaceSpan(typeface),
                0,
                textEmphasisSpan.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.followersText.text =
                TextUtils.concat(numberEmphasisSpan, StringDecryptor.decrypt(-6110709811098157057L), textEmphasisSpan)
        }
        // Same pattern for followings.
        run {
            val numberEmphasisSpan = SpannableString(
                CountFormatter.format(
                    nv.followings
                )
            )
            numberEmphasisSpan.setSpan(StyleSpan(1), 0, numberEmphasisSpan.length, 0)
            val textEmphasisSpan = SpannableString(resources.getString(R.string.following))

            textEmphasisSpan.setSpan(
                RelativeSizeSpan(0.85f),
                0,
                textEmphasisSpan.length,
                0
            )
            textEmphasisSpan.setSpan(
                TypefaceSpan(typeface),
                0,
                textEmphasisSpan.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.followingText.text =
                TextUtils.concat(numberEmphasisSpan, StringDecryptor.decrypt(-6110709854047830017L), textEmphasisSpan)
        }
        // Tapping the count opens the same follower list as the menu item, keyed by nv.id.
        binding.followersText.isClickable = true
        binding.followersText.setOnClickListener {
            UserListFragment.newInstance(16, nv.id, 13)
                .show(requireActivity().supportFragmentManager, StringDecryptor.decrypt(-6110709175442997249L))
        }
        binding.followingText.isClickable = true
        binding.followingText.setOnClickListener {
            UserListFragment.newInstance(15, nv.id, 13)
                .show(requireActivity().supportFragmentManager, StringDecryptor.decrypt(-6110709557695086593L))
        }
        binding.nameText.typeWrite(
                viewLifecycleOwner,
                nv.name,
                25L
            )
        binding.nameText.visibility = View.VISIBLE
        // INVISIBLE, rather than GONE, keeps the line's space in the header, so the header height
        // is the same with or without a location.
        if (nv.location.isNotEmpty()) {
            binding.locationText.text = nv.location
            binding.locationText.visibility = View.VISIBLE
            binding.locationText.setCompoundDrawablesWithIntrinsicBounds(
                resources.getDrawable(R.drawable.ic_place_user),
                null,
                null,
                null
            )
        } else {
            binding.locationText.visibility = View.INVISIBLE
        }
        if (nv.bio.isNotEmpty()) {
            binding.aboutText.text = nv.bio
            binding.aboutText.visibility = View.VISIBLE
        } else {
            binding.aboutText.visibility = View.INVISIBLE
        }
        if (nv.link.isNotEmpty()) {
            // Only the displayed text goes through the regex replacement. The intent still opens
            // the unmodified nv.link.
            var myWebUrl: String = nv.link
            val regex = StringDecryptor.decrypt(-6110709725198811137L)
            myWebUrl = myWebUrl.replaceFirst(regex.toRegex(), StringDecryptor.decrypt(-6110710025846521857L))
            binding.websiteText.text = myWebUrl
            // An invalid link is still shown as text, but gets no link colour and no click
            // listener in this call.
            if (NetworkFileUtils.isValidUrl(nv.link)) {
                binding.websiteText.setTextColor(resources.getColor(R.color.blue_link))
                binding.websiteText.isClickable = true
                binding.websiteText.setOnClickListener {
                    try {
                        // Catches any Exception, not only a missing handler, and reports it with
                        // the same toast.
                        startActivity(Intent(StringDecryptor.decrypt(-6110709523335348225L), Uri.parse(nv.link)))
                    } catch (e: Exception) {
                        Toast.makeText(binding.websiteText.context, R.string.cannot_open_link, Toast.LENGTH_SHORT).show()
                    }
                }
            }
            binding.websiteText.visibility = View.VISIBLE
            binding.websiteText.setCompoundDrawablesWithIntrinsicBounds(
                resources.getDrawable(R.drawable.ic_link),
                null,
                null,
                null
            )
        } else {
            binding.websiteText.visibility = View.INVISIBLE
        }
        binding.tabLayout.visibility = View.VISIBLE
        binding.viewPager.visibility = View.VISIBLE

        // Three titles make position 2 reachable in getItem; that position dereferences user.
        val titles = ArrayList<String>().apply {
            add(getString(R.string.artwork))
            add(getString(R.string.need_inspiration))
            add(getString(R.string.tab_likes))
        }

        // Only the signed-in header opens ProfileFragment when tapped.
        binding.profileHeader.isClickable = true
        binding.profileHeader.setOnClickListener {
            ProfileFragment.newInstance()
                .show(requireActivity().supportFragmentManager, StringDecryptor.decrypt(-6110709360126590977L))
        }
        // Passing postsTabIndex makes position 1 load this user's own posts instead of the generic
        // list.
        pagerAdapter = UserTabsAdapter(
                childFragmentManager, titles, tabIndex = postsTabIndex)
        binding.viewPager.adapter = pagerAdapter
        pagerAdapter!!.notifyDataSetChanged()
        // Asks for a redraw on the next frame after the pages have been swapped.
        binding.viewPager.postInvalidate()


        // The login button is hidden. setupViews makes it visible again if the user becomes null.
        binding.loginButton.visibility = View.GONE
        currentTab = postsTabIndex

        requireActivity().invalidateOptionsMenu()
    }

    /**
     * observeViewModels uses viewLifecycleOwner, which exists by this point because onCreateView
     * has already run. The menu is enabled here, which turns off the false set in onCreate.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        observeViewModels()
        setHasOptionsMenu(true)
    }

    /**
     * Builds requestManager with the shared default options and paints the status bar with the
     * initial dark gray before any view exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestManager = Glide.with(this).applyDefaultRequestOptions(
            ComponentKey.defaultOptions())
        setHasOptionsMenu(false)
        applyBackgroundColor(backgroundColor)
    }


    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater)
        // Clearing first stops items from the activity or an earlier inflation from piling up with
        // menu_profile.
        menu.clear()
        menuInflater.inflate(R.menu.menu_profile, menu)
    }


    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View {
        // Inflates without attaching to the container; the fragment framework adds the returned
        // root.
        _binding = FragmentUserBinding.inflate(layoutInflater, viewGroup, false)
        setupToolbar(binding.toolbar)
        return binding.root
    }


    /**
     * Routes each known item to its handler. The method returns the superclass result in every
     * case, including the handled ones.
     */
    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        if (menuItem.itemId == R.id.item_settings) {
            SettingsFragment().show(
                (requireActivity() as HomeActivity).supportFragmentManager,
                StringDecryptor.decrypt(-6110711597804552193L)
            )
        } else if (menuItem.itemId == R.id.item_following) {
            onFollowingMenuItem()
        } else if (menuItem.itemId == R.id.item_followers) {
            onFollowersMenuItem()
        } else if (menuItem.itemId == R.id.item_notifications) {
            (requireActivity() as HomeActivity).navController.navigate(R.id.notificationsFragment)
        } else if (menuItem.itemId == R.id.item_website) {
            onWebsiteMenuItem()
        }
        return super.onOptionsItemSelected(menuItem)
    }


    override fun onPause() {
        super.onPause()
    }

    /**
     * The status bar belongs to the activity window, so the palette colour is applied again each
     * time this screen resumes.
     */
    override fun onResume() {
        super.onResume()
        binding.appBar.setBackgroundColor(backgroundColor)
        binding.tabLayout.setBackgroundColor(backgroundColor)
        binding.collapsingToolbar.setContentScrimColor(backgroundColor)
        applyBackgroundColor(backgroundColor)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // With at most three tabs, a limit of 2 keeps every page created. The adapter's
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT still resumes only the visible one.
        binding.viewPager.offscreenPageLimit = 2
        // Links the tabs to the pager before any adapter exists. The tabs then pick up titles from
        // each adapter that setupViews or bindUser sets later.
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        binding.toolbar.title = StringDecryptor.decrypt(-6110711567739781121L)
        (activity as AppCompatActivity?)!!.invalidateOptionsMenu()
        (activity as AppCompatActivity?)!!.setSupportActionBar(binding.toolbar)

        // While the view lives, this enabled callback consumes back presses. It writes the tab id
        // into artworksViewModel.count instead of letting the default back handling run.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            artworksViewModel.count.value = R.id.tab_navigation_post
        }

        // Logs one analytics event, with this class's simple name as one of its parameters.
        FirebaseAnalytics.getInstance(requireContext()).logEvent(StringDecryptor.decrypt(-6110710867660111873L)) {
            param(
                StringDecryptor.decrypt(-6110710816120504321L),
                StringDecryptor.decrypt(-6110710695861420033L)
            )
            param(
                StringDecryptor.decrypt(-6110711206962528257L),
                javaClass.simpleName
            )
        }
        // configureViewModel runs last so that the toolbar, tabs and pager are set up before the
        // first user value is bound.
        artworksViewModel.loading.value = true
        configureViewModel()
    }



    /**
     * An inner class, so getItem can read the fragment's current user at the moment a page is
     * created. A null fragmentManager throws at construction.
     */
    inner class UserTabsAdapter(
        fragmentManager: FragmentManager?,
        var titles: ArrayList<String>,
        val tabIndex: Int
    ) :
        FragmentStatePagerAdapter(fragmentManager!!, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getCount(): Int {
            return titles.size
        }


        /**
         * POSITION_NONE marks every page as stale on notifyDataSetChanged, so pages are destroyed
         * and rebuilt through getItem. That is how a change of user reaches the tab contents.
         */
        override fun getItemPosition(`object`: Any): Int {
            return POSITION_NONE
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return titles[position]
        }


        /**
         * Called only when the pager needs a new page for a position. For example, with three
         * titles and user id "u1", position 0 gives the generic list, position 1 gives the
         * id-based list for "u1", and position 2 gives the other id-based list.
         */
        override fun getItem(position: Int): Fragment {
            logcat(UserTabsAdapter::class.java.simpleName, LogPriority.ERROR) {
                StringDecryptor.decrypt(-6110652447514951681L) + position +
                        StringDecryptor.decrypt(-6110652967205994497L) + user +
                        StringDecryptor.decrypt(-6110652838356975617L) + tabIndex + " "
            }
            return when (position) {
                0 -> {
                    AllFragment.newInstance(
                        9,
                        14
                    )
                }

                1 -> {
                    // Both conditions must hold. A guest adapter, or a user adapter built before
                    // user was set, falls back to the generic list.
                    if (tabIndex == postsTabIndex && user != null) {
                        AllFragment.newInstanceWithId(
                            7,
                            this@UserFragment.user!!.id,
                            14
                        )
                    } else {
                        AllFragment.newInstance(
                            997,
                            14
                        )
                    }
                }

                else -> {
                    logcat(logTag, LogPriority.DEBUG) { StringDecryptor.decrypt(-6110652778227433473L) }
                    // Reached only with three titles, that is, from bindUser. user!! throws if the
                    // field is null when the page is created.
                    AllFragment.newInstanceWithId(
                        8,
                        this@UserFragment.user!!.id,
                        14
                    )
                }
            }

        }
    }
}
