/*
 * Room access to app_current_user: a blocking insert and reads, suspend deletion and followings
 * updates (the Continuation parameters), and a Flow that emits the stored user.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import org.threeten.bp.OffsetDateTime;

/**
 * DAO of table app_current_user (CurrentUserDaoImpl).
 */
public interface CurrentUserDao {
    void insert(CurrentUser user);

    Object deleteAll(Continuation<? super Unit> $completion);

    Object incrementFollowings(Continuation<? super Unit> $completion);

    Object decrementFollowings(Continuation<? super Unit> $completion);

    Flow<CurrentUser> observeUser();

    CurrentUser get();

    CurrentUser getRefreshedAfter(OffsetDateTime refreshDate);
}
