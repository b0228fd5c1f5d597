/*
 * Tests ClientIdModule the way JavaScript calls it, and GetuiIntentService the way the push SDK
 * calls it. A client id delivered to the service is what the module's getClientId later resolves,
 * so the two share state across objects. Each test turns a promise into a plain value with
 * resolved, then checks results, started services or log lines.
 */
package com.evtadex.apps.meiji.getui

import android.content.Intent
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.PromiseImpl
import com.facebook.react.bridge.ReactApplicationContext
import com.igexin.sdk.message.GTTransmitMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class ClientIdModuleTest {
    private val app = RuntimeEnvironment.getApplication()
    private val module = GetuiPackage().createNativeModules(ReactApplicationContext(app)).single() as ClientIdModule
    private val service = Robolectric.buildService(GetuiIntentService::class.java).create().get()

    /**
     * Captures the first argument given to resolve, synchronously; if the call has not resolved by
     * the time it returns, null comes back.
     */
    private fun resolved(call: (Promise) -> Unit): Any? {
        var result: Any? = null
        call(PromiseImpl({ args -> result = args[0] }, null))
        return result
    }

    // The SDK starts its push service from a thread of its own.
    private fun startedService(): Intent? {
        // Polls up to 50 times at 100 ms each, so it waits about five seconds before returning
        // null.
        repeat(50) {
            // nextStartedService removes the intent it returns, so the next poll sees only
            // services started afterwards.
            shadowOf(app).nextStartedService?.let { return it }
            Thread.sleep(100)
        }
        return null
    }

    // The only test that calls initializeSDK: INSTANCE keeps its flag for the whole run.
    @Test
    fun initializeSDKStartsPushServiceOnce() {
        assertEquals(true, resolved(module::initializeSDK))
        assertEquals(MagiiPushService::class.java.name, startedService()!!.component!!.className)
        assertEquals(true, resolved(module::initializeSDK))
        // Expecting null means this line waits the full five seconds.
        assertNull(startedService())
    }

    @Test
    fun getClientIdResolvesLatestDeliveredId() {
        // Before any delivery the id is empty, and each later delivery replaces the previous one.
        assertEquals("", resolved(module::getClientId))
        service.onReceiveClientId(app, "first")
        service.onReceiveClientId(app, "second")
        assertEquals("second", resolved(module::getClientId))
    }

    @Test
    fun logsPayloadAsUtf8AndServicePid() {
        service.onReceiveMessageData(app, GTTransmitMessage().apply {
            taskId = "task"
            messageId = "message"
            payload = "你好, café".toByteArray(Charsets.UTF_8)
        })
        service.onReceiveServicePid(app, 4321)
        val logged = ShadowLog.getLogsForTag("GetuiIntentService").map { it.msg }
        // Only the UTF-8 decoded payload and the pid are logged under this tag, with no task or
        // message id.
        assertEquals(listOf("receiver payload = 你好, café", "pid : 4321"), logged)
    }
}
