/*
 * Stand-in for the content-pack server (the app's packs.example and content.example hosts), which
 * can't be had here. It serves, on loopback, /manifest.json ({"packs":[{"slug","bytes","sha256"}]},
 * computed from the files in stubs/packs/) and each of those files under /packs/.
 *
 * Start:  java stubs/PackServer.java [port]    (port 0 picks a free one; default 8765)
 * Then point the app at it with the system property noor.packs.host=http://127.0.0.1:<port>.
 * It prints "listening <port>" once it serves.
 */
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.HexFormat;
import java.util.stream.Stream;

public class PackServer {
    public static void main(String[] args) throws Exception {
        Path dir = Path.of(args.length > 1 ? args[1] : "stubs/packs");
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/manifest.json", ex -> reply(ex, 200, manifest(dir).getBytes("UTF-8")));
        server.createContext("/packs/", ex -> {
            Path f = dir.resolve(Path.of(ex.getRequestURI().getPath()).getFileName().toString());
            if (Files.isRegularFile(f)) reply(ex, 200, Files.readAllBytes(f));
            else reply(ex, 404, new byte[0]);
        });
        server.start();
        System.out.println("listening " + server.getAddress().getPort());
    }

    /** One entry per pack file: its slug (the name less .json), its size and its SHA-256. */
    static String manifest(Path dir) throws IOException {
        StringBuilder sb = new StringBuilder("{\"packs\":[");
        try (Stream<Path> files = Files.list(dir)) {
            for (Path f : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".json")).sorted()::iterator) {
                byte[] b = Files.readAllBytes(f);
                String slug = f.getFileName().toString().replaceFirst("\\.json$", "");
                if (sb.charAt(sb.length() - 1) != '[') sb.append(',');
                sb.append("{\"slug\":\"").append(slug).append("\",\"bytes\":").append(b.length)
                  .append(",\"sha256\":\"").append(sha256(b)).append("\"}");
            }
        }
        return sb.append("]}").toString();
    }

    static String sha256(byte[] b) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(b));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static void reply(com.sun.net.httpserver.HttpExchange ex, int code, byte[] body) throws IOException {
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(body); }
    }
}
