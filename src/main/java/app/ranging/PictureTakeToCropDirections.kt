/*
 * Describes the navigation action from the picture-taking screen to the crop screen, packing its
 * four values into a Bundle under fixed string keys.
 */
package app.ranging

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.ixrozo.scanner.identify.R
import java.io.Serializable

data class PictureTakeToCropDirections(val menu: Int, val imagePath: String, val imageUri: Uri, val photoFrom: String) : NavDirections {
    override fun getActionId(): Int {
        return R.id.action_pictureTakeFragment_to_cropFragment
    }

    /**
     * A new Bundle is built on each call, so callers can change the returned one without affecting
     * later calls.
     */
    override fun getArguments(): Bundle {
        val __outArguments = Bundle()
        __outArguments.putInt("menu", this.menu)
        __outArguments.putString("image_path", this.imagePath)
        // android.net.Uri implements Parcelable, so this first branch is the one taken; the other
        // branches cover argument types that do not implement it.
        if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
            __outArguments.putParcelable("image_uri", this.imageUri as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Uri::class.java)) {
            __outArguments.putSerializable("image_uri", this.imageUri as Serializable)
        } else {
            throw UnsupportedOperationException(Uri::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        __outArguments.putString("photo_from", this.photoFrom)
        return __outArguments
    }

    override fun toString(): String {
        return "ActionPictureTakeFragmentToCropFragment(menu=$menu, imagePath=$imagePath, imageUri=$imageUri, photoFrom=$photoFrom)"
    }
}
