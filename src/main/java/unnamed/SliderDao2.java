package unnamed;

import java.util.List;

/**
 * DAO of table app_notifications (SliderDao_Impl).
 */
public interface SliderDao2 {
    List<Notification> getPage(int limit, int offset);

    void insertAll(List<Notification> notifications);

    void clear();

}
