package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in: the front door of the stand-in servers (SMS, data import, payment). One HTTP server on 127.0.0.1 that the
 * JVM's http.proxyHost / http.proxyPort are pointed at, so the code's own plain-http URLs reach it unchanged; it hands
 * each request to the stand-in registered for the request's Host.
 */
public final class StandInServer {
    private static final Map<String, HttpHandler> HOSTS = new ConcurrentHashMap<>();
    private static HttpServer server;

    private StandInServer() {
    }

    /** Registers a stand-in for a host and makes sure the server is up and the proxy settings point at it. */
    public static synchronized int register(String host, HttpHandler handler) {
        HOSTS.put(host, handler);
        if (server == null) {
            try {
                server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            server.createContext("/", StandInServer::dispatch);
            server.start();
        }
        int port = server.getAddress().getPort();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        return port;
    }

    private static void dispatch(HttpExchange exchange) throws IOException {
        String host = exchange.getRequestHeaders().getFirst("Host");
        if (host == null) {
            host = exchange.getRequestURI().getHost();
        }
        HttpHandler handler = host == null ? null : HOSTS.get(host.replaceFirst(":\\d+$", ""));
        if (handler == null) {
            reply(exchange, 404, "no stand-in for " + host);
            return;
        }
        handler.handle(exchange);
    }

    /** Sends a body with a status and closes the exchange. */
    public static void reply(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes("UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
