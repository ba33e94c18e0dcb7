package com.ixrozo.scanner.identify.main.api.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Reuses the list entry type, so a detail can be passed on as a Parcelable.
 */
@Keep
class MessageDetailResponse : BaseResponse() {

    @SerializedName("result")
    var message: MessageResponse.Content? = null
}
