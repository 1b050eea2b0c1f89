/*
 * Holds one comment as Gson maps it from JSON: the keys post_id, body and user_id fill postid,
 * content and user_id, and created_at is parsed by DateDeserializer into an OffsetDateTime.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.db.entity

import com.dorratro.coloringbook.sheets.pages.mandala.db.converter.DateDeserializer
import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import org.threeten.bp.OffsetDateTime

data class Comment(
    @SerializedName("id") @Expose var id: String,
    @SerializedName("post_id") @Expose var postid: String,
    @SerializedName("body") @Expose var content: String,
    @SerializedName("created_at")
    @Expose
    @JsonAdapter(DateDeserializer::class)
    var created_date: OffsetDateTime? = null,
    @SerializedName("user_id") @Expose var user_id: String,

    @SerializedName("user") @Expose var user: User? = null,
    var lastRefresh: OffsetDateTime? = null,
    @Expose var syncState: Int
) : Serializable
