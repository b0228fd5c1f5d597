package com.evtadex.apps.meiji.getui

import com.evtadex.apps.meiji.MainApplication
import com.facebook.react.ReactNativeHost
import com.facebook.react.bridge.PromiseImpl
import com.facebook.react.bridge.ReactApplicationContext
import com.igexin.sdk.message.GTTransmitMessage
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/**
 * The example that `npm start` runs under Robolectric: it does the part of JavaScript and of the
 * Getui push process, which don't run here. Client id and payload come from -Dcid and -Dpayload.
 */
@RunWith(RobolectricTestRunner::class)
class Example {

    @Test
    fun run() {
        // Sends Robolectric's log output to stdout, so the service's log lines show up in the
        // example's output.
        ShadowLog.stream = System.out
        val app = RuntimeEnvironment.getApplication() as MainApplication
        val getPackages = ReactNativeHost::class.java.getDeclaredMethod("getPackages").apply { isAccessible = true }
        val packages = getPackages.invoke(app.reactNativeHost) as List<*>
        println("React Native packages: ${packages.map { it!!.javaClass.simpleName }}")
        val getuiPackage = packages.filterIsInstance<GetuiPackage>().single()
        val module = getuiPackage.createNativeModules(ReactApplicationContext(app)).single() as ClientIdModule
        // Each promise prints the JavaScript call and the value it resolved to; there is no reject
        // callback.
        val js = { call: String -> PromiseImpl({ args -> println("JavaScript: $call -> '${args[0]}'") }, null) }
        // Before the SDK delivers an id, this prints ''.
        module.getClientId(js("getClientId"))
        module.initializeSDK(js("initializeSDK"))
        // The second call shows that the SDK is not started twice.
        module.initializeSDK(js("initializeSDK"))
        // The SDK starts its push service from a thread of its own.
        repeat(50) { if (shadowOf(app).peekNextStartedService() == null) Thread.sleep(100) }
        println("started by the SDK: ${shadowOf(app).nextStartedService?.component?.className}")

        val service = Robolectric.buildService(GetuiIntentService::class.java).create().get()
        service.onReceiveServicePid(app, 4321)
        // Falls back to "example-cid" when -Dcid is not set.
        service.onReceiveClientId(app, System.getProperty("cid", "example-cid"))
        service.onReceiveMessageData(app, GTTransmitMessage().apply {
            taskId = "task"
            messageId = "message"
            payload = System.getProperty("payload", "hello").toByteArray(Charsets.UTF_8)
        })
        // Now prints the id delivered above.
        module.getClientId(js("getClientId"))
    }
}
