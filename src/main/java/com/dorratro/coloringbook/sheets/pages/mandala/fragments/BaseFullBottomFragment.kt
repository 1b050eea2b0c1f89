/*
 * Base bottom-sheet dialog fragment that applies the NewStyleFull theme, closes on back-key
 * release, and offers shared helpers for status-bar styling, app sharing, store links and a
 * feedback dialog. onCreateDialog keeps the dialog it builds in customDialog and installs the key
 * listener, and onDetach cancels any dialog still present. Sharing runs through shareApp: it
 * decodes a banner drawable, saveBitmapToUri writes it as a JPEG, getShareableUri turns the file
 * into a URI, and a chooser is started on the main dispatcher. Several helpers read
 * ColoringApp.context with a non-null assertion, so it must be set before they run.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.fragments

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.KeyEvent
import android.view.View
import android.view.WindowInsetsController

import androidx.core.content.FileProvider

import com.dorratro.coloringbook.sheets.pages.mandala.ColoringApp
import com.dorratro.coloringbook.sheets.pages.mandala.R

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import logcat.LogPriority
import logcat.logcat

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

open class BaseFullBottomFragment : BottomSheetDialogFragment() {

    /**
     * Open so subclasses can override it; by default it takes the runtime class's simple name, so
     * each subclass logs under its own name.
     */
    open val TAG = this.javaClass.simpleName
    /**
     * Holds the dialog built in onCreateDialog and stays null until that runs.
     */
    open var customDialog: Dialog? = null

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        logcat(TAG, LogPriority.DEBUG) { "onCancel: " }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here, before onCreateDialog builds the dialog, or it has no
        // effect.
        setStyle(STYLE_NORMAL, R.style.NewStyleFull)
        setHasOptionsMenu(false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        customDialog = super.onCreateDialog(savedInstanceState)
        customDialog!!.setOwnerActivity(requireActivity())
        // Dismiss the fragment when the back key is released
        customDialog!!.setOnKeyListener handleBackKey@{ di, i, keyEvent ->

            if (i == KeyEvent.KEYCODE_BACK && keyEvent.action == KeyEvent.ACTION_UP) {
                dismiss()
                // Returning true consumes the release, so the dialog does not also run its own
                // back handling.
                return@handleBackKey true
            } else {
                // Any other key or action is left for the dialog's normal handling.
                return@handleBackKey false
            }
        }
        return customDialog!!
    }

    override fun onDetach() {
        super.onDetach()
        logcat(TAG, LogPriority.DEBUG) { "onDetach: " }

        // Cancels the framework-held dialog if it still exists once the fragment leaves its
        // activity.
        if (dialog != null) dialog!!.cancel()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
        logcat(TAG, LogPriority.DEBUG) { "onStop: " }

    }

    /**
     * On M and later this asks for dark status-bar icons, and on Lollipop and later it paints the
     * bar white, so the icons stay visible against the white background.
     */
    open fun configureStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setLightStatusBar(true)
        }

        // For API 21+, set the status bar background color
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            requireActivity().window.statusBarColor = Color.WHITE
        }
    }

    open fun setLightStatusBar(isLightStatus: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

                // With the mask APPEARANCE_LIGHT_STATUS_BARS, only that bit changes: the flag sets
                // it and 0 clears it.
                val appearance = when (isLightStatus) {
                    true -> WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                    false -> 0
                }

                // The isAdded guard matters because requireActivity throws once the fragment is
                // detached.
                if (isAdded) {
                    requireActivity().window?.insetsController?.setSystemBarsAppearance(
                        appearance,
                        WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                    )
                }
            } else {
                if (isAdded) {
                    // Before R the flag lives in the systemUiVisibility bitmask: OR sets the light
                    // flag, and AND with its inverse clears only that bit, so the other bits are
                    // kept.
                    requireActivity().window.decorView.systemUiVisibility = when (isLightStatus) {
                        true -> requireActivity().window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                        false -> requireActivity().window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
                    }
                }
            }
        }
    }

    /**
     * Decoding and file writing run on the caller's dispatcher, and only the intent launch moves
     * to Main. A CancellationException is rethrown so coroutine cancellation still propagates,
     * while any other failure is logged and dropped.
     */
    suspend fun shareApp() {
        try {
            val imageBitmap = BitmapFactory.decodeResource(resources, R.drawable.banner)
            val imageUri = saveBitmapToUri(imageBitmap)
            withContext(Dispatchers.Main) {
                val shareIntent: Intent = Intent()
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .setAction(Intent.ACTION_SEND)
                    .setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    .putExtra(Intent.EXTRA_STREAM, imageUri)
                val shareText = resources.getString(R.string.share_text)
                startActivity(
                    Intent.createChooser(
                        shareIntent.putExtra(
                            Intent.EXTRA_TEXT,
                            "$shareText https://play.google.com/store/apps/details?id=${ColoringApp.context!!.packageName}"
                        )
                            .putExtra(Intent.EXTRA_TITLE, resources.getString(R.string.share_text))
                            .setDataAndType(
                                imageUri, "image/jpeg"
                            ), null
                    )
                )
            }

        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Exception) {
            logcat(javaClass.simpleName, LogPriority.ERROR) { " exception $exception" }

        }
    }
    /**
     * Writes the bitmap as a JPEG at quality 100 into the app's external pictures folder. The name
     * carries the current millisecond time so repeated shares do not overwrite one another. The
     * method returns null if an IOException occurs.
     */
    fun saveBitmapToUri(bitmap: Bitmap): Uri? {

        var imageUri: Uri? = null
        try {
            val cacheDir = ColoringApp.context!!.getExternalFilesDir(Environment.DIRECTORY_PICTURES)

            val imageFileName = "share_image_${System.currentTimeMillis()}.jpg"
            val imageFile = File(cacheDir, imageFileName)
            val fos = FileOutputStream(imageFile)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
            fos.close()
            imageUri = getShareableUri(imageFile)
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return imageUri

    }

    /**
     * From API 22 on it uses FileProvider, whose authority must match a declared provider; for
     * package "a.b" the authority is "a.b.fileprovider". Older versions get a plain file URI.
     */
    fun getShareableUri(imageFile: File): Uri {
        return if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {

            FileProvider.getUriForFile(
                /* context = */ ColoringApp.context!!,
                /* authority = */ "${ColoringApp.context!!.packageName}.fileprovider",
                imageFile
            )
        } else {
            Uri.fromFile(imageFile)
        }

    }

    /**
     * Tries the store app's market scheme first, and if no activity handles it, opens the web
     * listing instead.
     */
    fun openStorePage() {
        try {
            val uri =
                Uri.parse("market://details?id=" + ColoringApp.context!!.packageName)
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: ActivityNotFoundException) {
            val uri =
                Uri.parse("http://play.google.com/store/apps/details?id=" + ColoringApp.context!!.packageName)
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        }

    }

    fun showFeedbackDialog() {

        // The dialog is shown through the activity's fragment manager rather than this fragment's
        // child manager, under the tag "web".
        FeedbackDialog().show(requireActivity().supportFragmentManager, "web")
    }
}
