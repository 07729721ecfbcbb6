// Stand-in for the host's server addresses: a setting (system property playstore.url), this
// machine by default; the host example points it at the backend replacement's port.
package com.torbedor.network;

public class URL {
    public static String URL_BASE_PHP = System.getProperty("playstore.url", "http://127.0.0.1:8686");
}
