package com.ixrozo.scanner.identify.main.api.response

import android.os.Parcel
import android.os.Parcelable

class ContentParcelCreator : Parcelable.Creator<MessageResponse.Content> {
    /**
     * The entries start as null until the caller fills them.
     */
    override fun newArray(size: Int): Array<MessageResponse.Content?> = arrayOfNulls(size)

    /**
     * Delegates to the Parcel constructor, which reads in write order.
     */
    override fun createFromParcel(parcel: Parcel): MessageResponse.Content {
        return MessageResponse.Content(parcel)
    }
}
