// Stand-in for the Mintegral SDK: the switch values that its settings take.
package com.mbridge.msdk;

public class MBridgeConstans {
    public static final int IS_SWITCH_ON = 1;
    public static final int IS_SWITCH_OFF = 0;
}
