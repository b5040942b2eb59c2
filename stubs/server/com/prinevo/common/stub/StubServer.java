package com.prinevo.common.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the app's backend, which can't be had: a small HTTP server on this machine that serves
 * the calls of ApiStores on its own data, the companies and users of stubs/server/users.json. Users are
 * found by their token; a disabled user (isdisabled "1") is refused. Uploaded images are kept in
 * memory and served back at the URL that the upload answers.
 */
public class StubServer {

    private static HttpServer server;
    private static JsonObject data;
    private static final Map<String, byte[]> images = new HashMap<>();

    /** Starts the server, once, at the host and port of the app's base URL, on a fresh copy of the data. */
    public static synchronized void start(String baseUrl) {
        try {
            data = JsonParser.parseString(Files.readString(Path.of("stubs/server/users.json"))).getAsJsonObject();
            if (server == null) {
                URI uri = URI.create(baseUrl);
                server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
                server.createContext("/", StubServer::handle);
                server.start();
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The user with that token, or null. */
    public static synchronized JsonObject user(String token) {
        for (JsonElement user : data.getAsJsonArray("users")) {
            if (text(user, "token").equals(token)) {
                return user.getAsJsonObject();
            }
        }
        return null;
    }

    private static synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            String[] keyValue = pair.split("=", 2);
            query.put(keyValue[0], URLDecoder.decode(keyValue.length > 1 ? keyValue[1] : "", StandardCharsets.UTF_8));
        }
        byte[] body = exchange.getRequestBody().readAllBytes();
        String path = exchange.getRequestURI().getPath();
        JsonObject answer;
        switch (path) {
            case "/user/info":
                answer = userInfo(query.get("token"));
                break;
            case "/user/update":
                answer = update(JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject());
                break;
            case "/company/user":
                answer = companies(query.get("mobile"));
                break;
            case "/company/change":
                answer = changeCompany(query.get("companyId"), query.get("mobile"));
                break;
            case "/upload/img":
                answer = upload(exchange, body);
                break;
            default:
                byte[] image = images.get(path);
                exchange.sendResponseHeaders(image == null ? 404 : 200, image == null ? -1 : image.length);
                if (image != null) {
                    exchange.getResponseBody().write(image);
                }
                exchange.close();
                return;
        }
        byte[] out = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        exchange.getResponseBody().write(out);
        exchange.close();
    }

    private static JsonObject userInfo(String token) {
        JsonObject user = activeUser(token);
        if (user == null) {
            return answer("1", "用户不存在或已注销", null);
        }
        JsonObject profile = user.deepCopy();
        profile.addProperty("companyName", companyName(text(user, "companyId")));
        return answer("0", "成功", profile);
    }

    /** Edits the user that the token (or, for a cancellation, the id) names with every field sent. */
    private static JsonObject update(JsonObject sent) {
        JsonObject user = activeUser(sent.has("token") ? text(sent, "token") : text(sent, "id"));
        if (user == null) {
            return answer("1", "用户不存在或已注销", null);
        }
        for (Map.Entry<String, JsonElement> field : sent.entrySet()) {
            if (!field.getKey().equals("token") && !field.getKey().equals("id") && !field.getKey().equals("companyId")) {
                user.add(field.getKey(), field.getValue());
            }
        }
        return answer("0", "修改成功", null);
    }

    /** The companies in which the mobile has an active account. */
    private static JsonObject companies(String mobile) {
        JsonArray list = new JsonArray();
        for (JsonElement company : data.getAsJsonArray("companies")) {
            if (account(text(company, "companyId"), mobile) != null) {
                list.add(company);
            }
        }
        return answer("0", "成功", list);
    }

    private static JsonObject changeCompany(String companyId, String mobile) {
        JsonObject user = account(companyId, mobile);
        return user == null ? answer("1", "该公司下没有您的帐号", null) : answer("0", "成功", user);
    }

    /** Keeps the multipart part "file" under a new name and answers the URL that serves it. */
    private static JsonObject upload(HttpExchange exchange, byte[] body) {
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int part = text.indexOf("name=\"file\"");
        if (contentType == null || !contentType.contains("boundary=") || part < 0) {
            return answer("1", "没有上传文件", null);
        }
        String boundary = "\r\n--" + contentType.substring(contentType.indexOf("boundary=") + 9);
        int start = text.indexOf("\r\n\r\n", part) + 4;
        String path = "/img/" + (images.size() + 1) + ".jpg";
        images.put(path, text.substring(start, text.indexOf(boundary, start)).getBytes(StandardCharsets.ISO_8859_1));
        return answer("0", "上传成功", new Gson().toJsonTree(
                "http://" + exchange.getRequestHeaders().getFirst("Host") + path));
    }

    private static JsonObject activeUser(String token) {
        JsonObject user = user(token);
        return user == null || text(user, "isdisabled").equals("1") ? null : user;
    }

    private static JsonObject account(String companyId, String mobile) {
        for (JsonElement user : data.getAsJsonArray("users")) {
            if (text(user, "companyId").equals(companyId) && text(user, "mobile").equals(mobile)
                    && !text(user, "isdisabled").equals("1")) {
                return user.getAsJsonObject();
            }
        }
        return null;
    }

    private static String companyName(String companyId) {
        for (JsonElement company : data.getAsJsonArray("companies")) {
            if (text(company, "companyId").equals(companyId)) {
                return text(company, "companyName");
            }
        }
        return "";
    }

    private static String text(JsonElement object, String key) {
        JsonElement value = object.getAsJsonObject().get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static JsonObject answer(String status, String message, JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        answer.addProperty("message", message);
        answer.add("data", data);
        return answer;
    }
}
