// The host's request callback, called on the main thread.
package com.torbedor.readBasics.net.network.callback;

import com.torbedor.readBasics.net.network.exception.BaseException;
import com.torbedor.readBasics.net.network.response.ExceptionResponse;
import com.torbedor.readBasics.net.network.response.NetResponse;

public abstract class RequestListener<T> {
    public abstract void onFailure(ExceptionResponse exceptionResponse, BaseException exception);

    public abstract void onSuccess(NetResponse<T> result);
}
