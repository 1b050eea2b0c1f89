package unnamed;

public interface TaskContinuation<TResult, TContinuationResult> {
    /**
     * Maps a finished result to the next step. It may throw any exception.
     */
    pV<TContinuationResult> then(TResult tresult) throws Exception;
}
