/*
 * An IOException that keeps a numeric status code next to its message; for example (404, "Not
 * Found") gives the message "status error: 404: Not Found".
 */
package com.ixrozo.scanner.identify.base.network.exception;

import androidx.annotation.Keep;

import java.io.IOException;

@Keep
public class StatusCodeException extends IOException {

    private int mStatusCode;

    public StatusCodeException(int statusCode, String message) {
        super("status error: " + statusCode + ": " + message);

        mStatusCode = statusCode;
    }

    public int getStatusCode() {
        return mStatusCode;
    }
}
