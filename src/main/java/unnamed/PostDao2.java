/*
 * Comment storage access: suspend-style delete by id and insert, plus a blocking clear.
 */
package unnamed;

import com.dorratro.coloringbook.sheets.pages.mandala.db.entity.Comment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * DAO of table post_comments (CommentDaoImpl).
 */
public interface PostDao2 {
    Object deleteById(String id, Continuation<? super Unit> $completion);

    Object insert(Comment comment, Continuation<? super Unit> $completion);

    /**
     * Unlike the two calls above, it takes no Continuation and returns only when done.
     */
    void clear();
}
