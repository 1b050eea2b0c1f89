/*
 * Holds a response body whose JSON "data" array maps to a nullable list of comments; Gson reads
 * the field even when set to require @Expose.
 */
package unnamed;

import com.dorratro.coloringbook.sheets.pages.mandala.db.entity.Comment;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class CommentsResponse {

    @Expose
    @SerializedName("data")
    public @Nullable List<Comment> comments;

    public final @Nullable List<Comment> getComments() {
        return this.comments;
    }
}
