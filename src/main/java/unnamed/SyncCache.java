package unnamed;

public class SyncCache<T> extends ObjectPool {
    public final Object lock=new Object();
    public SyncCache(int i) {
        super(i, 1);
    }
    @Override
    public T acquire() {
        // acquire and release share one lock so they never interleave across threads.
        synchronized (lock){
            return (T) super.acquire();
        }
    }

    @Override
    public boolean release(Object key) {
        synchronized (lock){
            return super.release(key);
        }
    }
}
