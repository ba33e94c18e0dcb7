package com.ixrozo.scanner.identify.main.api.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import json.JsonKey

/**
 * One page of messages; curPage and pageSize come back as sent by the server.
 */
@Keep
class MessageResponse : BaseResponse() {

    @JsonKey("result")
    var message: Message? = null

    @Keep
    class Message {
        @JsonKey("curPage")
        var curPage = 0

        @JsonKey("pageSize")
        var pageSize = 0

        @JsonKey("data")
        var contentList: List<Content>? = null

    }

    @Keep
    class Content() : Parcelable {

        @JsonKey("msg")
        var msg: String? = null

        @JsonKey("title")
        var title: String? = null

        @JsonKey("msgType")
        var msgType: String? = null

        @JsonKey("noticeTime")
        var noticeTime: String? = null

        @JsonKey("isRead")
        var isRead = 0

        @JsonKey("id")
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
