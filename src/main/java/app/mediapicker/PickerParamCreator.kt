/*
 * Rebuilds a PickerParam from a parcel in the order writeToParcel uses, and any nonzero byte reads
 * back as true.
 */
package app.mediapicker

import android.os.Parcel
import android.os.Parcelable

class PickerParamCreator : Parcelable.Creator<PickerParam> {
    override fun createFromParcel(parcel: Parcel): PickerParam {
        val dataType = parcel.readInt()
        val minCount = parcel.readInt()
        val maxCount = parcel.readInt()
        val needCrop = parcel.readByte() != 0.toByte()
        val cropResultReturn = parcel.readByte() != 0.toByte()
        val singleSelect = parcel.readByte() != 0.toByte()
        val multiSelect = parcel.readByte() != 0.toByte()
        // Class.forName throws if the name can't be resolved, and !! throws if the parcel holds a
        // null string.
        val cropPageCls = Class.forName(parcel.readString()!!)
        return PickerParam(dataType, minCount, maxCount, needCrop, cropResultReturn, singleSelect, multiSelect, cropPageCls)
    }
    override fun newArray(size: Int): Array<PickerParam?> = arrayOfNulls(size)
}
