/*
 * Extends kotlinx.coroutines' AbstractChannel, fixing four flag methods to constant results and
 * overriding two more. x calls the superclass again and again until it gets a final value: it
 * returns sn0.b at once, returns a Cn0 reached either way, and throws IllegalStateException for
 * anything else. M takes either one entry or an ArrayList of entries. Each tn0.a entry's j is
 * passed, with the field h, to OnUndeliveredElementKt.c, and every other entry gets z called with
 * the given Cn0. When the value carried to the end is not null, M throws it.
 */
package unnamed;

import java.util.ArrayList;

import kotlinx.coroutines.channels.AbstractChannel;
import kotlinx.coroutines.internal.OnUndeliveredElementKt;
import kotlinx.coroutines.internal.UndeliveredElementException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class UnbufferedChannel<E> extends AbstractChannel<E> {
    public UnbufferedChannel(@Nullable zj0<? super E, ai0> handler) {
        super(handler);
    }

    @Override
    public final boolean I() {
        return true;
    }

    @Override
    public final boolean J() {
        return true;
    }

    @Override
    public final boolean u() {
        return false;
    }

    @Override
    public final boolean v() {
        return false;
    }


    @Override
    public void M(@NotNull Object obj, @NotNull Cn0<?> receiveSend) {
        UndeliveredElementException localReported = null;
        // A null obj means there is nothing to process, and nothing is thrown.
        if (obj != null){

            if (obj instanceof ArrayList) {
                ArrayList list = (ArrayList) obj;
                // Example: with three entries i runs 2, 1, 0 and the loop stops once i becomes -1;
                // an empty list skips the loop.
                int i = list.size() - 1;

                // Walk the pending senders from last to first
                if (i >= 0) {
                    while(true) {
                        Object obj2 = list.get(i);
                        if (obj2 instanceof tn0.a) {
                            zj0 h = this.h;

                            if (h == null) {
                                localReported = null;
                            } else {
                                // The value carried so far is passed in and replaced by what c
                                // returns.
                                localReported = OnUndeliveredElementKt.c(h, ((tn0.a)obj2).j, localReported);
                            }
                        } else {
                            ((Mn0)obj2).z(receiveSend);
                        }

                        --i;
                        if (i < 0) {
                            break;
                        }
                    }
                }
            } else if (obj instanceof tn0.a) {
                zj0 h = this.h;

                if (h == null) {
                    localReported = null;
                } else {
                    localReported = OnUndeliveredElementKt.c(h, ((tn0.a)obj).j, localReported);
                }
            } else {
                ((Mn0)obj).z(receiveSend);
            }

        }
        // Only the value left after the last entry is thrown.
        if (localReported != null) {
            throw localReported;
        }
    }


    @Override
    @NotNull
    public Object x(E e) {
        Object s;
        while (true) {
            // The loop repeats only when the result is sn0.c and z returns a value that is neither
            // null nor a Cn0; a null from z returns sn0.b, and a Cn0 from z is returned at once.
            s = super.x(e);
            Sp0 b = sn0.b;

            if (s == b) {
                return b;
            }
            if (s != sn0.c) {
                break;
            }
            Kn0<?> buffered = this.z(e);
            if (buffered == null) { return b; }
            if (buffered instanceof Cn0) {
                return buffered;
            }
        }
        // Any other result ends here with IllegalStateException, whose message Uj0.n builds from
        // the fixed text and the result.
        if (!(s instanceof Cn0)) {
            String message = Uj0.n("Invalid offerInternal result ", s);
            throw new IllegalStateException(message.toString());
        }
        return s;
    }

}
