// Stand-in for the Facebook SDK: the result of a share.
package com.facebook.share;

public interface Sharer {
    class Result {
    }
}
