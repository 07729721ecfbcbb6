// The host's successful answer.
package com.torbedor.readBasics.net.network.response;

public class NetResponse<T> {
    public final int code;
    public final T body;

    public NetResponse(int code, T body) {
        this.code = code;
        this.body = body;
    }
}
