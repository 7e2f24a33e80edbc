/*
 * Holds an error code with an optional message; the one-argument constructor leaves message null.
 */
package com.welrino.welrino.intro.common;

public class ErrorDetail {
    public int code;
    public String message;

    public ErrorDetail(int code) {
        this.code = code;
    }

    public ErrorDetail(int code, String message){
        this.code = code;
        this.message = message;
    }
}
