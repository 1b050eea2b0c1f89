/*
 * Drives a post detail screen. init loads one post and then its comments into two StateFlows,
 * which start as Loading, and post reads the post out of the first. pagedPosts pages posts from
 * the local DAO. Each action runs a repository or webservice call on the IO dispatcher and reports
 * back through a flow, a LiveData or a SignalChannel made for that call, or through the shared
 * deletedComment and lastRefreshed channels.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.database.livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.dorratro.coloringbook.sheets.pages.mandala.ColoringApp
import com.dorratro.coloringbook.sheets.pages.mandala.database.repos.PostRepository
import com.dorratro.coloringbook.sheets.pages.mandala.database.repos.UserRepository
import com.dorratro.coloringbook.sheets.pages.mandala.db.entity.Comment
import com.dorratro.coloringbook.sheets.pages.mandala.db.entity.Post
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import logcat.LogPriority
import logcat.logcat
import unnamed.CacheStrategy
import unnamed.CommentsResponse
import unnamed.FollowState
import unnamed.PostResponse
import unnamed.ReportResponse
import unnamed.Result2
import unnamed.SignalChannel

class PostDetailViewModel(private val repository: PostRepository, private val userRepository: UserRepository) :
     ViewModel() {

  /**
   * Holds the comment list for the post passed to init; it stays Loading(null) until init's second
   * request returns.
   */
  private val _detailResult = MutableStateFlow<Result2<CommentsResponse>>(Result2.Loading(null))
  val detailResult: StateFlow<Result2<CommentsResponse>> = _detailResult

  private val _postResult = MutableStateFlow<Result2<PostResponse>>(Result2.Loading(null))
  val postResult: StateFlow<Result2<PostResponse>> = _postResult

  /**
   * The loaded post, or null while it loads or when loading failed.
   */
  val post: Flow<Post?> = postResult.map { (it as? Result2.Success)?.value?.post }

  /**
   * The id of each comment deleteComment removed on the server.
   */
  val deletedComment = SignalChannel<String>()

  /**
   * cachedIn keeps loaded pages in viewModelScope, so a collector that resubscribes, for example
   * after a configuration change, gets the same paging data. Page size comes from
   * CacheStrategy.pageSize().
   */
  val pagedPosts: Flow<PagingData<Post>> = Pager(
    config = PagingConfig(
      pageSize = CacheStrategy.pageSize(),
      enablePlaceholders = true
    ),
    pagingSourceFactory = {
      repository.postDao.pagingSource(9, 10)
    }
  ).flow.cachedIn(viewModelScope)

  /**
   * The refresh is scheduled on the app handler independently of the coroutine, so lastRefreshed
   * can fire before repository.likePost has finished.
   */
  fun likePost(post: Post?) {
    viewModelScope.launch(Dispatchers.IO) {
      repository.likePost(post!!)
    }

    // refresh shortly after the change has been started
    ColoringApp.handler.postDelayed({
      lastRefreshed.postValue(System.currentTimeMillis())
    }, 500)
  }

  /**
   * This is a getter, so each read asks the DAO for a new flow.
   */
  val localPostCount: Flow<Int> get() = repository.postDao.countPosts(9, 10)

  fun savePost(post: Post?) {
    viewModelScope.launch(Dispatchers.IO) {
      repository.savePost(post!!)
    }
  }

  /**
   * The returned LiveData emits at most once. If the response has no comment, or the call throws,
   * nothing is emitted and the exception is only logged. commentId is the local placeholder that
   * the server copy replaces.
   */
  fun sendComment(postId: String, content: String, commentId: String): LiveData<Comment> = liveData(Dispatchers.IO) {

      // The request runs inside the builder's own block: emit only reaches the LiveData from there.
      try {

        val response = repository.webservice.postComment(postId, content)
        response.comment?.let { cd ->
          logcat(javaClass.simpleName, LogPriority.ERROR) { "Executing onRun() for comment $cd" }
          cd.postid = postId
          // When the comment has no user, toString of the null id stores the text "null".
          cd.user_id = cd.user?.id.toString()

          logcat(javaClass.simpleName, LogPriority.ERROR) { "successful remote response: $response" }

          // replace the local placeholder comment with the one returned by the server
          repository.commentDao.deleteById(commentId)
          repository.commentDao.insert(cd)
          emit(cd)
        }

      } catch (e: Exception) {
        logcat(LogPriority.DEBUG) { "exception in sendComment $e" }
      }
  }

  fun updateLocalPost(id: String, cat_id: String, thumb: String, localFile: String, file: String) {
    viewModelScope.launch(Dispatchers.IO) {
      repository.updatePost(id, cat_id, thumb, localFile, file)
    }
  }

  fun viewPost(postId: String) {
    viewModelScope.launch(Dispatchers.IO) {
      repository.viewPost(postId)
    }
  }

  fun cleanLocal(id: String) {
    viewModelScope.launch(Dispatchers.IO) {
      repository.deletePostLocally(id)
    }

    // refresh shortly after the change has been started
    ColoringApp.handler.postDelayed({
      lastRefreshed.postValue(System.currentTimeMillis())
    }, 500)
  }

  /**
   * Cold flow: unpublish runs again on every collection, on the collector's dispatcher, because
   * there is no flowOn.
   */
  fun delete(post: String): Flow<Result2<PostResponse>> = flow {
    emit(repository.unpublish(post))
  }

  fun deleteComment(id: String): Flow<Result2<Any>> = flow {
    // deletedComment only receives the id when deletion returns Success; failures reach the caller
    // only through the emitted result.
    emit(repository.deleteComment(id).also { if (it is Result2.Success) deletedComment.postValue(id) })
  }

  /**
   * Each call gets its own channel. If blockUser throws, nothing is posted and the caller never
   * hears back.
   */
  fun doBlock(user: String): SignalChannel<FollowState> {
    val liveData = SignalChannel<FollowState>()

    viewModelScope.launch(Dispatchers.IO) {
      try {
        val res = repository.webservice.blockUser(user)
        liveData.postValue(res)
      } catch (e: Exception) {
        logcat(LogPriority.DEBUG) { "exception in doBlock $e" }
      }
    }

    return liveData
  }

  /**
   * flowOn moves userRepository.follow onto the IO dispatcher, whatever dispatcher collects the
   * flow.
   */
  fun doFollow(user: String): Flow<Result2<FollowState>> = flow {
    emit(userRepository.follow(user))
  }.flowOn(Dispatchers.IO)

  /**
   * doFollow as the post screen reads it: true when the server took the follow.
   */
  fun follow(user: String): Flow<Boolean> = doFollow(user).map { it is Result2.Success }

  fun doReport(entityId: String, content: String, reportType: Int, type: Int): LiveData<ReportResponse> {
    val liveData = SignalChannel<ReportResponse>()

    viewModelScope.launch(Dispatchers.IO) {
      try {

        // reportType selects the entity kind: 1 becomes "comment" and 2 becomes "user". Any other
        // value, for example 0 or 5, becomes "post".
        val response = repository.webservice.reportContent(
          when (reportType) {
            0 -> "post"
            1 -> "comment"
            2 -> "user"
            else -> "post"
          }, entityId, content, type
        )

        liveData.postValue(response)

      } catch (e: Exception) {
        logcat(LogPriority.DEBUG) { "exception in HomeActivity savePost $e" }
      }
    }

    return liveData
  }

  fun init(id: String) {
    // The view model outlives one post's screen: the last post's comments are not shown for this one.
    _detailResult.value = Result2.Loading(null)
    _postResult.value = Result2.Loading(null)
    // The two requests run one after another in a single coroutine, so the comments are only
    // fetched once getPost has returned.
    viewModelScope.launch(Dispatchers.IO) {
      _postResult.value = repository.getPost(id)
      _detailResult.value = repository.getComments(id)
    }
  }

  /**
   * Receives the current time 500 ms after likePost or cleanLocal start their change.
   */
  var lastRefreshed: SignalChannel<Long> = SignalChannel()

  var messageLiveData: SignalChannel<String> = SignalChannel()

  var textLiveData: SignalChannel<String> = SignalChannel()

}
