/*
 * Holds device and app values in a companion, mostly as lazies that are computed on first use
 * through the getters below. It also has a lookup that turns the current-language resource string
 * into a language tag. Each getter delegates to one lazy except dpiCode, which reads the display
 * density again on every call. The platform and regionCode values are fixed strings, and
 * sdkVersion is taken eagerly from the running Android API level.
 */
package app.device2

import android.text.TextUtils
import app.locale.LanguageTable
import com.bumptech.glide.c_2
import app.runtime.AppContextHolder
import com.callaren.phonelogin.PhoneLoginHelper
import com.callaren.phonelogin.R

abstract class PhoneLoginConfig {

    companion object {
        val paramA = lazy(ParamASupplier)

        val screenWidth = lazy(ScreenWidthProvider)

        val key = lazy(KeyProvider)

        val buildBrand = lazy(BuildBrandSupplier)

        val safeClickListener = lazy(SafeClickListener)

        val stringList = lazy(StringListProvider)

        val appContext = lazy(AppContextHolder)

        val paramB = lazy(ParamBSupplier)

        val paramC = lazy(ParamCSupplier)

        val sdkVersion = android.os.Build.VERSION.SDK_INT.toString()

        val text = lazy(TextProvider)

        val extraStringList = lazy(ExtraStringListProvider)

        val platform = "android"

        val regionCode = "cn"

        val label = lazy(LabelProvider)

        val extraText = lazy(ExtraTextProvider)

        val itemViewBinding = lazy(ItemViewBinding)

        // The request headers, read under these names by HeaderInterceptor.
        val pkgString get() = paramA.value
        val w get() = screenWidth.value
        val h get() = key.value
        val vendor get() = buildBrand.value
        val model get() = safeClickListener.value
        val sdk get() = stringList.value
        val dpiCode get() = appContext.value.resources.displayMetrics.densityDpi.toString()
        val version get() = paramB.value
        val versionNameString get() = paramC.value?.toString()
        val lc get() = text.value
        val tokenString get() = extraStringList.value
        val operationString get() = label.value
        val imei get() = extraText.value
        val imeiMd5 get() = itemViewBinding.value

        /**
         * Evaluates PhoneLoginHelper.params when the companion is first initialized and discards
         * the result.
         */
        init {
            PhoneLoginHelper.params.javaClass
        }

        // Matches the resource value against language + region of each entry; falls back to English.
        @JvmStatic
        fun currentLanguage(): String {
            val displayName = c_2.getString(R.string.pl_current_language)
            val languages = LanguageTable.languages
            // Only the first 29 entries are checked. For each, index 1 and index 2 are joined
            // without a separator before the comparison.
            for (i in 0 until 29) {
                val entry = languages[i]
                if (TextUtils.equals(entry[1] + entry[2], displayName)) {
                    // For an entry holding "pt" and "BR", the match text is "ptBR" and the result
                    // is "pt-BR". With an empty region, only the language is returned.
                    return if (TextUtils.isEmpty(entry[2])) {
                        entry[1]
                    } else {
                        "${entry[1]}-${entry[2]}"
                    }
                }
            }
            return "English"
        }
    }
}
