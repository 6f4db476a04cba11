// Stand-in for the cross-promotion config server: a small local server on 127.0.0.1:8091 that
// serves the config file (-Dstandin.config, default src/main/assets/config.json) at /config.json
// and the cross-promotion icons that it names, from stubs/icons, at /icons/<name>.png.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class ConfigStandIn {
    private static final int PORT = 8091;

    private static HttpServer sServer;

    public static synchronized void start() {
        if (sServer == null) {
            sServer = TmdbStandIn.serve(PORT, ConfigStandIn::handle);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        Thread.currentThread().join();
    }

    private static void handle(HttpExchange exchange) throws IOException {
        Path file = Paths.get(System.getProperty("standin.config", "src/main/assets/config.json"));
        String path = exchange.getRequestURI().getPath();
        Path icon = Paths.get("stubs/icons", path.substring(path.lastIndexOf('/') + 1));
        int status = 200;
        byte[] body;
        if (path.equals("/config.json") && Files.isRegularFile(file)) {
            body = Files.readAllBytes(file);
        } else if (path.startsWith("/icons/") && Files.isRegularFile(icon)) {
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            body = Files.readAllBytes(icon);
        } else {
            status = 404;
            body = "{\"status_message\":\"Not found\"}".getBytes(StandardCharsets.UTF_8);
        }
        TmdbStandIn.send(exchange, status, body);
    }
}
