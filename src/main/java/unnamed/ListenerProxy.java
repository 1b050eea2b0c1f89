/*
 * Wraps one listener for a ServiceClient and delivers to it once. notifyListener reads the
 * listener under the lock and calls deliver outside the lock when the listener is not null. It
 * then marks the proxy notified and unregisters it. Unregistering clears the listener and removes
 * the proxy from the owner's callback proxy collection.
 */
package unnamed;

public abstract class ListenerProxy<TListener> {
  public TListener listener;

  public boolean notified;

  public final ServiceClient owner;

  @SuppressWarnings("unchecked")
  public ListenerProxy(ServiceClient owner, Object listener) {
    this.owner = owner;
    this.listener = (TListener) listener;
    notified = false;
  }

  public abstract void deliver(TListener listener);

  public abstract void onReleased();

  public final void notifyListener() {
    TListener listener;
    synchronized (this) {
      listener = this.listener;
      if (notified) {
        String description = toString();
        StringBuilder builder = new StringBuilder(description.length() + 47);
        builder.append("Callback proxy ");
        builder.append(description);
        builder.append(" being reused. This is not safe.");
        builder.toString();
      }
    }
    // A listener cleared earlier skips delivery, but the proxy is still marked notified and
    // removed.
    if (listener != null) {
      try {
        deliver(listener);
      } catch (RuntimeException e) {
        throw e;
      }
    }
    synchronized (this) {
      notified = true;
    }
    unregister();
  }

  /**
   * Later notifications then find null and skip deliver.
   */
  public final void clearListener() {
    synchronized (this) {
      this.listener = null;
      return;
    }
  }

  public final void unregister() {
    clearListener();
    synchronized (ServiceClient.getCallbackProxies(owner)) {
      ServiceClient.getCallbackProxies(owner).remove(this);
    }
  }
}
