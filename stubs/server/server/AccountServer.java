/*
 * Stand-in for the app's account server (it cannot be had): a JDK HttpServer on 127.0.0.1 that
 * answers the calls the app makes, with the JSON shapes of the app's models. Users are kept in
 * memory with the hashed password the app sends; nobody is ever VIP. Started by the tests and by
 * the README's start command.
 */
package server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Each request's path, without its leading slash, picks a handler. Paths under m/ serve stored
 * uploads or the policy page. For api/ paths, the handler reads one form built from the query
 * string and, for url-encoded bodies, the body, whose keys replace query keys of the same name.
 * Every api answer is JSON built by reply, with code and msg, plus obj only when it is not null.
 * Unknown paths get a plain 404.
 */
public class AccountServer {
    private final HttpServer http;
    private final Gson gson = new Gson();
    /** username -> user, as the app's User model has it, with "password" the hash the app sent. */
    public final Map<String, Map<String, Object>> users = new ConcurrentHashMap<>();
    /** the feedback forms received by api/saveContact */
    public final List<Map<String, String>> feedbacks = new CopyOnWriteArrayList<>();
    /** the uploaded images, by the name in their address */
    public final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    /** the switch config that api/switch/getSwitchValueByParam answers */
    public volatile boolean ifNeedVip = false;
    /** the newest version of the app that api/appIsRenew knows */
    public volatile int versionCode = 213;
    public volatile String versionName = "2.1.3";
    public volatile int isRenew = 0;

    public AccountServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
    }

    public AccountServer start() {
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    /** The base URL the app's setting points at. */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        byte[] body = exchange.getRequestBody().readAllBytes();
        if (path.startsWith("m/")) {
            page(exchange, path.substring(2));
            return;
        }
        Map<String, String> form = new HashMap<>(parse(exchange.getRequestURI().getRawQuery()));
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            form.putAll(parse(new String(body, StandardCharsets.UTF_8)));
        }
        Map<String, Object> answer;
        switch (path) {
            case "api/doRegister":
            case "api/doRegisterOnNew":
                answer = register(form);
                break;
            case "api/dologin":
            case "api/doLoginOnNew":
                answer = login(form);
                break;
            case "api/userIsVip":
                answer = userIsVip(form.get("userId"));
                break;
            case "api/switch/getSwitchValueByParam":
                answer = reply(200, "", null);
                answer.put("data", Map.of("if_need_vip", ifNeedVip, "payReferer", ""));
                break;
            case "api/appIsRenew":
                answer = appIsRenew(form);
                break;
            case "api/getPolicyInfo":
                answer = reply(200, "", Map.of("pageUrl", "privacy_policy.html"));
                break;
            case "api/uploadImage":
                answer = upload(type, body);
                break;
            case "api/saveContact":
                feedbacks.add(form);
                answer = reply(200, "提交成功", null);
                break;
            default:
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
        }
        send(exchange, 200, "application/json", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private Map<String, Object> register(Map<String, String> form) {
        String username = form.getOrDefault("username", "");
        if (username.isEmpty() || form.getOrDefault("pwd", "").isEmpty()) {
            return reply(2, "账号和密码不能为空", null);
        }
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("id", String.valueOf(users.size() + 1));
        user.put("username", username);
        user.put("nickName", form.getOrDefault("nickName", username));
        user.put("loginType", form.getOrDefault("loginType", "1"));
        user.put("password", form.get("pwd"));
        user.put("isVip", 0);
        if (users.putIfAbsent(username, user) != null) {
            return reply(1, "账号已存在", null);
        }
        return reply(200, "注册成功", user);
    }

    private Map<String, Object> login(Map<String, String> form) {
        Map<String, Object> user = users.get(form.getOrDefault("username", ""));
        if (user == null) {
            return reply(2, "账号不存在", null);
        }
        if (!user.get("password").equals(form.get("pwd"))) {
            return reply(3, "密码错误", null);
        }
        return reply(200, "登录成功", user);
    }

    private Map<String, Object> userIsVip(String userId) {
        for (Map<String, Object> user : users.values()) {
            if (user.get("id").equals(userId)) {
                return reply(200, "", user);
            }
        }
        return reply(-1, "用户不存在", null);
    }

    private Map<String, Object> appIsRenew(Map<String, String> form) {
        // A missing versionCode counts as 0, so that client is offered the update whenever the
        // server's versionCode is above 0.
        int current = Integer.parseInt(form.getOrDefault("versionCode", "0"));
        if (current >= versionCode) {
            return reply(201, "已是最新版本", null);
        }
        Map<String, Object> update = new LinkedHashMap<>();
        update.put("versionName", versionName);
        update.put("renewContent", "修复已知问题");
        update.put("apkUrl", baseUrl() + "m/app.apk");
        update.put("isRenew", isRenew);
        update.put("appName", "app");
        return reply(200, "", update);
    }

    /** Keeps the file part of a multipart upload and answers its address. */
    private Map<String, Object> upload(String type, byte[] body) {
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) {
            return reply(2, "没有文件", null);
        }
        // The first blank line ends the headers of the first part, and the next CRLF-dash-dash
        // boundary ends its data. Only that first part is kept, whatever its field name.
        byte[] boundary = ("\r\n--" + type.substring(at + 9)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, headerEnd, 0);
        int end = start < 0 ? -1 : indexOf(body, boundary, start);
        if (end < 0) {
            return reply(2, "没有文件", null);
        }
        String name = "img" + (uploads.size() + 1);
        uploads.put(name, Arrays.copyOfRange(body, start + headerEnd.length, end));
        return reply(200, "", baseUrl() + "m/upload/" + name);
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = from; i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private void page(HttpExchange exchange, String name) throws IOException {
        if (name.startsWith("upload/") && uploads.containsKey(name.substring(7))) {
            send(exchange, 200, "image/png", uploads.get(name.substring(7)));
        } else if (name.equals("privacy_policy.html")) {
            String html = "<html><body><h3>隐私政策</h3><p id=\"notice\"></p><script>"
                    + "function setCompany(c){} function textModify(n){} function setNotice(t){}</script></body></html>";
            send(exchange, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static Map<String, Object> reply(int code, String msg, Object obj) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", code);
        answer.put("msg", msg);
        if (obj != null) {
            answer.put("obj", obj);
        }
        return answer;
    }

    private static Map<String, String> parse(String text) {
        Map<String, String> values = new HashMap<>();
        if (text == null || text.isEmpty()) {
            return values;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            values.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return values;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] data) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, data.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(data);
        }
    }
}
