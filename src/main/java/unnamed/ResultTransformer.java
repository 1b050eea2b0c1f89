package unnamed;

import com.google.android.gms.common.api.Status;

public abstract class ResultTransformer<R extends lJ, S extends lJ> {
    /**
     * By default the status passes through unchanged. Subclasses may map it.
     */
    public Status translateStatus(Status status) {
        return status;
    }

    public abstract iJ<S> transform(R r);
}
