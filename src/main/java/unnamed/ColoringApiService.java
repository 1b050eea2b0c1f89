/*
 * Declares a backend's HTTP endpoints as a Retrofit interface in the shape of Kotlin suspend
 * functions. Each method takes a trailing Continuation and returns Object, which is either the
 * decoded response or the coroutine-suspended marker. Relative paths resolve against the base URL
 * of the Retrofit instance that builds the proxy, and that instance's converter decodes the
 * bodies. Form-encoded methods send @Field values as an application/x-www-form-urlencoded body,
 * and multipart methods send @Part values. Paged list calls all share the same page and per_page
 * query parameters.
 */
package unnamed;

import com.dorratro.coloringbook.sheets.pages.mandala.db.entity.User;

import java.util.List;
import java.util.Map;

import kotlin.coroutines.Continuation;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ColoringApiService {

    /**
     * Takes no parameters and decodes the setup response into ResourceResponse.
     */
    @GET("setup")
    Object getSetup(Continuation<? super ResourceResponse> continuation);

    /**
     * The version_code field is filled from the androidVer string and version_no from the int
     * versionNo. Because timezone_offset is marked encoded, Retrofit sends it without encoding it
     * again. The caller must therefore pre-encode it: a raw "+" would be read as a space by form
     * decoding, so it must be passed as %2B.
     */
    @FormUrlEncoded
    @POST("install")
    Object registerInstallBasic(
            @Field("token") String token,
            @Field("device_id") String deviceId,
            @Field("version_code") String androidVer,
            @Field("version_no") int versionNo,
            @Field("package_name") String packageName,
            @Field("country_code") String country,
            @Field("lang_code") String lang,
            @Field(value = "timezone_offset", encoded = true) String timeZone,
            Continuation<? super ActionResponse> continuation);

    /**
     * Posts to the same install path as registerInstallBasic. The only difference between the two
     * requests is this user_id field.
     */
    @FormUrlEncoded
    @POST("install")
    Object registerInstall(
            @Field("token") String token,
            @Field("user_id") String userId,
            @Field("device_id") String deviceId,
            @Field("version_code") String androidVer,
            @Field("version_no") int versionNo,
            @Field("package_name") String packageName,
            @Field("country_code") String country,
            @Field("lang_code") String lang,
            @Field(value = "timezone_offset", encoded = true) String timeZone,
            Continuation<? super ActionResponse> continuation);

    /**
     * Each PartMap key becomes the name of a part. The picture parts are appended as given, and a
     * null or empty list adds no picture parts.
     */
    @Multipart
    @POST("feedback")
    Object uploadFeedback(
            @PartMap Map<String, RequestBody> map,
            @Part List<MultipartBody.Part> picture,
            Continuation<? super StatusResponse> continuation);

    /**
     * For example, page 2 with perPage 20 requests notifications?page=2&per_page=20.
     */
    @GET("notifications")
    Object getNotifications(@Query("page") int page, @Query("per_page") int perPage, Continuation<? super NotificationListResponse> continuation);

    /**
     * Sends no body and declares no response type beyond Object, so the result is whatever the
     * converter yields for Object.
     */
    @POST("notification/read")
    Object markNotificationsRead(Continuation<Object> continuation);

    @GET("categories")
    Object getCategories(Continuation<? super CategoryListResponse> continuation);

    /**
     * Retrofit URL-encodes the path value, so an id containing "/" is sent as %2F rather than as
     * an extra path segment.
     */
    @GET("category/{id}")
    Object getCategory(@Path("id") String id, Continuation<? super ArtworkCategory> continuation);

    /**
     * Combines an encoded id in the path with the shared paging query parameters.
     */
    @GET("category/{id}/artworks")
    Object getCategoryArtworks(@Path("id") String id, @Query("page") int page, @Query("per_page") int perPage, Continuation<? super ArtworkListResponse> continuation);

    @GET("slider")
    Object getSlider(Continuation<? super SliderResponse> continuation);

    /**
     * The comment text is sent under the field name body.
     */
    @FormUrlEncoded
    @POST("post/comment")
    Object postComment(@Field("post_id") String postId, @Field("body") String comment, Continuation<? super StatusResponse> continuation);

    @GET("post/{id}")
    Object getPost(@Path("id") String id, Continuation<? super PostResponse> continuation);

    /**
     * Posts content_id to action/content/download. recordDownload posts the same field to
     * action/download.
     */
    @FormUrlEncoded
    @POST("action/content/download")
    Object downloadContent(@Field("content_id") String contentId, Continuation<? super StatusResponse> continuation);

    @GET("post/{id}/comments")
    Object getPostComments(@Path("id") String postId, Continuation<? super CommentsResponse> continuation);

    @GET("artwork/{id}")
    Object getArtwork(@Path("id") String id, Continuation<? super ArtworkResponse> continuation);

    /**
     * Uses the HTTP DELETE method and still decodes a PostResponse from the reply.
     */
    @DELETE("post/{id}")
    Object deletePost(@Path("id") String postId, Continuation<? super PostResponse> continuation);

    @DELETE("post/comment/{id}")
    Object deleteComment(@Path("id") String commentId, Continuation<Object> continuation);

    @FormUrlEncoded
    @POST("action/like/post")
    Object likePost(@Field("post_id") String postId, Continuation<? super PostResponse> continuation);

    @FormUrlEncoded
    @POST("action/view/post")
    Object viewPost(@Field("post_id") String postId, Continuation<Object> continuation);

    @FormUrlEncoded
    @POST("action/download")
    Object recordDownload(@Field("content_id") String contentId, Continuation<? super StatusResponse> continuation);

    /**
     * The type argument fills the path segment, so one method covers several report targets. For
     * example, type "post" posts to action/report/post with entity_id, content and report_type
     * sent as form fields.
     */
    @FormUrlEncoded
    @POST("action/report/{type}")
    Object reportContent(
            @Path("type") String type,
            @Field("entity_id") String entityId,
            @Field("content") String content,
            @Field("report_type") int reportType,
            Continuation<? super ActionResponse> continuation);

    @GET("week/user")
    Object getWeekUsers(@Query("page") int page, @Query("per_page") int perPage, Continuation<? super UserListResponse> continuation);

    /**
     * Same paging shape as getWeekUsers, sent to the fake/user path.
     */
    @GET("fake/user")
    Object getFakeUsers(@Query("page") int page, @Query("per_page") int perPage, Continuation<? super UserListResponse> continuation);

    /**
     * Each token-login call exchanges one form field for a LoginResponse. botLogin sends its
     * deviceId under the field name id.
     */
    @FormUrlEncoded
    @POST("fbtoken")
    Object loginWithFacebook(@Field("fb_token") String token, Continuation<? super LoginResponse> continuation);

    @FormUrlEncoded
    @POST("gtoken")
    Object loginWithGoogle(@Field("google_token") String token, Continuation<? super LoginResponse> continuation);

    @FormUrlEncoded
    @POST("botlogin")
    Object botLogin(@Field("id") String deviceId, Continuation<? super LoginResponse> continuation);

    /**
     * login and logout post no body and declare only an Object result.
     */
    @POST("login")
    Object login(Continuation<Object> continuation);

    @POST("logout")
    Object logout(Continuation<Object> continuation);

    @GET("user/saved")
    Object getSavedPosts(@Query("page") int page, @Query("per_page") int perPage, Continuation<? super PostListResponse> continuation);

    @GET("just/post")
    Object getJustPosts(@Query("page") int page, @Query("per_page") int perPage, Continuation<? super PostListResponse> continuation);

    @GET("most/popular")
    Object getMostPopularPosts(@Query("page") int page, @Query("per_page") int perPage, Continuation<? super PostListResponse> continuation);

    @GET("following")
    Object getFollowing(@Query("page") int page, @Query("per_page") int perPage, Continuation<? super PostListResponse> continuation);

    /**
     * The user path value is passed through userId as given.
     */
    @GET("user/{user}/posts")
    Object getUserPosts(@Path("user") String userId, @Query("page") int page, @Query("per_page") int perPage, Continuation<? super PostListResponse> continuation);

    /**
     * Decodes the response straight into the User entity rather than into a wrapper type.
     */
    @GET("user/show/{user}")
    Object getUser(@Path("user") String userId, Continuation<? super User> continuation);

    @FormUrlEncoded
    @POST("user")
    Object updateUser(@Field("name") String name, @Field("bio") String bio, @Field("location") String location, @Field("link") String website, Continuation<? super UserUpdateResponse> continuation);

    /**
     * Multipart version of updateUser that also sends a picture part.
     */
    @Multipart
    @POST("user")
    Object updateUserProfile(@Part("name") RequestBody name, @Part("bio") RequestBody bio, @Part("location") RequestBody location, @Part("link") RequestBody website, @Part MultipartBody.Part user, Continuation<? super UserUpdateResponse> continuation);

    /**
     * The user/me response is decoded as FollowState, the same type the relation calls below
     * return.
     */
    @GET("user/me")
    Object getCurrentUser(Continuation<? super FollowState> continuation);

    @GET("top/user")
    Object getTopUsers(@Query("page") int page, @Query("per_page") int perPage, Continuation<? super UserListResponse> continuation);

    /**
     * The followers and followings calls take the user id in the path plus the shared paging
     * parameters.
     */
    @GET("user/{id}/followers")
    Object getUserFollowers(@Path("id") String id, @Query("page") int page, @Query("per_page") int perPage, Continuation<? super UserListResponse> continuation);

    @GET("user/{id}/followings")
    Object getUserFollowings(@Path("id") String id, @Query("page") int page, @Query("per_page") int perPage, Continuation<? super UserListResponse> continuation);

    /**
     * follow, unfollow and block all post a single user_id field and decode FollowState.
     */
    @FormUrlEncoded
    @POST("relation/follow")
    Object followUser(@Field("user_id") String id, Continuation<? super FollowState> continuation);

    @FormUrlEncoded
    @POST("relation/unfollow")
    Object unfollowUser(@Field("user_id") String id, Continuation<? super FollowState> continuation);

    @FormUrlEncoded
    @POST("relation/block")
    Object blockUser(@Field("user_id") String id, Continuation<? super FollowState> continuation);
}
