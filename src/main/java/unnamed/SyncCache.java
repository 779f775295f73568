/*
 * Wraps a fixed-capacity Pools.SimplePool so that acquire and release both run under one shared
 * lock, which lets several threads borrow and return pooled objects.
 */
package unnamed;

import androidx.core.util.Pools;

public class SyncCache<T> extends Pools.SimplePool {
    public final Object lock=new Object();
    public SyncCache(int i) {
        super(i);
    }
    @Override
    public T acquire() {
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
