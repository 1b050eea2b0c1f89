/*
 * A contract for adding and removing Request2 listeners and for building a Request2 from its
 * builder.
 */
package unnamed;

public interface ListenerRegistry {
    void addListener(Request2 request);

    Request2 create(Request2.Builder builder);

    void removeListener(Request2 request);
}
