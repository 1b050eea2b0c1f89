/*
 * Callback receiving an operation's result, typed as an ApiResult subtype.
 */
package unnamed;

public interface ResultListener<R extends ApiResult> {
  void onResult(R result);
}
