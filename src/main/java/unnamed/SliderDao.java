package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.threeten.bp.OffsetDateTime;

public interface SliderDao {
    @NotNull
    List<Long> insert(@NotNull List<Slider> sliders);

    void update(@NotNull List<Slider> sliders);

    void upsert(@NotNull List<Slider> sliders);

    @NotNull
    List<Slider> getAll();

    @Nullable
    Slider findByDate(@NotNull OffsetDateTime date);

    public static final class SliderDaoHelper {
        /**
         * Assumes insert returns one id per slider in input order, since ids and sliders are
         * paired by index. An empty result updates nothing.
         */
        public static void upsert(@NotNull SliderDao dao, @NotNull List<Slider> sliders) {
            List<Long> rowIds = dao.insert(sliders);
            List<Slider> existing = new ArrayList<>();
            int idx = 0;
            // An id of -1 marks a slider that the insert did not store.
            for(int last = rowIds.size() - 1; idx <= last; ++idx) {
                if (rowIds.get(idx) == -1L) {
                    existing.add(sliders.get(idx));
                }
            }

            if (!existing.isEmpty()) {
                dao.update(existing);
            }

        }
    }
}
