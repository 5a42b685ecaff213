// Stand-in for the news server, which can't be had here: answers GET /api with the JSON array of
// articles in the file it is given, read again on each request so edits show on the next load.
// Run: java stubs/news-server/NewsServer.java stubs/news-server/articles.json [port, 8080]
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

public class NewsServer {
    public static void main(String[] args) throws Exception {
        Path articles = Path.of(args[0]);
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8080;
        HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/api", exchange -> {
            byte[] body = Files.readAllBytes(articles);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }
}
