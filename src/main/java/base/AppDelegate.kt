/*
 * Holds the app-wide AppCompat settings in one call, which turns night mode off for every
 * activity.
 */
package base

import androidx.appcompat.app.AppCompatDelegate

object AppDelegate {
    /**
     * App-wide AppCompat defaults: the app's colours are light only, so night mode stays off.
     */
    fun applyDefaults() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
    }
}
