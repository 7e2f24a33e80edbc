/*
 * Exception that carries an API error message and numeric code in public fields; toString prints
 * both.
 */
package com.welrino.welrino.data.api_models;

public class ApiError extends Exception {
    public String error_message;
    public int error_code;

    /**
     * Neither constructor passes a message to Exception, so getMessage() stays null and the text
     * lives only in error_message.
     */
    public ApiError() {
    }

    public ApiError(String error_message, int error_code) {
        this.error_message = error_message;
        this.error_code = error_code;
    }

    @Override
    public String toString() {
        return "ApiError{" +
                "error_message='" + error_message + '\'' +
                ", error_code=" + error_code +
                '}';
    }
}
