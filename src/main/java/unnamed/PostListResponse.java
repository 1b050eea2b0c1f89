/*
 * A PostsResponse used for post lists; it adds no fields of its own.
 */
package unnamed;


import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

public final class PostListResponse extends PostsResponse {
}
