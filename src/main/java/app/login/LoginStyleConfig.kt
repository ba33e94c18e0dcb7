package app.login

/** A login page style the app may set; with one, the settings login uses the app's page style. */
object LoginStyleConfig {
    var config: Any? = null
}
