// Stand-in for the host's GET request: a real HTTP GET off the main thread; the listener is called
// on the main thread, onFailure with the HTTP code and message (or -1 and the error when there is
// no answer).
package com.torbedor.readBasics.net.network.request;

import com.torbedor.readBasics.net.network.callback.RequestListener;
import com.torbedor.readBasics.net.network.exception.BaseException;
import com.torbedor.readBasics.net.network.response.ExceptionResponse;
import com.torbedor.readBasics.net.network.response.NetResponse;
import com.torbedor.utils.HandlerUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class GetRequest {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "network");
        thread.setDaemon(true);
        return thread;
    });

    private final String url;
    private final Map<String, String> headers = new HashMap<>();

    public GetRequest(String url) {
        this.url = url;
    }

    public GetRequest headers(Map<String, String> headers) {
        if (headers != null) {
            this.headers.putAll(headers);
        }
        return this;
    }

    public void execute(RequestListener<String> listener) {
        EXECUTOR.execute(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(10000);
                headers.forEach(connection::setRequestProperty);
                int code = connection.getResponseCode();
                if (code != HttpURLConnection.HTTP_OK) {
                    String message = connection.getResponseMessage();
                    fail(listener, new ExceptionResponse(code, message), new BaseException(code + " " + message));
                    return;
                }
                String body;
                try (InputStream in = connection.getInputStream()) {
                    body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
                HandlerUtil.getCurrHandler().post(() -> listener.onSuccess(new NetResponse<>(code, body)));
            } catch (IOException e) {
                fail(listener, new ExceptionResponse(-1, String.valueOf(e)), new BaseException(e.toString()));
            }
        });
    }

    private static void fail(RequestListener<String> listener, ExceptionResponse response, BaseException exception) {
        HandlerUtil.getCurrHandler().post(() -> listener.onFailure(response, exception));
    }
}
