package unnamed;

import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.ListenerHolder;

/**
 * Immutable holder tying a listener key and client id to one GoogleApi.
 */
public final class ClientEntry {
  public final GoogleApi<?> client;

  public final int clientId;

  public final ListenerHolder.ListenerKey key;

  public ClientEntry(ListenerHolder.ListenerKey key, int clientId, GoogleApi<?> client) {
    this.key = key;
    this.clientId = clientId;
    this.client = client;
  }
}
