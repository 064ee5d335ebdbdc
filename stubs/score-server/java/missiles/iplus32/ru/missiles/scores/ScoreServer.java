package missiles.iplus32.ru.missiles.scores;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the game's score server (http://scores.example/apps/air_defense/update_data_company.php,
 * called by TableResults.load_data_from_internet). Plain Java: it keeps the best record per game mode
 * and phone id and answers with the table of that mode in the format
 * TableResults.decode_downloaded_bytes_array reads. The game reaches it through the JVM proxy
 * settings http.proxyHost=127.0.0.1 and http.proxyPort=&lt;port&gt;.
 * Run: java stubs/score-server/java/missiles/iplus32/ru/missiles/scores/ScoreServer.java PORT
 */
public class ScoreServer {

    private static class Record {
        int points, level, stars;
        String phone_id, name;
    }

    private final HttpServer server;
    private final Map<String, Record> records = new HashMap<>();

    /** Starts the server on the port (0 picks a free one). */
    public static ScoreServer start(int port) throws IOException {
        return new ScoreServer(port);
    }

    private ScoreServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/apps/air_defense/update_data_company.php", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                Map<String, String> q = query(exchange.getRequestURI().getRawQuery());
                int mode = Integer.parseInt(q.getOrDefault("game_mode", "0"));
                if (q.containsKey("phone_id"))
                    add(mode, q.get("phone_id"), q.getOrDefault("name", ""), number(q.get("points")),
                            number(q.get("level")), number(q.get("stars")));
                byte[] answer = table(mode);
                exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
                exchange.sendResponseHeaders(200, answer.length);
                OutputStream out = exchange.getResponseBody();
                out.write(answer);
                out.close();
            }
        });
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Keeps the record when it is the first or the best (stars, then points) for its mode and phone. */
    public synchronized void add(int mode, String phone_id, String name, int points, int level, int stars) {
        Record old = records.get(mode + " " + phone_id);
        if (old != null && (old.stars > stars || old.stars == stars && old.points > points)) return;
        Record r = new Record();
        r.points = points;
        r.level = level;
        r.stars = stars;
        r.phone_id = phone_id;
        r.name = name;
        records.put(mode + " " + phone_id, r);
    }

    /** int game mode, int count, then per record int points, level, stars, phone id and name; best first. */
    public synchronized byte[] table(int mode) throws IOException {
        List<Record> list = new ArrayList<>();
        for (Map.Entry<String, Record> e : records.entrySet())
            if (e.getKey().startsWith(mode + " ")) list.add(e.getValue());
        list.sort((a, b) -> a.stars != b.stars ? Integer.compare(b.stars, a.stars) : Integer.compare(b.points, a.points));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(mode);
        out.writeInt(list.size());
        for (Record r : list) {
            out.writeInt(r.points);
            out.writeInt(r.level);
            out.writeInt(r.stars);
            write_string(r.phone_id, out);
            write_string(r.name, out);
        }
        return bytes.toByteArray();
    }

    // As IPfunc.write_BASE64_string_to_datastream: int length, then the Base64 (no wrap) characters
    private static void write_string(String s, DataOutputStream out) throws IOException {
        byte[] b64 = Base64.getEncoder().encode(s.getBytes());
        out.writeInt(b64.length);
        out.write(b64);
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            String value = pair.substring(eq + 1);
            try {
                value = URLDecoder.decode(value, "UTF-8");
            } catch (Exception e) {
                // a stray '%' stays as it is
            }
            q.put(pair.substring(0, eq), value);
        }
        return q;
    }

    private static int number(String s) {
        try {
            return Integer.parseInt(s);
        } catch (Exception e) {
            return 0;
        }
    }

    public static void main(String[] args) throws IOException {
        ScoreServer s = start(Integer.parseInt(args[0]));
        System.out.println("score server on 127.0.0.1:" + s.port());
    }
}
