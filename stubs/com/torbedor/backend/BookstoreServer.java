// Stand-in for the backend (the three bookstore endpoints the plug-in calls), answering from the
// catalogue data file beside it in the formats the plug-in's beans parse, with real paging; it
// checks the sign header and serves each cover as a solid-colour PNG it makes. In-process, on a
// free loopback port.
package com.torbedor.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.torbedor.utils.ZYUrlParamUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public class BookstoreServer {
    /** Sections of a channel page, when the request names no size. */
    public static final int SECTIONS_PER_PAGE = 3;

    private final HttpServer server;
    private final ExecutorService executor = Executors.newFixedThreadPool(2);
    private final JSONObject catalogue;
    private final Map<Integer, JSONObject> plays = new HashMap<>();

    private BookstoreServer(String catalogueJson) throws IOException, JSONException {
        catalogue = new JSONObject(catalogueJson);
        JSONArray list = catalogue.getJSONArray("plays");
        for (int i = 0; i < list.length(); i++) {
            plays.put(list.getJSONObject(i).getInt("id"), list.getJSONObject(i));
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Serves the catalogue.json beside this class. */
    public static BookstoreServer start() throws IOException, JSONException {
        return start(catalogue());
    }

    /** The catalogue.json beside this class, as text. */
    public static String catalogue() throws IOException {
        try (InputStream in = BookstoreServer.class.getResourceAsStream("catalogue.json")) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    public static BookstoreServer start(String catalogueJson) throws IOException, JSONException {
        return new BookstoreServer(catalogueJson);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdown();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/cover/")) {
                send(exchange, 200, "image/png", cover(path));
                return;
            }
            Map<String, String> params = query(exchange.getRequestURI().getRawQuery());
            String sign = ZYUrlParamUtil.getSignHeader(path, null, params).get(ZYUrlParamUtil.SIGN_HEADER);
            if (!sign.equals(exchange.getRequestHeaders().getFirst(ZYUrlParamUtil.SIGN_HEADER))) {
                send(exchange, 403, "text/plain", "bad sign".getBytes(StandardCharsets.UTF_8));
                return;
            }
            JSONObject body;
            switch (path) {
                case "/bookstore/nav":
                    body = nav();
                    break;
                case "/bookstore/frequency_list":
                    body = channelPage(params);
                    break;
                case "/bookstore/section/more/list":
                    body = billboardPage(params);
                    break;
                default:
                    body = null;
            }
            if (body == null) {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            JSONObject answer = new JSONObject().put("code", 0).put("body", body);
            send(exchange, 200, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
        } catch (JSONException | RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private JSONObject nav() throws JSONException {
        JSONArray list = new JSONArray();
        JSONArray channels = catalogue.getJSONArray("channels");
        for (int i = 0; i < channels.length(); i++) {
            JSONObject channel = new JSONObject(channels.getJSONObject(i).toString());
            channel.remove("sections");
            list.put(channel);
        }
        return new JSONObject().put("list", list);
    }

    /** Sections from current_cursor on (or from the page's first one), size of them at most. */
    private JSONObject channelPage(Map<String, String> params) throws JSONException {
        JSONObject channel = null;
        JSONArray channels = catalogue.getJSONArray("channels");
        for (int i = 0; i < channels.length(); i++) {
            if (channels.getJSONObject(i).getString("key").equals(params.get("key"))) {
                channel = channels.getJSONObject(i);
            }
        }
        if (channel == null) {
            return null;
        }
        JSONArray sections = channel.getJSONArray("sections");
        int page = number(params, "page", 1);
        int size = number(params, "size", SECTIONS_PER_PAGE);
        int start = number(params, "current_cursor", (page - 1) * size);
        int end = Math.min(sections.length(), start + size);
        JSONArray list = new JSONArray();
        for (int i = start; i < end; i++) {
            JSONObject section = new JSONObject(sections.getJSONObject(i).toString());
            section.put("short_plays", plays(section.getJSONArray("plays"), 0, Integer.MAX_VALUE));
            section.remove("plays");
            list.put(section);
        }
        JSONObject pageInfo = new JSONObject().put("current_page", page).put("start_cursor", start)
                .put("current_cursor", Math.max(start, end)).put("have_next_page", end < sections.length());
        return new JSONObject().put("page_info", pageInfo).put("list", list);
    }

    private JSONObject billboardPage(Map<String, String> params) throws JSONException {
        JSONArray ids = catalogue.getJSONObject("billboards").optJSONArray(String.valueOf(params.get("billboard_id")));
        if (ids == null) {
            return null;
        }
        int size = number(params, "size", 12);
        int start = (number(params, "page", 1) - 1) * size;
        return new JSONObject().put("short_play_list", plays(ids, start, start + size));
    }

    /** The plays of ids[from, to), their relative URLs made absolute. */
    private JSONArray plays(JSONArray ids, int from, int to) throws JSONException {
        JSONArray list = new JSONArray();
        for (int i = Math.max(0, from); i < Math.min(ids.length(), to); i++) {
            JSONObject play = new JSONObject(plays.get(ids.getInt(i)).toString());
            for (String key : new String[]{"cover_url", "first_chapter_url"}) {
                if (play.optString(key).startsWith("/")) {
                    play.put(key, baseUrl() + play.getString(key));
                }
            }
            list.put(play);
        }
        return list;
    }

    /** /cover/&lt;id&gt;.png: a 90 x 120 image in one colour of its own. */
    private static byte[] cover(String path) throws IOException {
        int id = Integer.parseInt(path.replaceAll("\\D", ""));
        BufferedImage image = new BufferedImage(90, 120, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((id * 0.13f) % 1f, 0.55f, 0.8f);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static int number(Map<String, String> params, String key, int defaultValue) {
        String value = params.get(key);
        return value == null || value.isEmpty() ? defaultValue : Integer.parseInt(value);
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> params = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
