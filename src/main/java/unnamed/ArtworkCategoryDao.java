/*
 * Declares the category table's queries, and DefaultImpls builds upsert from two of them: an
 * insert whose returned ids mark the ignored rows, then an update of just those rows.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;

import org.threeten.bp.OffsetDateTime;

/**
 * DAO of table artwork_categories (ArtworkCategoryDaoImpl).
 */
public interface ArtworkCategoryDao {
    /**
     * Returns one row id per category, in input order; upsert relies on that order and on -1
     * marking a row that was not inserted.
     */
    List<Long> insertAndReturnIds(List<ArtworkCategory> categories);

    void update(List<ArtworkCategory> categories);

    void upsert(List<ArtworkCategory> categories);

    ArtworkCategory findFreshById(String id, OffsetDateTime freshLimit);

    ArtworkCategory findFreshByType(int type, OffsetDateTime freshLimit);

    /**
     * Kotlin suspend form: the list arrives through the continuation, or directly as the returned
     * Object.
     */
    Object findAllByTypeOrderedByCreatedAt(int type, Continuation<? super List<ArtworkCategory>> continuation);

    void deleteAll();

    final class DefaultImpls {
        // Inserts the categories; those whose insert was ignored (row id -1) are updated instead.
        public static void upsert(ArtworkCategoryDao dao, List<ArtworkCategory> categories) {
            List<Long> rowIds = dao.insertAndReturnIds(categories);
            List<ArtworkCategory> existing = new ArrayList<>();
            for (int i = 0; i < rowIds.size(); i++) {
                if (rowIds.get(i) == -1L) {
                    existing.add(categories.get(i));
                }
            }
            if (!existing.isEmpty()) {
                dao.update(existing);
            }
        }
    }
}
