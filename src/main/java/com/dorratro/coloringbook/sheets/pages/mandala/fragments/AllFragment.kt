/*
 * Shows a paged list of posts, or of users, in a RecyclerView, and the integer mode read from the
 * fragment arguments chooses the data source and layout. onViewCreated builds the PostAdapter2 and
 * a Glide preloader, then collects the current user from CurrentUserViewModel. Each user emission,
 * and each lastRefreshed value from PostDetailViewModel, calls configureByMode. That method
 * removes old load-state listeners, cancels the previous paging job and branches to one configure
 * method, which launches a coroutine that feeds PagingData from an activity-scoped ViewModel into
 * an adapter. The mode field also changes at runtime: mode 7 without a user becomes 997, and
 * showErrorState turns 997 back into 7 once a user exists.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.fragments

import com.bumptech.glide.Glide
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorratro.coloringbook.sheets.pages.mandala.ColoringApp
import com.dorratro.coloringbook.sheets.pages.mandala.R
import com.dorratro.coloringbook.sheets.pages.mandala.activities.HomeActivity
import com.dorratro.coloringbook.sheets.pages.mandala.database.livedata.ArtworksViewModel
import com.dorratro.coloringbook.sheets.pages.mandala.database.livedata.ContentViewModel
import com.dorratro.coloringbook.sheets.pages.mandala.database.livedata.CurrentUserViewModel
import com.dorratro.coloringbook.sheets.pages.mandala.database.livedata.PostDetailViewModel
import com.dorratro.coloringbook.sheets.pages.mandala.database.livedata.PostsPagingViewModel
import com.dorratro.coloringbook.sheets.pages.mandala.db.entity.Post
import com.dorratro.coloringbook.sheets.pages.mandala.db.entity.User
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import logcat.LogPriority
import logcat.logcat
import unnamed.ArtworkNavigation
import unnamed.BaseFragment
import unnamed.ComponentKey
import unnamed.ColoringNavigator
import unnamed.CurrentUser
import com.bumptech.glide.integration.recyclerview.RecyclerViewPreloader
import unnamed.EmptyStateBinding
import unnamed.FragmentAllBinding
import unnamed.GridSpacingDecoration
import unnamed.NetworkFileUtils
import unnamed.PlaceholderAdapter
import unnamed.PostAdapter2
import unnamed.PostNavigation
import unnamed.Prefs
import unnamed.ProfileNavigation
import unnamed.StringDecryptor
import unnamed.UserListAdapter
import com.bumptech.glide.util.ViewPreloadSizeProvider
import com.bumptech.glide.RequestManager

/**
 * Serves as the action listener for both PostAdapter2 and UserListAdapter, so row clicks, likes,
 * edits and follows from either list come back to the methods below.
 */
