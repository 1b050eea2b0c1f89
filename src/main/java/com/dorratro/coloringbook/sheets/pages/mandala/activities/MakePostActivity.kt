/*
 * Shows a finished artwork thumbnail and lets the user share it, save it to the device gallery, or
 * publish it with a comment. onCreate copies intent extras into the lateinit fields, loads the
 * thumbnail with Glide, routes clicks on several views to onClick, collects the current user into
 * onUserLoaded, and requests a native ad that falls back to a banner. onUserLoaded keeps a local
 * Post record in step with those fields through postDetailModel, either saving a new one or
 * updating an existing one. onClick dispatches by view id to the share paths, the Facebook dialog,
 * comment editing, the options sheet and the feedback dialog. startPublish validates the comment,
 * enqueues MakePostWork with WorkManager and watches its state to animate and then open
 * HomeActivity. The flags editing, publishing and facebookPending, together with currentUser,
 * decide which of these steps are allowed.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.activities

import android.content.ActivityNotFoundException
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.Editable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.util.DisplayMetrics
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkInfo
import com.dorratro.coloringbook.sheets.pages.mandala.ColoringApp
import com.dorratro.coloringbook.sheets.pages.mandala.database.livedata.CurrentUserViewModel
import com.dorratro.coloringbook.sheets.pages.mandala.database.livedata.PostDetailViewModel
import com.dorratro.coloringbook.sheets.pages.mandala.db.entity.Post
import com.dorratro.coloringbook.sheets.pages.mandala.fragments.FeedbackDialog
import com.dorratro.coloringbook.sheets.pages.mandala.fragments.LoginFragment
import com.dorratro.coloringbook.sheets.pages.mandala.fragments.OptionsFragment
import com.dorratro.coloringbook.sheets.pages.mandala.utils.AndroidUtil.isPackageInstalled
import com.dorratro.coloringbook.sheets.pages.mandala.work.MakePostWork
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.share.Sharer
import com.facebook.share.model.ShareHashtag
import com.facebook.share.model.SharePhoto
import com.facebook.share.model.SharePhotoContent
import com.facebook.share.widget.ShareDialog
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
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.hilt.android.AndroidEntryPoint
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logcat.LogPriority
import logcat.logcat
import org.apache.commons.io.FilenameUtils
import org.threeten.bp.OffsetDateTime
import pub.devrel.easypermissions.AppSettingsDialog
import unnamed.AnalyticsParams
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable
import unnamed.ArtworkCategoryDao
import unnamed.ArtworkDao
import unnamed.CacheStrategy
import unnamed.CurrentUser
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import unnamed.NativeBannerBinding
import unnamed.NetworkFileUtils
import androidx.core.app.ActivityCompat
import pub.devrel.easypermissions.EasyPermissions
import unnamed.PostDao
import unnamed.PostLayoutBinding
import androidx.work.OneTimeWorkRequest
import unnamed.StringDecryptor
import com.bumptech.glide.signature.ObjectKey
import unnamed.ViewUtil
import unnamed.JobsHelper
import androidx.work.Data
import androidx.work.WorkManager

/**
 * Implements View.OnClickListener so every wired view lands in onClick. Implements the
 * EasyPermissions callbacks so permission results reach onPermissionsGranted and
 * onPermissionsDenied.
 */
