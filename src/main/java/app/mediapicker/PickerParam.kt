/*
 * Carries the picker's launch settings as a Parcelable. writeToParcel writes the three ints, then
 * the four booleans as single bytes, then the crop page class name. PickerParamCreator must read
 * them back in exactly that order.
 */
package app.mediapicker

import android.os.Parcel
import android.os.Parcelable

data class PickerParam(
    val dataType: Int,
    val minCount: Int,
    val maxCount: Int,
    val needCrop: Boolean,
    val cropResultReturn: Boolean,
    val singleSelect: Boolean,
    val multiSelect: Boolean,
    val cropPageCls: Class<*>
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(dataType)
        parcel.writeInt(minCount)
        parcel.writeInt(maxCount)
        parcel.writeByte((if (needCrop) 1 else 0).toByte())
        parcel.writeByte((if (cropResultReturn) 1 else 0).toByte())
        parcel.writeByte((if (singleSelect) 1 else 0).toByte())
        parcel.writeByte((if (multiSelect) 1 else 0).toByte())
        // Only the class name is written, so the reading side must be able to load that class by
        // name.
        parcel.writeString(cropPageCls.name)
    }

    companion object {
        @JvmField
        val CREATOR = PickerParamCreator()
    }
}
