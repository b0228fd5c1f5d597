/*
 * Sets up the app's React Native runtime: the host tells React Native to load the JavaScript entry
 * "index" with developer support off, and to build native modules from the main package plus
 * GetuiPackage. React Native reaches all of this through getReactNativeHost.
 */
package com.evtadex.apps.meiji

import android.app.Application
import com.evtadex.apps.meiji.getui.GetuiPackage
import com.facebook.react.ReactApplication
import com.facebook.react.ReactNativeHost
import com.facebook.react.ReactPackage
import com.facebook.react.shell.MainReactPackage

class MainApplication : Application(), ReactApplication {

    /**
     * Created once per application instance, so every getReactNativeHost call returns this same
     * host.
     */
    private val reactNativeHost = object : ReactNativeHost(this) {
        override fun getUseDeveloperSupport(): Boolean {
            return false
        }

        override fun getPackages(): List<ReactPackage> {
            // GetuiPackage gives JavaScript its ClientIdModule.
            return listOf(MainReactPackage(), GetuiPackage())
        }

        override fun getJSMainModuleName(): String {
            return "index"
        }
    }

    override fun getReactNativeHost(): ReactNativeHost {
        return reactNativeHost
    }
}
