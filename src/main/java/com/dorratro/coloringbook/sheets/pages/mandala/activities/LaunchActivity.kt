/*
 * Serves as a pass-through entry screen. On creation it runs OtherInitializer through AndroidX
 * Startup, then forwards its own launch intent to HomeActivity in a fresh task with no animation
 * and finishes. While its window has focus it keeps the system bars hidden in immersive mode, and
 * it ignores back presses.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.activities

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.startup.AppInitializer
import com.dorratro.coloringbook.sheets.pages.mandala.init.OtherInitializer

class LaunchActivity : AppCompatActivity() {
    private var isToFinish = false
    fun hideSystemUi(activity: Activity) {
        val decorView = activity.window.decorView
        val uiOptions = (
                View.SYSTEM_UI_FLAG_IMMERSIVE
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
        decorView.systemUiVisibility = uiOptions
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        startHomeActivity()
    }

    override fun onPause() {
        super.onPause()
        // Cancels the exit transition and, once HomeActivity has been started, finishes this
        // activity.
        overridePendingTransition(0, 0)
        if (isToFinish) {
            finish()
        }
    }

    fun startHomeActivity() {
        val injector = AppInitializer.getInstance(applicationContext)
        // Runs OtherInitializer here so its setup is done before HomeActivity starts.
        injector.initializeComponent(OtherInitializer::class.java)

        // Reuses the intent that started this activity, so its extras reach HomeActivity, and
        // CLEAR_TASK combined with NEW_TASK removes the activities already in the task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        intent.setComponent(
            ComponentName(
                applicationContext.packageName,
                HomeActivity::class.qualifiedName as String
            )
        )
        overridePendingTransition(0, 0)
        startActivity(intent)
        isToFinish = true
        finish()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            hideSystemUi(this)
        }
    }

    override fun onBackPressed() {}
}
