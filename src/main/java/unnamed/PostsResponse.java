package unnamed;

import com.dorratro.coloringbook.sheets.pages.mandala.db.entity.Post;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

/**
 * A page of posts, as every post list endpoint answers.
 */
public class PostsResponse {
    @Expose
    @SerializedName("data")
    public List<Post> posts;

    public final List<Post> getPosts() {
        return this.posts;
    }
}
