package transfer;

/**
 * The callback of a transfer buffer (org.cocos2dx.lib.BufferState).
 */
public interface Callback {
}
