/*
 * Stand-in for the ads service (an ad server) that MitGridAds calls: GET /apps serves the promoted
 * apps from a JSON file, and GET /counter?package=P counts a click on P and answers the new count.
 * Start it from the project's root: java stubs/ads-service/adsservice/AdsServer.java [port] [file]
 */
package adsservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AdsServer {

    public final Map<String, Integer> clicks = new ConcurrentHashMap<>();
    private final HttpServer server;

    public AdsServer(int port, Path appsFile) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/apps", exchange -> send(exchange, 200, Files.readAllBytes(appsFile)));
        server.createContext("/counter", exchange -> {
            String query = exchange.getRequestURI().getRawQuery();
            if (query == null || !query.startsWith("package=")) {
                send(exchange, 400, "package missing".getBytes(StandardCharsets.UTF_8));
                return;
            }
            String packageName = URLDecoder.decode(query.substring("package=".length()), StandardCharsets.UTF_8);
            int count = clicks.merge(packageName, 1, Integer::sum);
            send(exchange, 200, String.valueOf(count).getBytes(StandardCharsets.UTF_8));
        });
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        Path appsFile = Path.of(args.length > 1 ? args[1] : "stubs/ads-service/apps.json");
        new AdsServer(port, appsFile);
        System.out.println("Ads service on http://127.0.0.1:" + port + "/ serving " + appsFile);
    }
}
