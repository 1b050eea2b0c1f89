/*
 * Shows one post in a dialog with its comment list, a comment box, a row of quick-reply chips and
 * an ad slot below. onCreateView inflates the binding, and onViewCreated builds the comment
 * adapter and then calls configureViewModel. That method reads the post id argument, starts the
 * shared PostDetailViewModel and wires its flows and LiveData into the adapter, snackbars and
 * bindUser. bindUser stores the current user and sets what the send button does; postComment sends
 * text through the view model and appends the returned comment. Ads load after resume: a native ad
 * is tried first, and if it fails to load a banner is shown instead.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.fragments

import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import com.bumptech.glide.Glide
import com.dorratro.coloringbook.sheets.pages.mandala.ColoringApp
import com.dorratro.coloringbook.sheets.pages.mandala.R
import com.dorratro.coloringbook.sheets.pages.mandala.activities.HomeActivity
import com.dorratro.coloringbook.sheets.pages.mandala.database.livedata.ContentViewModel
import com.dorratro.coloringbook.sheets.pages.mandala.database.livedata.CurrentUserViewModel
import com.dorratro.coloringbook.sheets.pages.mandala.database.livedata.PostDetailViewModel
import com.dorratro.coloringbook.sheets.pages.mandala.db.entity.Comment
import com.dorratro.coloringbook.sheets.pages.mandala.db.entity.Post
import com.dorratro.coloringbook.sheets.pages.mandala.db.entity.User
import com.dorratro.coloringbook.sheets.pages.mandala.views.LinearLayoutManagerWrapper
import com.google.ads.mediation.facebook.FacebookAdapter
import com.google.ads.mediation.facebook.FacebookExtras
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.material.chip.Chip
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logcat.LogPriority
import logcat.logcat
import org.threeten.bp.OffsetDateTime
import java.util.UUID
import unnamed.AppPreferences
import unnamed.BaseDialogFragment
import unnamed.CurrentUser
import unnamed.FragmentPostDetailBinding
import unnamed.NativeBannerBinding
import unnamed.NavigationDirections
import unnamed.NetworkFileUtils
import unnamed.PostDetailAdapter
import unnamed.StringDecryptor
import com.dorratro.coloringbook.sheets.pages.mandala.database.repos.PostRepository
import com.dorratro.coloringbook.sheets.pages.mandala.database.repos.UserRepository
import androidx.core.view.ViewCompat

/**
 * Post detail fragment, show Post Fragment card
 */
class PostDetailFragment : BaseDialogFragment(), PostDetailAdapter.PostActionListener {
    /**
     * Tag passed to logcat by most log calls in this class.
     */
    private val TAG = PostDetailFragment::class.java.simpleName

    private var _binding: FragmentPostDetailBinding? = null
    /**
     * Throws if read before onCreateView has assigned _binding.
     */
    internal val binding get() = _binding!!

    /**
     * Created in onViewCreated; bindUser checks ::adapter.isInitialized before calling setUserId.
     */
    lateinit var adapter: PostDetailAdapter

    private lateinit var adView: AdView

    /**
     * Null until a user is bound. isLoggedIn also requires a non-empty token, but chip taps and
     * the send button only check for non-null.
     */
    var currentUser: CurrentUser? = null
        private set

    /**
     * Assigned only from non-null emissions of the view model's post flow; chip taps and the send
     * button do not comment while it is null.
     */
    var post: Post? = null

    private var commentAdded: Boolean = false

    lateinit var postRepository: PostRepository

    lateinit var userRepository: UserRepository

    lateinit var commentRepository: PostRepository

    lateinit var commentDao: unnamed.PostDao2

    lateinit var postDao: unnamed.PostDao

    lateinit var webservice: unnamed.ColoringApiService

    /**
     * Activity-scoped, so the same instance is shared with other fragments of the hosting activity
     * and outlives this dialog; init is called with the post id each time configureViewModel runs.
     */
    private val postViewModelLazy: PostDetailViewModel by activityViewModels()

