/*
 * Builds the post repository from the API client and five DAOs, passing them to RepositoryProvider
 * in the same order. It throws if the result is null.
 */
package unnamed;

import com.dorratro.coloringbook.sheets.pages.mandala.database.repos.PostRepository;

import dagger.internal.Preconditions;

public final class PostRepositoryModule_ProvideFactory implements IdSource {
  public static PostRepository provide(ColoringApiService client, PostDao postDao, UserDao userDao, PostDao2 commentDao, CurrentUserDao currentUserDao, SliderDao2 notificationDao) {
    return Preconditions.checkNotNullFromProvides(RepositoryProvider.INSTANCE.createPostRepository(client, postDao, userDao, commentDao, currentUserDao, notificationDao));
  }
}
