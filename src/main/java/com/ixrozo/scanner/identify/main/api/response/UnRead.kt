package com.ixrozo.scanner.identify.main.api.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class UnRead {
    /**
     * 0 when the field is absent.
     */
    @SerializedName("unread")
    var unread = 0
}
