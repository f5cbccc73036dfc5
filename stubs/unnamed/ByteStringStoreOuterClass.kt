// Stand-in for the Unity Ads SDK's protobuf message ByteStringStore: one stored byte string.
package unnamed

object ByteStringStoreOuterClass {
    class ByteStringStore(val data: ByteArray)
}
