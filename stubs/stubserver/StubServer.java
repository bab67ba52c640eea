// Stand-in for the app's three servers, which can't be had here: the meaning server (a real
// WordNet look-up through extjwnl), the app server (keeps the device pins it is sent) and the
// in-house ad server (other games, from games.json beside this file, and their placeholder
// images). One small HTTP server on 127.0.0.1; the app's URLs stay as they are and the JVM's
// http.proxyHost/http.proxyPort point them here, so each request names its full URL and is
// routed by path.
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.sf.extjwnl.data.IndexWord;
import net.sf.extjwnl.data.Synset;
import net.sf.extjwnl.dictionary.Dictionary;

public class StubServer {
    static final Path DATA = Paths.get("stubs", "stubserver");
    public final List<String> pins = Collections.synchronizedList(new ArrayList<String>());
    private final ServerSocket socket;
    private Dictionary wordnet;

    /** Starts the server on a free loopback port and points the JVM's http proxy at it. */
    public static StubServer start() throws IOException {
        StubServer server = new StubServer();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.socket.getLocalPort()));
        return server;
    }

    private StubServer() throws IOException {
        socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(() -> {
            while (!socket.isClosed()) {
                try {
                    Socket client = socket.accept();
                    new Thread(() -> handle(client)).start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "stub-server");
        accept.setDaemon(true);
        accept.start();
    }

    public void stop() throws IOException {
        socket.close();
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    private void handle(Socket client) {
        try (Socket s = client) {
            InputStream in = new BufferedInputStream(s.getInputStream());
            String target = readLine(in).split(" ")[1];
            int length = 0;
            for (String line = readLine(in); !line.isEmpty(); line = readLine(in)) {
                if (line.toLowerCase().startsWith("content-length:")) {
                    length = Integer.parseInt(line.substring(15).trim());
                }
            }
            String body = new String(in.readNBytes(length), StandardCharsets.UTF_8);
            JSONObject json = body.startsWith("json=") ? new JSONObject(URLDecoder.decode(body.substring(5), "UTF-8")) : new JSONObject();
            String path = target.replaceFirst("^http://[^/]*", "").replaceFirst("\\?.*", "");
            byte[] answer;
            String type = "application/json";
            if (path.equals("/engine/dictionary_search.php")) {
                answer = meaning(json.getString("word"));
            } else if (path.equals("/engine/index.php") && "devicepin_insert".equals(json.optString("action"))) {
                pins.add(json.getString("pin"));
                answer = "{\"err\":\"0\"}".getBytes(StandardCharsets.UTF_8);
            } else if (path.equals("/in-house.php") && "allgames".equals(json.optString("action"))) {
                answer = Files.readAllBytes(DATA.resolve("games.json"));
            } else if (path.startsWith("/img/") && Files.isRegularFile(DATA.resolve(path.substring(5)))) {
                answer = Files.readAllBytes(DATA.resolve(path.substring(5)));
                type = "application/octet-stream";
            } else {
                reply(s.getOutputStream(), "404 Not Found", "text/plain", new byte[0]);
                return;
            }
            reply(s.getOutputStream(), "200 OK", type, answer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** {"err":"0","meaning":{"word":[{"description":"gloss"},...]}}, without the word if WordNet lacks it. */
    synchronized byte[] meaning(String word) throws Exception {
        if (wordnet == null) {
            wordnet = Dictionary.getDefaultResourceInstance();
        }
        JSONArray senses = new JSONArray();
        for (IndexWord indexWord : wordnet.lookupAllIndexWords(word).getIndexWordArray()) {
            for (Synset synset : indexWord.getSenses()) {
                senses.put(new JSONObject().put("description", synset.getGloss()));
            }
        }
        JSONObject meanings = new JSONObject();
        if (senses.length() > 0) {
            meanings.put(word, senses);
        }
        return new JSONObject().put("err", "0").put("meaning", meanings).toString().getBytes(StandardCharsets.UTF_8);
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int c = in.read(); c != -1 && c != '\n'; c = in.read()) {
            if (c != '\r') {
                line.write(c);
            }
        }
        return line.toString(StandardCharsets.ISO_8859_1);
    }

    private static void reply(OutputStream out, String status, String type, byte[] body) throws IOException {
        out.write(("HTTP/1.1 " + status + "\r\nContent-Type: " + type + "\r\nContent-Length: " + body.length
                + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
        out.write(body);
        out.flush();
    }
}