class AllFragment : BaseFragment(), PostAdapter2.PostActionListener,
    UserListAdapter.UserActionListener {
    /**
     * Assigned in onCreateView. Every use asserts non-null with !!, so any method that touches it
     * may only run while the view exists.
     */
    private var binding: FragmentAllBinding? = null

    /**
     * Read from the arguments and compared with 13 and 14 in the click handlers to pick a
     * navigation route.
     */
    private var sourceId: Int = 0
    /**
     * Null until the arguments are read. Besides the argument values, configureUserPosts writes
     * 997 and showErrorState writes 7, so the branch chosen by configureByMode can differ from the
     * one the fragment was created with.
     */
    private var mode: Int? = null

    /**
     * Starts with a value from StringDecryptor. It is replaced by the argument when present, and
     * by the signed-in user's id in configureViewModel and showErrorState. The default branch
     * passes it to getPagedList.
     */
    private var userId: String? = StringDecryptor.decrypt(-6110624843760140289L)

    /**
     * Written by the collector in onViewCreated just before each configureByMode call, so the
     * configure methods see the latest user.
     */
    var currentUser: CurrentUser? = null

    /**
     * Initialised in onCreate and shared by the adapter and the preloader.
     */
    lateinit var requestManager: RequestManager

    /**
     * Created only when null in onViewCreated. It therefore survives view recreation and is
     * reattached to each new RecyclerView.
     */
    var adapter: PostAdapter2? = null
        private set

    /**
     * Holds the latest paging collection. configureByMode cancels it first, so an earlier mode's
     * collection stops feeding the adapter.
     */
    private var pagedListJob: Job? = null
    /**
     * Separate from pagedListJob and cancelled only by getLocalContent itself, not by
     * configureByMode.
     */
    private var localContentJob: Job? = null

    /**
     * Records every listener added through setStateListener so configureByMode can detach them.
     * Without it, listeners from earlier runs would pile up on the reused adapter and each would
     * fire toasts and error states.
     */
    private val stateListeners = mutableListOf<(CombinedLoadStates) -> Unit>()

    /**
     * Activity-scoped, so the same instance, with its pagedPosts and lastRefreshed, is shared with
     * the activity and with sibling fragments.
     */
    internal val postDetailViewModel: PostDetailViewModel by activityViewModels()
    private val artworksViewModel: ArtworksViewModel by activityViewModels()

    private val currentUserViewModel: CurrentUserViewModel by activityViewModels()

    val logTag: String = AllFragment::class.java.simpleName
    private val postsPagingViewModel: PostsPagingViewModel by activityViewModels()

    /**
     * Sets up the favourites list as a single column. It loads only for mode 8, and only when the
     * stored preference read here is non-empty.
     */
    private fun configureFavPostViewModel() {

        binding!!.recyclerView.setLayoutManager(GridLayoutManager(context, 1))

        binding!!.recyclerView.setNumColumns(1)
        binding!!.recyclerView.forced = true

        logcat(AllFragment::class.java.simpleName, LogPriority.ERROR) {
            StringDecryptor.decrypt(-6110614132111704065L)
        }

        // Gives the adapter the user id when a user is known; without a user the adapter keeps
        // whatever id it had.
        currentUser?.let { adapter!!.setUserId(it.id) }
        if (mode == 8) {
            setStateListener(adapter!!, R.string.noFavorites)
            adapter!!.setLoggedIn(true)
            adapter!!.setCompactMode(false)
            if (Prefs.getString(
                    StringDecryptor.decrypt(-6110614428464447489L),
                    StringDecryptor.decrypt(-6110614454234251265L)
                ).orEmpty().isNotEmpty() && currentUserViewModel != null
            ) {
                // When online, collection waits for STARTED; offline, it starts at CREATED.
                // distinctUntilChanged skips re-emissions of an equal PagingData.
                if (NetworkFileUtils.isNetworkConnected(ColoringApp.appContext())) {
                    pagedListJob = lifecycleScope.launchWhenStarted {
                        currentUserViewModel.favPagedList().distinctUntilChanged()
                            .collectLatest { adapter!!.submitData(it) }
                    }
                } else {
                    pagedListJob = lifecycleScope.launchWhenCreated {
                        currentUserViewModel.favPagedList().distinctUntilChanged()
                            .collectLatest { adapter!!.submitData(it) }
                    }
                }
            }
        }
    }

    /**
     * Shows locally stored posts in compact mode for mode 9. The progress bar is hidden at once,
     * because no load listener is added here to hide it later.
     */
    private fun configureLocalPosts() {
        binding!!.progressBar.visibility = View.GONE
        if (mode == 9) {
            adapter!!.setCompactMode(true)
            adapter!!.setLoggedIn(true)
            binding!!.placeholderList.visibility = View.GONE
            // configureByMode can run many times on the same view, so the spacing decoration is
            // added only when none exists; otherwise the gaps would grow with each run.
            if (binding!!.recyclerView.itemDecorationCount == 0) binding!!.recyclerView.addItemDecoration(
                GridSpacingDecoration(
                    binding!!.recyclerView.context,
                    2
                )
            )
            // Each page is submitted in a child of this outer coroutine, not inside the
            // collectLatest block, so a newer emission does not cancel the previous submitData
            // call.
            pagedListJob = lifecycleScope.launchWhenCreated {
                val scope = this
                postDetailViewModel.pagedPosts.collectLatest { artworks ->
                    scope.launch { adapter!!.submitData(artworks) }
                }
            }
            // Starts a second collection of pagedPosts that is bound to STARTED through
            // repeatOnLifecycle.
            getLocalContent()
        }
    }

    /**
     * For modes 11 and 12, a new UserListAdapter replaces the post adapter on the recycler on each
     * call. A cache of 50 views and no item animator suit a list that is rebuilt often.
     */
    private fun configureTopUsers() {
        binding!!.recyclerView.itemAnimator = null
        binding!!.recyclerView.setItemViewCacheSize(50)
        if (mode == 12 || mode == 11) {
            val currentUserId: String? = if (currentUser != null) currentUser!!.id else null
            val userListAdapter = UserListAdapter(requireActivity(), this, false, currentUserId)
            // This listener is not stored in stateListeners; it is discarded with its adapter when
            // the next call builds a new one.
            userListAdapter.addLoadStateListener { loadState ->
                // Loading placeholders go away once the first page has settled
                if (loadState.refresh !is LoadState.Loading) {
                    binding!!.placeholderList.visibility = View.GONE
                    binding!!.progressBar.visibility = View.GONE
                }
            }
            binding!!.recyclerView.adapter = userListAdapter
            if (NetworkFileUtils.isNetworkConnected(ColoringApp.appContext())) {
                pagedListJob = lifecycleScope.launchWhenStarted {
                    // mode!! cannot fail here, because the branch only runs when mode is 11 or 12.
                    postsPagingViewModel
                        .getUsersPagedList(mode!!)
                        .collectLatest { userListAdapter.submitData(it) }
                }
            } else {
                pagedListJob = lifecycleScope.launchWhenCreated {
                    postsPagingViewModel
                        .getUsersPagedList(mode!!)
                        .collectLatest { userListAdapter.submitData(it) }
                }
            }
        }
    }

    /**
     * Loads the signed-in user's own posts as mode 7. Without a user it parks the fragment at mode
     * 997 and shows the login empty state; the next user emission then reaches showErrorState,
     * which restores mode 7.
     */
    private fun configureUserPosts() {

        if (mode == 7) {
            binding!!.recyclerView.setLayoutManager(GridLayoutManager(context, 1))
            adapter!!.setCompactMode(false)
            if (currentUser != null) {
                adapter!!.setUserId(currentUser!!.id)
                adapter!!.setLoggedIn(true)

                setStateListener(adapter!!, R.string.noArtworks)

                if (NetworkFileUtils.isNetworkConnected(ColoringApp.appContext())) {
                    pagedListJob = lifecycleScope.launchWhenStarted {
                        // currentUser is re-checked inside the coroutine because it may change, or
                        // become null, between the launch and the STARTED state.
                        if (currentUser != null) {
                            postsPagingViewModel.getPagedList(7, currentUser!!.id)
                                .collectLatest { adapter!!.submitData(it) }
                        }
                    }
                } else {
                    pagedListJob = lifecycleScope.launchWhenCreated {
                        if (currentUser != null) {
                            postsPagingViewModel.getPagedList(7, currentUser!!.id)
                                .collectLatest { adapter!!.submitData(it) }
                        }
                    }
                }

            } else {
                // Marks the fragment as waiting for a user. configureByMode sends 997 with a user
                // to showErrorState, and configureViewModel skips loading for 997.
                mode = 997
                binding!!.placeholderList.visibility = View.GONE
                showErrorState()
            }
        }
    }

    /**
     * Default branch for every mode without its own method. It first sets up the signed-in or
     * signed-out view, then, unless mode is 999 or 997, attaches a listener and collects
     * getPagedList(mode, userId).
     */
    private fun configureViewModel() {
        logcat(AllFragment::class.java.simpleName, LogPriority.ERROR) {
            StringDecryptor.decrypt(-6110614308205363201L) + mode + " "
        }

        if (currentUser != null) {
            logcat(AllFragment::class.java.simpleName, LogPriority.ERROR) {
                StringDecryptor.decrypt(-6110613539406217217L)
            }

            currentUser?.let { userId = it.id }
            // Removes any view with id placeholder_empty from contentFrame so an earlier empty
            // state no longer covers the list.
            val placeholder = binding!!.contentFrame.findViewById<FrameLayout>(R.id.placeholder_empty)
            if (placeholder != null) {
                logcat(AllFragment::class.java.simpleName, LogPriority.ERROR) {
                    StringDecryptor.decrypt(-6110613887298568193L) + mode
                }
                binding!!.contentFrame.removeView(placeholder)
            }
            if (mode == 6) {
                // Mode 6 with a user gets a listener that carries a raw resource id, and it also
                // gets the -1 listener added further down.
                setStateListener(adapter!!, 2131886217)
            }
        } else {
            // Signed out: mode 6 shows a sign-up prompt in place of the lists, and every other
            // mode only gets loading placeholders.
            if (mode != 6) {
                binding!!.placeholderList.adapter = PlaceholderAdapter(R.layout.item_loading_post)
            } else {
                val placeholder = binding!!.contentFrame.findViewById<FrameLayout>(R.id.placeholder_empty)
                if (placeholder != null) {
                    logcat(AllFragment::class.java.simpleName, LogPriority.ERROR) {
                        StringDecryptor.decrypt(-6110613689730072577L) + mode
                    }
                    binding!!.contentFrame.removeView(placeholder)
                }

                binding!!.placeholderList.visibility = View.GONE
                binding!!.recyclerView.visibility = View.GONE
                val emptyStateBinding = EmptyStateBinding.inflate(LayoutInflater.from(requireActivity()))

                // This LayoutParams object is contentFrame's own, so the WRAP_CONTENT height also
                // applies to contentFrame, and the same instance is handed to the inflated empty
                // view.
                val layoutParams = binding!!.contentFrame.layoutParams
                if (layoutParams != null) {
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    emptyStateBinding.root
                        .layoutParams = layoutParams
                    emptyStateBinding.emptyImage.setImageResource(R.drawable.ic_signup)
                    emptyStateBinding.emptyText.setText(R.string.signed_out_caption)
                    binding!!.contentFrame.addView(emptyStateBinding.root, layoutParams)
                    binding!!.contentFrame.bringToFront()
                    emptyStateBinding.loginButton.visibility = View.VISIBLE
                    emptyStateBinding.loginButton.setOnClickListener { v -> onLoginClicked(v) }
                }
            }
        }


        if (mode != 999) {
            if (mode != 997) {

                // -1 suppresses the empty-list toast, but load errors still reach showErrorState.
                setStateListener(adapter!!, -1)

                logcat(AllFragment::class.java.simpleName, LogPriority.ERROR) {
                    StringDecryptor.decrypt(-6110613152859160577L) + mode +
                            StringDecryptor.decrypt(-6110612448484524033L)
                }

                if (NetworkFileUtils.isNetworkConnected(ColoringApp.appContext())) {
                    pagedListJob = lifecycleScope.launchWhenStarted {
                        postsPagingViewModel
                            .getPagedList(mode!!, userId).distinctUntilChanged()
                            .collectLatest { adapter!!.submitData(it) }
                    }
                } else {
                    pagedListJob = lifecycleScope.launchWhenCreated {
                        postsPagingViewModel
                            .getPagedList(mode!!, userId).distinctUntilChanged()
                            .collectLatest { adapter!!.submitData(it) }
                    }
                }
            }
        }
    }

    /**
     * Cancelling first keeps a repeated call from leaving two lifecycle-bound collectors on the
     * adapter.
     */
    private fun getLocalContent() {
        // The coroutine lives in postDetailViewModel's scope, but repeatOnLifecycle ties
        // collection to this fragment. It stops below STARTED, restarts on return and completes
        // once the fragment is destroyed or the next call replaces it.
        localContentJob?.cancel()
        localContentJob = postDetailViewModel.viewModelScope.launch {
            this@AllFragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
                postDetailViewModel.pagedPosts.collectLatest { adapter!!.submitData(it) }
            }
        }
    }

    /**
     * Order matters: old listeners are detached and the previous job is cancelled before the
     * recycler is shown again and a new branch starts. Example: with mode 7 and no user,
     * configureUserPosts sets 997. The next emission with a user goes to showErrorState, which
     * sets 7 and reloads.
     */
    private fun configureByMode() {
        logcat(logTag, LogPriority.DEBUG) { StringDecryptor.decrypt(-6110614973925294081L) + mode }
        stateListeners.forEach { adapter!!.removeLoadStateListener(it) }
        stateListeners.clear()
        pagedListJob?.cancel()
        binding!!.recyclerView.visibility = View.VISIBLE

        if (mode == 8) {

            binding!!.placeholderList.layoutManager = GridLayoutManager(context, 1)
            // The single-column placeholder list uses a raw layout id.
            binding!!.placeholderList.adapter = PlaceholderAdapter(2131558576)

            configureFavPostViewModel()
        } else if (mode == 9) {

            binding!!.placeholderList.adapter = PlaceholderAdapter(R.layout.item_loading_post)
            configureLocalPosts()
        } else if (mode == 12 || mode == 11) {
            binding!!.placeholderList.adapter = PlaceholderAdapter(R.layout.item_loading_user)
            configureTopUsers()
        } else if (mode == 7) {
            binding!!.placeholderList.layoutManager = GridLayoutManager(context, 1)
            binding!!.placeholderList.adapter = PlaceholderAdapter(2131558576)
            configureUserPosts()
        } else if (mode == 997 && currentUser != null) {
            showErrorState()
        } else {
            binding!!.placeholderList.adapter = PlaceholderAdapter(R.layout.item_loading_post)
            configureViewModel()
        }
    }

    /**
     * Used by the companion's stopRefreshing. It throws if the view is not currently created.
     */
    internal fun getBinding(): FragmentAllBinding {
        return binding!!
    }

    /**
     * Replaces both lists and the progress bar with a freshly inflated empty state that has a
     * login button. Each call removes the previous placeholder_empty view before adding a new one,
     * so repeated errors do not stack views.
     */
    private fun showErrorState() {

        logcat(AllFragment::class.java.simpleName, LogPriority.ERROR) {
            StringDecryptor.decrypt(-6110611778469625857L)
        }


        binding!!.recyclerView.visibility = View.GONE
        binding!!.placeholderList.visibility = View.GONE

        binding!!.progressBar.visibility = View.GONE

        val placeholder = binding!!.contentFrame.findViewById<FrameLayout>(R.id.placeholder_empty)
        if (placeholder != null) {
            logcat(AllFragment::class.java.simpleName, LogPriority.ERROR) {
                StringDecryptor.decrypt(-6110612092002238465L) + mode
            }
            binding!!.contentFrame.removeView(placeholder)
        }


        val emptyStateBinding = EmptyStateBinding.inflate(LayoutInflater.from(requireActivity()))

        // No null check here, unlike configureViewModel, so contentFrame must already have layout
        // params.
        val layoutParams = binding!!.contentFrame.layoutParams


        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        emptyStateBinding.root
            .layoutParams = layoutParams
        binding!!.contentFrame.addView(emptyStateBinding.root, layoutParams)
        binding!!.contentFrame.bringToFront()
        emptyStateBinding.loginButton.visibility = View.VISIBLE
        emptyStateBinding.loginButton.setOnClickListener { v -> onLoginFromErrorClicked(v) }



        if (currentUser != null) {

            // Only a mode that was parked at 997 gets retried, once its user has arrived. The
            // recycler hidden above is shown again before configureUserPosts reloads the user's
            // own posts as mode 7.
            if (mode == 997) {

                // Keeps userId in step with the user whose posts are about to load.
                userId = currentUser!!.id

                // Any view with id placeholder_empty is removed again before the list returns,
                // since the user is now known.
                val emptyPlaceholder = binding!!.contentFrame.findViewById<FrameLayout>(R.id.placeholder_empty)
                if (emptyPlaceholder != null) {
                    logcat(AllFragment::class.java.simpleName, LogPriority.ERROR) {
                        StringDecryptor.decrypt(-6110611555131326465L) + mode
                    }
                    binding!!.contentFrame.removeView(emptyPlaceholder)
                }

                binding!!.recyclerView.visibility = View.VISIBLE
                mode = 7
                configureUserPosts()
            }
        }


    }

    /**
     * Builds a listener that hides the placeholders once refresh stops loading, shows the error
     * state on a refresh error, and toasts emptyMessage when the refresh finishes with zero items.
     * Example: mode 8 with no favourites gives refresh NotLoading and itemCount 0, so the
     * noFavorites toast appears. Nothing is attached when mode is 999.
     */
    private fun setStateListener(postAdapter: PostAdapter2, emptyMessage: Int) {
        if (mode != 999) {
            val listener: (CombinedLoadStates) -> Unit = { loadState ->
                // Loading placeholders go away once the first page has settled
                if (loadState.refresh !is LoadState.Loading) {
                    binding!!.placeholderList.visibility = View.GONE
                    binding!!.progressBar.visibility = View.GONE
                }
                if (loadState.refresh is LoadState.Error) {
                    showErrorState()
                } else if (loadState.refresh is LoadState.NotLoading && postAdapter.itemCount == 0 && emptyMessage != -1) {
                    Toast.makeText(requireActivity(), emptyMessage, Toast.LENGTH_SHORT).show()
                }
            }
            stateListeners.add(listener)
            postAdapter.addLoadStateListener(listener)
        }
    }

    /**
     * Compares the tapped uid with a stored preference value. A match means the user tapped their
     * own entry: from source 14 it navigates to the profile, and otherwise it sets
     * artworksViewModel.count for its observers. Any other uid opens UserProfileFragment with the
     * uid in its arguments.
     */
    override fun onUserClick(uid: String) {
        if (Prefs.getString(
                StringDecryptor.decrypt(-6110624229579816961L),
                StringDecryptor.decrypt(-6110624126500601857L)
            ) == uid
        ) {
            if (sourceId == 14) {
                val directions = ProfileNavigation.actionToUserProfile()
                (requireActivity() as HomeActivity).navController.navigate(directions)
            } else {
                artworksViewModel.count.value = R.id.nav_settings
            }
        } else {
            val bundle = Bundle()
            bundle.putString(StringDecryptor.decrypt(-6110624139385503745L), uid)
            val fragment = UserProfileFragment()
            fragment.arguments = bundle
            fragment.show(
                (requireActivity() as HomeActivity).supportFragmentManager,
                StringDecryptor.decrypt(-6110624109320732673L)
            )
        }
    }

    /**
     * The three checks run in sequence, and each rereads the current destination after any earlier
     * navigate. When none matches, the click does nothing.
     */
    override fun onArtworkClick(artworkId: String) {


        if ((requireActivity() as HomeActivity).navController.currentDestination?.id == R.id.nav_home && sourceId == 13) {

            val directions = PostNavigation.actionToArtwork(artworkId)
            (requireActivity() as HomeActivity).navController.navigate(directions)

        }



        if ((requireActivity() as HomeActivity).navController.currentDestination?.id == R.id.post && sourceId == 14) {
            val directions = ProfileNavigation.actionToArtwork(artworkId)
            (requireActivity() as HomeActivity).navController.navigate(directions)
        }


        if ((requireActivity() as HomeActivity).navController.currentDestination?.id == R.id.add_post) {

            val directions = ArtworkNavigation.actionToArtwork(artworkId)
            (requireActivity() as HomeActivity).navController.navigate(directions)

        }
    }


    /**
     * Likes go to currentUserViewModel.likePost, and postsPagingViewModel is tried only if that
     * reference were null.
     */
    override fun onLikeChanged(post: Post) {
        if (currentUserViewModel != null) {
            currentUserViewModel.likePost(post)
        } else if (postsPagingViewModel != null) {
            postsPagingViewModel.likePost(post)
        }
    }

    /**
     * True only when a user exists and has a non-null, non-empty token. A user without a token and
     * no user at all both give false, but only the no-user case is logged.
     */
    override fun isSignedIn(): Boolean {
        if (currentUser != null) {
            if (!currentUser!!.token.isNullOrEmpty()) {
                return true
            }
        } else {
            logcat(logTag, LogPriority.DEBUG) { StringDecryptor.decrypt(-6110624036306288641L) }
        }
        return false
    }

    /**
     * Needs a network connection. The artwork is fetched by post.artwork_id, and each emission
     * starts a fresh coloring session with its id and svg, an empty string and -1. A null
     * artwork_id does nothing; offline, a snackbar is shown instead.
     */
    override fun onEdit(post: Post) {
        logcat(AllFragment::class.java.simpleName, LogPriority.ERROR) {
            StringDecryptor.decrypt(-6110624079255961601L) + post + " "
        }
        val context = ColoringApp.appContext()!!
        if (NetworkFileUtils.isNetworkConnected(context)) {
            // A local activityViewModels delegate: it resolves the activity's ContentViewModel
            // when first read inside the coroutine.
            val contentViewModel by activityViewModels<ContentViewModel>()
            val artworkId = post.artwork_id
            if (artworkId != null) {
                lifecycleScope.launchWhenStarted {
                    contentViewModel.getArtwork(artworkId).collect {
                        ColoringNavigator.INSTANCE.startFreshColoring(requireActivity(), it.id, "", -1, it.svg)
                    }
                }
            }
        } else {
            Snackbar.make(
                binding!!.root,
                R.string.commentOnBoarding,
                Snackbar.LENGTH_SHORT
            )
                .show()
        }
    }

    /**
     * Signed-out users get the login dialog instead. Following one's own id is refused with a
     * toast before any request is made.
     */
    override fun doFollow(user: User) {
        logcat(logTag, LogPriority.DEBUG) {
            StringDecryptor.decrypt(-6110623864507596801L) + isSignedIn() + " "
        }
        if (isSignedIn()) {
            if (user.id == currentUser?.id) {
                Toast.makeText(
                    requireActivity(),
                    R.string.notAllowedToFollowSelf,
                    Toast.LENGTH_SHORT
                ).show()
            } else {

                // Runs in the ViewModel's scope on IO, so the follow request outlives this
                // fragment's view. Each result is logged and answered with a snackbar.
                postsPagingViewModel.viewModelScope.launch(Dispatchers.IO) {
                    postsPagingViewModel.doFollow(user).collectLatest {
                        logcat(logTag, LogPriority.DEBUG) { it.toString() }
                        handleFollowResult(it)
                    }
                }


            }
        } else {
            LoginFragment.show2(requireActivity().supportFragmentManager)
        }
    }

    /**
     * Rereads the arguments after onViewCreated but before STARTED, so a mode that an earlier view
     * changed to 997 or 7 is reset to the argument value before the start-gated collector runs
     * configureByMode.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        if (arguments != null) {

            mode = requireArguments().getInt(StringDecryptor.decrypt(-6110630401447821313L))
            sourceId = requireArguments().getInt(StringDecryptor.decrypt(-6110630311253508097L))


            // userId is overwritten only when the key exists, so fragments from newInstance keep
            // the default value.
            if (requireArguments().containsKey(StringDecryptor.decrypt(-6110629542454362113L))) {
                userId = requireArguments().getString(StringDecryptor.decrypt(-6110629542454362113L))
            }
            logcat(AllFragment::class.java.simpleName, LogPriority.ERROR) {
                StringDecryptor.decrypt(-6110614595968172033L) + mode +
                        StringDecryptor.decrypt(-6110614497183924225L) + userId + " "
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must be set in onCreate: the lateinit requestManager is read when the adapter and preloader are
        // built in onViewCreated.
        requestManager = Glide.with(this).applyDefaultRequestOptions(ComponentKey.defaultOptions())

        // Reading the arguments here makes mode available to the mode 7 layout check in
        // onViewCreated.
        if (arguments != null) {
            mode = requireArguments().getInt(StringDecryptor.decrypt(-6110630401447821313L))
            sourceId = requireArguments().getInt(StringDecryptor.decrypt(-6110630311253508097L))
            if (requireArguments().containsKey(StringDecryptor.decrypt(-6110629542454362113L))) {
                userId = requireArguments().getString(StringDecryptor.decrypt(-6110629542454362113L))
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Inflated without attaching to the container, as Fragment expects. The binding must exist
        // before onViewCreated uses it.
        binding = FragmentAllBinding.inflate(inflater, container, false)


        return binding!!.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.recyclerView.setHasFixedSize(true)
        // A new size provider is made for each view. An existing adapter keeps the one it was
        // built with, while the preloader gets the new one.
        val sizeProvider = ViewPreloadSizeProvider<String>()
        if (adapter == null) {
            val activity = requireActivity() as AppCompatActivity
            adapter = PostAdapter2(activity, requestManager, sizeProvider, this, true)
        }
        binding!!.recyclerView.adapter = adapter

        // The recycler's saved scroll state is restored only once the adapter has items, so paged
        // data arriving later still restores the position.
        adapter!!.stateRestorationPolicy =
            RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        // Preloads images for 4 items beyond the visible range while scrolling.
        val preloader = RecyclerViewPreloader(requestManager, adapter!!, sizeProvider, 4)
        binding!!.recyclerView.addOnScrollListener(preloader)

        binding!!.swipeRefresh.setColorSchemeResources(2131099705, 2131099704, 2131099704)
        binding!!.swipeRefresh
            .setOnRefreshListener { onRefreshRequested() }

        // LiveData delivers its current value to a new observer, so if lastRefreshed already holds
        // a value, configureByMode runs again whenever this view starts observing.
        postDetailViewModel.lastRefreshed.observe(viewLifecycleOwner) {
            onReloadSignal(it)
        }

        // Switches to one column before any data arrives, so mode 7 does not first render in the
        // layout from the XML.
        if (mode == 7) {
            binding!!.recyclerView.setLayoutManager(GridLayoutManager(context, 1))
            adapter!!.setCompactMode(false)
        }

        currentUserViewModel

        // Tied to the view lifecycle. Each user emission updates currentUser and then reconfigures
        // the list, so signing in or out rebuilds the current mode.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            currentUserViewModel.currentUser().collectLatest { user ->
                currentUser = user
                configureByMode()
            }
        }
    }

    /**
     * The timestamp value is ignored; any change reruns configureByMode.
     */
    private fun onReloadSignal(signal: Long) {
        configureByMode()
    }

    /**
     * Does not reload anything; it only clears the indicator after 1000 ms. This goes through
     * getBinding, so it relies on the view still existing at that time.
     */
    private fun onRefreshRequested() {
        // Hide the refresh indicator after a short delay
        ColoringApp.mainHandler().postDelayed({ Companion.stopRefreshing(this@AllFragment) }, 1000)
    }

    /**
     * Both login handlers ignore the clicked view and open the same login dialog.
     */
    private fun onLoginClicked(v: View) {
        val fragmentManager = requireActivity().supportFragmentManager
        LoginFragment.show2(fragmentManager)
    }


    private fun onLoginFromErrorClicked(v: View) {
        val fragmentManager = requireActivity().supportFragmentManager
        LoginFragment.show2(fragmentManager)
    }


    /**
     * Empty and without a super call, so this fragment adds nothing to outState; mode and userId
     * are rebuilt from the arguments instead.
     */
    override fun onSaveInstanceState(outState: Bundle) {
    }

    companion object {
        @JvmField
        val MODE_KEY: String = StringDecryptor.decrypt(-6110610945245970433L)

        @JvmField
        val ID_KEY: String = StringDecryptor.decrypt(-6110610923771133953L)

        @JvmField
        val TITLE_KEY: String = StringDecryptor.decrypt(-6110610958130872321L)

        /**
         * Stores mode and sourceId under the same keys that onCreate and onActivityCreated read
         * back.
         */
        fun newInstance(mode: Int, sourceId: Int): AllFragment {
            val fragment = AllFragment()
            val args = Bundle()
            args.putInt(StringDecryptor.decrypt(-6110630401447821313L), mode)
            args.putInt(StringDecryptor.decrypt(-6110630311253508097L), sourceId)
            fragment.arguments = args
            return fragment
        }

        /**
         * A null userId is still stored, so containsKey is true and onCreate sets userId to null,
         * replacing the default.
         */
        fun newInstanceWithId(mode: Int, userId: String?, sourceId: Int): AllFragment {
            logcat(Companion::class.java.simpleName, LogPriority.ERROR) {
                StringDecryptor.decrypt(-6110630285483704321L) + userId
            }
            val fragment = AllFragment()
            val args = Bundle()
            args.putInt(StringDecryptor.decrypt(-6110630401447821313L), mode)
            args.putString(StringDecryptor.decrypt(-6110629542454362113L), userId)
            args.putInt(StringDecryptor.decrypt(-6110630311253508097L), sourceId)
            fragment.arguments = args
            return fragment
        }

        /**
         * Called from the delayed runnable in onRefreshRequested to clear the swipe indicator.
         */
        private fun stopRefreshing(fragment: AllFragment) {
            fragment.getBinding().swipeRefresh.isRefreshing = false
        }

    }

}
