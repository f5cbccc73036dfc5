/*
 * Loads Firebase Remote Config values and sends them to Lua as one JSON string. initData stores
 * the activity and calls initRemoteConfig, which sets a 60 second minimum fetch interval, starts
 * fetchAndActivate and registers a real-time update listener. Both the first fetch and each later
 * update end in postRemoteConfig, which reads two long keys and calls the Lua global named by
 * g_NativeGlobalGetRemoteConfig. mFirebaseRemoteConfig is assigned only in initRemoteConfig, so
 * that call must come before any reads.
 */
package org.cocos2dx.lua;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.ConfigUpdate;
import com.google.firebase.remoteconfig.ConfigUpdateListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class RemoteConfigMgr {
    private static volatile RemoteConfigMgr instance = null;
    private static AppActivity mActivity = null;
    public final String TAG = "RemoteConfigMgr";



    FirebaseRemoteConfig mFirebaseRemoteConfig;

    public static final String AIDifficulty = "AIDifficulty";
    public static final String BoosterBuy = "BoosterBuy";




    /**
     * Name of the Lua global function that receives the JSON; the receiving function must exist on
     * the Lua side under this name.
     */
    public static String g_NativeGlobalGetRemoteConfig = "g_NativeGlobalGetRemoteConfig";

    public static RemoteConfigMgr getInstance()
    {
        if(instance == null)
        {
            synchronized (RemoteConfigMgr.class) {
                if(instance==null) {
                    instance = new RemoteConfigMgr();
                }
            }
        }
        return instance;
    }


    private RemoteConfigMgr(){

    }

    /**
     * Negative values and any exception, including use before initRemoteConfig, all return -1, so
     * callers cannot tell a stored -5 from a failure.
     */
    public Long getLongSafe(String key)
    {
        try {
            Long val = mFirebaseRemoteConfig.getLong(key);
            if(val!=null )
            {
                if  (val >= 0)
                {
                    return val;
                }

            }

        }
        catch (Exception ex)
        {
            Log.i(TAG," RemoteConfigMgr getLongSafe  exceptioen string " + ex);
        }

        return -1l;

    }




    public void initData(AppActivity activity){
        mActivity = activity;
        initRemoteConfig();
    }

    public void initRemoteConfig() {


        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(60l)
                .build();
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);
        fetchAndActivate();
        // The listener registered here keeps pushing later server changes after the first fetch
        // has completed.
        addOnConfigUpdateListener();

    }

    /**
     * Produces JSON such as {"AIDifficulty":2,"BoosterBuy":1}; key order follows the HashMap and
     * is not fixed.
     */
    public void postRemoteConfig()
    {
        Map map = new HashMap();
        map.put(RemoteConfigMgr.AIDifficulty, mFirebaseRemoteConfig.getLong(RemoteConfigMgr.AIDifficulty));
        map.put(RemoteConfigMgr.BoosterBuy, mFirebaseRemoteConfig.getLong(RemoteConfigMgr.BoosterBuy));
        String strJson = new JSONObject(map).toString();

        Log.d(TAG, "postRemoteConfig  strJson: "+strJson);
        AppActivity.toLuaGlobalFunC(RemoteConfigMgr.g_NativeGlobalGetRemoteConfig,strJson);
    }


    public void addOnConfigUpdateListener() {

        mFirebaseRemoteConfig.addOnConfigUpdateListener(new ConfigUpdateListener() {
            @Override
            public void onUpdate(ConfigUpdate configUpdate) {
                Log.d(TAG, "Updated keys: " + configUpdate.getUpdatedKeys());

                // The update is sent to Lua only after activation completes, whether or not it
                // succeeded, so Lua reads the values that are active at that point.
                mFirebaseRemoteConfig.activate().addOnCompleteListener(new OnCompleteListener() {
                    @Override
                    public void onComplete(@NonNull Task task) {
                        postRemoteConfig();
                    }
                });
            }

            @Override
            public void onError(FirebaseRemoteConfigException error) {
                Log.w(TAG, "Config update error with code: " + error.getCode(), error);
            }
        });
    }

    public void fetchAndActivate()
    {
        mFirebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(mActivity, new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(@NonNull Task<Boolean> task) {
                        if (task.isSuccessful()) {
                            boolean updated = task.getResult();
                            Log.d(TAG, "Config params updated: " + updated);

                        }

                        // Runs even when the fetch fails, so Lua still receives cached or default
                        // values.
                        postRemoteConfig();
                    }

                });
    }

}
