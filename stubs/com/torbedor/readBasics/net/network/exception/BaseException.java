// The host's network error.
package com.torbedor.readBasics.net.network.exception;

public class BaseException extends Exception {
    public BaseException(String message) {
        super(message);
    }
}
