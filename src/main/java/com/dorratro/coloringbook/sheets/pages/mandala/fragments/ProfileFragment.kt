/*
 * Shows the signed-in user's profile in editable fields, lets the user pick a new photo, and
 * submits the edits as a background WorkManager job. onCreateView creates the binding.
 * onViewCreated sets up the toolbar and collects the current-user flow, calling bindUser on each
 * emission to fill the form and attach the click handlers. A photo tap runs startImageLoader,
 * which checks storage permissions and opens a picker with request code 102. onActivityResult
 * saves the picked image as a 100x100 WEBP in the cache and sets imagePath, imageUri and
 * isImageUpdated. The save handler reads those three fields when it builds the job input, then
 * watches the job to dismiss the sheet or re-enable saving.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.fragments

import unnamed.ComponentKey
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.RectF
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.Patterns
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager

import com.dorratro.coloringbook.sheets.pages.mandala.ColoringApp
import com.dorratro.coloringbook.sheets.pages.mandala.R
import com.dorratro.coloringbook.sheets.pages.mandala.database.livedata.CurrentUserViewModel
import com.dorratro.coloringbook.sheets.pages.mandala.utils.AndroidUtil
import com.dorratro.coloringbook.sheets.pages.mandala.utils.AndroidUtil.saveBitmap
import com.dorratro.coloringbook.sheets.pages.mandala.work.UpdateUserWork
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.ParametersBuilder

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import logcat.logcat

import org.apache.commons.io.IOUtils

import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions

import unnamed.ColoringApiService
import unnamed.CurrentUser
import unnamed.CurrentUserDao
import unnamed.InjectableBottomFragment
import unnamed.JobsHelper
import unnamed.NetworkFileUtils
import unnamed.ProfileBinding
import unnamed.UserDao

class ProfileFragment : InjectableBottomFragment() {

    /**
     * Holds the picked content uri only when the picker returned one that decoded. It is set to
     * null when the picker returned an inline bitmap instead.
     */
    var imageUri: Uri? = null
    /**
     * Absolute path of the cached WEBP copy of the latest picked image. It is used for the preview
     * and, when imageUri is null, as the "path" job input.
     */
    var imagePath: String? = null

    private var _binding: ProfileBinding? = null
    /**
     * Non-null accessor for the view binding; it throws if read before onCreateView has assigned
     * _binding.
     */
    private val binding get() = _binding!!

    /**
     * Becomes true only after a picked image has been written to the cache. It decides whether
     * "uri" or "path" is added to the job input.
     */
    private var isImageUpdated = false

    /**
     * Must be assigned before first access, or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var currentUserDao: CurrentUserDao

    lateinit var userDao: UserDao

    lateinit var apiWebService: ColoringApiService

    companion object {
        fun newInstance(): ProfileFragment {
            return ProfileFragment()
        }
    }

    /**
     * Fits the bitmap inside the requested box while keeping its aspect ratio, using a CENTER
     * rect-to-rect matrix. createBitmap then returns only the transformed bounds, without the
     * centering offset. Example: a 400x200 source with a 100x100 request scales by 0.25, giving a
     * 100x50 bitmap.
     */
    fun scaleBitmap(targetBmp: Bitmap, reqHeightInPixels: Int, reqWidthInPixels: Int): Bitmap {
        val drawnRect = RectF()
        val m = Matrix()
        // Operator-form RectF.set: left=0, top=0, right=width, bottom=height.
        drawnRect[0F, 0F, targetBmp.width.toFloat()] = targetBmp.height.toFloat()
        val matrix = RectF(0F, 0F, reqWidthInPixels.toFloat(), reqHeightInPixels.toFloat())
        m.setRectToRect(drawnRect, matrix, Matrix.ScaleToFit.CENTER)
        return Bitmap.createBitmap(targetBmp, 0, 0, targetBmp.width, targetBmp.height, m, true)
    }

    /**
     * Hides the soft keyboard attached to the given view's window, with no flags.
     */
    fun hideKeyboard(context: Context, view: View) {
        val imm: InputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Runs again on every current-user emission, so fields are refilled and listeners replaced
     * each time. A null user only logs and leaves the form unchanged.
     */
    private fun bindUser(user: CurrentUser?) {
        if (user != null) {
            Glide.with(this).load(user.photo).apply(RequestOptions.circleCropTransform()).into(binding.profileImage)
            binding.editName.setText(user.name)
            binding.editBio.setText(user.bio)
            binding.editLocation.setText(user.location)
            binding.editLink.setText(user.link)
            binding.editName.setText(user.name)
            binding.editBio.setText(user.bio)
            binding.profileImage.isClickable = true
            binding.profileImage.setOnClickListener {
                startImageLoader()
            }
            // Validates the form, switches to the progress state, enqueues the update job and
            // observes its outcome.
            binding.saveButton.setOnClickListener {
                if (apiWebService == null) {
                    logcat(TAG) {
                        "showUpdateLayout: Api was null"
                    }
                    return@setOnClickListener
                }
                // The name is required; an empty name shows the error on that field and aborts the
                // save.
                if (binding.editName.text == null || binding.editName.text.toString().isEmpty()) {
                    binding.editName.requestFocus()
                    binding.editName.error = resources.getString(R.string.name_required)
                    return@setOnClickListener
                }
                // The link is optional, so it is checked against Patterns.WEB_URL only when
                // non-empty. For example, "not a link" fails and blocks the save.
                if (binding.editLink.text?.isNotEmpty() == true && binding.editLink.text?.length != 0) {
                    if (!Patterns.WEB_URL.matcher(binding.editLink.text.toString()).matches()) {
                        binding.editLink.requestFocus()
                        binding.editLink.error = resources.getString(R.string.link_invalid)
                        return@setOnClickListener
                    }
                }
                // Hiding the button while the job runs prevents a second submission; it comes back
                // only if the job fails.
                binding.saveButton.visibility = View.GONE
                binding.progressBar.visibility = View.VISIBLE
                binding.editName.requestFocus()
                hideKeyboard(requireActivity(), binding.editName)

                val bio = binding.editBio.text.toString()
                val location = binding.editLocation.text.toString()
                val link = binding.editLink.text.toString()
                val name = binding.editName.text.toString().ifEmpty {
                    user.name
                }

                // Every text field is sent as a string, even when empty, together with the
                // isImageUpdated flag.
                val data = Data.Builder()
                    .putString("bio", bio)
                    .putString("location", location)
                    .putString("link", link)
                    .putString("name", name)
                    .putBoolean("isImageUpdated", isImageUpdated)
                // When both are set, the uri wins. After a uri pick both fields are filled, so
                // "uri" is sent; after an inline-bitmap pick imageUri is null, so "path" is sent.
                if (isImageUpdated && imageUri != null) {
                    data.putString("uri", imageUri.toString())
                } else if (isImageUpdated && imagePath != null) {
                    data.putString("path", imagePath)
                }

                // The job runs only once JobsHelper.constraints are met, so the progress state can
                // last until then.
                val request = OneTimeWorkRequest.Builder(UpdateUserWork::class.java)
                    .setConstraints(JobsHelper.constraints)
                    .setInputData(data.build())
                    .build()
                // The !! throws if ColoringApp.context is null.
                val mWorkManager = WorkManager.getInstance(ColoringApp.context!!)
                mWorkManager.enqueue(request)
                // Tied to viewLifecycleOwner, so observation stops when the view is destroyed.
                // Only SUCCEEDED and FAILED are handled; any other state leaves the progress bar
                // showing.
                mWorkManager.getWorkInfoByIdLiveData(request.id)
                    .observe(viewLifecycleOwner) { info ->

                        if (info.state == WorkInfo.State.SUCCEEDED) {
                            requireActivity().runOnUiThread {
                                Toast.makeText(
                                    requireActivity(),
                                    R.string.profile_update_success,
                                    Toast.LENGTH_SHORT
                                ).show()
                                // On success, the toast is shown and the sheet closes.
                                dismiss()
                            }
                        } else if (info.state == WorkInfo.State.FAILED) {
                            requireActivity().runOnUiThread {
                                Snackbar.make(
                                    binding.container,
                                    R.string.profile_update_failed,
                                    Snackbar.LENGTH_SHORT
                                )
                                    .show()

                                // Restores the save button so the user can retry after a failure.
                                binding.saveButton.visibility = View.VISIBLE
                                binding.progressBar.visibility = View.GONE
                            }
                            logcat(TAG) {
                                "Single user was null "
                            }
                        }
                    }
            }
        } else {
            logcat(TAG) {
                "showUpdateLayout: CurrentUser was null"
            }
        }
    }

    /**
     * EasyPermissions calls this method again once request 9988, made below, is fully granted.
     */
    @AfterPermissionGranted(9988)
    private fun startImageLoader() {

        // Above API 28 only read access is requested; on 28 and lower, write access is requested
        // too.
        val permissions = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        } else {
            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        }
        if (EasyPermissions.hasPermissions(requireActivity(), *permissions)) {
            // The extras ask the picker for a 1:1, 100x100 crop. A picker may ignore them, so
            // onActivityResult handles both an inline bitmap and a content uri.
            val intent: Intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            intent.putExtra("crop", "true");
            intent.putExtra("outputX", 100)
            intent.putExtra("outputY", 100)
            intent.putExtra("aspectX", 1)
            intent.putExtra("aspectY", 1)
            intent.putExtra("scale", true);
            intent.putExtra("crop", "true")
            intent.putExtra("scaleUpIfNeeded", true)

            // imageUri here is whatever an earlier successful pick left, or null.
            intent.putExtra("output", imageUri)
            intent.putExtra("outputFormat", Bitmap.CompressFormat.WEBP.toString())
            // Code 102 must match the check in onActivityResult.
            startActivityForResult(intent, 102)
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_storage), 9988, *permissions)
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled picks and other request codes are ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 102) {
            logcat(TAG) {
                " onActivity Result hasData ${data?.hasExtra("data")}  "
            }
            if (data?.extras != null) {
                logcat(TAG) {
                    " onActivity Result  isBitmap ${data.extras!!["data"] is Bitmap}"
                }
            }
            if (data?.data != null) {
                logcat(TAG) {
                    " onActivity Result isUri ${(data.data != null)} "
                }
            }
            // Decoding and writing run on the IO dispatcher; the state fields written here are
            // read on the main thread after withContext switches back.
            data?.let { intent ->
                lifecycleScope.launch(Dispatchers.IO) {
                    // The picker either returns the cropped bitmap inline or a content uri
                    if (intent.hasExtra("data") && intent.extras!!["data"] is Bitmap) {
                        // The timestamp gives each pick its own cache file, so an earlier pick is
                        // not overwritten.
                        val imageName = "${System.currentTimeMillis()}_user_profile_pic.webp"
                        val imageFile = File(ColoringApp.context!!.cacheDir, imageName)
                        imageFile.saveBitmap(
                            scaleBitmap(intent.extras!!["data"] as Bitmap, 100, 100),
                            Bitmap.CompressFormat.WEBP,
                            100
                        )
                        imagePath = imageFile.absolutePath
                        isImageUpdated = true
                        // Clearing the uri makes the save handler send "path" for this pick.
                        imageUri = null
                    } else if (intent.data != null) {
                        //parse bitmap
                        val imageName = "${System.currentTimeMillis()}_user_profile_pic.webp"
                        val imageFile = File(ColoringApp.context!!.cacheDir, imageName)
                        // A failed open or decode yields null instead of throwing; openInputStream
                        // can also return null.
                        val bitmap: Bitmap? = try {
                            requireActivity().contentResolver.openInputStream(
                                intent.data!!
                            )?.let { stream ->
                                IOUtils.buffer(stream).use { BitmapFactory.decodeStream(it) }
                            }
                        } catch (e: Exception) {
                            null
                        }

                        // On null, nothing changes. If an earlier pick already set imagePath, the
                        // preview below reloads that image instead of showing the error.
                        if (bitmap != null) {
                            imageUri = intent.data
                            imageFile.saveBitmap(
                                scaleBitmap(bitmap, 100, 100),
                                Bitmap.CompressFormat.WEBP,
                                100
                            )
                            imagePath = imageFile.absolutePath
                            isImageUpdated = true
                        }
                    }
                    withContext(Dispatchers.Main) {
                        // A successful pick shows the cached file as the preview; otherwise a
                        // snackbar reports that the image could not be used.
                        if (imagePath != null && isImageUpdated) {
                            Glide.with(this@ProfileFragment).load(imagePath)
                                .apply(ComponentKey.defaultOptions())
                                .into(binding.profileImage)
                            // Schedules a redraw of the image view.
                            binding.profileImage.postInvalidate()
                        } else {
                            Snackbar.make(
                                binding.container,
                                R.string.select_image_error,
                                Snackbar.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Forwarding lets EasyPermissions run the @AfterPermissionGranted method when the grant
        // matches.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }


    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clears every menu item, so no options from the host show in the toolbar.
        menu.clear()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (requireActivity() as AppCompatActivity).setSupportActionBar(binding.toolbar)
        (requireActivity() as AppCompatActivity).supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setTitle(R.string.edit_profile_title)
            it.setHomeAsUpIndicator(R.drawable.ic_close_24px)
            it.setDisplayShowHomeEnabled(true)
            it.setDisplayShowTitleEnabled(true)
            it.setDisplayShowTitleEnabled(true)
            it.setDisplayUseLogoEnabled(false)
        }

        // Scoped to the activity, so this fragment shares the activity's view-model instance.
        val currentUserViewModel: CurrentUserViewModel by activityViewModels()


        // Collection is suspended while the lifecycle is below STARTED. It runs on IO, and each
        // user is bound on Main because bindUser touches views.
        lifecycleScope.launchWhenStarted {
            withContext(Dispatchers.IO) {
                currentUserViewModel.currentUser().collect { user ->
                    withContext(Dispatchers.Main) {
                        bindUser(user)
                    }
                }
            }
        }

        // The close icon dismisses the sheet without saving.
        binding.toolbar.setNavigationOnClickListener {
            dismiss()
        }
        // The screen_view event is logged only when a network connection is reported.
        if (NetworkFileUtils.isNetworkConnected(ColoringApp.context!!)) {
            val analytics = FirebaseAnalytics.getInstance(requireContext())
            val key = ParametersBuilder()
            key.param(
                FirebaseAnalytics.Param.SCREEN_NAME,
                "ProfileFragment"
            )
            key.param(
                FirebaseAnalytics.Param.SCREEN_CLASS,
                (ProfileFragment::class.java).simpleName
            )
            analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, key.bundle)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching; the fragment attaches the returned root.
        _binding = ProfileBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu would not be called, and the menu would not be
        // cleared.
        setHasOptionsMenu(true)
    }
}
