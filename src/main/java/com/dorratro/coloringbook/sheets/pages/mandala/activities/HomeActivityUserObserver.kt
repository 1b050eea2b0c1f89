/*
 * Keeps HomeActivity's current user in step with the main view model's user flow and starts a
 * login when a user arrives who is not yet loaded. observeCurrentUser suspends for as long as the
 * flow is collected. The login is launched in lifecycleScope on the IO dispatcher, so it is not
 * cancelled when collectLatest cancels the block for a newer user.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.activities

import androidx.lifecycle.lifecycleScope
import com.dorratro.coloringbook.sheets.pages.mandala.ColoringApp
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import logcat.LogPriority
import logcat.logcat
import unnamed.NetworkFileUtils
import unnamed.StringDecryptor
import kotlinx.coroutines.Dispatchers

suspend fun HomeActivity.observeCurrentUser() {
    mainViewModel().userFlow()
        .collectLatest { user ->
            if (user != null) {
                setCurrentUser(user)
                if (!isUserLoaded()) {
                    lifecycleScope.launch(Dispatchers.IO) {
                        loginUser()
                    }
                }
            } else {
                setCurrentUser(null)
            }
        }
}

private suspend fun HomeActivity.loginUser() {
    // Without a network connection the login is skipped and setLoading is never called.
    if (!NetworkFileUtils.isNetworkConnected(ColoringApp.appContext())) return
    try {
        setLoading(true)
        apiService().login()
    } catch (e: Exception) {
        logcat(logTag(), LogPriority.DEBUG) {
            StringDecryptor.decrypt(-6110572496698736641L) + e
        }
    }
}
