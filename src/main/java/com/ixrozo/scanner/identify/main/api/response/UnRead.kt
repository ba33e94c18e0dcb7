package com.ixrozo.scanner.identify.main.api.response

import androidx.annotation.Keep
import json.JsonKey

@Keep
class UnRead {
    /**
     * 0 when the field is absent.
     */
    @JsonKey("unread")
    var unread = 0
}
