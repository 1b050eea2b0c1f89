/*
 * Runs a full-size request and a thumbnail request as one request, keeping both children's states
 * under a shared lock object. setRequests must be called first, because begin, clear, pause and
 * isAnyResourceSet dereference both children. Status queries report only the full request's state.
 * Child callbacks update the matching state, and full-request outcomes are forwarded to the
 * optional parent.
 */
package unnamed;

import com.bumptech.glide.request.RequestCoordinator;

public class DualRequestCoordinator implements RequestCoordinator, ImageRequest {
    public final RequestCoordinator parentCoordinator;
    public final Object lock;
    public volatile ImageRequest primaryRequest;
    public volatile ImageRequest thumbnailRequest;
    /**
     * State of the full request; lock guards it, like thumbnailRequestState.
     */
    public RequestState fullRequestState;
    public RequestState thumbnailRequestState;
    /**
     * True only while begin runs. clear resets it, so a child that clears this coordinator from
     * inside its own begin stops the full request from starting.
     */
    public boolean isBusy;

    public DualRequestCoordinator(Object lock, RequestCoordinator parentCoordinator) {
        fullRequestState = RequestState.CLEARED;
        thumbnailRequestState = RequestState.CLEARED;

        this.lock = lock;
        this.parentCoordinator = parentCoordinator;
    }

    public void setRequests(ImageRequest full, ImageRequest thumb) {
        primaryRequest = full;
        thumbnailRequest = thumb;
    }

    @Override
    public void begin() {
        synchronized (lock) {
            isBusy = true;

            try {
                // The thumbnail is skipped once the full image has succeeded, and is not restarted
                // while it is already running.
                if (fullRequestState != RequestState.SUCCESS && thumbnailRequestState != RequestState.RUNNING) {
                    thumbnailRequestState = RequestState.RUNNING;
                    thumbnailRequest.begin();
                }

                // Example: after a full success, begin skips the thumbnail but restarts the full
                // request, since SUCCESS is not RUNNING.
                if (isBusy && fullRequestState != RequestState.RUNNING) {
                    fullRequestState = RequestState.RUNNING;
                    primaryRequest.begin();
                }
            } finally {
                isBusy = false;
            }
        }
    }

    @Override
    public void clear() {
        synchronized (lock) {
            isBusy = false;
            // Both states are reset before the children are cleared, thumbnail first.
            fullRequestState = thumbnailRequestState = RequestState.CLEARED;
            thumbnailRequest.clear();
            primaryRequest.clear();
        }
    }

    @Override
    public void pause() {
        synchronized (lock) {
            // Only a child whose state is not complete is paused; a finished child keeps its
            // state.
            if (!thumbnailRequestState.isComplete()) {
                thumbnailRequestState = RequestState.PAUSED;
                thumbnailRequest.pause();
            }

            if (!fullRequestState.isComplete()) {
                fullRequestState = RequestState.PAUSED;
                primaryRequest.pause();
            }
        }
    }

    @Override
    public boolean isRunning() {
        synchronized (lock) {
            return fullRequestState == RequestState.RUNNING;
        }
    }

    @Override
    public boolean isComplete() {
        synchronized (lock) {
            return fullRequestState == RequestState.SUCCESS;
        }
    }

    @Override
    public boolean isCleared() {
        synchronized (lock) {
            return fullRequestState == RequestState.CLEARED;
        }
    }

    @Override
    public boolean c(ImageRequest request) {
        synchronized (lock) {
            // True only for the primary request, when the parent allows it or is absent and
            // neither child reports a resource yet.
            return parentCanSetImage() && request.equals(primaryRequest) && !isAnyResourceSet();
        }
    }

    public final boolean parentCanSetImage() {
        return parentCoordinator == null || parentCoordinator.c(this);
    }

    @Override
    public boolean e(ImageRequest request) {
        synchronized (lock) {
            // The primary request always passes this check; the thumbnail passes only until the
            // full request succeeds.
            return parentCanNotifyStatusChanged() && (request.equals(primaryRequest) || fullRequestState != RequestState.SUCCESS);
        }
    }

    public final boolean parentCanNotifyStatusChanged() {
        return parentCoordinator == null || parentCoordinator.e(this);
    }

    @Override
    public boolean j(ImageRequest request) {
        synchronized (lock) {
            // Passes only for the primary request, and only while the full request is not PAUSED.
            return parentCanNotifyCleared() && request.equals(primaryRequest) && fullRequestState != RequestState.PAUSED;
        }
    }

    public final boolean parentCanNotifyCleared() {
        return parentCoordinator == null || parentCoordinator.j(this);
    }

    @Override
    public boolean isAnyResourceSet() {
        synchronized (lock) {
            return (thumbnailRequest.isAnyResourceSet()) || (primaryRequest.isAnyResourceSet());
        }
    }

    @Override
    public void g(ImageRequest request) {
        synchronized (lock) {
            // A thumbnail success is recorded but not forwarded, and any other request is treated
            // as the full one.
            if (request.equals(thumbnailRequest)) {
                thumbnailRequestState = RequestState.SUCCESS;
                return;
            }

            fullRequestState = RequestState.SUCCESS;
            if (parentCoordinator != null) {
                parentCoordinator.g(this);
            }

            // An unfinished thumbnail is cleared once the full request succeeds.
            if (!thumbnailRequestState.isComplete()) {
                thumbnailRequest.clear();
            }
        }
    }

    @Override
    public void a(ImageRequest request) {
        synchronized (lock) {
            // Any request other than the primary counts as a thumbnail failure, which is not
            // forwarded to the parent.
            if (!request.equals(primaryRequest)) {
                thumbnailRequestState = RequestState.FAILED;
                return;
            }

            fullRequestState = RequestState.FAILED;
            if (parentCoordinator != null) {
                parentCoordinator.a(this);
            }
        }
    }

    @Override
    public RequestCoordinator getRoot() {
        synchronized (lock) {
            // Walks up the parent links to the topmost coordinator.
            return parentCoordinator != null ? parentCoordinator.getRoot() : this;
        }
    }

    @Override
    public boolean isEquivalentTo(ImageRequest other) {
        // Compares the two children pairwise without taking the lock; any other type is never
        // equivalent.
        if (other instanceof DualRequestCoordinator) {
            DualRequestCoordinator that = (DualRequestCoordinator) other;
            return (primaryRequest == null ? that.primaryRequest == null : primaryRequest.isEquivalentTo(that.primaryRequest)) && (thumbnailRequest == null ? that.thumbnailRequest == null : thumbnailRequest.isEquivalentTo(that.thumbnailRequest));
        }

        return false;
    }
}
