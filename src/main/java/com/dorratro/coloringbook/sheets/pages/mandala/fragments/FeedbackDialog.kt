/*
 * Collects a feedback message, an optional contact and up to four images, then uploads them
 * together as one multipart request. Tapping an image slot stores that view's id and checks
 * storage permission. It then opens the gallery picker, using the id as the request code. The
 * picked image is scaled to fit 1000x1000, saved as WEBP in the cache dir, stored by slot id in
 * imagePaths, and shown in that slot with rounded corners. Sending checks the message, builds text
 * parts and file[n] parts from the saved paths, and calls the API off the main thread. The dialog
 * is dismissed only after that call succeeds.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.fragments

import com.bumptech.glide.Glide
import unnamed.ComponentKey
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.request.RequestOptions
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.RectF
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.InputType
import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.dorratro.coloringbook.sheets.pages.mandala.ColoringApp
import com.dorratro.coloringbook.sheets.pages.mandala.R
import com.dorratro.coloringbook.sheets.pages.mandala.utils.AndroidUtil
import com.dorratro.coloringbook.sheets.pages.mandala.utils.AndroidUtil.saveBitmap
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import java.io.File
import java.util.ArrayList
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logcat.logcat
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.apache.commons.io.IOUtils
import unnamed.BaseDialogFragment
import unnamed.ColoringApiService
import unnamed.FeedbackDialogBinding
import unnamed.NetworkFileUtils
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions

class FeedbackDialog : BaseDialogFragment(), View.OnClickListener {
    private val TAG = FeedbackDialog::class.java.simpleName
    // Id of the clicked image slot, also used as the request code of the image picker
    private var requestCode: Int? = null
    /**
     * Set on the IO thread once a picked image has been saved. The UI step reads it to decide
     * between showing the image and the try-again snackbar.
     */
    private var hasImage = false
    /**
     * Sent as the content_id form field only when non-empty.
     */
    private var contentId = ""
    /**
     * Keyed by slot view id, so re-picking a slot replaces its entry and the map holds at most
     * four paths. Its size drives the "n/4" counter, and its values become the uploaded files.
     */
    val imagePaths = ArrayMap<Int, String>()
    /**
     * Written only when the picker returns a content URI.
     */
    val imageUris = ArrayMap<Int, Uri?>()
    private var _binding: FeedbackDialogBinding? = null
    /**
     * Throws if read before onCreateView has inflated the layout.
     */
    private val binding get() = _binding!!
    /**
     * Must be assigned before the send button is used. Otherwise the access in submitFeedback
     * throws inside its try, and the user only sees the try-again toast.
     */
    lateinit var api: ColoringApiService

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FeedbackDialogTheme)
        setHasOptionsMenu(false)

        // The options menu is switched on only when arguments were passed. onCreateOptionsMenu
        // then clears it, so no items appear either way.
        arguments?.run {
            if (containsKey("content_id")) {
                contentId = requireArguments().getString("content_id").toString()
            }
            setHasOptionsMenu(true)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FeedbackDialogBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarding the result lets EasyPermissions re-run the method annotated with the matching
        // request code once the permission is granted.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        menu.clear()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks and results for other request codes are ignored. Only the four slot ids
        // are handled.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                R.id.addImageView1, R.id.addImageView2, R.id.addImageView3, R.id.addImageView4 -> {
                    logcat(TAG) {
                        " onActivity Result hasData " + data!!.hasExtra("data") +
                                "  "
                    }
                    if (data?.extras != null) {
                        logcat(TAG) {
                            " onActivity Result  isBitmap " + (data.extras!!["data"] is Bitmap)
                        }
                    }
                    if (data?.data != null) {
                        logcat(TAG) {
                            " onActivity Result isUri " + (data.data != null) + " "
                        }
                    }
                    // Decoding, scaling and writing the file run on the IO dispatcher. Only the
                    // Glide load and view updates switch back to Main.
                    lifecycleScope.launch(Dispatchers.IO) {
                        // Some pickers return a small bitmap in the "data" extra instead of a URI.
                        // That case is checked first, so a reply carrying both uses the bitmap.
                        if (data!!.hasExtra("data") && data.extras!!["data"] is Bitmap) {

                            // The name is built from the slot id, so picking again for the same
                            // slot overwrites the same cache file.
                            val fileName =
                                requestCode.toString() + "_" + "feedback" + ".webp"
                            val receiptFile: File = File(ColoringApp.appContext!!.cacheDir, fileName)
                            receiptFile.saveBitmap(
                                fitBitmap(data.extras!!["data"] as Bitmap, 1000, 1000),
                                Bitmap.CompressFormat.WEBP,
                                100
                            )
                            imagePaths.put(requestCode, receiptFile.absolutePath)
                            hasImage = true
                        } else if (data.data != null) {
                            // The URI is kept even if decoding below fails, so imageUris can hold
                            // slots that have no entry in imagePaths.
                            imageUris.put(requestCode, data.data)
                            // A timestamped name gives each URI pick a new file. imagePaths still
                            // points the slot at the latest one.
                            val fileName =
                                System.currentTimeMillis().toString() + "_" + "feedback" + ".webp"
                            var receiptFile: File = File(ColoringApp.appContext!!.cacheDir, fileName)
                            // Content the decoder cannot read, or a stream that fails to open,
                            // adds no image.
                            val bitmap: Bitmap? = try {
                                IOUtils.buffer(requireActivity().contentResolver
                                    .openInputStream(data.data!!)).use {
                                    BitmapFactory.decodeStream(it)
                                }
                            } catch (e: Exception) {
                                null
                            }
                            if (bitmap != null) {
                                receiptFile.saveBitmap(
                                    fitBitmap(bitmap, 1000, 1000), Bitmap.CompressFormat.WEBP, 100
                                )
                                imagePaths.put(requestCode, receiptFile.absolutePath)
                                hasImage = true
                            }
                        }

                        withContext(Dispatchers.Main) {
                            if (imagePaths != null && hasImage) {
                                val transformation = MultiTransformation(
                                    RoundedCornersTransformation(
                                        12,
                                        0,
                                        RoundedCornersTransformation.CornerType.ALL
                                    )
                                )
                                // The request code is the ImageView's own id, so findViewById
                                // reaches the tapped slot directly. The image is loaded from the
                                // saved file path with a 12 px corner radius and no margin.
                                Glide.with(this@FeedbackDialog).load(
                                    imagePaths[requestCode]
                                )
                                    .apply(ComponentKey.defaultOptions())
                                    .apply(RequestOptions.bitmapTransform(transformation))
                                    .into(binding.root.findViewById<ImageView>(requestCode))
                                binding.root.findViewById<ImageView>(requestCode).postInvalidate()
                            } else Snackbar.make(binding.root, R.string.try_again, Snackbar.LENGTH_SHORT)
                                .show()


                            // Each filled slot reveals the next one, so images are added in order.
                            // Slot 4 has no follower.
                            when (requestCode) {
                                R.id.addImageView1 -> {
                                    binding.addImageView2.visibility = View.VISIBLE
                                }
                                R.id.addImageView2 -> {
                                    binding.addImageView3.visibility = View.VISIBLE
                                }
                                R.id.addImageView3 -> {
                                    binding.addImageView4.visibility = View.VISIBLE
                                }
                            }

                            // Counts saved paths, not visible slots. Re-picking a slot leaves the
                            // count unchanged.
                            binding.tvImagesCount.text = "${imagePaths.size}/4"
                        }
                    }
                }

            }
        }
    }

    /**
     * The view passed in is the send button. Its window token is used to hide the keyboard after a
     * successful upload.
     */
    private fun submitFeedback(view: View) {
        // An empty message stops the send before any network work, showing both a toast and an
        // inline error.
        if (binding.feedback.text == null || binding.feedback.text.toString().length == 0) {
            Toast.makeText(requireActivity(), R.string.please_enter_title, Toast.LENGTH_SHORT).show()
            binding.feedback.setError(getString(R.string.please_enter_title))
            return
        }

        lifecycleScope.launch(Dispatchers.IO) {

            try {
                val fields: HashMap<String, RequestBody> = HashMap<String, RequestBody>()
                // All text values are sent as text/plain parts keyed by form field name.
                if (!contentId.isNullOrEmpty()) {
                    val content_id =
                        RequestBody.create(
                            "text/plain".toMediaTypeOrNull(),
                            contentId
                        )
                    fields.put("content_id", content_id)
                }

                val device_id =
                    RequestBody.create(
                        "text/plain".toMediaTypeOrNull(),
                        AndroidUtil.generateDeviceId()
                    )
                fields.put("device_id", device_id)

                val feedback_message =
                    RequestBody.create(
                        "text/plain".toMediaTypeOrNull(),
                        binding.feedback.text.toString()
                    )
                fields.put("message", feedback_message)



                // The contact field is sent even when empty.
                val feedback_contact =
                    RequestBody.create(
                        "text/plain".toMediaTypeOrNull(),
                        binding.contact.text.toString()
                    )
                fields.put("contact", feedback_contact)


                var files: MutableList<MultipartBody.Part> = ArrayList()
                // Parts are named file[0], file[1] and so on from the current list size. A path
                // whose file no longer exists is skipped without leaving a gap in the numbering.
                imagePaths.values.forEach {
                    logcat {
                        "selected image path " + it + " "
                    }
                    if (File(it).exists()) {
                        val file: MultipartBody.Part =
                            MultipartBody.Part.createFormData(
                                "file" + "[" + files.size + "]",
                                File(it).name,
                                RequestBody.create("image/webp".toMediaTypeOrNull(), File(it))
                            )
                        files.add(file)
                    }
                }

                logcat {
                    "files multipart " + files + " "
                }

                // Any exception thrown here skips the analytics, toast and dismiss steps and goes
                // to the catch block.
                api.uploadFeedback(
                    fields, files
                )

                // The analytics event, carrying the message text, is logged only after a
                // successful upload and only while a network connection is reported.
                if (NetworkFileUtils.isNetworkConnected(ColoringApp.appContext!!)) {
                    val bundle = Bundle()
                    bundle.putString("message", binding.feedback.text.toString())
                    FirebaseAnalytics.getInstance(requireContext()).logEvent("FEEDBACK", bundle)
                }
                // UI work switches back to the main thread, where the keyboard is hidden and the
                // dialog is dismissed.
                withContext(Dispatchers.Main) {
                    val imm: InputMethodManager =
                        requireActivity().getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(view.windowToken, 0)
                    Toast.makeText(
                        requireActivity(),
                        "Thanks for the feedback",
                        Toast.LENGTH_SHORT
                    ).show()
                    dismiss()

                }


            } catch (e: Exception) {
                logcat {
                    "exception in sendingFeedback " + e
                }
                withContext(Dispatchers.Main) {
                    // context may be null if the dialog has already been detached, so the toast is
                    // skipped in that case.
                    context?.let {
                        Toast.makeText(it, R.string.try_again, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }


    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.feedback.requestFocus()
        // Multi-line text with sentence capitalisation.
        binding.feedback.setInputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or InputType.TYPE_TEXT_FLAG_MULTI_LINE or InputType.TYPE_CLASS_TEXT)

        // All four slots share this fragment's onClick. Which slot was tapped is told apart by
        // view id.
        binding.addImageView1.isClickable = true
        binding.addImageView2.isClickable = true
        binding.addImageView3.isClickable = true
        binding.addImageView4.isClickable = true
        binding.addImageView1.setOnClickListener(this)
        binding.addImageView2.setOnClickListener(this)
        binding.addImageView3.setOnClickListener(this)
        binding.addImageView4.setOnClickListener(this)
        binding.sendBtn.setOnClickListener {
            submitFeedback(it)
        }

    }

    /**
     * Scales while keeping the aspect ratio so the bitmap fits inside width x height. It scales
     * small images up as well as large ones down. For example, 2000x1000 into 1000x1000 uses
     * min(0.5, 1.0) = 0.5 and gives 1000x500, while 500x250 uses min(2, 4) = 2 and also gives
     * 1000x500. createBitmap sizes the result from the mapped bounds, so the centring offset adds
     * no padding.
     */
    fun fitBitmap(targetBmp: Bitmap, height: Int, width: Int): Bitmap {
        val matrix = Matrix()
        val targetRectF = RectF(0f, 0f, targetBmp.width.toFloat(), targetBmp.height.toFloat())
        val dstRectF = RectF(0f, 0f, width.toFloat(), height.toFloat())
        matrix.setRectToRect(targetRectF, dstRectF, Matrix.ScaleToFit.CENTER)
        return Bitmap.createBitmap(
            targetBmp, 0, 0, targetBmp.width, targetBmp.height, matrix, true
        )
    }

    /**
     * The annotation's code matches the one passed to requestPermissions below, so EasyPermissions
     * calls this method again once access is granted.
     */
    @AfterPermissionGranted(9988)
    private fun startImageLoader() {
        // Above API 28 only read access is requested. On API 28 and below, write access is
        // requested as well.
        val perms =
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) arrayOf<String>(Manifest.permission.READ_EXTERNAL_STORAGE)
            else arrayOf<String>(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        if (EasyPermissions.hasPermissions(
                requireActivity(),
                *perms
            )
        ) {

            val intent = Intent(
                Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            )
            // The extras ask for a square result of at most 1000 px in WEBP. The result handler
            // accepts either a bitmap extra or a content URI, so it works whichever the picker
            // returns.
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            intent.putExtra("aspectX", 1)
            intent.putExtra("aspectY", 1)
            intent.putExtra("scale", true)
            intent.putExtra("scaleUpIfNeeded", false)
            intent.putExtra("max-width", 1000)
            intent.putExtra("max-height", 1000)
            intent.putExtra("outputFormat", Bitmap.CompressFormat.WEBP.toString())
            // The slot id serves as the request code. That lets onActivityResult match the result
            // back to its ImageView.
            startActivityForResult(
                intent,
                requestCode!!
            )
        } else {
            // If the permission is denied, the picker does not open. If it is later granted, the
            // annotation re-runs this method.
            EasyPermissions.requestPermissions(this, getString(R.string.permisson_denied), 9988, *perms)
        }

    }

    override fun onClick(v: View?) {
        v?.run {
            // Recorded before the permission check, so the id is still available if the picker
            // opens only after the permission callback.
            requestCode = v.id
            when (v.id) {
                R.id.addImageView1 -> {

                    startImageLoader()
                }
                R.id.addImageView2 -> {

                    startImageLoader()
                }
                R.id.addImageView3 -> {

                    startImageLoader()
                }
                R.id.addImageView4 -> {

                    startImageLoader()
                }
            }
        }
    }

}
