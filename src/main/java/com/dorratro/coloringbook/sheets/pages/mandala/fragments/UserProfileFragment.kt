/*
 * Shows another user's profile as a dialog. onViewCreated looks for the user id under several
 * argument keys and dismisses when none is present. Otherwise it fills the header from the user
 * LiveData, tracks the signed-in user in currentUser, and pages the user's posts into a
 * PostAdapter2. Follow needs a signed-in user, meaning a non-empty token; without one it opens the
 * login dialog instead. Post clicks open PostDetailFragment, and edit starts colouring the post's
 * artwork again.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.util.ViewPreloadSizeProvider
import com.dorratro.coloringbook.sheets.pages.mandala.R
import com.dorratro.coloringbook.sheets.pages.mandala.database.livedata.ContentViewModel
import com.dorratro.coloringbook.sheets.pages.mandala.database.livedata.CurrentUserViewModel
import com.dorratro.coloringbook.sheets.pages.mandala.database.livedata.PostsPagingViewModel
import com.dorratro.coloringbook.sheets.pages.mandala.database.livedata.UserProfileViewModel
import com.dorratro.coloringbook.sheets.pages.mandala.db.entity.Post
import com.dorratro.coloringbook.sheets.pages.mandala.db.entity.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import unnamed.ColoringNavigator
import unnamed.CountFormatter
import unnamed.CurrentUser
import unnamed.PostAdapter2
import unnamed.StringDecryptor
import unnamed.UserProfileBinding

/**
 * Another user's profile, shown as a dialog with the user's id in the argument "id": the header
 * from UserProfileViewModel.user, a follow button (followAndUpdate) and the user's posts (mode 7,
 * submitPosts).
 */
class UserProfileFragment : DialogFragment(), PostAdapter2.PostActionListener {
    lateinit var binding: UserProfileBinding
    var adapter: PostAdapter2? = null
    var user: User? = null
    /**
     * Null until the first currentUser emission; isSignedIn treats null as signed out.
     */
    private var currentUser: CurrentUser? = null
    /**
     * Made with Glide.with(this), so its requests follow the fragment's lifecycle; used for the
     * list and the avatar.
     */
    private lateinit var requestManager: RequestManager

    val userProfileViewModel: UserProfileViewModel by activityViewModels()
    private val postsPagingViewModel: PostsPagingViewModel by activityViewModels()
    private val currentUserViewModel: CurrentUserViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.NewStyleFull)
        requestManager = Glide.with(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = UserProfileBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The graph and PostDetailFragment name the argument "id"; the feed, library, own profile and
        // user lists put it under their own keys.
        val id = listOf("id", StringDecryptor.decrypt(-6110624139385503745L), StringDecryptor.decrypt(-6110675133532209153L),
            StringDecryptor.decrypt(-6110650682283393025L), StringDecryptor.decrypt(-6110702599848067073L))
            .firstNotNullOfOrNull { requireArguments().getString(it) } ?: return dismiss()
        // Reached only when one of the argument keys held a string. Otherwise dismiss() returned
        // from onViewCreated before any adapter or observer was set up.
        adapter = PostAdapter2(requireActivity() as AppCompatActivity, requestManager, ViewPreloadSizeProvider(), this, false)
        binding.list.adapter = adapter
        // The progress bar is hidden on the first load-state callback, whatever the state.
        adapter!!.addLoadStateListener { binding.progressBar.visibility = View.GONE }
        binding.followButton.setOnClickListener { follow() }

        userProfileViewModel.user(id).observe(viewLifecycleOwner) { user ->
            if (user != null) bindUser(user)
        }
        lifecycleScope.launchWhenStarted {
            // Keeps the newest signed-in user, so isSignedIn reflects sign-in changes while the
            // dialog is open.
            currentUserViewModel.currentUser().collectLatest { currentUser = it }
        }
        lifecycleScope.launchWhenStarted {
            // Each new PagingData replaces the one submitted before it, since collectLatest
            // cancels the previous submitPosts call.
            postsPagingViewModel.getPagedList(7, id).collectLatest { submitPosts(it) }
        }
    }

    private fun bindUser(user: User) {
        // Kept so follow() acts on the user whose header is shown; a null user from the LiveData
        // never reaches here, so the header keeps its last values.
        this.user = user
        requestManager.load(user.photo).apply(RequestOptions.circleCropTransform()).into(binding.avatarImage)
        binding.nameText.text = user.name
        binding.aboutText.text = user.bio
        // Each counter is CountFormatter's text, a space, then the label string.
        binding.postsText.text = CountFormatter.format(user.posts) + " " + getString(R.string.artwork)
        binding.followersText.text = CountFormatter.format(user.followers) + " " + getString(R.string.followers)
        binding.followingText.text = CountFormatter.format(user.followings) + " " + getString(R.string.following)
        binding.followButton.setText(if (user.isFollowing) R.string.following else R.string.follow)
    }

    private fun follow() {
        // Before the profile has loaded, a follow tap does nothing.
        val user = user ?: return
        if (!isSignedIn()) {
            LoginFragment.show2(requireActivity().supportFragmentManager)
            return
        }
        // Runs on IO with the user captured at tap time; followAndUpdate also receives this
        // fragment.
        lifecycleScope.launch(Dispatchers.IO) { followAndUpdate(this@UserProfileFragment, user) }
    }

    /**
     * A null user, a null token and an empty token all count as signed out.
     */
    override fun isSignedIn(): Boolean = !currentUser?.token.isNullOrEmpty()

    /**
     * Taps on a post's author do nothing in this list.
     */
    override fun onUserClick(userId: String) {}

    override fun onLikeChanged(post: Post) {
        currentUserViewModel.likePost(post)
    }

    /**
     * Opens the post in a dialog on the activity's fragment manager, keyed by "id".
     */
    override fun onArtworkClick(id: String) {
        val args = Bundle()
        args.putString("id", id)
        val fragment = PostDetailFragment()
        fragment.arguments = args
        fragment.show(requireActivity().supportFragmentManager, "post")
    }

    override fun onEdit(post: Post) {
        // A post without an artwork id cannot be re-coloured, so the tap is ignored.
        val artworkId = post.artwork_id ?: return
        // The activity-scoped view model is looked up lazily, the first time the coroutine reads
        // it.
        val contentViewModel: ContentViewModel by activityViewModels()
        lifecycleScope.launchWhenStarted {
            contentViewModel.getArtwork(artworkId).collect {
                // Each artwork that getArtwork emits starts a fresh colouring with its id and svg;
                // "" and -1 are passed as fixed arguments.
                ColoringNavigator.INSTANCE.startFreshColoring(requireActivity(), it.id, "", -1, it.svg)
            }
        }
    }
}
