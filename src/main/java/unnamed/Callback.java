/*
 * Deprecated listener interface with argument-free success and error notifications.
 */
package unnamed;

@Deprecated
public interface Callback {
    void onSuccess();

    void onError();
}
