/*
 * Checks that reset zeroes offset, length and capacity and drops the data array, while leaving the
 * header reference in place.
 */
package org.cocos2dx.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import transfer.Header;

public class BufferStateTest {
    @Test
    public void resetClearsCountsAndDataButKeepsTheHeader() {
        BufferState state = new BufferState();
        Header header = new Header() {
        };
        state.offset = 4;
        state.length = 8;
        state.capacity = 16;
        state.data = new byte[16];
        state.header = header;

        state.reset();

        assertEquals(0, state.offset + state.length + state.capacity);
        assertNull(state.data);
        assertSame(header, state.header);
    }
}
