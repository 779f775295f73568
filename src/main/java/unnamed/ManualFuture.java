/*
 * Lets callers complete a future by hand with a value, an exception or another future. Each
 * completion succeeds only if it is the first to replace the empty value by compare-and-set.
 */
package unnamed;

import androidx.concurrent.futures.DirectExecutor;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.Objects;

public final class ManualFuture<V> extends FutureBase<V> {

    public boolean setException(Throwable throwable) {
        FutureBase.Failure failure = new FutureBase.Failure(Objects.requireNonNull(throwable));
        // Only the first completion wins; a later call finds the value non-null and returns false.
        if (FutureBase.ATOMIC_HELPER.casValue(this, null, failure)) {
            FutureBase.complete(this);
            return true;
        }
        return false;
    }

    public boolean setFuture(ListenableFuture<? extends V> future) {
        Objects.requireNonNull(future);
        Object current = this.value;
        if (current == null) {
            if (future.isDone()) {
                // A future that has already finished is copied over at once, so no listener is
                // needed.
                Object futureValue = FutureBase.getFutureValue(future);
                if (!FutureBase.ATOMIC_HELPER.casValue(this, null, futureValue)) {
                    return false;
                }
                FutureBase.complete(this);
                return true;
            }
            // Otherwise a SetFuture placeholder is stored and then registered as a listener on the
            // given future.
            FutureBase.SetFuture<V> pending = new FutureBase.SetFuture<>(this, future);
            if (FutureBase.ATOMIC_HELPER.casValue(this, null, pending)) {
                try {
                    future.addListener(pending, DirectExecutor.INSTANCE);
                } catch (Throwable e) {
                    // If registering the listener throws, the placeholder is replaced by a
                    // failure, with FALLBACK used when even building the Failure throws; true is
                    // still returned.
                    FutureBase.Failure failure;
                    try {
                        failure = new FutureBase.Failure(e);
                    } catch (Throwable creationError) {
                        failure = FutureBase.Failure.FALLBACK;
                    }
                    FutureBase.ATOMIC_HELPER.casValue(this, pending, failure);
                }
                return true;
            }
            current = this.value;
        }
        // Propagate an earlier cancellation to the given future
        if (current instanceof FutureBase.Cancellation) {
            future.cancel(((FutureBase.Cancellation) current).wasInterrupted);
        }
        return false;
    }

    public boolean set(V value) {
        // A null result is stored as NULL_VALUE, because a null value field means the future has
        // not yet completed.
        Object newValue = value == null ? FutureBase.NULL_VALUE : value;
        if (FutureBase.ATOMIC_HELPER.casValue(this, null, newValue)) {
            FutureBase.complete(this);
            return true;
        }
        return false;
    }
}
