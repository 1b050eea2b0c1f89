/*
 * Interface for an object that reports an integer count and can reset it.
 */
package unnamed;

public interface ItemCounter {
    int getCount();

    void reset();
}
