// Stand-in for the host's request helper: the signed-in (visitor) account, the p1 parameter, query
// building and the sign header, an MD5 of the path, the sorted parameters and the body, which the
// backend replacement checks.
package com.torbedor.utils;

import android.net.Uri;
import android.text.TextUtils;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;

public class ZYUrlParamUtil {
    public static final String SIGN_HEADER = "sign";
    private static volatile String sUsrAccount;

    /** The host's sign-in sets the account; null signs out. */
    public static void setUsrAccount(String account) {
        sUsrAccount = account;
    }

    public static boolean hasUsrAccount() {
        return !TextUtils.isEmpty(sUsrAccount);
    }

    public static String getP1() {
        return hasUsrAccount() ? "usr" + sUsrAccount : "";
    }

    public static String appendUrlQuery(String url, Map<String, String> params) {
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, String> param : params.entrySet()) {
            builder.appendQueryParameter(param.getKey(), param.getValue());
        }
        return builder.build().toString();
    }

    public static Map<String, String> getSignHeader(String path, String body, Map<String, String> params) {
        StringBuilder text = new StringBuilder(path);
        new TreeMap<>(params).forEach((key, value) -> text.append('&').append(key).append('=').append(value));
        text.append('&').append(body == null ? "" : body);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8));
            return Collections.singletonMap(SIGN_HEADER, String.format("%032x", new BigInteger(1, digest)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
