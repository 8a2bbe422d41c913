/*
 * Application subclass that publishes itself through a static instance as soon as it is
 * constructed. Its onCreate applies the AppDelegate defaults and then builds the analytics client
 * from that instance, leaving it null if the instance is unset.
 */
package tr.gov.elbedor.diyanetdergilik

import application.BaseApplication

import base.AppDelegate

import com.google.firebase.analytics.FirebaseAnalytics

class DDApp : BaseApplication() {
    @JvmField
    var analytics: FirebaseAnalytics? = null

    companion object {
        @JvmField
        var instance: DDApp? = null
    }

    init {
        instance = this
    }

    override fun onCreate() {
        super.onCreate()
        AppDelegate.applyDefaults()
        val app = instance
        analytics = if (app != null) FirebaseAnalytics.getInstance(app) else null
    }
}
