package unnamed;

/**
 * Immutable holder tying a listener key and client id to one ApiClient.
 */
public final class ClientEntry {
  public final ApiClient<?> client;

  public final int clientId;

  public final ListenerKey key;

  public ClientEntry(ListenerKey key, int clientId, ApiClient<?> client) {
    this.key = key;
    this.clientId = clientId;
    this.client = client;
  }
}
