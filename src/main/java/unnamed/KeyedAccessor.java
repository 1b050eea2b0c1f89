/*
 * Stores a value on a target object under a context key and loads it back.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface KeyedAccessor<T, V> {
    void store(T t, @NotNull ContextKey<?> key, V value);

    V load(T t, @NotNull ContextKey<?> key);
}
