/*
 * Describes a post as Gson maps it from JSON: like, view and comment counts, title, image, author
 * fields, and created_at parsed by DateDeserializer. It also carries fields with no JSON key of
 * their own, such as categoryId, status and lastRefresh. A secondary constructor builds a post
 * from a few known values, with zeroed counts and empty author data.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.db.entity

import com.dorratro.coloringbook.sheets.pages.mandala.db.converter.DateDeserializer
import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import org.threeten.bp.OffsetDateTime

data class Post(

    @SerializedName("id")
    @Expose
    var id: String,

    @SerializedName("artwork_id")
    @Expose
    var artwork_id: String? = null,
    var categoryId: String? = null,

    @SerializedName("likes")
    @Expose
    var likes: Int,
    @SerializedName("views")
    @Expose
    var views: Int,
    @SerializedName("liked")
    var isLiked: Boolean = false,
    @SerializedName("comments")
    @Expose
    var comments: Int,

    @SerializedName("title")
    @Expose
    var title: String,
    @SerializedName("image")
    @Expose
    var thumb: String,

    @SerializedName("created_at")
    @Expose
    @JsonAdapter(DateDeserializer::class)
    var created_date: OffsetDateTime?,
    @SerializedName("user_id")
    @Expose
    var user_id: String,
    @SerializedName("user_name")
    @Expose
    var user_name: String,
    @SerializedName("user_photo")
    @Expose
    var user_photo: String,

    @SerializedName("following")
    var isFollowing: Boolean = false,

    @Expose
    var artworkUrl: String? = null,
    @Expose
    var artworkPath: String? = null,
    @Expose var effect: String? = null,
    @Expose var filter: String? = null,
    @Expose var outline: String? = null,


    var status: Int = 0,
    var lastRefresh: OffsetDateTime? = null
) : Serializable {
    /**
     * Starts likes, views and comments at 0 and isLiked and isFollowing at false. user_name and
     * user_photo are empty, and the artwork and effect fields are null. lastRefresh is set to
     * OffsetDateTime.now(). photo fills thumb, and created_date must be non-null here.
     */
    constructor(
        id: String,
        artwork_id: String?,
        categoryId: String?,
        title: String,
        photo: String,
        created_date: OffsetDateTime,
        user_id: String,
        status: Int
    ) : this(
        id,
        artwork_id,
        categoryId,
        likes = 0,
        views = 0,
        isLiked = false,
        comments = 0,
        title,
        photo,
        created_date,
        user_id,
        user_name = "",
        user_photo = "",
        isFollowing = false,
        artworkUrl = null,
        artworkPath = null,
        effect = null,
        filter = null,
        outline = null,
        status = status,
        lastRefresh = OffsetDateTime.now()
    )
}
