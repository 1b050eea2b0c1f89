package com.dorratro.coloringbook.sheets.pages.mandala.fragments

import android.widget.FrameLayout
import com.dorratro.coloringbook.sheets.pages.mandala.R
import logcat.LogPriority
import logcat.logcat
import unnamed.StringDecryptor
import androidx.lifecycle.whenResumed
import kotlinx.coroutines.CoroutineScope

/**
 * A null count counts as zero and leaves the empty-state view in place.
 */
internal suspend fun AllFragment.onLocalPostCount(sheetCount: Int?, scope: CoroutineScope) {
    // Drop the empty-state view once there are local posts
    if ((sheetCount ?: 0) > 0) {
        // The ?. skips this once the view is removed, so later counts do nothing.
        binding.container.findViewById<FrameLayout>(R.id.animationViewNoImage)?.apply {
            logcat(scope.javaClass.simpleName, LogPriority.ERROR) { StringDecryptor.decrypt(-6110628726410575873L) + lifecycle.currentState }
            binding.container.removeView(this)
        }
    }
    // Runs for every count, including zero or null, until the next count replaces it.
    whenResumed { collectLocalPosts() }
}
