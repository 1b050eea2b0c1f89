/*
 * Factory functions that each construct one repository from the API client and the DAOs it needs,
 * passing arguments in their declared order. Nothing is cached, so every call returns a new
 * repository.
 */
package unnamed

import com.dorratro.coloringbook.sheets.pages.mandala.database.repos.CategoryRepository
import com.dorratro.coloringbook.sheets.pages.mandala.database.repos.ContentRepository
import com.dorratro.coloringbook.sheets.pages.mandala.database.repos.CurrentUserRepository
import com.dorratro.coloringbook.sheets.pages.mandala.database.repos.PostRepository
import com.dorratro.coloringbook.sheets.pages.mandala.database.repos.UserRepository

/** The graph's repositories, built over its ColoringApiService and DAOs. */
object RepositoryProvider {
    fun createCurrentUserRepository(client: ColoringApiService, dao: CurrentUserDao) =
        CurrentUserRepository(client, dao)

    fun createCategoryRepository(
        client: ColoringApiService, categoryDao: ArtworkCategoryDao, sliderDao: SliderDao, artworkDao: ArtworkDao
    ) = CategoryRepository(client, categoryDao, sliderDao, artworkDao)

    fun createContentRepository(client: ColoringApiService, artworkDao: ArtworkDao) =
        ContentRepository(client, artworkDao)

    /**
     * The comment DAO is typed PostDao2 and the notification DAO SliderDao2.
     * PostRepositoryModule_ProvideFactory calls this and rejects a null result.
     */
    fun createPostRepository(
        client: ColoringApiService, postDao: PostDao, userDao: UserDao, commentDao: PostDao2,
        currentUserDao: CurrentUserDao, notificationDao: SliderDao2
    ) = PostRepository(client, postDao, userDao, commentDao, currentUserDao, notificationDao)

    /**
     * Takes the same CurrentUserDao type as the current-user and post repositories, so a graph
     * that provides one instance gives all three the same DAO.
     */
    fun createUserRepository(client: ColoringApiService, userDao: UserDao, currentUserDao: CurrentUserDao) =
        UserRepository(client, userDao, currentUserDao)
}
