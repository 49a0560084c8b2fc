// Stand-in for the school's server (student.api.*, dept.api.*, ...), which cannot be had here: a
// small HTTP server on 127.0.0.1 that answers each path with the JSON file of that path under
// stubs/server (GET /login/login -> stubs/server/login/login.json), and 404 where there is none.
package server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class SchoolServer {

    /** Starts the server on a free port and points the app's requests at it. */
    public static HttpServer start() throws IOException {
        Path root = Paths.get("stubs", "server");
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            Path file = root.resolve(exchange.getRequestURI().getPath().substring(1) + ".json").normalize();
            boolean found = file.startsWith(root) && Files.isRegularFile(file);
            byte[] body = found ? Files.readAllBytes(file) : new byte[0];
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(found ? 200 : 404, body.length > 0 ? body.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.setProperty("yilong.server", "http://127.0.0.1:" + server.getAddress().getPort());
        return server;
    }
}
