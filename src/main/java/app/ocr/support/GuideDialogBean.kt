/*
 * Holds a Lottie file name plus title and description resource ids.
 */
package app.ocr.support

data class GuideDialogBean(
    @JvmField
    val lottieFileName: String,
    @JvmField
    val titleResId: Int,
    @JvmField
    val descResId: Int
)
