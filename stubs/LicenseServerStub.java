/*
 * STAND-IN for the licence server and the checkout/billing service, which these machines lack.
 * It answers the app's POST /refresh by refusing every device (HTTP 403, no licence) and its
 * POST /checkout as unpaid (HTTP 402, no checkout page). It holds no signing key and can issue
 * no licence. Start it with: java stubs/LicenseServerStub.java [port]   (default 8790, the port
 * that the manifest's LICENSE_SERVER setting names on localhost).
 */
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class LicenseServerStub {
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8790;
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/refresh", exchange -> reply(exchange, 403, "{\"error\":\"licencia rechazada\"}"));
        server.createContext("/checkout", exchange -> reply(exchange, 402, "{\"paid\":false}"));
        server.start();
        System.out.println("License server stand-in on http://localhost:" + port);
    }

    private static void reply(com.sun.net.httpserver.HttpExchange exchange, int code, String body)
            throws java.io.IOException {
        exchange.getRequestBody().readAllBytes();
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}
