package transfer;

/**
 * The header of a transfer buffer (org.cocos2dx.lib.BufferState).
 */
public interface Header {
}
