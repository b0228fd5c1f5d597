/*
 * Checks under Robolectric that the application's React Native host lists GetuiPackage, and that
 * this package yields one native module named "ClientIdModule" and no view managers. The test
 * calls getPackages through reflection and passes a fresh ReactApplicationContext to the package's
 * factory methods.
 */
package com.evtadex.apps.meiji

import com.evtadex.apps.meiji.getui.GetuiPackage
import com.facebook.react.ReactNativeHost
import com.facebook.react.bridge.ReactApplicationContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MainApplicationTest {

    @Test
    fun startListsGetuiPackageWithClientIdModule() {
        val app = RuntimeEnvironment.getApplication() as MainApplication
        // getPackages is protected: React Native's own code calls it.
        val getPackages = ReactNativeHost::class.java.getDeclaredMethod("getPackages").apply { isAccessible = true }
        // single() fails the test if GetuiPackage is missing or listed more than once.
        val getuiPackage = (getPackages.invoke(app.reactNativeHost) as List<*>).filterIsInstance<GetuiPackage>().single()
        val reactContext = ReactApplicationContext(app)
        assertEquals(listOf("ClientIdModule"), getuiPackage.createNativeModules(reactContext).map { it.name })
        assertTrue(getuiPackage.createViewManagers(reactContext).isEmpty())
    }
}
