/*
 * Opens an options sheet whose arguments are packed into a Bundle by the companion's show
 * functions. onCreate copies those arguments into fields. onViewCreated wires every button and
 * then makes visible only the ones the mode calls for. Report, block and delete go through
 * PostDetailViewModel and close the sheet when they finish. Save and share act on the file named
 * by filePath.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.dorratro.coloringbook.sheets.pages.mandala.R
import com.dorratro.coloringbook.sheets.pages.mandala.database.livedata.ArtworksViewModel
import com.dorratro.coloringbook.sheets.pages.mandala.database.livedata.CurrentUserViewModel
import com.dorratro.coloringbook.sheets.pages.mandala.database.livedata.PostDetailViewModel
import com.dorratro.coloringbook.sheets.pages.mandala.db.entity.Post
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.BaseDialogFragment
import unnamed.OptionsBinding
import unnamed.PostDao
import unnamed.PostDao2
import unnamed.Result2
import unnamed.UserDao
import java.io.File

/**
 * The options sheet. Its mode says what it is opened on: -1 a saved work and -2 a published one
 * (colour again, save to the gallery, share), 3 a finished work (save, share), 0 a post and 1 a
 * comment (report; block the author; delete one's own post or comment). The actions themselves are the
 * extension functions beside this file (saveLocalPost, saveToSD, shareChooser, showShareError).
 */
class OptionsFragment : BaseDialogFragment() {
    @Inject
    lateinit var userDao: UserDao

    @Inject
    lateinit var postDao: PostDao

    @Inject
    lateinit var postDao2: PostDao2

    lateinit var binding: OptionsBinding

    val viewModel: PostDetailViewModel by activityViewModels()
    val sheetsViewModel: ArtworksViewModel by activityViewModels()
    private val currentUserViewModel: CurrentUserViewModel by activityViewModels()

    /**
     * Taken from ARG_MODE; Bundle.getInt gives 0 for a missing key, so a sheet opened without a
     * mode shows the post report options.
     */
    var mode = 0
    var post: Post? = null

    /** The work's thumbnail and its artwork file, which saveLocalPost copies. */
    var filePath = ""
    var shareFileName = ""

    /** The artwork id, category, effect, filter and outline that re-colouring reopens. */
    var localTitle = ""
    var category = ""
    var secondaryId: String? = null
    var imageUrl: String? = null
    var extraData: String? = null
    var postId = ""
    var shareUrl: String? = null
    /**
     * -1 when no position argument was given.
     */
    var sourceType = -1