@AndroidEntryPoint
class MakePostActivity : Hilt_MakePostActivity(), View.OnClickListener, EasyPermissions.PermissionCallbacks,
    ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * Holds the same value as MakePostActivity::class.java.simpleName, which other log calls pass
     * directly. The share and Facebook log lines use this field.
     */
    val tag = MakePostActivity::class.java.simpleName

    private val requestCode = 9898

    lateinit var postDao: PostDao

    lateinit var artworkDao: ArtworkDao

    lateinit var categoryDao: ArtworkCategoryDao

    /**
     * Each of these is assigned in onCreate only when its intent extra is present. Reading one
     * that was never assigned throws UninitializedPropertyAccessException, which is why
     * onUserLoaded tests isInitialized before several branches.
     */
    lateinit var postId: String
    lateinit var artworkPath: String
    lateinit var artworkUrl: String
    lateinit var thumbPath: String

    /**
     * Comes from the intent or is generated in onUserLoaded. Once it is set, onUserLoaded takes
     * the update branch instead of saving a new Post, and startPublish passes it to the worker.
     */
    lateinit var uuid: String
    /**
     * Only its initialization is ever tested. Together with uuid, it decides whether a known user
     * triggers the automatic tap in onUserLoaded.
     */
    lateinit var category: String

    /**
     * Assigned only by loadBannerAd, which runs after a native ad fails. It can therefore stay
     * uninitialized for the whole life of the screen, and onDestroy guards on that.
     */
    private lateinit var adView: AdView
    /**
     * Holds the native ad that was placed on screen so onDestroy can release it. Ads that arrive
     * after the activity is finishing are destroyed at once and never stored here.
     */
    private var shownNativeAd: NativeAd? = null

    internal val currentUserModel by viewModels<CurrentUserViewModel>()
    /**
     * Stays null until the user flow emits a non-null value, and later null emissions do not clear
     * it. startPublish and the edit branch in onClick open LoginFragment while it is null.
     */
    private var currentUser: CurrentUser? = null
    /**
     * Can be read from outside but only written here. onCreate overwrites it when the intent has a
     * non-null title extra. It is stored in the Post and forwarded to HomeActivity.
     */
    var postTitle: String = StringDecryptor.decrypt(-6110608578718990337L)
        private set
    /**
     * onCreate resets this before any user emission arrives. onUserLoaded compares it to a fixed
     * value to allow a single new save, then sets it to postId.
     */
    private var publishedPostId = StringDecryptor.decrypt(-6110608591603892225L)

    val postDetailModel: PostDetailViewModel by viewModels()
    lateinit var binding: PostLayoutBinding

    /**
     * Set to true when a publish is enqueued, so a second send tap or IME send cannot enqueue
     * again. The work observer clears it when the worker reaches RUNNING.
     */
    var publishing = false
    /**
     * Set by the comment-edit branch of onClick and cleared by onBackPressed. startPublish does
     * nothing at all while it is false.
     */
    private var editing = false

    /**
     * A fresh CallbackManager is created for each Facebook share attempt. onActivityResult
     * forwards results to it only while facebookPending is also true.
     */
    private var callbackManager: CallbackManager? = null
    private var facebookPending = false

    /**
     * Builds the public Pictures directory path plus a folder named by a string resource, with a
     * trailing separator. It creates the folder if it is missing. The path is returned even when
     * creation fails, because the result of mkdirs is not checked and exceptions are only logged.
     */
    fun getPicturesDirectory(context: Context): String {
        val dir =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).path + File.separator + context.getString(
                2131886122
            ) + File.separator
        try {
            val dirObject = File(dir)
            if (!dirObject.exists()) {
                dirObject.mkdirs()
            }
            return dir
        } catch (ex: Exception) {
            logcat(MakePostActivity::class.java.simpleName, LogPriority.ERROR) {
                StringDecryptor.decrypt(-6110583723743248385L) + ex
            }
        }
        // This is reached only after an exception. The caller still gets the same path, so writes
        // into a folder that could not be created fail later, inside the copy.
        return dir
    }

    /**
     * Fallback called from the native ad listener's onAdFailedToLoad. It creates the banner,
     * stores it in the adView field for onDestroy, puts it in contentLayout in place of any native
     * ad view, and then requests an ad.
     */
    private fun loadBannerAd() {
        // Create a new ad view.
        logcat(MakePostActivity::class.java.simpleName, LogPriority.ERROR) {
            StringDecryptor.decrypt(-6110595105406582785L)
        }
        adView = AdView(this)
        // The unit id depends on the installer package (see getAdUnitId). The size is computed
        // from the container width in getBannerAdSize, so it depends on layout having happened.
        adView.adUnitId = getAdUnitId()
        adView.adSize = getBannerAdSize()
        val adBuilder = AdRequest.Builder()
        val adRequest = adBuilder.build()

        // Replace ad container with new ad view.
        binding.contentLayout.removeAllViews()
        binding.contentLayout.addView(adView)
        adView.loadAd(adRequest)
    }

    /**
     * Inflates the native banner layout into contentLayout in place of anything already there. It
     * registers each asset view on the NativeAdView, fills the assets the ad provides, and hides
     * the ones it lacks.
     */
    private fun populateNativeAd(nativeAd: NativeAd) {
        val adBinding =
            NativeBannerBinding.inflate(layoutInflater)

        binding.contentLayout.removeAllViews()
        binding.contentLayout.addView(adBinding.root)
        // This local adView is the NativeAdView from the inflated layout and shadows the banner
        // field. onDestroy destroys the NativeAd through shownNativeAd, not through this view.
        val adView = adBinding.adView

        // The headline is the only asset set without a null check. Setting isSelected lets a
        // TextView with marquee ellipsizing scroll its text.
        adView.headlineView = adBinding.headline

        adView.bodyView = adBinding.body
        adView.callToActionView = adBinding.callToAction
        adView.iconView = adBinding.icon
        adView.priceView = adBinding.price
        adView.starRatingView = adBinding.starRating
        adView.storeView = adBinding.store
        adView.advertiserView = adBinding.advertiser
        (adView.headlineView as TextView).text = nativeAd.headline
        (adView.headlineView as TextView).isSelected = true

        // A missing text asset uses INVISIBLE, which keeps its space in the layout. A missing icon
        // uses GONE instead, which collapses its space.
        if (nativeAd.body == null) {
            adView.bodyView.visibility = View.INVISIBLE
        } else {
            adView.bodyView.visibility = View.VISIBLE
            (adView.bodyView as TextView).text = nativeAd.body
            (adView.bodyView as TextView).isSelected = true
        }
        if (nativeAd.callToAction == null) {
            adView.callToActionView.visibility = View.INVISIBLE
        } else {
            adView.callToActionView.visibility = View.VISIBLE
            (adView.callToActionView as Button).text = nativeAd.callToAction
        }
        if (nativeAd.icon == null) {
            adView.iconView.visibility = View.GONE
        } else {
            (adView.iconView as ImageView).setImageDrawable(nativeAd.icon.drawable)
            adView.iconView.visibility = View.VISIBLE
        }
        if (nativeAd.price == null) {
            adView.priceView.visibility = View.INVISIBLE
        } else {
            adView.priceView.visibility = View.VISIBLE
            (adView.priceView as TextView).text = nativeAd.price
        }
        if (nativeAd.store == null) {
            adView.storeView.visibility = View.INVISIBLE
        } else {
            adView.storeView.visibility = View.VISIBLE
            (adView.storeView as TextView).text = nativeAd.store
        }
        if (nativeAd.starRating == null) {
            adView.starRatingView.visibility = View.INVISIBLE
        } else {
            (adView.starRatingView as RatingBar)
                .rating = nativeAd.starRating!!.toFloat()
            adView.starRatingView.visibility = View.VISIBLE
        }
        if (nativeAd.advertiser == null) {
            adView.advertiserView.visibility = View.INVISIBLE
        } else {
            (adView.advertiserView as TextView).text = nativeAd.advertiser
            adView.advertiserView.visibility = View.VISIBLE
        }
        adView.visibility = View.VISIBLE
        // All asset views are registered above before setNativeAd binds the ad. The SDK uses those
        // registered views for click and impression handling.
        adView.setNativeAd(nativeAd)
        adBinding.adView.visibility = View.VISIBLE
    }

    /**
     * Receives each emission of the current-user flow on Dispatchers.Main (see onCreate). A
     * non-null user is stored; a null emission keeps the previous user.
     */
    internal fun onUserLoaded(change: CurrentUser?) {
        if (change != null) {
            currentUser = change
            // When the intent supplied both uuid and category, a known user triggers a simulated
            // tap on the secondary button, on the main thread.
            if (this::uuid.isInitialized && this::category.isInitialized) {
                runOnUiThread { binding.secondaryButton.performClick() }
            }
        }
        // The new-record branch. It runs only while publishedPostId still holds the value that
        // onCreate reset it to, no uuid came from the intent, and a postId did. Generating a uuid
        // here means every later emission skips this branch and takes the update branch instead.
        if (publishedPostId == StringDecryptor.decrypt(-6110600096158580737L) && !this::uuid.isInitialized && this::postId.isInitialized) {
            uuid = UUID.randomUUID().toString()
            val post = Post(
                uuid,
                postId,
                postTitle,
                StringDecryptor.decrypt(-6110599920064921601L),
                thumbPath,
                OffsetDateTime.now(),
                StringDecryptor.decrypt(-6110599958719627265L),
                9
            )
            // These three are set after construction, so thumbPath, artworkPath and artworkUrl
            // must all have been supplied by the intent when this branch runs.
            post.thumb = thumbPath
            post.artworkPath = artworkPath
            post.artworkUrl = artworkUrl
            publishedPostId = postId
            // user_id is filled only when a user is known. If the first emission is null, the
            // saved Post has no owner.
            if (currentUser != null) {
                post.user_id = currentUser!!.id
            }
            postDetailModel.savePost(post)
        } else if (this::uuid.isInitialized && this::artworkPath.isInitialized && this::artworkUrl.isInitialized && this::thumbPath.isInitialized) {
            logcat(MakePostActivity::class.java.simpleName, LogPriority.ERROR) {
                StringDecryptor.decrypt(-6110599224280219649L) + uuid + StringDecryptor.decrypt(-6110599099726168065L) + thumbPath +
                    StringDecryptor.decrypt(-6110599134085906433L) + artworkPath + " "
            }
            postDetailModel.updateLocalPost(
                uuid,
                postTitle,
                thumbPath,
                artworkPath,
                artworkUrl
            )
            logcat(MakePostActivity::class.java.simpleName, LogPriority.ERROR) {
                StringDecryptor.decrypt(-6110599563582636033L)
            }
        }
    }

    /**
     * Copies the thumbnail into shared pictures storage. The name is a fixed prefix, then
     * System.nanoTime(), then "." and the thumbnail's extension. For example, a nanoTime of 5000
     * and the extension png give the prefix followed by 5000.png. The function runs on
     * Dispatchers.Default, launched from onPermissionsGranted, so only the Snackbar is moved to
     * the main thread.
     */
    private suspend fun saveToSD() {
        var fileName =
            StringDecryptor.decrypt(-6110576276269957121L) + System.nanoTime() + "." + NetworkFileUtils.getFileExtension(File(thumbPath).name)
        // API 29 and above write through MediaStore. Older versions write a real file into
        // getPicturesDirectory and ask the media scanner to index it.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            // The row values are the file name, a MIME type derived from the file name's
            // extension, a second fixed string, and a flag column set to 1. That flag is changed
            // to 0 only after the bytes are copied.
            val values = ContentValues().apply {
                put(StringDecryptor.decrypt(-6110576190370611201L), fileName)
                val mimeType = NetworkFileUtils.getMimeType(FilenameUtils.getExtension(File(fileName).name))
                put(StringDecryptor.decrypt(-6110576113061199873L), mimeType)
                put(
                    StringDecryptor.decrypt(-6110576018571919361L),
                    StringDecryptor.decrypt(-6110576491018321921L)
                )
                put(StringDecryptor.decrypt(-6110576482428387329L), 1)
            }
            val collection =
                MediaStore.Images.Media.getContentUri(StringDecryptor.decrypt(-6110576349284401153L))
            // insert returns the new row's URI or null. The !! below turns a null into a
            // NullPointerException inside this coroutine.
            val uri =
                ColoringApp.appContext!!.contentResolver.insert(collection, values)
            ColoringApp.appContext!!.contentResolver
                .openOutputStream(uri!!).use {
                    val input =
                        BufferedInputStream(
                            FileInputStream(
                                File(
                                    thumbPath
                                )
                            )
                        )
                    // copyTo streams the whole thumbnail into the MediaStore output stream. The
                    // use blocks close both streams, so the explicit close calls after it run on
                    // streams that are already closed.
                    input.use { source -> source.copyTo(it!!) }
                    it.flush()
                    it.close()
                    input.close()
                }
            // Only the flag column is sent in this update, so the other values stored by insert
            // are left as they were.
            values.clear()
            values.put(StringDecryptor.decrypt(-6110576319219630081L), 0)
            ColoringApp.appContext!!.contentResolver.update(uri, values, null, null)
        } else {
            val path = getPicturesDirectory(ColoringApp.appContext!!)
            // The legacy branch rebuilds the name with its own prefix but keeps the same
            // nanoTime-and-extension pattern.
            fileName =
                StringDecryptor.decrypt(-6110575670679568385L) + System.nanoTime() + "." + NetworkFileUtils.getFileExtension(File(thumbPath).name)
            val file = File(path, fileName)
            logcat(MakePostActivity::class.java.simpleName, LogPriority.ERROR) {
                StringDecryptor.decrypt(-6110575477406040065L) + file.name
            }
            val original =
                File(thumbPath)
            NetworkFileUtils.copyFile(
                original, file
            )
            // Without the scan, the copied file would not appear in gallery apps until the system
            // indexed it on its own.
            MediaScannerConnection.scanFile(
                applicationContext, arrayOf(file.toString()), arrayOf(file.name), null
            )
        }
        withContext(Dispatchers.Main) {
            Snackbar.make(binding.headerLayout, getString(2131886499), Snackbar.LENGTH_LONG).show()
        }
        // This analytics event carries postId. It is logged after the Snackbar whichever branch
        // saved the image.
        val bundle = Bundle()
        bundle.putString(StringDecryptor.decrypt(-6110575962737344513L), StringDecryptor.decrypt(-6110575889722900481L))
        bundle.putString(StringDecryptor.decrypt(-6110575868248064001L), postId)
        FirebaseAnalytics.getInstance(ColoringApp.appContext!!)
            .logEvent(StringDecryptor.decrypt(-6110575902607802369L), bundle)
    }

    /**
     * Shares the thumbnail through a system chooser. It first copies the file into a subfolder of
     * internal filesDir so that it can be exposed through getFileUri. Only
     * ActivityNotFoundException is handled, with a toast.
     */
    private fun shareToAll() {
        val dir = File(filesDir, StringDecryptor.decrypt(-6110592373807382529L))
        // mkdir returns false when the folder already exists, which is fine here. The copy then
        // goes into that folder.
        dir.mkdir()
        val picture =
            File(thumbPath)
        // The copy keeps the source file's name, so sharing the same artwork again overwrites the
        // previous copy.
        val shareFile = File(File(filesDir, StringDecryptor.decrypt(-6110592373807382529L)), picture.name)
        logcat(tag, LogPriority.DEBUG) {
            StringDecryptor.decrypt(-6110592348037578753L) + shareFile.absolutePath + StringDecryptor.decrypt(-6110592236368429057L) + picture.name + " "
        }
        NetworkFileUtils.copyFile(picture, shareFile)
        val outputUri = getFileUri(shareFile)
        try {
            // grant read access to the resolving packages on older versions
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                val resInfoList = applicationContext.packageManager
                    .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
                for (resolveInfo in resInfoList) {
                    val packageName = resolveInfo.activityInfo.packageName
                    applicationContext.grantUriPermission(
                        packageName,
                        outputUri,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION
                    )
                }
            }
            // FLAG_GRANT_READ_URI_PERMISSION lets the receiving app read the content URI. The text
            // extra joins a string resource, a fixed string and this app's package name.
            val sendIntent = Intent().setAction(StringDecryptor.decrypt(-6110591029482618881L))
                .setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                .putExtra(StringDecryptor.decrypt(-6110590913518501889L), outputUri)
                .putExtra(
                    StringDecryptor.decrypt(-6110591274295754753L),
                    resources.getString(2131886505) + StringDecryptor.decrypt(-6110591145446735873L) + applicationContext.packageName
                )
                .setDataAndType(outputUri, StringDecryptor.decrypt(-6110590389532491777L))
            // Wrapping the intent in a chooser makes the system ask for a target each time instead
            // of using a remembered default.
            val shareIntent = Intent.createChooser(
                sendIntent, getString(2131886508)
            )
            startActivity(shareIntent) // open native share dialog
            // The share analytics run only when a network is available, and on Dispatchers.Default
            // after the chooser has already been started.
            if (NetworkFileUtils.isNetworkConnected(ColoringApp.appContext!!)) {
                lifecycleScope.launch(Dispatchers.Default) {
                    val bundle = Bundle()
                    bundle.putString(
                        StringDecryptor.decrypt(-6110601874275041281L),
                        StringDecryptor.decrypt(-6110601887159943169L)
                    )
                    bundle.putString(StringDecryptor.decrypt(-6110602325246607361L), postId)
                    FirebaseAnalytics.getInstance(ColoringApp.appContext!!)
                        .logEvent(
                            StringDecryptor.decrypt(-6110602359606345729L),
                            bundle
                        )
                }
            }
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(this@MakePostActivity, 2131886388, Toast.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * Shares the thumbnail like shareToAll, but setPackage limits the intent to packageName. When
     * that package is not installed, it hands off to shareToAll and returns before copying
     * anything.
     */
    private fun shareToPkg(packageName: String) {
        if (!isPackageInstalled(packageName)) {
            shareToAll()
            return
        }
        val dir = File(filesDir, StringDecryptor.decrypt(-6110590423892230145L))
        dir.mkdir()
        val picture =
            File(thumbPath)
        val shareFile = File(File(filesDir, StringDecryptor.decrypt(-6110590423892230145L)), picture.name)
        logcat(tag, LogPriority.DEBUG) {
            StringDecryptor.decrypt(-6110590363762688001L) + shareFile.absolutePath + StringDecryptor.decrypt(-6110590836209090561L) + picture.name + " "
        }
        NetworkFileUtils.copyFile(picture, shareFile)
        val outputUri = getFileUri(shareFile)
        try {
            // grant read access to the resolving packages on older versions
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                val resInfoList = applicationContext.packageManager
                    .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
                for (resolveInfo in resInfoList) {
                    val networkPackageName = resolveInfo.activityInfo.packageName
                    applicationContext.grantUriPermission(
                        networkPackageName,
                        outputUri,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION
                    )
                }
            }
            val sendIntent = Intent().setAction(StringDecryptor.decrypt(-6110590041640140801L))
                .setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                .putExtra(StringDecryptor.decrypt(-6110589444639686657L), outputUri)
                .setPackage(packageName)
                .putExtra(
                    StringDecryptor.decrypt(-6110589324380602369L),
                    resources.getString(2131886505) + StringDecryptor.decrypt(-6110589710927659009L) + applicationContext.packageName
                )
                .setDataAndType(outputUri, StringDecryptor.decrypt(-6110588916358709249L))
            val shareIntent = Intent.createChooser(
                sendIntent, getString(2131886508)
            )
            startActivity(shareIntent) // open native share dialog
            if (NetworkFileUtils.isNetworkConnected(ColoringApp.appContext!!)) {

                lifecycleScope.launch(Dispatchers.Default) {
                    val bundle = Bundle()
                    bundle.putString(
                        StringDecryptor.decrypt(-6110610322475712513L),
                        StringDecryptor.decrypt(-6110610249461268481L)
                    )
                    bundle.putString(StringDecryptor.decrypt(-6110610270936104961L), postId)
                    FirebaseAnalytics.getInstance(ColoringApp.appContext!!)
                        .logEvent(
                            StringDecryptor.decrypt(-6110610167856889857L),
                            bundle
                        )
                }
            }
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(this@MakePostActivity, 2131886388, Toast.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * Does nothing unless editing is true. With no user, it opens LoginFragment. It rejects an
     * empty comment or one over 256 characters, so 256 passes and 257 fails. Otherwise, unless a
     * publish is already pending, it animates, hides the form and enqueues MakePostWork.
     */
    private fun startPublish() {
        if (editing) {
            if (currentUser == null) {
                LoginFragment.show(supportFragmentManager)
            } else {
                val comment = binding.commentEditText.text
                if (comment == null || comment.isEmpty()) {
                    Snackbar.make(binding.headerLayout, 2131886424, Snackbar.LENGTH_SHORT)
                        .show()
                    binding.commentEditText.error =
                        getString(2131886424)
                } else if (binding.commentEditText.text.toString().length > 256) {
                    Snackbar.make(binding.headerLayout, 2131886541, Snackbar.LENGTH_SHORT)
                        .show()
                    binding.commentEditText.error =
                        getString(2131886541)
                } else {
                    if (!publishing) {
                        val context =
                            binding.commentEditText.context
                        hideKeyboard(
                            context,
                            binding.commentEditText
                        )
                        // fromAssetSync loads the animation on the calling, main thread. A null
                        // composition throws IllegalArgumentException, which propagates out of
                        // onClick or the editor listener.
                        val composition =
                            LottieCompositionFactory.fromAssetSync(this@MakePostActivity, StringDecryptor.decrypt(-6110579403006148609L), null).value
                                ?: throw IllegalArgumentException(StringDecryptor.decrypt(-6110579329991704577L))
                        val drawable = LottieDrawable()
                        drawable.setComposition(composition)
                        binding.animationView.setComposition(composition)
                        // repeat until publishing finishes
                        binding.animationView.setRepeatCount(-1)
                        binding.animationView.visibility = View.VISIBLE
                        binding.animationView.playAnimation()
                        lifecycleScope.launch(Dispatchers.Default) {
                            if (NetworkFileUtils.isNetworkConnected(ColoringApp.appContext!!)) {
                                FirebaseAnalytics.getInstance(this@MakePostActivity.applicationContext)
                                    .logEvent(
                                        StringDecryptor.decrypt(-6110609085525131265L),
                                        AnalyticsParams()
                                            .put(
                                                StringDecryptor.decrypt(-6110609102705000449L),
                                                StringDecryptor.decrypt(-6110609051165392897L)
                                            )
                                            .put(
                                                StringDecryptor.decrypt(-6110609497841991681L),
                                                AnalyticsParams::class.java.simpleName
                                            )
                                            .build()
                                    )
                            }
                        }
                        // The flag is set before the work is enqueued, so a repeated tap while the
                        // request is pending stops at the !publishing check.
                        publishing = true
                        binding.secondaryButton.visibility = View.GONE
                        binding.statusTextView.visibility = View.GONE
                        binding.commentLayout.visibility = View.GONE
                        binding.titleTextView.visibility = View.GONE
                        // The comment text, postId, uuid and thumbPath go to MakePostWork as input
                        // data under fixed keys. uuid must be set by this point, either from the
                        // intent or by onUserLoaded.
                        val data = Data.Builder()
                            .putString(
                                StringDecryptor.decrypt(-6110579772373336065L),
                                binding.commentEditText.text.toString()
                            )
                            .putString(StringDecryptor.decrypt(-6110579763783401473L), postId)
                            .putString(StringDecryptor.decrypt(-6110579699358892033L), uuid)
                            .putString(StringDecryptor.decrypt(-6110579596279676929L), thumbPath)
                            .build()
                        val post = OneTimeWorkRequest.Builder(MakePostWork::class.java)
                            .setConstraints(JobsHelper.constraints).setInputData(data).build()
                        val workManager =
                            WorkManager.getInstance(ColoringApp.appContext!!)
                        // With APPEND_OR_REPLACE, if unfinished work with this unique name already
                        // exists, this request runs after it, so its id still reports states; a
                        // failed earlier publish is replaced rather than failing this one too.
                        workManager.enqueueUniqueWork(
                            StringDecryptor.decrypt(-6110577062248972289L),
                            ExistingWorkPolicy.APPEND_OR_REPLACE, post
                        )
                        // The observer is bound to this activity's lifecycle, so it stops when the
                        // screen is destroyed. It fires on each state change of this request id.
                        workManager.getWorkInfoByIdLiveData(post.id)
                            .observe(this@MakePostActivity) { workInfo: WorkInfo? ->
                                if (workInfo != null) {
                                    // When the work reaches RUNNING, the subtitle shows. After
                                    // 2000 ms a second animation is loaded and played, and 1200 ms
                                    // later the animation is cancelled and HomeActivity opens.
                                    // That is about 3.2 s after RUNNING is first seen.
                                    if (workInfo.state == WorkInfo.State.RUNNING) {
                                        binding.subtitleTextView.visibility = View.VISIBLE
                                        binding.animationView.postDelayed(
                                            {
                                                // This runs inside a posted Runnable, so it also
                                                // loads on the main thread. A missing asset throws
                                                // here, outside any try.
                                                val drawableNext =
                                                    LottieCompositionFactory.fromAssetSync(
                                                        this,
                                                        StringDecryptor.decrypt(-6110584007211089921L),
                                                        null
                                                    )
                                                        .value
                                                        ?: throw IllegalArgumentException(StringDecryptor.decrypt(-6110583388735799297L))
                                                val drawableNextKt =
                                                    LottieDrawable()
                                                drawableNextKt.setComposition(drawableNext)
                                                binding.animationView.setComposition(
                                                    drawableNext
                                                )
                                                binding.animationView.postDelayed(
                                                    {
                                                        binding.animationView.cancelAnimation()
                                                        openHomeActivity()
                                                    },
                                                    1200
                                                )
                                                binding.animationView.playAnimation()
                                            },
                                            2000
                                        )
                                        // publishing is cleared as soon as the worker starts. It
                                        // is not cleared on FAILED.
                                        publishing = false
                                    } else if (workInfo.state == WorkInfo.State.FAILED) {
                                        binding.animationView.visibility = View.GONE
                                        logcat(MakePostActivity::class.java.simpleName, LogPriority.ERROR) {
                                            StringDecryptor.decrypt(-6110583663613706241L) + workInfo.outputData.getString(
                                                StringDecryptor.decrypt(-6110583697973444609L)
                                            )
                                        }
                                        Snackbar.make(
                                            binding.headerLayout,
                                            getString(2131886421),
                                            Snackbar.LENGTH_LONG
                                        ).show()
                                        binding.secondaryButton.isEnabled = true
                                        binding.secondaryButton.visibility = View.VISIBLE
                                        binding.statusTextView.visibility = View.VISIBLE
                                        binding.commentLayout.visibility = View.VISIBLE
                                        binding.titleTextView.visibility = View.VISIBLE
                                    }
                                }
                            }
                        // Unlike the other analytics calls, this event is logged synchronously on
                        // the main thread, right after the work is enqueued.
                        if (NetworkFileUtils.isNetworkConnected(ColoringApp.appContext!!)) {
                            val bundle = Bundle()
                            bundle.putString(
                                StringDecryptor.decrypt(-6110577092313743361L),
                                StringDecryptor.decrypt(-6110576967759691777L)
                            )
                            bundle.putString(StringDecryptor.decrypt(-6110577015004332033L), postId)
                            FirebaseAnalytics.getInstance(ColoringApp.appContext!!)
                                .logEvent(
                                    StringDecryptor.decrypt(-6110576911925116929L),
                                    bundle
                                )
                        }
                    }
                }
            }
        }
    }

    /**
     * Decodes the whole file at ARGB_8888, which is 4 bytes per pixel. For example, 1024 x 1024
     * gives 4,194,304 bytes, the byteCount logged in onClick. A null path throws inside the try
     * and returns null. An undecodable file makes decodeStream return null.
     */
    fun decodeBitmap(imagePath: String?): Bitmap? {
        val bitmap: Bitmap?
        try {
            val f = File(imagePath!!)
            val bmOptions = BitmapFactory.Options()
            bmOptions.inPreferredConfig = Bitmap.Config.ARGB_8888
            bitmap = FileInputStream(f).use { BitmapFactory.decodeStream(it, null, bmOptions) }
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
        return bitmap
    }

    /**
     * Dispatches clicks by raw view id. Each id maps to one share path, publishing, the editor,
     * the options sheet or feedback. Ids not listed are ignored.
     */
    override fun onClick(v: View) {
        when (v.id) {
            2131362528 -> shareToAll()
            // Facebook share dialog, falling back to a package share
            2131362153 -> {
                // The decoded bitmap is passed directly to SharePhoto. A null bitmap skips the
                // dialog and goes straight to a package share with a fixed package name.
                val bitmap = decodeBitmap(
                    thumbPath
                )
                if (bitmap != null) {
                    logcat(tag, LogPriority.DEBUG) { StringDecryptor.decrypt(-6110584776010235905L) + bitmap.byteCount }
                    try {
                        val photo = SharePhoto.Builder()
                            .setBitmap(bitmap)
                            .build()
                        val content = SharePhotoContent.Builder()
                            .addPhoto(photo)
                            .setRef(StringDecryptor.decrypt(-6110584621391413249L) + ColoringApp.appContext!!.packageName)
                            .setContentUrl(
                                Uri.parse(StringDecryptor.decrypt(-6110592652980256769L) + ColoringApp.appContext!!.packageName)
                            )
                            .setShareHashtag(
                                ShareHashtag.Builder()
                                    .setHashtag(StringDecryptor.decrypt(-6110592541311107073L))
                                    .build()
                            )
                            .build()
                        // Both values must be in place before the dialog is shown, because
                        // onActivityResult forwards the dialog's result only when a
                        // CallbackManager exists and facebookPending is true.
                        facebookPending = true
                        callbackManager = CallbackManager.Factory.create()
                        logcat(tag, LogPriority.DEBUG) { StringDecryptor.decrypt(-6110592824778948609L) }
                        val shareDialog = ShareDialog(this)
                        shareDialog.registerCallback(
                            callbackManager!!,
                            object : FacebookCallback<Sharer.Result> {
                                override fun onSuccess(result: Sharer.Result) {
                                }

                                // Cancelling only shows a toast with a fixed text. No fallback
                                // share starts.
                                override fun onCancel() {
                                    Toast.makeText(
                                        applicationContext,
                                        StringDecryptor.decrypt(-6110603978809016321L),
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }

                                // When the Facebook SDK reports an error, the share is retried as
                                // a direct intent to a fixed package through shareToPkg.
                                override fun onError(error: FacebookException) {
                                    logcat(tag, LogPriority.DEBUG) {
                                        StringDecryptor.decrypt(-6110603948744245249L) + error
                                    }
                                    shareToPkg(
                                        StringDecryptor.decrypt(-6110603781240520705L)
                                    )
                                }
                            })
                        // AUTOMATIC lets the SDK choose how to present the dialog.
                        shareDialog.show(
                            content,
                            ShareDialog.Mode.AUTOMATIC
                        )
                    } catch (e: Exception) {
                        // Any exception while building or showing the content also falls back to
                        // shareToPkg.
                        logcat(tag, LogPriority.DEBUG) { StringDecryptor.decrypt(-6110592111814377473L) + e + " " }
                        shareToPkg(
                            StringDecryptor.decrypt(-6110592137584181249L)
                        )
                    }
                } else {
                    logcat(tag, LogPriority.DEBUG) { StringDecryptor.decrypt(-6110591965785489409L) }
                    shareToPkg(
                        StringDecryptor.decrypt(-6110592459706728449L)
                    )
                }
            }
            2131362700 -> shareToPkg(
                StringDecryptor.decrypt(-6110584436707819521L)
            )
            // Copies the thumbnail like the other shares and sends it to a fixed package. It also
            // adds a second intent for another fixed package, with a fixed action, to the chooser
            // as an extra array.
            2131362239 -> {
                val shareDir = File(filesDir, StringDecryptor.decrypt(-6110588276408582145L))
                shareDir.mkdir()
                val picture =
                    File(thumbPath)
                val sharedFile = File(File(filesDir, StringDecryptor.decrypt(-6110588276408582145L)), picture.name)
                logcat(tag, LogPriority.DEBUG) {
                    StringDecryptor.decrypt(-6110588216279040001L) + sharedFile.absolutePath + StringDecryptor.decrypt(-6110588138969628673L) + picture.name + " "
                }
                NetworkFileUtils.copyFile(picture, sharedFile)
                val outputUri = getFileUri(sharedFile)
                try {
                    // grant read access on older versions
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                        // Unlike the other share paths, this one grants read access to a single
                        // fixed package instead of every activity that resolves the intent.
                        applicationContext.grantUriPermission(
                            StringDecryptor.decrypt(-6110588607121063937L),
                            outputUri,
                            Intent.FLAG_GRANT_READ_URI_PERMISSION
                        )
                    }
                    val shareIntent = Intent().setAction(StringDecryptor.decrypt(-6110588564171390977L))
                        .setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        .putExtra(StringDecryptor.decrypt(-6110588379487797249L), outputUri)
                        .setPackage(StringDecryptor.decrypt(-6110587709472899073L))
                        .putExtra(
                            StringDecryptor.decrypt(-6110587632163487745L),
                            resources.getString(2131886505) + StringDecryptor.decrypt(-6110588053070282753L) + applicationContext.packageName
                        )
                        .setDataAndType(outputUri, StringDecryptor.decrypt(-6110587846911852545L))
                    val feedIntent = Intent(StringDecryptor.decrypt(-6110584866204549121L))
                    feedIntent.setDataAndType(outputUri, StringDecryptor.decrypt(-6110585274226442241L))
                    feedIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    feedIntent.setPackage(StringDecryptor.decrypt(-6110585171147227137L))
                    val sendIntent = Intent.createChooser(shareIntent, getString(2131886279))
                    sendIntent.putExtra(StringDecryptor.decrypt(-6110585128197554177L), arrayOf(feedIntent))
                    startActivity(sendIntent)
                    if (NetworkFileUtils.isNetworkConnected(ColoringApp.appContext!!)
                    ) {
                        lifecycleScope.launch(Dispatchers.Default) {
                            val bundle = Bundle()
                            bundle.putString(
                                StringDecryptor.decrypt(-6110604386830909441L),
                                StringDecryptor.decrypt(-6110604348176203777L)
                            )
                            bundle.putString(StringDecryptor.decrypt(-6110603716816011265L), postId)
                            FirebaseAnalytics.getInstance(ColoringApp.appContext!!)
                                .logEvent(
                                    StringDecryptor.decrypt(-6110603751175749633L),
                                    bundle
                                )
                        }
                    }
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(this, 2131886388, Toast.LENGTH_SHORT).show()
                }
            }
            2131362435 -> startPublish()
            // Enters comment-editing mode. It requires a network connection, then a signed-in
            // user, and it does nothing if editing is already on.
            2131362457 -> {
                if (!NetworkFileUtils.isNetworkConnected(applicationContext)) {
                    Snackbar.make(binding.rootView, 2131886389, Snackbar.LENGTH_SHORT)
                        .show()
                } else if (currentUser == null) {
                    LoginFragment.show(supportFragmentManager)
                } else {
                    if (!editing) {
                        ViewUtil.expand(binding.actionsLayout)
                        binding.tagsLayout.visibility = View.GONE
                        editing = true
                        binding.commentLayout.visibility = View.VISIBLE
                        binding.statusTextView.visibility = View.VISIBLE
                        binding.titleTextView.visibility = View.VISIBLE
                        binding.commentEditText.requestFocus()
                        // Pressing the IME send action publishes. Any other action returns false,
                        // so the default editor handling still applies.
                        binding.commentEditText.setOnEditorActionListener(object :
                            TextView.OnEditorActionListener {
                            override fun onEditorAction(
                                v: TextView?,
                                actionId: Int,
                                event: KeyEvent?
                            ): Boolean {
                                var isHandled = false
                                if (actionId == EditorInfo.IME_ACTION_SEND) {
                                    startPublish()
                                    isHandled = true
                                }
                                return isHandled
                            }
                        })
                        // The listener is added each time editing mode is entered. Leaving with
                        // back and entering again attaches one more watcher.
                        binding.commentEditText.addTextChangedListener(object : TextWatcher {
                            override fun beforeTextChanged(
                                s: CharSequence?,
                                start: Int,
                                count: Int,
                                after: Int
                            ) {

                            }

                            override fun onTextChanged(
                                s: CharSequence?,
                                start: Int,
                                before: Int,
                                count: Int
                            ) {
                                // The counter shows the current length followed by a fixed suffix.
                                // It turns red and shows the Snackbar on every change while over
                                // 256 characters. For example, typing the 257th character shows
                                // 257 in red.
                                val currentLength =
                                    binding.commentEditText.text.toString().length
                                binding.titleTextView.text =
                                    currentLength.toString() + StringDecryptor.decrypt(-6110603536427384833L)
                                if (currentLength > 256) {
                                    binding.titleTextView.setTextColor(Color.RED)
                                    Snackbar.make(
                                        binding.headerLayout,
                                        2131886541,
                                        Snackbar.LENGTH_SHORT
                                    ).show()
                                } else {
                                    binding.titleTextView.setTextColor(resources.getColor(2131100306))
                                }
                            }

                            override fun afterTextChanged(s: Editable?) {

                            }
                        })
                        ViewUtil.collapse(binding.actionsLayout)
                    }
                }
            }
            // Opens the options sheet for this image and post, with the fixed argument 3.
            2131362329 -> {
                logcat(MakePostActivity::class.java.simpleName, LogPriority.ERROR) {
                    StringDecryptor.decrypt(-6110597965854801921L) + thumbPath + StringDecryptor.decrypt(-6110597858480619521L) + postId
                }
                logcat(MakePostActivity::class.java.simpleName, LogPriority.ERROR) {
                    StringDecryptor.decrypt(-6110597729631600641L)
                }
                OptionsFragment.showForUser(
                    thumbPath,
                    postId,
                    3,
                    supportFragmentManager
                )
            }
            2131362525 -> FeedbackDialog().show(
                supportFragmentManager,
                StringDecryptor.decrypt(-6110584763125334017L)
            )
        }
    }

    /**
     * The order of setup matters. The content view must exist before the toolbar and listeners use
     * binding. publishedPostId is reset before the user flow starts, so the first onUserLoaded
     * sees the reset value. Extras are read before that flow can call onUserLoaded.
     */
    override fun onCreate(base: Bundle?) {
        super.onCreate(base)

        binding = PostLayoutBinding.inflate(layoutInflater)
        setContentView(binding.rootView)
        // The status bar colour is changed only on API 21 and 22.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.statusBarColor = Color.LTGRAY
            }
        }
        publishedPostId = StringDecryptor.decrypt(-6110607616646316033L)
        // Each extra is copied only if present, and a missing one leaves its lateinit field unset.
        // For the extras checked only with hasExtra, a present key with a null value makes the !!
        // throw.
        if (intent != null) {
            if (intent.hasExtra(StringDecryptor.decrypt(-6110607629531217921L))) {
                postId = intent.getStringExtra(StringDecryptor.decrypt(-6110607629531217921L))!!
            }
            if (intent.hasExtra(StringDecryptor.decrypt(-6110606792012595201L))) {
                thumbPath = intent.getStringExtra(StringDecryptor.decrypt(-6110606792012595201L))!!
                logcat(tag, LogPriority.DEBUG) { StringDecryptor.decrypt(-6110606401170571265L) + thumbPath }
                // The signature is the file's lastModified time, so rewriting the thumbnail at the
                // same path invalidates Glide's cached copy. The same drawable is used for
                // placeholder, error and fallback.
                Glide.with(this)
                    .applyDefaultRequestOptions(
                        RequestOptions().diskCacheStrategy(CacheStrategy.ARTWORK).dontAnimate()
                            .placeholder(2131230898).error(2131230898).fallback(2131230898)
                    )
                    .load(thumbPath)
                    .signature(ObjectKey(File(thumbPath).lastModified()))
                    .into(binding.iconImageView)
            }
            if (intent.hasExtra(StringDecryptor.decrypt(-6110606388285669377L))) {
                artworkUrl = intent.getStringExtra(StringDecryptor.decrypt(-6110606388285669377L))!!
            }
            if (intent.hasExtra(StringDecryptor.decrypt(-6110606706113249281L))) {
                artworkPath = intent.getStringExtra(StringDecryptor.decrypt(-6110606706113249281L))!!
            }
            // uuid and the title additionally require a non-null value, so a null extra leaves
            // uuid unset and postTitle at its default.
            if (intent.hasExtra(StringDecryptor.decrypt(-6110597081091538945L))
                && intent.getStringExtra(StringDecryptor.decrypt(-6110597081091538945L)) != null
            ) {
                uuid = intent.getStringExtra(StringDecryptor.decrypt(-6110597081091538945L))!!
            }
            if (intent.hasExtra(StringDecryptor.decrypt(-6110597347379511297L))
                && intent.getStringExtra(StringDecryptor.decrypt(-6110597347379511297L)) != null
            ) {
                postTitle = intent.getStringExtra(StringDecryptor.decrypt(-6110597347379511297L))!!
            }
            if (intent.hasExtra(StringDecryptor.decrypt(-6110596479796117505L))) {
                category = intent.getStringExtra(StringDecryptor.decrypt(-6110596479796117505L))!!
            }
            if (this::uuid.isInitialized) {
                logcat(MakePostActivity::class.java.simpleName, LogPriority.ERROR) {
                    StringDecryptor.decrypt(-6110596741789122561L) + uuid + " "
                }
            } else {
                logcat(MakePostActivity::class.java.simpleName, LogPriority.ERROR) {
                    StringDecryptor.decrypt(-6110596054594355201L)
                }
            }
        }
        setSupportActionBar(binding.toolbar)
        binding.toolbar.setTitle(2131886122)
        binding.toolbar.setNavigationIcon(2131230904)
        // On API 21 and above, supportFinishAfterTransition lets any shared-element return
        // transition run before the activity closes.
        binding.toolbar.setNavigationOnClickListener {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                supportFinishAfterTransition()
            } else {
                finish()
            }
        }
        // Six views are made clickable and all share this activity as listener. onClick tells them
        // apart by id.
        binding.secondaryButton.isClickable = true
        binding.footerLayout.isClickable = true
        binding.bottomLayout.isClickable = true
        binding.primaryButton.isClickable = true
        binding.mediaLayout.isClickable = true
        binding.buttonsLayout.isClickable = true
        binding.buttonsLayout.setOnClickListener(this)
        binding.mediaLayout.setOnClickListener(this)
        binding.secondaryButton.setOnClickListener(this)
        binding.footerLayout.setOnClickListener(this)
        binding.bottomLayout.setOnClickListener(this)
        binding.primaryButton.setOnClickListener(this)
        currentUserModel.run {
            // Because of this, onUserLoaded runs on Dispatchers.Main for every emission.
            // Collection is suspended while the lifecycle is below CREATED and cancelled on
            // destroy.
            lifecycleScope.launchWhenCreated {
                withContext(Dispatchers.Main) {
                    currentUserModel.currentUser().collect { user -> onUserLoaded(user) }
                }
            }
        }
        // A screen-open analytics event is logged here, but only when a network is available.
        if (NetworkFileUtils.isNetworkConnected(ColoringApp.appContext!!)) {
            FirebaseAnalytics.getInstance(this@MakePostActivity.applicationContext)
                .logEvent(
                    StringDecryptor.decrypt(-6110595848435924993L),
                    AnalyticsParams()
                        .put(
                            StringDecryptor.decrypt(-6110596277932654593L),
                            StringDecryptor.decrypt(-6110596226393047041L)
                        )
                        .put(
                            StringDecryptor.decrypt(-6110596170558472193L),
                            AnalyticsParams::class.java.simpleName
                        )
                        .build()
                )
        }
        // The native ad is shown only if the activity is still alive. isDestroyed exists only from
        // API 17, and the SDK_INT test short-circuits below that. Ads that arrive too late are
        // destroyed at once.
        val adLoader = AdLoader.Builder(this, getNativeAdUnitId())
            .forNativeAd { nativeAd: NativeAd ->
                if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !isDestroyed) && !isFinishing && !isChangingConfigurations) {
                    shownNativeAd = nativeAd
                    populateNativeAd(nativeAd)
                } else {
                    nativeAd.destroy()
                }
            }
            .withAdListener(object : AdListener() {
                // Any native ad load failure switches to the banner path.
                override fun onAdFailedToLoad(error: LoadAdError) {
                    loadBannerAd()
                }
            })
            .withNativeAdOptions(NativeAdOptions.Builder().build())
            .build()

        // Load the Native ad.
        adLoader.loadAd(
            AdRequest.Builder()
                .addNetworkExtrasBundle(
                    FacebookAdapter::class.java,
                    FacebookExtras()
                        .setNativeBanner(true)
                        .build()
                )
                .build()
        )
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The menu resource inflated here contains the item that onPrepareOptionsMenu styles and
        // onOptionsItemSelected handles.
        menuInflater.inflate(2131623939, menu)
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // Colours the whole title of one menu item, from index 0 to its length, with a colour
        // resource. A menu without that item is left unchanged.
        val menuItem = menu?.findItem(2131362318)
        if (menuItem != null) {
            val spannableString = SpannableString(resources.getString(2131886187))
            spannableString.setSpan(
                ForegroundColorSpan(resources.getColor(2131099704)),
                0,
                spannableString.length,
                0
            )
            menuItem.title = spannableString
        }
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // That item leaves through openHomeActivity, which also finishes this screen. The super
        // call still runs afterwards.
        if (item.itemId == 2131362318) {
            openHomeActivity()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Results are forwarded to the Facebook SDK only after a Facebook share has started. Every
     * result still reaches super.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (callbackManager != null && facebookPending) {
            callbackManager?.onActivityResult(requestCode, resultCode, data)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * While editing, back leaves edit mode, restores the tags and hides the keyboard instead of
     * closing the screen. A second back press closes it.
     */
    override fun onBackPressed() {
        if (editing) {
            binding.tagsLayout.visibility = View.VISIBLE
            editing = false
            binding.commentLayout.visibility = View.GONE
            binding.statusTextView.visibility = View.GONE
            binding.titleTextView.visibility = View.GONE
            val inputMethodManager =
                getSystemService(InputMethodManager::class.java)
            inputMethodManager.hideSoftInputFromWindow(
                binding.commentEditText.windowToken,
                0
            )
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Both ads are released before super. The banner is released only if loadBannerAd ever ran.
     */
    override fun onDestroy() {
        shownNativeAd?.destroy()
        if (this::adView.isInitialized) {
            adView.destroy()
        }
        super.onDestroy()
    }

    /**
     * The authority is packageName plus a fixed suffix. For getUriForFile to succeed, it must
     * match a FileProvider that covers the filesDir folder used by the share paths.
     */
    private fun getFileUri(file: File): Uri {
        val uri: Uri
        // FileProvider URI on API 22+, plain file URI below
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            uri = FileProvider.getUriForFile(
                this,
                packageName + StringDecryptor.decrypt(-6110599473388322817L),
                file
            )
        } else {
            uri = Uri.fromFile(file)
        }
        return uri
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
    }

    /**
     * hideSoftInputFromWindow needs the token of the window that holds the focused view. Flag 0
     * hides the keyboard without extra conditions.
     */
    fun hideKeyboard(context: Context, v: View) {
        val inputMethodManager =
            context.getSystemService(InputMethodManager::class.java)
        inputMethodManager.hideSoftInputFromWindow(v.windowToken, 0)
    }

    /**
     * Opens HomeActivity with a fixed action, postId, postTitle and an int extra copied from this
     * activity's intent, which defaults to -1 when absent. setFlags(0) clears any flags. The
     * transition is disabled and this activity finishes.
     */
    private fun openHomeActivity() {
        logcat(LogPriority.DEBUG) { StringDecryptor.decrypt(-6110599907180019713L) + postTitle }
        startActivity(
            Intent(this@MakePostActivity, HomeActivity::class.java)
                .setAction(StringDecryptor.decrypt(-6110599782625968129L))
                .putExtra(StringDecryptor.decrypt(-6110599774036033537L), postId).putExtra(
                    StringDecryptor.decrypt(-6110599658071916545L),
                    postTitle
                ).putExtra(
                    StringDecryptor.decrypt(-6110600156288122881L),
                    intent.getIntExtra(StringDecryptor.decrypt(-6110600186352893953L), -1)
                ).setFlags(0)
        )
        overridePendingTransition(0, 0)
        finish()
    }

    /**
     * Computes an adaptive banner size from the ad container width.
     */
    private fun getBannerAdSize(): AdSize {
        // Determine the screen width (less decorations) to use for the ad width.
        val display = windowManager.defaultDisplay
        // The ad width is given in dp. For example, a container 1080 px wide at density 2.625
        // gives 411.43, truncated to 411.
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)
        val density = outMetrics.density
        var adWidthPixels = findViewById<LinearLayout>(2131361915).width.toFloat()

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0f) {
            adWidthPixels = outMetrics.widthPixels.toFloat()
        }
        val adWidth = (adWidthPixels / density).toInt()
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
    }

    /**
     * Get the ad unit ID for the banner.
     */
    private fun getAdUnitId(): String {
        // When the installer package equals a fixed value, the first unit id is used. A null,
        // empty or other installer gets the second.
        val installerPackageName =
            applicationContext.packageManager.getInstallerPackageName(packageName)
        return if (!installerPackageName.isNullOrEmpty() && installerPackageName == StringDecryptor.decrypt(-6110595457593901057L)) {
            StringDecryptor.decrypt(-6110595290090176513L)
        } else {
            StringDecryptor.decrypt(-6110595440414031873L)
        }
    }

    /**
     * The unit id depends only on ColoringApp.isTestMode.
     */
    fun getNativeAdUnitId(): String = if (!ColoringApp.isTestMode) {
        StringDecryptor.decrypt(-6110600259367337985L)
    } else {
        StringDecryptor.decrypt(-6110600555720081409L)
    }

    /**
     * Only request code 501 is handled. All requested permissions are checked again before
     * saveToSD is launched on Dispatchers.Default, and a Snackbar is shown if any is still
     * missing.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        if (requestCode == 501) {
            if (EasyPermissions.hasPermissions(this, *perms.toTypedArray())) {
                lifecycleScope.launch(Dispatchers.Default) {
                    saveToSD()
                }
            } else {
                Snackbar.make(binding.rootView, 2131886418, Snackbar.LENGTH_SHORT).show()
            }
        }

    }

    /**
     * A Snackbar is shown for any denial, whatever the request code. When a permission is
     * permanently denied, the app settings dialog is shown as well.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        Snackbar.make(binding.rootView, 2131886417, Snackbar.LENGTH_SHORT).show()
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            AppSettingsDialog.Builder(this).build().show()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands the result to EasyPermissions, which calls back onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }
}
