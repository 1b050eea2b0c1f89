/*
 * Exposes paged streams of posts and users to the UI and passes like and follow actions on to the
 * repositories. Each list method builds a new Pager whose factory creates a data source over the
 * web service and a local DAO. The resulting flow is cached in the view-model scope, so its
 * collectors share the loaded pages until the view model is cleared. Likes run as fire-and-forget
 * IO jobs, while follows come back as cold flows for the caller to collect.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.database.livedata

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.dorratro.coloringbook.sheets.pages.mandala.database.repos.PostDataSource
import com.dorratro.coloringbook.sheets.pages.mandala.database.repos.PostRepository
import com.dorratro.coloringbook.sheets.pages.mandala.database.repos.UserDataSource
import com.dorratro.coloringbook.sheets.pages.mandala.database.repos.UserRepository
import com.dorratro.coloringbook.sheets.pages.mandala.db.entity.Post
import com.dorratro.coloringbook.sheets.pages.mandala.db.entity.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import unnamed.CacheStrategy
import unnamed.ColoringApiService
import unnamed.FollowState
import unnamed.PostDao
import unnamed.Result2
import unnamed.UserDao

class PostsPagingViewModel(
    private val webservice: ColoringApiService,
    private val postDao: PostDao,
    private val userDao: UserDao,
    var postRepository: PostRepository,
    var userRepository: UserRepository
) : ViewModel() {

    private val tag: String = PostsPagingViewModel::class.java.simpleName

    /**
     * Each call builds a separate Pager with its own cache. The factory lambda is passed instead
     * of one source because paging needs a new source after every invalidation.
     */
    fun getPagedList(mode: Int, userId: String?): Flow<PagingData<Post>> {
        return Pager(
            config = CacheStrategy.pagingConfig(),
            pagingSourceFactory = { PostDataSource(webservice,postDao, mode,userId) }
        ).flow.cachedIn(viewModelScope)
    }

    fun getUsersPagedList(mode: Int): Flow<PagingData<User>> = Pager(
        config = CacheStrategy.pagingConfig(),
        pagingSourceFactory = { UserDataSource(webservice,userDao, mode) }
    ).flow.cachedIn(viewModelScope)

    fun getRelationUsersList(mode: Int,id:String): Flow<PagingData<User>>{
        return Pager(
            config = CacheStrategy.pagingConfig(),
            pagingSourceFactory = { UserDataSource(webservice,userDao, mode,id) }
        ).flow.cachedIn(viewModelScope)
    }

    /**
     * No result is reported back, and the post must not be null.
     */
    fun likePost(post: Post?) {
        viewModelScope.launch(Dispatchers.IO) {
            postRepository.likePost(post!!)
        }
    }
    /**
     * Cold flow: the follow request runs once for every collection, so collecting it twice sends
     * it twice.
     */
    fun doFollow(user: User?):Flow<Result2<FollowState?>> = flow{
        emit(userRepository.doFollow(user!!))
    }
}
