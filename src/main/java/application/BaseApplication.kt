package application

import android.app.Application

/**
 * The app's base Application; adds nothing to the platform one.
 */
open class BaseApplication : Application()
