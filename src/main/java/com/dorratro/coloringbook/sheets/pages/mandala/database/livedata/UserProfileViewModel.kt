/*
 * Loads one user profile as LiveData and passes follow requests to the user repository.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.database.livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorratro.coloringbook.sheets.pages.mandala.database.repos.PostRepository
import com.dorratro.coloringbook.sheets.pages.mandala.database.repos.UserRepository
import com.dorratro.coloringbook.sheets.pages.mandala.db.entity.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import unnamed.FollowState
import unnamed.Result2
import unnamed.SignalChannel

class UserProfileViewModel(private val userRepo: UserRepository, private var postRepo: PostRepository) :
    ViewModel() {

    /**
     * Each call returns a new holder and starts the lookup at once on an IO thread, even before
     * anything observes it. Calling it again repeats the fetch.
     */
    fun user(userId: String): LiveData<User?> {
        val result = SignalChannel<User?>()
        viewModelScope.launch(Dispatchers.IO) {
            val user = userRepo.getUser(userId)
            // Posted: this runs on an IO thread, where setting the value directly throws.
            result.postValue(user)
        }
        return result
    }
    /**
     * Cold flow: the user must not be null, and the follow request runs in the collector's context
     * each time the flow is collected.
     */
    fun doFollow(user: User?):Flow<Result2<FollowState?>> = flow{
        emit(userRepo.doFollow(user!!))
    }
}
