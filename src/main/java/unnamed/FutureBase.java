/*
 * Every change to value is a compare-and-set from the state just read, so when cancels and results
 * race, only one of them wins. After the winning write, complete wakes every thread blocked in get
 * and runs the queued listeners once. A SetFuture stays in value while the delegate runs; when it
 * runs, it copies the delegate's finished result across with getFutureValue.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * A ListenableFuture completed from outside (see {@link ManualFuture}). value is null while
 * pending, a SetFuture while it follows another future, and then the result: NULL_VALUE, a
 * Failure, a Cancellation or the value itself. Waiters and listeners are released by complete.
 */
public abstract class FutureBase<V> implements ListenableFuture<V> {
    /**
     * Stored in place of a null result, because a null value means the future is still pending;
     * getDoneValue turns it back into null.
     */
    public static final Object NULL_VALUE = new Object();
    public static final AtomicHelper ATOMIC_HELPER = new AtomicHelper();

    /**
     * Volatile so isDone and isCancelled can read it without the lock; this class changes it only
     * through ATOMIC_HELPER.casValue.
     */
    public volatile Object value;
    /**
     * Guarded by this future's monitor; complete empties it, so each queued listener runs once.
     */
    private final List<Runnable> listeners = new ArrayList<>();

    public static final class AtomicHelper {
        /**
         * Bound to the field named value, so renaming that field makes creating this updater
         * throw.
         */
        private final AtomicReferenceFieldUpdater<FutureBase, Object> updater =
                AtomicReferenceFieldUpdater.newUpdater(FutureBase.class, Object.class, "value");

        public boolean casValue(FutureBase<?> future, Object expect, Object update) {
            return updater.compareAndSet(future, expect, update);
        }
    }

    public static final class Failure {
        public static final Failure FALLBACK = new Failure(new Throwable("Failure occurred while trying to finish a future."));
        public final Throwable exception;

        public Failure(Throwable exception) {
            this.exception = exception;
        }
    }

    public static final class Cancellation {
        public final boolean wasInterrupted;
        public final Throwable cause;

        public Cancellation(boolean wasInterrupted, Throwable cause) {
            this.wasInterrupted = wasInterrupted;
            this.cause = cause;
        }
    }

    /** Listens on the delegate future and copies its result into the owner once it is done. */
    public static final class SetFuture<V> implements Runnable {
        public final FutureBase<V> owner;
        public final ListenableFuture<? extends V> future;

        public SetFuture(FutureBase<V> owner, ListenableFuture<? extends V> future) {
            this.owner = owner;
            this.future = future;
        }

        @Override
        public void run() {
            // The owner may have been cancelled in the meantime.
            if (ATOMIC_HELPER.casValue(owner, this, getFutureValue(future))) {
                complete(owner);
            }
        }
    }

    /**
     * Call only after value holds a final result. The listeners are copied and cleared under the
     * lock, then run outside it, so a listener does not run while holding this future's monitor.
     */
    public static void complete(FutureBase<?> future) {
        List<Runnable> ready;
        synchronized (future) {
            future.notifyAll();
            ready = new ArrayList<>(future.listeners);
            future.listeners.clear();
        }
        for (Runnable listener : ready) {
            listener.run();
        }
    }

    /** The stored form of a finished future's result. */
    public static Object getFutureValue(ListenableFuture<?> future) {
        // Reads a FutureBase's value directly, which presumes that future is already done.
        if (future instanceof FutureBase) {
            Object v = ((FutureBase<?>) future).value;
            // An interrupted cancellation is copied as a plain one, so the follower does not
            // report an interrupt of its own.
            if (v instanceof Cancellation && ((Cancellation) v).wasInterrupted) {
                v = new Cancellation(false, ((Cancellation) v).cause);
            }
            return v;
        }
        // get is retried after each interruption until it returns; the interrupt is remembered and
        // restored in finally, so the caller's thread still sees it.
        boolean interrupted = false;
        try {
            while (true) {
                try {
                    Object v = future.get();
                    return v == null ? NULL_VALUE : v;
                } catch (InterruptedException e) {
                    interrupted = true;
                }
            }
        } catch (ExecutionException e) {
            return new Failure(e.getCause());
        } catch (CancellationException e) {
            return new Cancellation(false, e);
        } catch (Throwable t) {
            return new Failure(t);
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    @Override
    public boolean isDone() {
        Object v = value;
        return v != null && !(v instanceof SetFuture);
    }

    @Override
    public boolean isCancelled() {
        return value instanceof Cancellation;
    }

    /** Cancels this future and, if it follows another one, that one too. */
    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        Object current = value;
        // Another thread may change value between the read and the compare-and-set, so a failed
        // CAS rereads and retries; once a final result is in place the loop ends and returns
        // false.
        while (current == null || current instanceof SetFuture) {
            Cancellation cancellation = new Cancellation(mayInterruptIfRunning,
                    new CancellationException("Future.cancel() was called."));
            if (ATOMIC_HELPER.casValue(this, current, cancellation)) {
                complete(this);
                // A cancelled follower passes the cancel on to the future it was following, with
                // the same interrupt flag.
                if (current instanceof SetFuture) {
                    ((SetFuture<?>) current).future.cancel(mayInterruptIfRunning);
                }
                return true;
            }
            current = value;
        }
        return false;
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        // The isDone check and the add share the lock with complete's snapshot, so a listener is
        // either queued before the snapshot or finds the future done and runs at once.
        synchronized (this) {
            if (!isDone()) {
                listeners.add(() -> executor.execute(listener));
                return;
            }
        }
        executor.execute(listener);
    }

    @Override
    public V get() throws InterruptedException, ExecutionException {
        synchronized (this) {
            while (!isDone()) {
                wait();
            }
        }
        return getDoneValue(value);
    }

    @Override
    public V get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        // Deadline in nanoseconds, e.g. timeout 2 with SECONDS gives now plus 2,000,000,000; each
        // wakeup recomputes the time left and throws once it reaches zero.
        long deadline = System.nanoTime() + unit.toNanos(timeout);
        synchronized (this) {
            while (!isDone()) {
                long left = deadline - System.nanoTime();
                if (left <= 0) {
                    throw new TimeoutException();
                }
                TimeUnit.NANOSECONDS.timedWait(this, left);
            }
        }
        return getDoneValue(value);
    }

    @SuppressWarnings("unchecked")
    private V getDoneValue(Object v) throws ExecutionException {
        // Each call builds a new CancellationException with the stored cause attached.
        if (v instanceof Cancellation) {
            CancellationException e = new CancellationException("Task was cancelled.");
            e.initCause(((Cancellation) v).cause);
            throw e;
        }
        if (v instanceof Failure) {
            throw new ExecutionException(((Failure) v).exception);
        }
        return v == NULL_VALUE ? null : (V) v;
    }
}
