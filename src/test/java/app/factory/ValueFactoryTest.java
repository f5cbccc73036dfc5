/*
 * Checks the lazy wrappers: create runs its action only on the first getValue and returns the
 * cached result afterwards, and the first read of a createWith wrapper waits for the monitor of
 * its Scope.
 */
package app.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class ValueFactoryTest {
    @Test
    public void createComputesTheActionOnceOnTheFirstRead() {
        AtomicInteger runs = new AtomicInteger();
        Wrapper wrapper = ValueFactory.create(() -> "v" + runs.incrementAndGet());

        assertEquals(0, runs.get());
        assertEquals("v1", wrapper.getValue());
        assertEquals("v1", wrapper.getValue());
        assertEquals(1, runs.get());
    }

    @Test
    public void createWithReadsUnderTheScopesLock() throws InterruptedException {
        Scope scope = new Scope();
        AtomicInteger runs = new AtomicInteger();
        Wrapper wrapper = ValueFactory.createWith(scope, runs::incrementAndGet);
        Thread reader = new Thread(wrapper::getValue);

        // Holding the scope's monitor keeps the reader blocked in its first read, so no run is
        // counted during the 300 ms join; leaving the block releases it.
        synchronized (scope) {
            reader.start();
            reader.join(300);
            assertEquals(0, runs.get());
        }
        reader.join();
        assertFalse(reader.isAlive());
        assertEquals(1, wrapper.getValue());
        assertEquals(1, runs.get());
    }
}
