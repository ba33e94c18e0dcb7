package support

import app.subscribe.ui.SubSharePrefsFactory
import com.base.subscribe.sp.BaseSharePrefs

/** The product pages' preferences, made once. */
object PrefsHolder {
    val instance: Lazy<BaseSharePrefs> = lazy { SubSharePrefsFactory.INSTANCE.invoke() as BaseSharePrefs }
}
