/*
 * Holds the application context and a dependency provider as process-wide state that init fills in
 * once. Every other member reads that state, so calling any of them before init throws on the
 * unset lateinit properties. The device checks read the current UI mode and configuration on each
 * call rather than caching them. The provider hands out lazily built managers that all callers
 * share.
 */
package com.symerex.client.connect.core

import android.app.UiModeManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import com.symerex.client.connect.core.epg.EpgDmaManager
import com.symerex.client.connect.core.login.ProfileManager
import mobile.core.location.IpLocationManager

/**
 * The app-wide entry point, set up by the application class at start.
 */
object AppManager {
    private lateinit var context: Context
    private lateinit var dependencyProvider: DependencyProvider

    @JvmStatic
    fun init(context: Context, dependencyProvider: DependencyProvider) {
        // Keeps the application context rather than the one passed in, so the singleton never
        // holds on to an activity.
        this.context = context.applicationContext
        this.dependencyProvider = dependencyProvider
    }

    @JvmStatic
    fun getContext(): Context = context

    @JvmStatic
    fun isTVDevice(): Boolean =
        (context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager).currentModeType ==
                Configuration.UI_MODE_TYPE_TELEVISION

    /**
     * A smallest width of 600 dp is the cut-off: a 411 dp phone is not a tablet, a 600 dp device
     * is.
     */
    @JvmStatic
    fun isTablet(): Boolean = context.resources.configuration.smallestScreenWidthDp >= 600

    @JvmStatic
    fun getAppLifecycle(): AppLifecycle = AppLifecycle(context)

    @JvmStatic
    fun getDependencyProvider(): DependencyProvider = dependencyProvider

    class AppLifecycle(private val context: Context) {
        /**
         * Sends the app to the background by bringing the home screen to the front.
         */
        fun backgroundApp() {
            // The context here is the application context, which has no task of its own, so
            // starting an activity from it needs NEW_TASK.
            context.startActivity(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    /**
     * Hands out the single managers that the screens share.
     */
    open class DependencyProvider {
        /**
         * Each manager is built on its first request and then kept, so every caller of this
         * provider gets the same instance.
         */
        private val ipLocationManager by lazy { IpLocationManager() }
        private val epgDmaManager by lazy { EpgDmaManager() }

        open fun provideProfileManager(): ProfileManager = ProfileManager.getInstance()

        open fun provideIpLocationManager(): IpLocationManager = ipLocationManager

        open fun provideEpgDmaManager(): EpgDmaManager = epgDmaManager
    }
}
