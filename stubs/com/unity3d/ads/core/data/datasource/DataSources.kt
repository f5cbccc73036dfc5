// Stand-in for the Unity Ads SDK's data sources over its DataStores.
package com.unity3d.ads.core.data.datasource

import androidx.datastore.core.DataStore
import unnamed.ByteStringStoreOuterClass.ByteStringStore
import unnamed.WebviewConfigurationStore.WebViewConfigurationStore

class ByteStringDataSource(dataStore: DataStore<ByteStringStore>)

class WebviewConfigurationDataSource(dataStore: DataStore<WebViewConfigurationStore>)
