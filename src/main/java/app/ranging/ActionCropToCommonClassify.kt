/*
 * Describes the navigation from the crop screen to the common classify screen. It holds the menu
 * id, saved path, result Uri and photo source, and gives them to the navigation library as an
 * action id plus a Bundle. cropResultNavCoroutine builds one for menu ids 2 through 5 and passes
 * it to navigate.
 */
package app.ranging

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.ixrozo.scanner.identify.R
import java.io.Serializable

data class ActionCropToCommonClassify constructor(
    val menu: Int,
    val savedPath: String,
    val resultUri: Uri,
    val photoFrom: String,
) : NavDirections {

    /**
     * Builds a new Bundle on every call under the keys menu, saved_path, result_uri and
     * photo_from; the receiving screen has to read these same key names.
     */
    override fun getArguments(): Bundle = Bundle().apply {
        putInt("menu", this@ActionCropToCommonClassify.menu)
        putString("saved_path", this@ActionCropToCommonClassify.savedPath)
        // android.net.Uri implements Parcelable, so the Uri goes in through putParcelable and the
        // other branches are not reached for it.
        if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
            putParcelable("result_uri", resultUri)
        } else if (Serializable::class.java.isAssignableFrom(Uri::class.java)) {
            putSerializable("result_uri", resultUri as Serializable)
        } else {
            throw UnsupportedOperationException(Uri::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        putString("photo_from", this@ActionCropToCommonClassify.photoFrom)
    }

    override fun getActionId(): Int = R.id.action_cropFragment_to_commonClassifyFragment

    override fun toString(): String {
        return "ActionCropFragmentToCommonClassifyFragment(menu=$menu,"+
                " savedPath=$savedPath, resultUri=$resultUri," +
                " photoFrom=$photoFrom)"
    }

    /**
     * Combines the four fields in declaration order with the usual 31 multiplier, wrapping on Int
     * overflow, so actions that are equal below also share a hash.
     */
    override fun hashCode(): Int {
        var result = menu
        result = 31 * result + savedPath.hashCode()
        result = 31 * result + resultUri.hashCode()
        result = 31 * result + photoFrom.hashCode()
        return result
    }

    /**
     * Equal only when the other object is also ActionCropToCommonClassify with all four fields
     * equal; the multi or object action with the same values does not match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionCropToCommonClassify) return false
        if (menu != other.menu) return false
        if (savedPath != other.savedPath) return false
        if (resultUri != other.resultUri) return false
        if (photoFrom != other.photoFrom) return false
        return true
    }
}
