/*
 * Declares data access for stored Post rows: paged and ranged lookups by type, single-row lookups
 * by uid or by several fields, a count stream, status and field updates, inserts and deletes.
 * Several queries take two type values or a refreshedAfter time. Some methods return their results
 * directly, while others take a Continuation.
 */
package unnamed;

import androidx.paging.PagingSource;

import com.dorratro.coloringbook.sheets.pages.mandala.db.entity.Post;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.threeten.bp.OffsetDateTime;

public interface PostDao {
    @Nullable
    Object updateLocalPost(@NotNull String id, @NotNull String categoryId, @NotNull String thumb, @NotNull String artworkPath, @NotNull String artworkUrl,
            @NotNull Continuation<? super Unit> continuation);

    void insertAll(@NotNull List<Post> posts);

    @NotNull
    List<Post> findPage(int type, int limit, int offset);

    @Nullable
    Post findByFields(int type, @NotNull String artworkId, @NotNull String thumb, @NotNull String userId);

    @Nullable
    Post findByUid(@NotNull String uid);

    /**
     * Returns a Flow, so callers receive the count as a stream of values rather than as one
     * result.
     */
    @NotNull
    Flow<Integer> countPosts(int type, int otherType);

    void updateStatus(@NotNull String uid, int status);

    /**
     * findPostAt and findNextAt take the same type, position and time arguments, and both may
     * return null when no row matches.
     */
    @Nullable
    Post findPostAt(int type, int position, @NotNull OffsetDateTime refreshedAfter);

    @NotNull
    List<Post> findRange(int type, int limit, int offset);

    @Nullable
    Post findNextAt(int type, int position, @NotNull OffsetDateTime refreshedAfter);

    /**
     * Paging keys are Integer positions; rows are limited to either of the two given types.
     */
    @NotNull
    PagingSource<Integer, Post> pagingSource(int type, int otherType);

    /**
     * The methods taking a Continuation report completion through that callback.
     */
    @Nullable
    Object deleteByUid(@NotNull String uid, @NotNull Continuation<? super Unit> continuation);

    @Nullable
    Object deleteByType(int type, @NotNull Continuation<? super Unit> continuation);

    @Nullable
    Object updatePost(@NotNull Post post, @NotNull Continuation<? super Unit> continuation);

    @Nullable
    Post findByUidRefreshedAfter(@NotNull String uid, @NotNull OffsetDateTime refreshedAfter);
}
