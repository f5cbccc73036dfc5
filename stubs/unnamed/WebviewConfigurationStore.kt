// Stand-in for the Unity Ads SDK's protobuf message WebViewConfigurationStore, kept as its bytes.
package unnamed

object WebviewConfigurationStore {
    class WebViewConfigurationStore(val data: ByteArray)
}
