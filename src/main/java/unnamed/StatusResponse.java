package unnamed;

import com.dorratro.coloringbook.sheets.pages.mandala.db.entity.Comment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

/**
 * The answer to a feedback, download or comment request; a new comment comes back in "comment".
 */
public final class StatusResponse {
    @Expose
    @SerializedName("message")
    @Nullable
    public String message;

    @Expose
    @SerializedName("comment")
    @Nullable
    public Comment comment;

    public final @Nullable Comment getComment() {
        return this.comment;
    }
}
