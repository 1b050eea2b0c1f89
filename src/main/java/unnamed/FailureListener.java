/*
 * Callback taking the exception that made an operation fail.
 */
package unnamed;

public interface FailureListener {
  void onFailure(Exception e);
}
