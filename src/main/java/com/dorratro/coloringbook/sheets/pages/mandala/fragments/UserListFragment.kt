/*
 * Shows a paged list of users related to a mode and filter taken from the fragment arguments, and
 * reacts to taps on users, artworks, likes, edits and follow buttons. onCreate reads the arguments
 * and builds the Glide request manager. onViewCreated sets up the placeholder list, toolbar and
 * empty text. onResume collects the current user from an activity-scoped view model, and each new
 * user calls loadUsers, which installs a fresh UserListAdapter and restarts the paging collection.
 * The two jobs are cancelled before each relaunch, so only one collector of each kind runs at a
 * time.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.fragments

import com.bumptech.glide.Glide
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import com.dorratro.coloringbook.sheets.pages.mandala.ColoringApp
import com.dorratro.coloringbook.sheets.pages.mandala.R
import com.dorratro.coloringbook.sheets.pages.mandala.activities.HomeActivity
import com.dorratro.coloringbook.sheets.pages.mandala.database.livedata.ContentViewModel
import com.dorratro.coloringbook.sheets.pages.mandala.database.livedata.CurrentUserViewModel
import com.dorratro.coloringbook.sheets.pages.mandala.database.livedata.PostsPagingViewModel
import com.dorratro.coloringbook.sheets.pages.mandala.db.entity.Post
import com.dorratro.coloringbook.sheets.pages.mandala.db.entity.User
import com.dorratro.coloringbook.sheets.pages.mandala.utils.EmptyListException
import com.facebook.login.LoginManager
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logcat.LogPriority
import logcat.logcat
import org.threeten.bp.OffsetDateTime
import unnamed.ArtworkNavigation
import unnamed.ColoringApiService
import unnamed.ComponentKey
import unnamed.CurrentUser
import unnamed.CurrentUserDao
import unnamed.EmptyStateBinding
import unnamed.FragmentAllBinding
import unnamed.HiltBaseFragment3
import com.bumptech.glide.integration.recyclerview.RecyclerViewPreloader
import unnamed.NetworkFileUtils
import unnamed.PlaceholderAdapter
import unnamed.PostAdapter2
import unnamed.PostDao
import unnamed.PostDao2
import unnamed.PostNavigation
import unnamed.Prefs
import unnamed.ProfileNavigation
import com.bumptech.glide.RequestManager
import unnamed.SliderDao2
import unnamed.StringDecryptor
import unnamed.UserDao
import unnamed.UserListAdapter
import unnamed.ColoringNavigator
import com.bumptech.glide.util.ViewPreloadSizeProvider

/**
 * Dialog-style fragment that is both the post listener and the user listener for its adapters, so
 * adapter callbacks land in the override methods below.
 */
