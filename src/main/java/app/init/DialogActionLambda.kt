/*
 * Runs one dialog action chosen by kind. Kinds 0 to 3 open the terms page, the privacy page or one
 * of two web pages through the Router and return Unit. Any other kind returns the identify
 * preferences for the app.
 */
package app.init

import config.IdentifyConfig
import app.ranging.Router

class DialogActionLambda(private val initializer: AppInitializer, private val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
        0, 1, 2, 3 -> {
            dispatch()
            Unit
        }
        else -> IdentifyConfig.getPrefs(initializer.app)
    }

    private fun dispatch() {
        val app = initializer.app
        when (kind) {
            0 -> Router.openTermsPage(app)
            1 -> Router.openPrivacyPage(app)
            // The page title goes through stripTitleMarks before it is shown.
            2 -> Router.openWebView(app, app.getString(2131886248), stripTitleMarks(app.getString(2131886613)))
            else -> Router.openWebView(app, app.getString(2131886251), stripTitleMarks(app.getString(2131886731)))
        }
    }

    // Removes the 《 and 》 marks from a title
    private fun stripTitleMarks(text: String): String = text.filter { it != '\u300a' && it != '\u300b' }
}
