/*
 * A fixed table of languages: each row has a display name in its own script, a language code and a
 * region code, and the region is empty when none applies. Chinese and Portuguese each appear
 * twice, told apart only by region.
 */
package app.locale

/** The languages the login server knows: display name, language code, region code. */
object LanguageTable {
    /**
     * Rows are three-element arrays read by position (name, language, region), kept in the order
     * listed.
     */
    @JvmField
    val languages = arrayOf(
        arrayOf("English", "en", ""), arrayOf("简体中文", "zh", "CN"), arrayOf("繁體中文", "zh", "TW"),
        arrayOf("日本語", "ja", ""), arrayOf("한국어", "ko", ""), arrayOf("Français", "fr", ""),
        arrayOf("Deutsch", "de", ""), arrayOf("Español", "es", ""), arrayOf("Italiano", "it", ""),
        arrayOf("Português", "pt", ""), arrayOf("Português (Brasil)", "pt", "BR"), arrayOf("Русский", "ru", ""),
        arrayOf("العربية", "ar", ""), arrayOf("हिन्दी", "hi", ""), arrayOf("Bahasa Indonesia", "in", ""),
        arrayOf("Bahasa Melayu", "ms", ""), arrayOf("ไทย", "th", ""), arrayOf("Tiếng Việt", "vi", ""),
        arrayOf("Türkçe", "tr", ""), arrayOf("Nederlands", "nl", ""), arrayOf("Polski", "pl", ""),
        arrayOf("Svenska", "sv", ""), arrayOf("Dansk", "da", ""), arrayOf("Norsk", "nb", ""),
        arrayOf("Suomi", "fi", ""), arrayOf("Čeština", "cs", ""), arrayOf("Ελληνικά", "el", ""),
        arrayOf("Українська", "uk", ""), arrayOf("Filipino", "fil", ""),
    )
}