class UserListFragment : HiltBaseFragment3(), PostAdapter2.PostActionListener,
    UserListAdapter.UserActionListener {

    @Inject
    lateinit var currentUserDao: CurrentUserDao

    @Inject
    lateinit var userDao: UserDao

    @Inject
    lateinit var postDao: PostDao

    /**
     * Cleared, along with userDao and notificationDao, when onUserClick switches the account in
     * mode 17.
     */
    @Inject
    lateinit var commentDao: PostDao2

    @Inject
    lateinit var notificationDao: SliderDao2

    /**
     * Used only for the bot login in onUserClick.
     */
    @Inject
    lateinit var webservice: ColoringApiService

    lateinit var requestManager: RequestManager
    /**
     * Created in onViewCreated and handed to the preloader; loadUsers later replaces the list's
     * adapter with a UserListAdapter, but this field keeps the PostAdapter2.
     */
    var adapter: PostAdapter2? = null
    /**
     * Chooses the navigation target in onUserClick and onArtworkClick: 13 goes to posts, 14 to
     * profiles, any other value to artworks.
     */
    private var type = 0
    /**
     * Stays null when there are no arguments; loadUsers unwraps it with !!, so it must be set
     * before the first current-user emission.
     */
    private var mode: Int? = null
    private var binding: FragmentAllBinding? = null
    /**
     * Kept so onResume can cancel the previous current-user collection before starting a new one.
     */
    private var userJob: Job? = null
    /**
     * Kept so each loadUsers call cancels the previous paging collection before launching another.
     */
    private var usersJob: Job? = null
    /**
     * Latest value emitted by currentUserViewModel; null until the first emission. It drives
     * isSignedIn and the currentUserId passed to UserListAdapter.
     */
    private var user: CurrentUser? = null
    /**
     * Default filter; onCreate and onResume keep it unless the arguments contain the filter key.
     */
    private var filter: String? = StringDecryptor.decrypt(-6110712349423828993L)
    fun logTag(): String = tag
    private val tag = UserListFragment::class.java.simpleName
    private val currentUserViewModel: CurrentUserViewModel by activityViewModels()
    private val postsPagingViewModel: PostsPagingViewModel by activityViewModels()

    override fun onUserClick(id: String) {
        when (mode) {
            17 -> {
                // Runs on the IO dispatcher because the login call and the DAO writes block.
                lifecycleScope.launch(Dispatchers.IO) {
                    try {
                        val result = webservice.botLogin(id)
                        // A response without a user ends the coroutine quietly, before anything is
                        // saved.
                        val user = result.user ?: return@launch
                        ColoringApp.log(StringDecryptor.decrypt(-6110714492612509697L))
                        Prefs.saveString(StringDecryptor.decrypt(-6110714526972248065L), user.id)
                        Prefs.saveString(
                            StringDecryptor.decrypt(-6110714423893032961L),
                            "${StringDecryptor.decrypt(-6110714415303098369L)}${result.token}"
                        )
                        // The refresh time and token are set on the user before the insert, so the
                        // stored row carries them.
                        user.lastRefreshedAt = OffsetDateTime.now()
                        user.token = result.token
                        currentUserDao.insert(user)
                        // Drop locally held users, comments and notifications once the account switches,
                        // so the next load starts from the new user.
                        userDao.deleteAll()
                        commentDao.clear()
                        notificationDao.clear()
                        dismiss()
                        logcat(logTag()) { "${StringDecryptor.decrypt(-6110714363763490817L)}${user.id}" }
                    } catch (exception: Exception) {
                        // Any failure in the login, the preference writes or the DAO calls signs
                        // out of the Facebook session.
                        LoginManager.getInstance().logOut()
                    }
                }
            }
            else -> {
                var token = Prefs.getString(
                    StringDecryptor.decrypt(-6110702690042380289L),
                    StringDecryptor.decrypt(-6110702586963165185L)
                )
                // When the stored preference value equals the clicked id, the code opens a list
                // screen chosen by type. Any other id opens UserProfileFragment as a dialog, with
                // the id in its arguments.
                if (token == id) {
                    when (type) {
                        13 -> {
                            val action = PostNavigation.toPosts()
                            (requireActivity() as HomeActivity).navController.navigate(
                                action
                            )
                        }
                        14 -> {
                            val action = ProfileNavigation.toProfiles()
                            (requireActivity() as HomeActivity).navController.navigate(
                                action
                            )
                        }
                        else -> {
                            val action = ArtworkNavigation.toArtworks()
                            (requireActivity() as HomeActivity).navController.navigate(
                                action
                            )
                        }
                    }
                } else {
                    val args = Bundle()
                    args.putString(StringDecryptor.decrypt(-6110702599848067073L), id)
                    val fragment = UserProfileFragment()
                    fragment.arguments = args
                    fragment.show(
                        (requireActivity() as HomeActivity).supportFragmentManager,
                        StringDecryptor.decrypt(-6110702638502772737L)
                    )
                }
            }
        }


    }

    override fun onLikeChanged(post: Post) {
        // The like goes to the activity-scoped current-user view model.
        if (currentUserViewModel != null) {
            currentUserViewModel.likePost(post)
        } else {
            if (postsPagingViewModel != null) postsPagingViewModel.likePost(post)
        }
    }

    /**
     * Returns true only when a user is present and its token is non-empty. A user whose token is
     * "" gives false, as does a null user, which is also logged.
     */
    override fun isSignedIn(): Boolean {
        if (user != null) {
            return !user?.token.isNullOrEmpty()

        }  else {
            logcat(logTag()) { StringDecryptor.decrypt(-6110711842617688065L) }
        }
        return false
    }

    override fun onCreate(state: Bundle?) {
        super.onCreate(state)
        // Built here because onViewCreated passes requestManager to PostAdapter2 and
        // RecyclerViewPreloader, and onCreate always runs first.
        requestManager = Glide.with(this).applyDefaultRequestOptions(ComponentKey.defaultOptions())
        // Without arguments, mode stays null and type stays 0.
        if (arguments != null) {
            mode = requireArguments().getInt(StringDecryptor.decrypt(-6110708170420649985L))
            type = requireArguments().getInt(StringDecryptor.decrypt(-6110708200485421057L))
            // The filter only changes when the key holds a value; otherwise it keeps its initial
            // value.
            if (requireArguments().containsKey(StringDecryptor.decrypt(-6110708166125682689L))) {
                filter = requireArguments().getString(StringDecryptor.decrypt(-6110708166125682689L), filter)
            }
        }
    }

    /**
     * Opens the detail destination for the id, chosen by type in the same way as onUserClick: 13
     * is a post, 14 a profile, anything else an artwork.
     */
    override fun onArtworkClick(id: String) {
        when (type) {
            13 -> {
                val action = PostNavigation.toPost(id)
                (requireActivity() as HomeActivity).navController.navigate(
                    action
                )
            }
            14 -> {
                val action = ProfileNavigation.toProfile(id)
                (requireActivity() as HomeActivity).navController.navigate(
                    action
                )
            }
            else -> {
                val action = ArtworkNavigation.toArtwork(id)
                (requireActivity() as HomeActivity).navController.navigate(
                    action
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        state: Bundle?
    ): View? {
        binding = FragmentAllBinding.inflate(inflater, container, false)
        // The binding stays set after this call, and the later binding!! uses across the fragment
        // depend on it.
        return binding!!.root
    }

    override fun onResume() {
        super.onResume()
        // Reads the same arguments again, so mode, type and filter are current before loadUsers
        // runs from the collector below.
        if (arguments != null) {
            mode = requireArguments().getInt(StringDecryptor.decrypt(-6110708170420649985L))
            type = requireArguments().getInt(StringDecryptor.decrypt(-6110708200485421057L))
            if (requireArguments().containsKey(StringDecryptor.decrypt(-6110708166125682689L))) {
                filter = requireArguments().getString(StringDecryptor.decrypt(-6110708166125682689L), filter)
            }
            logcat(UserListFragment::class.java.simpleName, LogPriority.ERROR) {
                "${StringDecryptor.decrypt(-6110702883315908609L)}$mode${StringDecryptor.decrypt(-6110702921970614273L)}$filter "
            }
        }
        // Resolve the shared view model before collecting from it
        currentUserViewModel
        userJob?.cancel()
        // launchWhenStarted suspends the block while the lifecycle is below STARTED. collectLatest
        // cancels the work for the previous user when a new one arrives.
        userJob = lifecycleScope.launchWhenStarted {
            withContext(Dispatchers.IO) {
                currentUserViewModel
                    .currentUser()
                    .collectLatest {
                        // Switches back to the main thread, because loadUsers touches views and
                        // adapters.
                        withContext(Dispatchers.Main) {
                            user = it
                            loadUsers()
                        }
                    }
            }
        }
    }

    /**
     * Replaced in onViewCreated by a string resource chosen by mode, before any empty state can be
     * shown.
     */
    private var emptyMessage: String = StringDecryptor.decrypt(-6110712345128861697L)

    private fun loadUsers() {
        // The column width comes from the item_min_width dimension, converted to pixels and
        // truncated to an int.
        binding!!.list.apply { columnWidth = resources.getDimension(R.dimen.item_min_width).toInt() }
        // A new adapter is built for each user emission, so currentUserId always matches the user
        // just received.
        val adapter = UserListAdapter(
            requireActivity(),
            this@UserListFragment, isChat = false, currentUserId = user?.id
        )
        binding!!.list.adapter = adapter

        // Reacts only to the refresh state: it shows the empty view on an empty-list error,
        // reveals the list once items exist, and removes the empty view otherwise.
        adapter.addLoadStateListener {
            if (it.refresh is LoadState.Error) {
                (it.refresh as LoadState.Error).error.let {
                    if (it is EmptyListException) {
                        // The empty view appears only when nothing is shown; an EmptyListException
                        // with an itemCount of 0 adds it, while any count of 1 or more skips it.
                        if (adapter.itemCount < 1) {
                            val layout =
                                EmptyStateBinding.inflate(LayoutInflater.from(requireActivity()))
                            // The empty view fills the root's width with the height set
                            // to WRAP_CONTENT.
                            val params = ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                            layout.root.layoutParams = params
                            binding!!.root.addView(layout.root, params)
                            layout.title.text = emptyMessage
                            layout.icon.setImageResource(R.drawable.im_empty_follows)
                            layout.action.visibility = View.GONE
                        }
                    }
                }
            }
            // The placeholder hides only when the refresh has finished with at least one item; an
            // empty result that is not an error leaves it visible.
            if (it.refresh is LoadState.NotLoading) {
                if (adapter.itemCount > 0) {
                    binding!!.placeholderList.visibility = View.GONE
                    binding!!.list.visibility = View.VISIBLE
                }
            }
            // Any refresh that is not an error removes a previously added view with id empty_view,
            // so it does not stay above newly loaded rows.
            if (it.refresh !is LoadState.Error){
                val toRemove = binding!!.root.findViewById<FrameLayout>(R.id.empty_view)
                if (toRemove!=null) {
                    logcat(this.javaClass.simpleName, LogPriority.ERROR) {
                        StringDecryptor.decrypt(-6110707667909476353L) + mode
                    }
                    binding!!.root.removeView(toRemove)
                }
            }
        }
        usersJob?.cancel()
        usersJob = lifecycleScope.launchWhenStarted {
            // Each PagingData emission hides the placeholder and is submitted. submitData
            // suspends, and collectLatest cancels the previous submission when new data arrives.
            // mode and filter must be non-null here.
            postsPagingViewModel.getRelationUsersList(mode!!, filter!!).collectLatest {
                binding!!.placeholderList.visibility = View.GONE
                binding!!.list.visibility = View.VISIBLE
                adapter.submitData(it)

            }
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context: Context = view.context
        binding!!.coordinator.apply {
            // Turns on fitsSystemWindows and asks for the window insets to be applied again, so
            // the coordinator pads itself for the system bars.
            fitsSystemWindows = true
            requestFitSystemWindows()
        }

        with(binding!!) {
            placeholderList.adapter = PlaceholderAdapter(R.layout.list_item)

            val sizeProvider = ViewPreloadSizeProvider<String>()
            adapter = PostAdapter2(requireActivity() as AppCompatActivity, requestManager, sizeProvider, this@UserListFragment, true)
            list.adapter = adapter

            // The preloader requests images for up to 4 items ahead of the scroll position, with
            // sizes taken from sizeProvider.
            val preloader = RecyclerViewPreloader(requestManager, adapter!!, sizeProvider, 4)
            list.addOnScrollListener(preloader)

            // The progress indicator is set visible here, and no shown code hides it again.
            progress.visibility = View.VISIBLE
            // Mode 15 uses the adventures title and empty text; every other mode, including null,
            // uses the following strings.
            toolbar.setTitle(
                when (mode) {
                    15 -> R.string.adventures
                    else -> R.string.following
                }
            )
            emptyMessage = resources.getString(
                when (mode) {
                    15 -> R.string.view_adventures
                    else -> R.string.view_following
                }
            )

        }


        binding!!.toolbar.setNavigationIcon(R.drawable.ic_set_title_bar)
        // The toolbar's back arrow closes the fragment.
        binding!!.toolbar.setNavigationOnClickListener {
            this@UserListFragment.dismiss()
        }

    }



    override fun onEdit(post: Post) {
        // Needs ColoringApp.appContext to be set; the !! throws if it is null.
        if (NetworkFileUtils.isNetworkConnected(ColoringApp.appContext!!)) {
            val contentViewModel by activityViewModels<ContentViewModel>()
            // Collects until the fragment is destroyed. distinctUntilChanged skips repeated equal
            // artworks, so only a changed non-null artwork starts coloring again.
            lifecycleScope.launchWhenCreated {
                post.artwork_id?.let {
                    contentViewModel.getArtwork(it).distinctUntilChanged().collectLatest {
                        if (it != null) {
                            // Opens the coloring screen with the artwork's id, category and svg,
                            // passing -1 as the fourth argument.
                            ColoringNavigator.INSTANCE.startFreshColoring(
                                requireActivity(),
                                it.id,
                                it.categoryId,
                                -1,
                                it.svg
                            )

                        }
                    }
                }
            }
        } else {
            Snackbar.make(
                binding!!.root, R.string.connection_error, Snackbar.LENGTH_SHORT
            ).show()
        }
    }

    override fun doFollow(target: User) {
        logcat(logTag()) { "${StringDecryptor.decrypt(-6110712220574810113L)}${isSignedIn()} " }
        // A signed-in user gets a toast instead of a follow when the target is the user themself.
        // Users who are not signed in are shown the login dialog.
        if (isSignedIn()) {
            if (target.id == user?.id) {
                Toast.makeText(requireActivity(), R.string.post_your_bio_hint, Toast.LENGTH_SHORT)
                    .show()
            } else {
                postsPagingViewModel.doFollow(target)
            }
        } else {
            val fm: FragmentManager = requireActivity().getSupportFragmentManager()
            LoginFragment.show2(
                fm
            )
        }
    }

    companion object Factory {
        val ARG_KEY = StringDecryptor.decrypt(-6110701057954807809L)
        val TAG_PREFIX = StringDecryptor.decrypt(-6110701010710167553L)
        val STATE_KEY = StringDecryptor.decrypt(-6110700954875592705L)

        /**
         * Builds the fragment with its arguments. messageType goes under the key that onCreate
         * reads into mode, the last parameter under the key read into type, and id under the
         * filter key. A null id is stored too, and Bundle.getString then returns the current
         * filter as its default.
         */
        fun newInstance(messageType: Int, id: String?, mode: Int): UserListFragment {
            logcat(javaClass.simpleName, LogPriority.ERROR) {
                StringDecryptor.decrypt(-6110708874795286529L) + id
            }
            return UserListFragment().apply {
                arguments = Bundle().apply {
                    putInt(StringDecryptor.decrypt(-6110708170420649985L), messageType)
                    putString(StringDecryptor.decrypt(-6110708166125682689L), id)
                    putInt(StringDecryptor.decrypt(-6110708200485421057L), mode)
                }
            }
        }
    }

}
