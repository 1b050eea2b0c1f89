/*
 * Stores and deletes comments in the post_comments table through Room, for the PostDao2 interface.
 * The constructor prepares each SQL statement once against the given database. insert and
 * deleteById run inside transactions through CoroutinesRoom.execute for suspending callers, while
 * clear runs on the calling thread. Each row also carries its author: a non-null User is flattened
 * into the comment_user_ columns. Dates are stored as formatted strings and booleans as longs.
 */
package unnamed;

import androidx.collection.LongSparseArray;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;

import com.dorratro.coloringbook.sheets.pages.mandala.db.entity.Comment;
import com.dorratro.coloringbook.sheets.pages.mandala.db.entity.User;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class CommentDaoImpl implements PostDao2 {
   public final RoomDatabase database;
   /**
    * Writes a whole Comment with INSERT OR REPLACE, so a row that clashes on a unique key is
    * replaced instead of causing an error.
    */
   public final EntityInsertionAdapter<Comment> insertionAdapter;
   public final EntityDeletionOrUpdateAdapter<Comment> deletionAdapter;
   /**
    * Shared statements are compiled once and handed out by acquire, and each caller must release
    * its statement after use so it can be reused.
    */
   public final SharedSQLiteStatement deleteByIdQuery;
   public final SharedSQLiteStatement deleteBySyncStateQuery;
   public final SharedSQLiteStatement deleteAllQuery;

   /**
    * Every adapter and statement below is tied to __db, which must be the Room database that owns
    * post_comments.
    */
   public CommentDaoImpl(RoomDatabase __db) {
      this.database = __db;
      this.insertionAdapter = new EntityInsertionAdapter<Comment>(__db) {
         @Override
         public String createQuery() {
            return "INSERT OR REPLACE INTO `post_comments` (`id`,`post_id`,`content`,`create_at`,`user_id`,`lastRefresh`,`syncState`,`comment_user_id`,`comment_user_photo`,`comment_user_name`,`comment_user_bio`,`comment_user_link`,`comment_user_location`,`comment_user_likes`,`comment_user_views`,`comment_user_posts`,`comment_user_followers`,`comment_user_followings`,`comment_user_notification_count`,`comment_user_isFollowing`,`comment_user_isBlocked`,`comment_user_status`,`comment_user_createdAt`,`comment_user_last_refreshed_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, Comment entity) {
            if (entity.getId() == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, entity.getId());
            }

            if (entity.getPostid() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, entity.getPostid());
            }

            if (entity.getContent() == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, entity.getContent());
            }

            DateTimeUtils dateTimeUtils = DateTimeUtils.INSTANCE;
            // Dates are bound as text from DateTimeUtils.formatDateTime, and a null result becomes
            // SQL NULL.
            String createdDate = DateTimeUtils.formatDateTime(entity.getCreated_date());
            if (createdDate == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, createdDate);
            }

            if (entity.getUser_id() == null) {
               statement.bindNull(5);
            } else {
               statement.bindString(5, entity.getUser_id());
            }

            String lastRefresh = DateTimeUtils.formatDateTime(entity.getLastRefresh());
            if (lastRefresh == null) {
               statement.bindNull(6);
            } else {
               statement.bindString(6, lastRefresh);
            }

            // syncState is bound as a number with no null check.
            statement.bindLong(7, (long)entity.getSyncState());
            // Example: a comment with no user binds columns 8 to 24 as NULL, including the
            // counters and flags.
            User user = entity.getUser();
            if (user != null) {
               if (user.getId() == null) {
                  statement.bindNull(8);
               } else {
                  statement.bindString(8, user.getId());
               }

               if (user.getPhoto() == null) {
                  statement.bindNull(9);
               } else {
                  statement.bindString(9, user.getPhoto());
               }

               if (user.getName() == null) {
                  statement.bindNull(10);
               } else {
                  statement.bindString(10, user.getName());
               }

               if (user.getBio() == null) {
                  statement.bindNull(11);
               } else {
                  statement.bindString(11, user.getBio());
               }

               if (user.getLink() == null) {
                  statement.bindNull(12);
               } else {
                  statement.bindString(12, user.getLink());
               }

               if (user.getLocation() == null) {
                  statement.bindNull(13);
               } else {
                  statement.bindString(13, user.getLocation());
               }

               // Counts and status are widened to long before binding.
               statement.bindLong(14, (long)user.getLikes());
               statement.bindLong(15, (long)user.getViews());
               statement.bindLong(16, (long)user.getPosts());
               statement.bindLong(17, (long)user.getFollowers());
               statement.bindLong(18, (long)user.getFollowings());
               statement.bindLong(19, (long)user.getNotification_count());
               // Booleans go through BooleanConverter.fromBoolean to a long.
               BooleanConverter booleanConverter = BooleanConverter.INSTANCE;
               statement.bindLong(20, BooleanConverter.fromBoolean(user.isFollowing()));
               statement.bindLong(21, BooleanConverter.fromBoolean(user.isBlocked()));
               statement.bindLong(22, (long)user.getStatus());
               String userCreatedAt = DateTimeUtils.formatDateTime(user.getCreatedAt());
               if (userCreatedAt == null) {
                  statement.bindNull(23);
               } else {
                  statement.bindString(23, userCreatedAt);
               }

               String userLastRefresh = DateTimeUtils.formatDateTime(user.getLastRefresh());
               if (userLastRefresh == null) {
                  statement.bindNull(24);
               } else {
                  statement.bindString(24, userLastRefresh);
               }
            } else {
               // With no user, all seventeen user placeholders, from 8 to 24, are bound as NULL.
               statement.bindNull(8);
               statement.bindNull(9);
               statement.bindNull(10);
               statement.bindNull(11);
               statement.bindNull(12);
               statement.bindNull(13);
               statement.bindNull(14);
               statement.bindNull(15);
               statement.bindNull(16);
               statement.bindNull(17);
               statement.bindNull(18);
               statement.bindNull(19);
               statement.bindNull(20);
               statement.bindNull(21);
               statement.bindNull(22);
               statement.bindNull(23);
               statement.bindNull(24);
            }

         }
      };
      // Binds only the id; the DELETE does not read the rest of the entity.
      this.deletionAdapter = new EntityDeletionOrUpdateAdapter<Comment>(__db) {
         @Override
         public String createQuery() {
            return "DELETE FROM `post_comments` WHERE `id` = ?";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, Comment entity) {
            if (entity.getId() == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, entity.getId());
            }

         }
      };
      // Has one id placeholder, which deleteById binds on each call.
      this.deleteByIdQuery = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            return "DELETE from post_comments where id= ?";
         }
      };
      // Removes every comment whose syncState equals the bound value.
      this.deleteBySyncStateQuery = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            return "DELETE from post_comments where syncState= ?";
         }
      };
      // Empties the whole table, and clear runs it.
      this.deleteAllQuery = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            return "DELETE FROM post_comments";
         }
      };
   }

   /**
    * Declares no required converter classes, so the list is empty.
    */
   public static List<Class<?>> getRequiredConverters() {
      return Collections.emptyList();
   }

   @Override
   public Object deleteById(final String id, Continuation<? super Unit> $completion) {
      // The true argument marks this as transactional work for Room's coroutine executor. The
      // Callable still opens its own transaction around the update.
      return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            SupportSQLiteStatement _stmt = CommentDaoImpl.this.deleteByIdQuery.acquire();
            String commentId = id;
            // A null id binds NULL, and in SQL `id= NULL` matches no row, so such a call deletes
            // nothing.
            if (commentId == null) {
               _stmt.bindNull(1);
            } else {
               _stmt.bindString(1, commentId);
            }

            CommentDaoImpl.this.database.beginTransaction();

            try {
               _stmt.executeUpdateDelete();
               // setTransactionSuccessful runs only after the update returns. If the update
               // throws, endTransaction rolls the change back.
               CommentDaoImpl.this.database.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               CommentDaoImpl.this.database.endTransaction();
               // Releasing in finally, even on failure, lets the shared statement be acquired
               // again.
               CommentDaoImpl.this.deleteByIdQuery.release(_stmt);
            }
         }
      }, $completion);
   }

   @Override
   public Object insert(final Comment it, Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            // insertionAdapter acquires and releases its own statement, so this method only wraps
            // that work in a transaction.
            CommentDaoImpl.this.database.beginTransaction();

            try {
               CommentDaoImpl.this.insertionAdapter.insert(it);
               CommentDaoImpl.this.database.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               CommentDaoImpl.this.database.endTransaction();
            }
         }
      }, $completion);
   }

   @Override
   public void clear() {
      // clear blocks the caller, and Room asserts that it is not called from inside a suspending
      // transaction before it touches the database.
      this.database.assertNotSuspendingTransaction();
      SupportSQLiteStatement _stmt = this.deleteAllQuery.acquire();
      this.database.beginTransaction();

      try {
         _stmt.executeUpdateDelete();
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
         this.deleteAllQuery.release(_stmt);
      }

   }
}
