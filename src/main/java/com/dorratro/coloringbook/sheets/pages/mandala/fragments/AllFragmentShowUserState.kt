/*
 * Updates AllFragment's views for a signed-in user, or for its absence, on the main thread. The
 * first non-null user is stored in currentUser and any leftover errorContainer view is removed. A
 * null user leads, depending on artworkMode, either to an inline sign-in prompt or to
 * showUserRequiredState. Loading progress is shown at the end on every path.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.fragments

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.dorratro.coloringbook.sheets.pages.mandala.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logcat.LogPriority
import unnamed.CurrentUser
import unnamed.EmptyStateBinding
import logcat.logcat
import unnamed.StringDecryptor

internal suspend fun AllFragment.showUserState(user: CurrentUser?) {
    // Switching to the main dispatcher lets callers run this from any coroutine context, since
    // every step touches views.
    withContext(Dispatchers.Main) {
        // Only the first user is stored; a later non-null user while currentUser is already set
        // skips this block entirely.
        if (currentUser == null && user != null) {
            currentUser = user
            val errorLayout = binding.constraintLayoutMainA.findViewById<FrameLayout>(
                R.id.errorContainer
            )
            if (errorLayout != null) {

                logcat(javaClass.simpleName, LogPriority.ERROR) { StringDecryptor.decrypt(-6110620600332451841L) + artworkMode }

                binding.constraintLayoutMainA.removeView(errorLayout)
            }
        } else if (user == null) {
            // Mode 9 keeps its current state when no user is signed in
            if (artworkMode != 9) {
                when {
                    // Mode 6 shows the prompt only if no user was ever stored; with a stored user
                    // and a null argument nothing changes here.
                    artworkMode == 6 && currentUser == null -> {
                        binding.repeatButton.isVisible = false
                        val errorLayout = binding.constraintLayoutMainA.findViewById<FrameLayout>(
                            R.id.errorContainer
                        )
                        if (errorLayout != null) {

                            logcat(javaClass.simpleName, LogPriority.ERROR) { StringDecryptor.decrypt(-6110620918160031745L) + artworkMode }

                            binding.constraintLayoutMainA.removeView(errorLayout)
                        }

                        // attachToRoot is true, so the empty state is added straight into
                        // constraintLayoutMainA.
                        val layoutBinding = EmptyStateBinding.inflate(
                            LayoutInflater.from(requireActivity()),
                            binding.constraintLayoutMainA,
                            true
                        )

                        layoutBinding.emptyListStateActionButton.isVisible = true
                        layoutBinding.emptyListStateIcon.setImageResource(R.drawable.ic_coloring_page)
                        layoutBinding.emptyListStateTitle.setText(R.string.logIn_to_all_artworks_title)

                        layoutBinding.emptyListStateActionButton.setOnClickListener {

                            LoginFragment.show(requireActivity().supportFragmentManager)
                        }

                    }
                    artworkMode == 999 -> showUserRequiredState()
                    artworkMode == 997 -> showUserRequiredState()
                }
            }

        }
        // Runs after every branch, including when neither branch changed anything.
        showLoadingProgress()
    }
}
