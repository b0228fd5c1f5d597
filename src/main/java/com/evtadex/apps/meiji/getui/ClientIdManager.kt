/*
 * Keeps one shared manager that stores the push client ID in private shared preferences and starts
 * the push SDK once. The intent service saves the ID when the SDK reports it, and the React Native
 * module reads it back. Until that save happens, reads return an empty string.
 */
package com.evtadex.apps.meiji.getui

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import com.igexin.sdk.PushManager

class ClientIdManager {
    /**
     * Set to true before the SDK calls run, so a second call returns early even if the first one
     * threw. The log line above still runs on every call.
     */
    private var isInitialized = false

    companion object {
        private const val PREFS_NAME = "ClientPrefs"
        private const val CLIENT_ID_KEY = "client_id"

        val INSTANCE: ClientIdManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            ClientIdManager()
        }
    }

    // 获取 ClientId
    fun getClientId(context: Context): String {
        val sharedPref = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        return sharedPref?.getString(CLIENT_ID_KEY, "") ?: ""
    }

    // 保存 ClientId
    fun saveClientId(context: Context, clientId: String) {
        val sharedPref = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        sharedPref?.edit()?.putString(CLIENT_ID_KEY, clientId)?.apply()
    }

    fun initializeSDK(context: Context) {
        Log.e("getui","initializeSDK")
        if (isInitialized) {
            return
        }
        isInitialized = true

        PushManager.getInstance().preInit(context)
        PushManager.getInstance().initialize(context)
        PushManager.getInstance().setDebugLogger(context) { msg ->
            Log.i("PUSH_LOG", msg)
        }
    }
}
