/*
 * Checks a pool with one slot. It starts empty, so acquire gives null, and it hands back the very
 * instance released into it. Releasing null throws a NullPointerException whose message names the
 * instance.
 */
package pool;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

public class SynchronizedPoolTest {
    @Test
    public void releasedInstanceIsReusedAndNullIsRejected() {
        SynchronizedPool<StringBuilder> pool = new SynchronizedPool<>(1);
        StringBuilder first = new StringBuilder();
        assertNull(pool.acquire());
        assertTrue(pool.release(first));
        assertSame(first, pool.acquire());
        try {
            pool.release(null);
            fail();
        } catch (NullPointerException expected) {
            assertTrue(expected.getMessage().contains("instance"));
        }
    }
}
