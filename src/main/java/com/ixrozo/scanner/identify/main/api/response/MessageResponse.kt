package com.ixrozo.scanner.identify.main.api.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One page of messages; curPage and pageSize come back as sent by the server.
 */
@Keep
class MessageResponse : BaseResponse() {

    @SerializedName("result")
    var message: Message? = null

    @Keep
    class Message {
        @SerializedName("curPage")
        var curPage = 0

        @SerializedName("pageSize")
        var pageSize = 0

        @SerializedName("data")
        var contentList: List<Content>? = null

    }

    @Keep
    class Content() : Parcelable {

        @SerializedName("msg")
        var msg: String? = null

        @SerializedName("title")
        var title: String? = null

        @SerializedName("msgType")
        var msgType: String? = null

        @SerializedName("noticeTime")
        var noticeTime: String? = null

        @SerializedName("isRead")
        var isRead = 0

        @SerializedName("id")
        var id = 0
        /**
         * Reads fields in the exact order writeToParcel writes them; any change must be made in
         * both places.
         */
        constructor(parcel: Parcel) : this() {
            msg = parcel.readString()
            title = parcel.readString()
            msgType = parcel.readString()
            noticeTime = parcel.readString()
            isRead = parcel.readInt()
            id = parcel.readInt()
        }

        /**
         * The order here must match the Parcel constructor field for field.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(msg)
            parcel.writeString(title)
            parcel.writeString(msgType)
            parcel.writeString(noticeTime)
            parcel.writeInt(isRead)
            parcel.writeInt(id)
        }

        /**
         * No file descriptors are written, so 0.
         */
        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = ContentParcelCreator()
        }
    }
}
