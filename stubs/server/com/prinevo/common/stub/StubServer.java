package com.prinevo.common.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * Stand-in for the app's backend, which can't be had: a MockWebServer on this machine serving ApiStores
 * on the data of users.json. Users are found by token (sent as id to cancel), never when disabled.
 */
public class StubServer extends Dispatcher {

    private static MockWebServer server;
    private static JsonObject data;
    private static final Map<String, byte[]> images = new HashMap<>();

    /** Starts the server once; each call reloads the data. */
    public static synchronized void start(String baseUrl) throws IOException {
        data = JsonParser.parseString(Files.readString(Path.of("stubs/server/users.json"))).getAsJsonObject();
        if (server == null) {
            server = new MockWebServer();
            server.setDispatcher(new StubServer());
            server.start(InetAddress.getByName(HttpUrl.get(baseUrl).host()), HttpUrl.get(baseUrl).port());
        }
    }

    public static JsonObject user(String token) {
        return find("users", "token", token);
    }

    @Override
    public synchronized MockResponse dispatch(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        String path = url.encodedPath();
        switch (path) {
            case "/user/info":
                JsonObject user = user(url.queryParameter("token"));
                JsonObject profile = user == null ? null : user.deepCopy();
                if (profile != null) {
                    profile.add("companyName", find("companies", "companyId", text(user, "companyId")).get("companyName"));
                }
                return answer(profile, "用户不存在或已注销");
            case "/user/update":
                JsonObject sent = JsonParser.parseString(request.getBody().readUtf8()).getAsJsonObject();
                JsonObject edited = user(text(sent, sent.has("token") ? "token" : "id"));
                if (edited == null) {
                    return answer(null, "用户不存在或已注销");
                }
                for (Map.Entry<String, JsonElement> field : sent.entrySet()) {
                    if (!field.getKey().matches("token|id|companyId")) {
                        edited.add(field.getKey(), field.getValue());
                    }
                }
                return answer(new JsonObject(), null);
            case "/company/user":
                JsonArray companies = new JsonArray();
                for (JsonElement company : data.getAsJsonArray("companies")) {
                    if (find("users", "companyId", text(company, "companyId"), "mobile", url.queryParameter("mobile")) != null) {
                        companies.add(company);
                    }
                }
                return answer(companies, null);
            case "/company/change":
                return answer(find("users", "companyId", url.queryParameter("companyId"), "mobile",
                        url.queryParameter("mobile")), "该公司下没有您的帐号");
            case "/upload/img":
                String body = request.getBody().readString(StandardCharsets.ISO_8859_1);
                String boundary = request.getHeader("Content-Type").replaceAll(".*boundary=", "\r\n--");
                int start = body.indexOf("\r\n\r\n", body.indexOf("name=\"file\"")) + 4;
                String image = "/img/" + (images.size() + 1) + ".jpg";
                images.put(image, body.substring(start, body.indexOf(boundary, start)).getBytes(StandardCharsets.ISO_8859_1));
                return answer(new JsonPrimitive(url.resolve(image).toString()), null);
            default:
                return images.containsKey(path) ? new MockResponse().setBody(new Buffer().write(images.get(path)))
                        : new MockResponse().setResponseCode(404);
        }
    }

    /** The first row, not disabled, with these values. */
    private static synchronized JsonObject find(String table, String... keysAndValues) {
        rows:
        for (JsonElement row : data.getAsJsonArray(table)) {
            for (int i = 0; i < keysAndValues.length; i += 2) {
                if (!text(row, keysAndValues[i]).equals(keysAndValues[i + 1])) {
                    continue rows;
                }
            }
            if (!text(row, "isdisabled").equals("1")) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    private static String text(JsonElement row, String key) {
        JsonElement value = row.getAsJsonObject().get(key);
        return value == null ? "" : value.getAsString();
    }

    private static MockResponse answer(JsonElement data, String failure) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", data == null ? "1" : "0");
        answer.addProperty("message", data == null ? failure : "成功");
        answer.add("data", data);
        return new MockResponse().setBody(answer.toString());
    }
}
