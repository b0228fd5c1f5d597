/*
 * Exposes the manager to JavaScript as a native module named ClientIdModule, with two
 * promise-based methods. Each method forwards to the shared manager instance and turns any
 * exception into a rejection with its own error code.
 */
package com.evtadex.apps.meiji.getui

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod

class ClientIdModule(private val reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {

    override fun getName(): String {
        return "ClientIdModule"
    }

    @ReactMethod
    fun getClientId(promise: Promise) {
        try {
            val clientId = ClientIdManager.INSTANCE.getClientId(reactContext)
            promise.resolve(clientId)
        } catch (e: Exception) {
            promise.reject("GET_CLIENT_ID_ERROR", e)
        }
    }

    @ReactMethod
    fun initializeSDK(promise: Promise) {
        try {
            ClientIdManager.INSTANCE.initializeSDK(reactContext)
            // Resolves true even when the SDK was already started and the call returned early.
            promise.resolve(true)
        } catch (e: Exception) {
            promise.reject("GETUI_INITIALIZE_SDK_ERROR", e)
        }
    }
}