    /** Owner and id of the reported post or comment. */
    var ownerId: String? = null
    /**
     * Set from ARG_ID; the work-sheet openers store the post id here as well, so delete and report
     * can target it.
     */
    var targetId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.AppDialogTheme)
        val args = requireArguments()
        mode = args.getInt(ARG_MODE)
        ownerId = args.getString(ARG_OWNER)
        // getString with a default returns "" both for a missing key and for a stored null, so
        // these fields are never null even when a caller passed null.
        targetId = args.getString(ARG_ID, "")
        filePath = args.getString(ARG_THUMB, "")
        shareFileName = args.getString(ARG_PATH, "")
        localTitle = args.getString(ARG_ARTWORK, "")
        category = args.getString(ARG_CATEGORY, "")
        sourceType = args.getInt(ARG_POSITION, -1)
        postId = args.getString(ARG_POST, "")
        shareUrl = args.getString(ARG_SHARE)
        secondaryId = args.getString(ARG_EFFECT)
        imageUrl = args.getString(ARG_FILTER)
        extraData = args.getString(ARG_OUTLINE)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = OptionsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recolorButton.setOnClickListener {
            // saveLocalPost runs on the IO dispatcher and receives the coroutine scope.
            lifecycleScope.launch(Dispatchers.IO) { saveLocalPost(this) }
        }
        binding.saveButton.setOnClickListener {
            // The file work runs on IO, and dismiss and the error are switched back to Main for
            // the dialog. Any exception from saveToSD shows the error and leaves the sheet open.
            lifecycleScope.launch(Dispatchers.IO) {
                try {
                    // Only the last path segment is passed on: a filePath of "a/b/c.png" gives
                    // "c.png".
                    saveToSD(File(filePath).name)
                    withContext(Dispatchers.Main) { dismiss() }
                } catch (e: Exception) {
                    withContext(Dispatchers.Main) { showShareError() }
                }
            }
        }
        // share suspends, so it is launched in the fragment's lifecycleScope on the main thread.
        binding.shareButton.setOnClickListener { lifecycleScope.launch { share() } }
        binding.reportButton.setOnClickListener { report() }
        binding.blockButton.setOnClickListener { block() }
        binding.deleteButton.setOnClickListener { delete() }
        // For example, mode -2 shows recolour, save and share, mode 3 shows save and share, and
        // mode 1 falls to the default branch: report, plus delete or block.
        when (mode) {
            -1, -2 -> showSavedPostOptions()
            3 -> showGuestOptions()
            else -> showDefaultOptions()
        }
    }

    fun showSavedPostOptions() {
        binding.recolorButton.visibility = View.VISIBLE
        binding.saveButton.visibility = View.VISIBLE
        binding.shareButton.visibility = View.VISIBLE
    }

    fun showGuestOptions() {
        binding.saveButton.visibility = View.VISIBLE
        binding.shareButton.visibility = View.VISIBLE
    }

    fun showDefaultOptions() {
        binding.reportButton.visibility = View.VISIBLE
        lifecycleScope.launchWhenStarted {
            val me = currentUserViewModel.currentUser().first()
            // Decided from the first currentUser emission only. A signed-out user (null) sees
            // report alone, and a null ownerId with a signed-in user adds neither button.
            if (me != null && me.id == ownerId) {
                // One's own post or comment can be deleted; there is no one to block.
                binding.deleteButton.visibility = View.VISIBLE
            } else if (me != null && ownerId != null) {
                binding.blockButton.visibility = View.VISIBLE
            }
        }
    }

    private suspend fun share() {
        try {
            val file = File(filePath)
            // getUriForFile throws IllegalArgumentException for a file outside the provider's
            // configured paths, which the catch below turns into the share error.
            val uri = FileProvider.getUriForFile(
                requireContext(), requireContext().packageName + ".fileprovider", file
            )
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "image/*"
            intent.putExtra(Intent.EXTRA_STREAM, uri)
            intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text))
            // Lets the app that receives the intent read the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            shareChooser(intent)
        } catch (e: IllegalArgumentException) {
            showShareError()
        }
    }

    private fun report() {
        // The mode is passed through as the report's type, with "" and 0 as fixed arguments. Any
        // value the LiveData emits shows the toast and dismisses the sheet.
        viewModel.doReport(targetId, "", mode, 0).observe(viewLifecycleOwner) {
            Toast.makeText(requireActivity(), R.string.report_sent, Toast.LENGTH_SHORT).show()
            dismiss()
        }
    }

    private fun block() {
        // Without an owner id there is no one to block, so the tap does nothing.
        val owner = ownerId ?: return
        viewModel.doBlock(owner).observe(viewLifecycleOwner) { dismiss() }
    }

    private fun delete() {
        lifecycleScope.launch {
            (if (mode == 1) viewModel.deleteComment(targetId) else viewModel.delete(targetId)).collect { result ->
                if (result is Result2.Success) {
                    if (mode == 0) viewModel.cleanLocal(targetId)
                    dismiss()
                } else {
                    // Any non-Success result keeps the sheet open with a server-error snackbar, so
                    // the user can tap delete again.
                    Snackbar.make(binding.root, R.string.str_error_server, Snackbar.LENGTH_SHORT).show()
                }
            }
        }
    }

    companion object {
        private const val ARG_MODE = "mode"
        private const val ARG_OWNER = "owner_id"
        private const val ARG_ID = "id"
        private const val ARG_THUMB = "thumb"
        private const val ARG_PATH = "artwork_path"
        private const val ARG_ARTWORK = "artwork_id"
        private const val ARG_CATEGORY = "category"
        private const val ARG_POSITION = "position"
        private const val ARG_POST = "post_id"
        private const val ARG_SHARE = "share"
        private const val ARG_EFFECT = "effect"
        private const val ARG_FILTER = "filter"
        private const val ARG_OUTLINE = "outline"

        /**
         * Every public opener ends here, so each sheet is shown with the tag "options".
         */
        private fun show(args: Bundle, manager: FragmentManager) {
            val fragment = OptionsFragment()
            fragment.arguments = args
            fragment.show(manager, "options")
        }

        /** Report options for a post (type 0) or a comment (type 1) of ownerId. */
        @JvmStatic
        fun showOptions(type: Int, ownerId: String?, id: String, manager: FragmentManager) {
            val args = Bundle()
            args.putInt(ARG_MODE, type)
            args.putString(ARG_OWNER, ownerId)
            args.putString(ARG_ID, id)
            show(args, manager)
        }

        /** The same sheet for a post row of the feed. */
        @JvmStatic
        fun showPostOptions(type: Int, ownerId: String?, id: String, manager: FragmentManager) =
            showOptions(type, ownerId, id, manager)

        /** Options for a saved (-1) or published (-2) work. */
        @JvmStatic
        fun showOptions(
            type: Int, shareUrl: String?, artworkPath: String?, artworkId: String?, category: String?,
            position: Int, postId: String?, thumb: String?, effect: String?, filter: String?,
            outline: String?, manager: FragmentManager
        ) {
            val args = Bundle()
            args.putInt(ARG_MODE, type)
            args.putString(ARG_THUMB, thumb)
            args.putString(ARG_PATH, artworkPath)
            args.putString(ARG_ARTWORK, artworkId)
            args.putString(ARG_CATEGORY, category)
            args.putInt(ARG_POSITION, position)
            args.putString(ARG_POST, postId)
            // Stored under ARG_ID as well as ARG_POST, so targetId holds the post id for report
            // and delete.
            args.putString(ARG_ID, postId)
            args.putString(ARG_SHARE, shareUrl)
            args.putString(ARG_EFFECT, effect)
            args.putString(ARG_FILTER, filter)
            args.putString(ARG_OUTLINE, outline)
            show(args, manager)
        }

        /** Options for the work just finished (mode 3): save and share its thumbnail. */
        @JvmStatic
        fun showForUser(thumbPath: String?, postId: String?, type: Int, manager: FragmentManager) {
            val args = Bundle()
            args.putInt(ARG_MODE, type)
            args.putString(ARG_THUMB, thumbPath)
            args.putString(ARG_POST, postId)
            // As in the work opener, the post id goes under ARG_ID too; thumbPath becomes filePath
            // for save and share.
            args.putString(ARG_ID, postId)
            show(args, manager)
        }
    }
}
