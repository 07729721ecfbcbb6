// Stand-in for the host's network client: real HTTP requests (see GetRequest).
package com.torbedor.readBasics.net.network;

import com.torbedor.readBasics.net.network.request.GetRequest;

public class NetworkClient {
    public static GetRequest get(String url) {
        return new GetRequest(url);
    }
}
