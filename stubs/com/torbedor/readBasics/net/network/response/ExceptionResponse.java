// The host's failed answer: HTTP code (-1 without an answer) and message.
package com.torbedor.readBasics.net.network.response;

public class ExceptionResponse {
    public final int code;
    public final String msg;

    public ExceptionResponse(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
