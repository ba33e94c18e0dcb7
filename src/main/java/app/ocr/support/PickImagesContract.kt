/*
 * Activity-result contract that opens a system image picker for any image type and returns the
 * chosen image's Uri.
 */
package app.ocr.support

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.activity.result.contract.ActivityResultContract

class PickImagesContract : ActivityResultContract<String, Uri>() {
    override fun createIntent(context: Context, input: String): Intent {
        // On API 33 and above the photo picker action is used; older versions fall back to the
        // generic pick action.
        val action = if (Build.VERSION.SDK_INT >= 33) {
            "android.provider.action.PICK_IMAGES"
        } else {
            "android.intent.action.PICK"
        }
        return Intent(action).apply {
            this.type = "image/*"
            this.flags = 1
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Uri {
        // A cancelled result or a missing Uri becomes Uri.EMPTY rather than null, so callers
        // compare against Uri.EMPTY.
        return if (resultCode == -1 && intent != null) {
            intent.getData() ?: Uri.EMPTY
        } else {
            Uri.EMPTY
        }
    }
}
