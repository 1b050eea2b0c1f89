/*
 * Collects the flow from the profile view model's doFollow, logging each result, then updates the
 * follow button or shows a Snackbar on the main thread. On success, the button's text and
 * background are chosen from user.isFollowing, not from anything carried in the result.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.fragments

import android.view.View
import androidx.core.content.ContextCompat
import com.dorratro.coloringbook.sheets.pages.mandala.db.entity.User
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logcat.logcat
import androidx.transition.TransitionManager
import unnamed.Result2
import unnamed.ah0

internal suspend fun CoroutineScope.followAndUpdate(fragment: UserProfileFragment, user: User) {
  fragment.userProfileViewModel.doFollow(user).collect { result ->
    logcat { ah0.a(-6110704949195177985L) + result }
    when (result) {
      is Result2.Success -> withContext(Dispatchers.Main) {
        // Handle success case
        logcat { ah0.a(-6110705516130861057L) + user.isFollowing }
        // Captures the header layout before the visibility and style changes so they can be
        // animated.
        TransitionManager.beginDelayedTransition(fragment.binding.header)
        // The button is shown and the progress indicator hidden in both branches, before styling.
        fragment.binding.followButton.visibility = View.VISIBLE
        fragment.binding.followProgress.visibility = View.GONE
        if (user.isFollowing) {
          fragment.binding.followButton.setText(2131886578)
          fragment.binding.followButton.setTextColor(ContextCompat.getColor(fragment.binding.followButton.context, 2131099708))
          fragment.binding.followButton.background = ContextCompat.getDrawable(fragment.binding.followButton.context, 2131231095)
        } else {
          fragment.binding.followButton.setText(2131886575)
          fragment.binding.followButton.setTextColor(ContextCompat.getColor(fragment.binding.followButton.context, 2131099708))
          fragment.binding.followButton.background = ContextCompat.getDrawable(fragment.binding.followButton.context, 2131231097)
        }
        // Ends any pending or running transitions on the header right after the changes.
        TransitionManager.endTransitions(fragment.binding.header)
      }

      is Result2.Failure -> withContext(Dispatchers.Main) {
        // A failure only shows a short Snackbar, leaving the button and progress visibility
        // unchanged.
        Snackbar.make(fragment.binding.root, 2131886163, Snackbar.LENGTH_SHORT).show()
      }
      else -> {
      }
    }
  }
}
