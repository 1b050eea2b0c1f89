/*
 * Abstract conversion of a Result into a PendingResult of another Result type; translateStatus
 * returns its status unchanged unless a subclass overrides it.
 */
package unnamed;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public abstract class ResultTransformer<R extends Result, S extends Result> {
    public Status translateStatus(Status status) {
        return status;
    }

    public abstract PendingResult<S> transform(R r);
}
