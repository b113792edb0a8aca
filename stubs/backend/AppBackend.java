package backend;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the app's backend (absent here): an HTTP server on 127.0.0.1 that serves the files
 * of one folder, and answers Api.User_RefreshUser with the user record stored for the posted
 * userToken in that folder's users.json ({"token": {"userNick": ..., ...}}), in the app's
 * status/desc/data shape.
 */
public class AppBackend {

    private final File folder;
    private final HttpServer server;

    public AppBackend(File folder, int port) throws IOException {
        this.folder = folder;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serveFile);
        server.createContext("/api/app/user/refreshUser", this::refreshUser);
    }

    public AppBackend start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    private void serveFile(HttpExchange exchange) throws IOException {
        File file = new File(folder, URLDecoder.decode(exchange.getRequestURI().getPath(), "UTF-8"));
        if (!file.isFile()) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = URLConnection.guessContentTypeFromName(file.getName());
        send(exchange, 200, type == null ? "application/octet-stream" : type, Files.readAllBytes(file.toPath()));
    }

    private void refreshUser(HttpExchange exchange) throws IOException {
        String token = "";
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2 && kv[0].equals("userToken")) {
                token = URLDecoder.decode(kv[1], "UTF-8");
            }
        }
        File usersFile = new File(folder, "users.json");
        Map<String, Object> users = usersFile.isFile()
                ? new Gson().fromJson(new String(Files.readAllBytes(usersFile.toPath()), StandardCharsets.UTF_8),
                new TypeToken<Map<String, Object>>() {
                }.getType())
                : null;
        Map<String, Object> answer = new LinkedHashMap<>();
        Object user = users == null || token.isEmpty() ? null : users.get(token);
        answer.put("status", user == null ? 400 : 200);
        answer.put("desc", user == null ? "失败" : "成功");
        answer.put("data", user == null ? "用户不存在" : user);
        send(exchange, 200, "application/json;charset=utf-8", new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private void send(HttpExchange exchange, int code, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
