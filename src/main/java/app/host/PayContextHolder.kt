package app.host

import android.app.Application

/** The application the pay pages run in, set at start. */
object PayContextHolder {
    lateinit var context: Application
}
