package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the app's backend: a plain HTTP server on 127.0.0.1. Every endpoint takes a JSON
 * body (the client's common parameters plus its own) by POST and answers
 * {"errorCode":"0","msg":"","data":...}; a business error keeps HTTP 200 and carries its code and
 * message. The session is the body's "token". Each area registers its endpoints from its own file
 * XxxApi.java in this package, with a static register(Server).
 */
public class Server {
    public static final String OK = "0";
    /** A parameter is missing or wrong. */
    public static final String BAD_REQUEST = "1000";
    /** No endpoint has this path (sent with HTTP 404). */
    public static final String NOT_FOUND = "404";
    /** The handler failed (sent with HTTP 500). */
    public static final String SERVER_ERROR = "500";
    /** The account is cancelled; it can't sign in. */
    public static final String ACCOUNT_CANCELLED = "7000";
    /** Password login with an unknown account or a wrong password. */
    public static final String WRONG_PASSWORD = "7001";
    /** The token is missing, unknown or expired (replaced by a later login): sign in again. */
    public static final String TOKEN_INVALID = "7002";

    public static final String SEED_FILE = "stubs/server/seed.json";

    public interface Handler {
        /** Returns the answer's data (a JsonElement or any object Gson can write). */
        Object handle(Call call);
    }

    /** A business error: answered with its code and message. */
    public static class ApiError extends RuntimeException {
        public final String code;

        public ApiError(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One request: its body and the server's state. */
    public static class Call {
        public final JsonObject body;
        public final State state;

        Call(JsonObject body, State state) {
            this.body = body;
            this.state = state;
        }

        public String string(String key) {
            JsonElement e = body.get(key);
            if (e == null || e.isJsonNull() || e.getAsString().isEmpty()) {
                throw new ApiError(BAD_REQUEST, "missing " + key);
            }
            return e.getAsString();
        }

        public String string(String key, String fallback) {
            JsonElement e = body.get(key);
            return e == null || e.isJsonNull() ? fallback : e.getAsString();
        }

        public int integer(String key, int fallback) {
            JsonElement e = body.get(key);
            try {
                return e == null || e.isJsonNull() ? fallback : e.getAsInt();
            } catch (NumberFormatException ex) {
                throw new ApiError(BAD_REQUEST, "bad " + key);
            }
        }

        /** The signed-in account of the body's token. */
        public State.Account account() {
            State.Account account = state.byToken(string("token", ""));
            if (account == null) {
                throw new ApiError(TOKEN_INVALID, "Please sign in again");
            }
            return account;
        }
    }

    public final State state;
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private final Gson gson = new Gson();
    private HttpServer http;

    public Server(State state) {
        this.state = state;
    }

    /** Serves path (no leading slash, e.g. "api/user/info") with the handler. */
    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** Starts listening on 127.0.0.1:port; port 0 takes any free port (see port()). */
    public Server start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.start();
        return this;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** A server with the seed file's state and every area's endpoints, listening on port. */
    public static Server start(int port, String seedFile) throws IOException {
        Server server = new Server(State.load(seedFile));
        registerAreas(server);
        return server.start(port);
    }

    /** Usage: server.Server [port] — from the project root, so the seed file is found. */
    public static void main(String[] args) throws IOException {
        Server server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090, SEED_FILE);
        System.out.println("Server stand-in on http://127.0.0.1:" + server.port() + "/");
    }

    /** Calls register(Server) of every XxxApi class in this package. */
    static void registerAreas(Server server) {
        try {
            String[] names = new File(Server.class.getResource("").toURI()).list();
            Arrays.sort(names);
            for (String name : names) {
                if (name.endsWith("Api.class")) {
                    Class<?> area = Class.forName("server." + name.substring(0, name.length() - 6));
                    Method register = area.getDeclaredMethod("register", Server.class);
                    register.setAccessible(true);
                    register.invoke(null, server);
                }
            }
        } catch (ReflectiveOperationException | java.net.URISyntaxException e) {
            throw new IllegalStateException(e);
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        Handler handler = routes.get(exchange.getRequestURI().getPath().substring(1));
        JsonObject answer = new JsonObject();
        int status = 200;
        if (handler == null) {
            status = 404;
            answer.addProperty("errorCode", NOT_FOUND);
            answer.addProperty("msg", "No such path");
        } else {
            try {
                String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                JsonObject body = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
                Object data;
                synchronized (state) {
                    data = handler.handle(new Call(body, state));
                }
                answer.addProperty("errorCode", OK);
                answer.addProperty("msg", "");
                answer.add("data", data == null ? JsonNull.INSTANCE : gson.toJsonTree(data));
            } catch (ApiError e) {
                answer.addProperty("errorCode", e.code);
                answer.addProperty("msg", e.getMessage());
            } catch (RuntimeException e) {
                status = 500;
                answer.addProperty("errorCode", SERVER_ERROR);
                answer.addProperty("msg", String.valueOf(e));
            }
        }
        byte[] bytes = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
