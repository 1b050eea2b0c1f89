/*
 * A Gson holder for one post, read from the answer's "data" key. The post stays null when that key
 * is absent or null.
 */
package unnamed;

import com.dorratro.coloringbook.sheets.pages.mandala.db.entity.Post;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

public final class PostResponse {
    @Expose
    @SerializedName("data")
    @Nullable
    public Post post;

    public final @Nullable Post getPost() {
        return this.post;
    }

    public final void setPost(@Nullable Post post) {
        this.post = post;
    }
}
