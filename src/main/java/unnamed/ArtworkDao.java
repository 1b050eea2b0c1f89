/*
 * Declares the data-access contract for Artwork2 records: single and bulk inserts, updates,
 * deletion, lookups by id, category and date, and a Flow that watches one artwork. The nested
 * DefaultImpls class holds static method bodies that take the DAO as an explicit first argument.
 * They build upserts out of the contract's own insert and update methods. An insert result of -1
 * marks an artwork that was not inserted, and those artworks are updated instead.
 */
package unnamed;

import com.dorratro.coloringbook.sheets.pages.mandala.db.entity.Post;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.threeten.bp.OffsetDateTime;

public interface ArtworkDao {

    final class DefaultImpls {
        // Inserts the artwork and falls back to an update when the insert was ignored.
        public static void insertIfMissing(@NotNull ArtworkDao artworkDao, @NotNull Artwork2 artwork) {
            Intrinsics.checkNotNullParameter(artworkDao, "this");
            Intrinsics.checkNotNullParameter(artwork, "Artwork");
            // Only a result of exactly -1 leads to the update; any other row id leaves the insert
            // as the final write.
            if (artworkDao.insertArtwork(artwork) == -1L) {
                artworkDao.updateArtwork(artwork);
            }
        }

        // Bulk insert; artworks whose insert returned -1 are passed on together.
        public static void upsertArtworks(@NotNull ArtworkDao artworkDao, @NotNull List<Artwork2> artworks) {
            Intrinsics.checkNotNullParameter(artworkDao, "this");
            Intrinsics.checkNotNullParameter(artworks, "artworks");
            // rowIds is read index by index against artworks, so it must hold one entry per
            // artwork in the same order.
            List<Long> rowIds = artworkDao.insertArtworks(artworks);
            ArrayList existing = new ArrayList();
            // For an empty result, last is -1 and the loop is skipped, so nothing is collected and
            // no update follows.
            int last = rowIds.size() - 1;
            if (last >= 0) {
                int index = 0;
                while (true) {
                    int next = index + 1;
                    // Example: ids [5, -1, 7] for three artworks collect only the second one.
                    if (rowIds.get(index).longValue() == -1L) {
                        existing.add(artworks.get(index));
                    }
                    if (next > last) {
                        break;
                    } else {
                        index = next;
                    }
                }
            }
            if (!existing.isEmpty()) {
                // The collected artworks go to updateArtworks in one call, in their original
                // order. Nothing is called when none were collected.
                artworkDao.updateArtworks(existing);
            }
        }
    }

    @NotNull
    List<Long> insertArtworks(@NotNull List<Artwork2> artworks);

    void updateArtworks(@NotNull List<Artwork2> artworks);

    void upsertArtworks(@NotNull List<Artwork2> artworks);

    long insertArtwork(@NotNull Artwork2 artwork);

    @Nullable
    Artwork2 findArtwork(@NotNull String artworkId);

    @Nullable
    Post findPost(@NotNull String artworkId, int type, int otherType);

    @Nullable
    Artwork2 findArtworkByDate(@NotNull String categoryId, @NotNull OffsetDateTime refreshedAfter, int offset);

    @NotNull
    List<Artwork2> findArtworks(@NotNull String categoryId, int limit, int offset);

    void updateArtwork(@NotNull Artwork2 artwork);

    void deleteArtwork(@NotNull Artwork2 artwork);

    @NotNull
    Flow<Artwork2> observeArtworks(@NotNull String artworkId);
}
