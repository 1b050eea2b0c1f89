/*
 * Holds one user's profile as Gson maps it to and from JSON, with counters, follow and block flags
 * and timestamps. The mutable fields are plain constructor properties, and the companion builds an
 * instance from a CurrentUser. Being Serializable, every property type must also be serializable
 * for Java serialization to succeed.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.db.entity

import com.dorratro.coloringbook.sheets.pages.mandala.db.converter.DateDeserializer
import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import org.threeten.bp.OffsetDateTime
import unnamed.CurrentUser
import java.io.Serializable

data class User(
    @Expose
    @SerializedName("id")
    var id: String,
    @Expose
    @SerializedName(value = "photo")
    var photo: String,
    @Expose
    @SerializedName(value = "name")
    var name: String,
    @Expose
    @SerializedName(value = "about")
    var bio: String,
    @Expose
    @SerializedName(value = "link")
    var link: String,
    @Expose
    @SerializedName(value = "location")
    var location: String,
    @Expose
    @SerializedName(value = "likes")
    var likes: Int,
    @Expose
    @SerializedName(value = "views")
    var views: Int,
    @Expose
    @SerializedName(value = "posts")
    var posts: Int,
    @Expose
    @SerializedName(value = "followers")
    var followers: Int,
    @Expose
    @SerializedName(value = "following")
    var followings: Int,
    @Expose
    @SerializedName(value = "notification_count")
    var notification_count: Int,
    @SerializedName(value = "followed")
    var isFollowing: Boolean = false,
    @SerializedName(value = "blocked")
    var isBlocked: Boolean = false,
    var status: Int = 0,
    @Expose
    @JsonAdapter(DateDeserializer::class)
    @SerializedName(value = "created_at")
    var createdAt: OffsetDateTime? = null,
    var lastRefresh: OffsetDateTime? = null
) : Serializable {

    /**
     * Replaces the generated string, leaving out photo, bio, link, location, views,
     * notification_count, status and both timestamps.
     */
    override fun toString(): String {
        return "User(id='$id', name='$name', likes=$likes, posts=$posts, followers=$followers, followings=$followings, isFollowing=$isFollowing, isBlocked=$isBlocked)"
    }

    companion object {
        // Builds a User from the current user's profile, stamping both timestamps with now.
        fun fromCurrentUser(currentUser: CurrentUser): User {
            // The notification count and the follow and block flags are not read from currentUser
            // but reset to their zero values. The two now() calls run separately, so createdAt and
            // lastRefresh may differ slightly.
            return User(
                id = currentUser.getId(),
                photo = currentUser.getPhoto(),
                name = currentUser.getName(),
                bio = currentUser.getBio(),
                link = currentUser.getLink(),
                location = currentUser.getLocation(),
                likes = currentUser.getLikes(),
                views = currentUser.getViews(),
                posts = currentUser.getPosts(),
                followers = currentUser.getFollowers(),
                followings = currentUser.getFollowings(),
                notification_count = 0,
                isFollowing = false,
                isBlocked = false,
                status = 0,
                createdAt = OffsetDateTime.now(),
                lastRefresh = OffsetDateTime.now(),
            )
        }
    }
}