    /**
     * Activity-scoped source of the current-user flow that drives bindUser, and the receiver of
     * likes.
     */
    internal val currentUserViewModel: CurrentUserViewModel by activityViewModels()

    /**
     * Handed to PostDetailAdapter, which calls it when the user asks to report a post or a
     * comment.
     */
    interface ReportListener {
        fun reportPost(post: Post)
        fun reportComment(comment: Comment)
    }

    /**
     * Both methods open OptionsFragment with the author id and the item id; the first argument is
     * 0 for a post and 1 for a comment.
     */
    private var reportListener: ReportListener = object : ReportListener {
        override fun reportPost(post: Post) {
            logcat(TAG) { " report post id ${post.id}  " }
            val supportFragmentManager = requireActivity().supportFragmentManager
            OptionsFragment.showOptions(
                0,
                post.user_id,
                post.id,
                supportFragmentManager
            )
        }

        override fun reportComment(comment: Comment) {
            logcat(TAG) { " report comment id ${comment.id}  " }
            val supportFragmentManager = requireActivity().supportFragmentManager
            // comment.user!! throws if the comment carries no user.
            OptionsFragment.showOptions(
                1,
                comment.user!!.id,
                comment.id,
                supportFragmentManager
            )
        }
    }

    /**
     * Each entry becomes one chip in onViewCreated, in array order, and a tap sends the entry
     * exactly as stored, escapes and trailing spaces included.
     */
    val quickReplies: Array<String> = arrayOf(
        "Superb",
        "Thanks",
        "Wow",
        "Nice \uD83D\uDE42",
        "like it",
        "Cute \uD83E\uDD70",
        "\uD83D\uDC4D",
        "great \uD83D\uDC4D",
        "beautiful",
        "cool",
        "nice\uD83D\uDC4C\uD83D\uDC4C",
        "\uD83D\uDE0D\uD83D\uDE0D\uD83D\uDE0D\uD83D\uDE0D", "\uD83D\uDE02\uD83D\uDE02\uD83D\uDE02\uD83D\uDE02\uD83D\uDE02",
        "\uD83D\uDC9C", "\uD83D\uDC84\uD83D\uDC84\uD83D\uDC84\uD83D\uDC84", "\uD83D\uDC97", "\uD83D\uDE0D",
        "\uD83D\uDC96", "\uD83D\uDE0A", "\uD83D\uDC4D\uD83D\uDC4D", "very nice\uD83D\uDE42", "Perfect\uD83D\uDE03",
        "\uD83D\uDE01\uD83D\uDE01",
        "I love it", "\uD83D\uDE1C\uD83D\uDE1C\uD83D\uDE1C\uD83D\uDE1C", "\u2764\uFE0F\u2764\uFE0F",
        "\uD83E\uDD70\uD83E\uDD70",
        "\uD83D\uDC4C\uD83D\uDC4C", "\uD83D\uDE15\uD83D\uDE15", "\uD83D\uDE0D\uD83D\uDE0D", "\uD83E\uDDE1\uD83E\uDDE1",
        "\uD83D\uDE00\uD83D\uDE00\uD83E\uDDE1\uD83E\uDDE1", "Sweet", "\uD83D\uDE0E", "\uD83E\uDD14\uD83E\uDD14",
        "pretty!", "\uD83D\uDE33\uD83D\uDE33\uD83D\uDE33\uD83D\uDE33", "amazing \uD83D\uDE42\u2764",
        "\uD83D\uDE42 ", "\uD83D\uDE00", "\uD83D\uDC4C", "\uD83D\uDE03", "\uD83D\uDC4D ", "\uD83D\uDE19", "\uD83D\uDE32", "creative\uD83D\uDE2E\uD83D\uDCAF",
        "nice\uD83E\uDD1C\uD83E\uDD1B", "favourite", "\uD83D\uDE02\uD83D\uDE02\uD83D\uDE02\uD83D\uDE02", "Awesome",
        "good"
    )

