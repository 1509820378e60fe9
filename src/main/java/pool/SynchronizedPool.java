/*
 * Makes a Pools.SimplePool usable from several threads by running acquire and release under one
 * private lock. release rejects a null instance before taking the lock.
 */
package pool;

import androidx.core.util.Pools;

import checks.NullChecks;

public class SynchronizedPool<T> extends Pools.SimplePool<T> {
	private final Object lock = new Object();

	public SynchronizedPool(int maxPoolSize) {
		super(maxPoolSize);
	}

	@Override
	public boolean release(final T instance) {
		NullChecks.checkNotNullParameter(instance, "instance");
		synchronized (lock) {
			return super.release(instance);
		}
	}

	@Override
	public T acquire() {
		synchronized (lock) {
			return super.acquire();
		}
	}
}
