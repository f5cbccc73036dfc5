/*
 * Mutable progress record for one buffered transfer: offset, length and capacity counters, the
 * byte data, plus a header and callback.
 */
package org.cocos2dx.lib;

import transfer.Callback;
import transfer.Header;

/**
 * 状态信息，reset() 清空计数和数据
 */
class BufferState {
    long offset;
    long length;
    long capacity;
    byte[] data;
    Header header = null;
    Callback callback = null;

    BufferState() {
        // 缓冲区数据初始化
        reset();
    }

    /**
     * Only counters and data are cleared; header and callback keep whatever values they had.
     */
    void reset() {
        offset = 0;
        length = 0;
        capacity = 0;
        data = null;
    }
}