    /**
     * Primary argument key read in configureViewModel.
     */
    private val argKey = "id"

    fun getBannerAdUnitId(): String {
        // Non-production builds get the test banner unit; production builds get the production
        // banner unit.
        return if (!(ColoringApp.isProduction())) {
            "ca-app-pub-3940256099942544/6300978111"
        } else {
            "YOUR_BANNER_AD_UNIT_ID"
        }
    }

    fun getNativeAdUnitId(): String {
        // Production ads only when the app was installed from the Google Play Store, test ads otherwise.
        val packageManager = ColoringApp.context!!.applicationContext.packageManager
        // The installer name is null when the system does not record an installer for the package,
        // which falls through to the test id.
        val installerPackageName = packageManager.getInstallerPackageName(ColoringApp.context!!.packageName)
        return if (!installerPackageName.isNullOrEmpty() && installerPackageName == "com.android.vending") {
            "YOUR_NATIVE_AD_UNIT_ID" // production id
        } else {
            "ca-app-pub-3940256099942544/2247696110"  // test id
        }
    }

    /**
     * Hides the soft keyboard attached to the window of the given view; flags 0 means no extra
     * conditions on hiding.
     */
    fun hideKeyboard(ctx: Context, view: View) {
        val inputMethodManager = ctx.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Compares the id with the "user_id" preference. The user's own id navigates to the profile
     * destination through HomeActivity's navController; any other id opens a UserProfileFragment
     * dialog with the id under "id" and tag "user". Both casts throw if the host is not a
     * HomeActivity.
     */
    override fun openProfile(id: String) {
        val uid = AppPreferences.getString("user_id", "")
        if (uid == id) {
            val menu = NavigationDirections.actionToProfile()
            (requireActivity() as HomeActivity).navController.navigate(menu)
        } else {
            val args = Bundle()
            args.putString("id", id)

            val userProfileFragment = UserProfileFragment()
            userProfileFragment.arguments = args
            userProfileFragment.show((requireActivity() as HomeActivity).supportFragmentManager, "user")
        }
    }

    /**
     * Hands the post to a view model's likePost; nothing in this fragment changes until the view
     * model's flows emit.
     */
    override fun onLike(post: Post) {
        if (currentUserViewModel != null) {
            currentUserViewModel.likePost(post)
        } else {
            postViewModelLazy.likePost(post)
        }
    }

    /**
     * True only when a user is bound and its token is neither null nor empty; a null user is also
     * logged.
     */
    override fun isLoggedIn(): Boolean {
        if (currentUser != null) {
            return !currentUser?.token.isNullOrEmpty()
        } else {
            logcat(TAG) { "isLogin: false" }
            return false
        }
    }

    override fun onBack() {
        dismiss()
    }

    /**
     * Requires a network connection. activityViewModels here yields a Lazy delegate rather than
     * the view model itself, and launchWhenResumed holds the editPost call until the fragment is
     * resumed.
     */
    override fun onArtworkClick(post: Post) {
        if (NetworkFileUtils.isNetworkConnected(ColoringApp.context!!)) {
            val contentViewModel = activityViewModels<ContentViewModel>()
            lifecycleScope.launchWhenResumed {
                editPost(post, contentViewModel)
            }
        } else {
            // Offline: only a short snackbar is shown and editPost is not called.
            Snackbar.make(binding.root, R.string.no_network, Snackbar.LENGTH_SHORT).show()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    /**
     * Must run before anything touches binding, since this is where _binding is assigned.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        this._binding = FragmentPostDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
    }

    /**
     * Runs on every resume, so the comment box never comes back focused with the keyboard up.
     */
    override fun onResume() {
        super.onResume()
        binding.input.clearFocus()
        hideKeyboard(binding.input.context, binding.input)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val llm = LinearLayoutManagerWrapper(view.context)
        binding.commentsList.layoutManager = llm
        // Keeps the comment list from dispatching nested scroll events to its parent.
        ViewCompat.setNestedScrollingEnabled(binding.commentsList, false)
        // Without a bound user the adapter gets a fixed literal id; bindUser later replaces it
        // through setUserId.
        if (currentUser == null) {
            adapter = PostDetailAdapter(
                Glide.with(this),
                this,
                reportListener,
                requireActivity() as AppCompatActivity,
                "0000000-00000-0000-00000000"
            )
        } else {
            adapter = PostDetailAdapter(
                Glide.with(this),
                this,
                reportListener,
                requireActivity() as AppCompatActivity,
                currentUser!!.id
            )
        }
        // The adapter has to be attached before configureViewModel, because its collectors write
        // adapter.post and adapter.comments.
        binding.commentsList.adapter = adapter

        configureViewModel()

        binding.input.clearFocus()

        // A logged-in chip tap posts the chip's text exactly as shown, trailing spaces included,
        // once the post has loaded. Otherwise it opens the login dialog.
        val clickListener = View.OnClickListener {
            if (currentUser != null) {
                if (post == null) return@OnClickListener
                // The listener is only attached to the chips built below, so the clicked view is a
                // Chip.
                val m = it as Chip
                postComment(m.text.toString())
                // Shown after the send starts; the observer in postComment hides it on both
                // success and failure.
                binding.progressBar.visibility = View.VISIBLE

            } else {
                val supportFragmentManager = requireActivity().supportFragmentManager
                LoginFragment.showLogin(supportFragmentManager)
            }
        }

        // Chips are added to chipGroup in quickReplies order, all sharing the one click listener.
        for (str in quickReplies) {
            val chip = Chip(requireActivity())
            chip.text = str
            chip.setChipBackgroundColorResource(R.color.chip_background)
            chip.isCloseIconVisible = false
            chip.setTextColor(resources.getColor(R.color.white))
            chip.setOnClickListener(clickListener)
            binding.chipGroup.addView(chip)
        }
    }

    /**
     * A null user leaves the send button opening the login dialog. The given user, null or not, is
     * stored as currentUser, and this is the only place it is set.
     */
    fun bindUser(user: CurrentUser?) {
        // This branch captures a non-null user, so its send handler requires typed text and a
        // loaded post before postComment runs.
        if (user != null) {
            this.currentUser = user
            // The user flow can emit before or after the adapter exists, hence the initialization
            // check.
            if (::adapter.isInitialized) {
                adapter.setUserId(user.id)
            }
            // The click listener is replaced on every emission, so only the latest bound user is
            // captured.
            binding.sendButton.isClickable = true
            binding.sendButton.setOnClickListener { v: View ->
                if (user != null) {
                    hideKeyboard(binding.input.context, binding.input)
                    // Otherwise the tap only hides the keyboard and logs an error.
                    if (binding.input.text != null && post != null) {
                        postComment(binding.input.text.toString())

                    } else {
                        logcat(LogPriority.ERROR, javaClass.simpleName) { " text is null or post is null " }
                    }
                } else {
                    hideKeyboard(binding.input.context, binding.input)
                    val supportFragmentManager = requireActivity().supportFragmentManager
                    LoginFragment.showLogin(supportFragmentManager)
                }

            }
        } else {
            // Clears any earlier user, so a logout emission turns the send button back into a
            // login prompt.
            this.currentUser = null

            binding.sendButton.setOnClickListener { v: View ->
                hideKeyboard(binding.input.context, binding.input)
                val supportFragmentManager = requireActivity().supportFragmentManager
                LoginFragment.showLogin(supportFragmentManager)
            }

        }

    }


    private fun configureViewModel() {
        // The "id" argument (HomeActivity's link handling puts it under its own key) is required.
        // requireArguments throws if no arguments were set, and postid!! throws if the key is missing.
        val postid = requireArguments().getString(argKey) ?: requireArguments().getString(StringDecryptor.decrypt(-6110549600228081665L))
        logcat(TAG) { "post_id $postid  " }
        // Throws here if neither key held a value, before any collector is started.
        postViewModelLazy.init(postid!!)
        // repeatOnLifecycle here runs on the fragment's own lifecycle: collection runs while it is
        // at least STARTED, is cancelled on stop and restarted on start, and ends once the
        // fragment is destroyed.
        postViewModelLazy.viewModelScope.launch(Dispatchers.Main) {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                postViewModelLazy.post.collect { post ->
                    logcat(TAG) { "showing post ${post?.id} for $postid" }
                    // Null emissions are ignored, so the last post shown stays on screen.
                    if (post != null) {
                        this@PostDetailFragment.post = post
                        adapter.post = post
                        // A full refresh, because the adapter's post field feeds rows that this
                        // code does not identify individually.
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        }

        // Tied to the view lifecycle, so it is cancelled in onDestroyView; collectCommentsResult
        // handles each result.
        viewLifecycleOwner.lifecycleScope.launch {
            postViewModelLazy.detailResult.collect { collectCommentsResult(it) }
        }

        postViewModelLazy.viewModelScope.launch(Dispatchers.Main) {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Every emission, including null, goes to bindUser.
                currentUserViewModel.currentUser().collect {
                    bindUser(it)
                }
            }
        }

        // Removes the first comment whose id matches. The notified position is the list index plus
        // one, so the comment at index 2 is reported as position 3. The loop stops right after
        // removal, so iteration never continues over the changed list.
        postViewModelLazy.deletedComment.observe(viewLifecycleOwner) { commentID ->
            for (com in adapter.comments) {
                if (com.id == commentID) {
                    val index = adapter.comments.indexOf(com)
                    logcat(LogPriority.ERROR, javaClass.simpleName) { "comment deleted at $index" }
                    adapter.comments.removeAt(index)
                    adapter.notifyItemRemoved(index + 1)
                    break
                }
            }
        }
        // Each message from the view model is shown as a short snackbar over the dialog.
        postViewModelLazy.messageLiveData.observe(viewLifecycleOwner) { m ->
            Snackbar.make(binding.root, m, Snackbar.LENGTH_SHORT).show()

        }
        currentUserViewModel.run {
            // The native ad request waits until the fragment is first resumed and is made on the
            // main thread.
            lifecycleScope.launchWhenResumed {
                withContext(Dispatchers.Main) {
                    loadNativeAd()
                }
            }
        }
    }

    /**
     * Requires a loaded post and a bound user, because both !! throw otherwise. Only the generated
     * UUID, the post id and the text go to sendComment; the other Comment fields are built locally
     * and dropped.
     */
    private fun postComment(s: String) {
        val comment = Comment(
            UUID.randomUUID().toString(),
            post!!.id, s,
            OffsetDateTime.now(),
            currentUser!!.id,
            User.fromCurrentUser(currentUser!!),
            OffsetDateTime.now(), 1
        )
        commentAdded = true
        // The box is cleared before the server answers, so a failed send loses the typed text.
        binding.input.setText("")
        // Each call registers a new observer on the returned LiveData, scoped to the view
        // lifecycle.
        postViewModelLazy.sendComment(comment.postid, comment.content, comment.id).observe(
            viewLifecycleOwner,
            {
                if (it != null) {
                    adapter.comments.add(it)
                    // The comment was just appended, so itemCount - 1 is its adapter position;
                    // with 5 items after the add, position 4 is notified.
                    adapter.notifyItemInserted(adapter.itemCount - 1)
                    // The scroll waits one second after the insert notification.
                    binding.commentsList.postDelayed({ scrollToLastComment() }, 1000L)
                    binding.progressBar.visibility = View.GONE
                }
                else{
                    // A null result means the send failed; only the progress bar and a log entry
                    // show it.
                    binding.progressBar.visibility = View.GONE
                    logcat(LogPriority.ERROR, javaClass.simpleName) { "Error in commenting " }
                }
            })
    }

    private fun scrollToLastComment() {
        // Scrolls to the last adapter position, the comment most recently appended by postComment.
        binding.commentsList.scrollToPosition(adapter.itemCount-1)
    }

    /**
     * isFollowed only selects the error text. False reports a failed follow and true a failed unfollow.
     * Users who are not logged in get the login dialog, and following one's own id is refused with
     * a toast.
     */
    override fun onFollow(id: String, isFollowed: Boolean) {
        logcat(TAG) { " doFollow ${isLoggedIn()} " }
        if (isLoggedIn()) {
            // Compared with the bound user's id, so the toast appears before any request is made.
            if (id == currentUser?.id) {
                Toast.makeText(requireActivity(), R.string.unable_to_follow, Toast.LENGTH_SHORT).show()
            } else {
                // Runs in the view model's scope on the main thread; every false value emitted by
                // follow shows the error toast.
                postViewModelLazy.viewModelScope.launch(Dispatchers.Main) {
                    postViewModelLazy.follow(id).collect { followed: Boolean ->
                        if (!followed) {
                            Toast.makeText(
                                requireActivity(),
                                if (!isFollowed) R.string.error_following_user_toast else R.string.error_unfollowing_user_toast,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
            }
        } else {
            val supportFragmentManager = requireActivity().supportFragmentManager
            LoginFragment.showLogin(supportFragmentManager)
        }
    }

    /**
     * Returns an anchored adaptive banner size for the current orientation, with the width in dp.
     */
    fun computeAdSize(): AdSize {
        // Determine the screen width (less decorations) to use for the ad width.
        val display = requireActivity().windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)

        val density = outMetrics.density

        // Measured width of the ad container in pixels; it is 0 until the container has been laid
        // out.
        var adWidthPixels = binding.adContainer.width.toFloat()

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0f) {
            adWidthPixels = outMetrics.widthPixels.toFloat()
        }

        // Converts pixels to dp and truncates, e.g. 1080 px at density 2.75 gives 392.7, which
        // becomes 392.
        val adWidth = (adWidthPixels / density).toInt()

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(requireActivity(), adWidth)
    }


    /**
     * Called only when the native ad fails to load. Each call creates a new AdView, replaces the
     * container's content with it and starts loading.
     */
    fun showBannerAd() {
        logcat(LogPriority.ERROR, javaClass.simpleName) { "banner called" }
        adView = AdView(requireActivity())
        adView.adUnitId = getBannerAdUnitId()
        adView.setAdSize(computeAdSize())
        val adRequest = AdRequest.Builder().build()

        binding.adContainer.removeAllViews()
        binding.adContainer.addView(adView)
        adView.loadAd(adRequest)
    }

    fun loadNativeAd() {
        // Loads a single native ad; success goes to onNativeAdLoaded and failure to the listener
        // below.
        val builder = AdLoader.Builder(requireActivity(), getNativeAdUnitId())
        builder.forNativeAd { unifiedNativeAd: NativeAd ->

            onNativeAdLoaded(
                nativeAd = unifiedNativeAd
            )
        }
        val adListener = object : AdListener() {
            override fun onAdFailedToLoad(adError: LoadAdError) {

                // The fallback banner is built only while the fragment is still added, because
                // showBannerAd needs the activity and the binding.
                if (isAdded) {
                    showBannerAd()
                }
            }
        }

        val adoption: NativeAdOptions = NativeAdOptions.Builder().build()
        // Extras for the Facebook mediation adapter asking it to deliver its native banner format.
        val extras = FacebookExtras().setNativeBanner(true).build()
        val adRequest = AdRequest.Builder()
            .addNetworkExtrasBundle(FacebookAdapter::class.java, extras)
            .build()
        // The listener and options have to be set on the builder before build() creates the
        // AdLoader.
        builder.withAdListener(adListener).withNativeAdOptions(adoption).build().loadAd(adRequest)
    }

    /**
     * A late-arriving ad for a fragment that is no longer added is destroyed instead of shown,
     * which releases it.
     */
    private fun onNativeAdLoaded(nativeAd: NativeAd) {
        if (!isAdded) {
            nativeAd.destroy()
            return
        }
        // Show the ad.
        bindNativeAd(nativeAd)
    }

    /**
     * Inflates the banner layout, replaces whatever the container held (for example a fallback
     * banner), registers each asset view on the NativeAdView and then fills or hides each asset.
     */
    fun bindNativeAd(nativeAd: NativeAd) {
        val banner = NativeBannerBinding.inflate(layoutInflater)
        binding.adContainer.removeAllViews()
        binding.adContainer.addView(banner.root)
        val nativeAdView = banner.adView
        nativeAdView.headlineView = banner.headline
        nativeAdView.bodyView = banner.body
        nativeAdView.callToActionView = banner.callToAction
        nativeAdView.iconView = banner.icon
        nativeAdView.priceView = banner.price
        nativeAdView.starRatingView = banner.starRating
        nativeAdView.storeView = banner.store
        nativeAdView.advertiserView = banner.advertiser
        (nativeAdView.headlineView as TextView).text = nativeAd.headline
        (nativeAdView.headlineView as TextView).isSelected = true
        if (nativeAd.body != null) {
            nativeAdView.bodyView.visibility = (View.VISIBLE)
            (nativeAdView.bodyView as TextView).text = nativeAd.body
            (nativeAdView.bodyView as TextView).isSelected = true
        } else {
            nativeAdView.bodyView.visibility = (View.INVISIBLE)
        }

        // These assets aren't guaranteed to be in every NativeAd, so it's important to
        // check before trying to display them.
        if (nativeAd.callToAction == null) {
            nativeAdView.callToActionView.visibility = (View.INVISIBLE)
        } else {
            nativeAdView.callToActionView.visibility = (View.VISIBLE)
            (nativeAdView.callToActionView as Button).text = nativeAd.callToAction
        }

        if (nativeAd.icon == null) {
            // The icon uses GONE so it takes no space; the other missing assets use INVISIBLE and
            // keep their layout space.
            nativeAdView.iconView.visibility = (View.GONE)
        } else {
            (nativeAdView.iconView as ImageView).setImageDrawable(nativeAd.icon!!.drawable)
            nativeAdView.iconView.visibility = (View.VISIBLE)
        }

        if (nativeAd.price == null) {
            nativeAdView.priceView.visibility = (View.INVISIBLE)
        } else {
            nativeAdView.priceView.visibility = (View.VISIBLE)
            (nativeAdView.priceView as TextView).text = nativeAd.price
        }

        if (nativeAd.store == null) {
            nativeAdView.storeView.visibility = (View.INVISIBLE)
        } else {
            nativeAdView.storeView.visibility = (View.VISIBLE)
            (nativeAdView.storeView as TextView).text = nativeAd.store
        }

        if (nativeAd.starRating == null) {
            nativeAdView.starRatingView.visibility = (View.INVISIBLE)
        } else {
            (nativeAdView.starRatingView as RatingBar).rating = nativeAd.starRating!!.toFloat()
            nativeAdView.starRatingView.visibility = (View.VISIBLE)
        }

        if (nativeAd.advertiser == null) {
            nativeAdView.advertiserView.visibility = (View.INVISIBLE)
        } else {
            (nativeAdView.advertiserView as TextView).text = nativeAd.advertiser
            nativeAdView.advertiserView.visibility = (View.VISIBLE)
        }

// Assign native ad object to the native view.
        banner.adView.visibility = (View.VISIBLE)
        // Links the ad to the view once all asset views are registered, so the SDK can track
        // clicks and impressions on them.
        nativeAdView.setNativeAd(nativeAd)
    }

}
