package contentserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's content server (the server behind app/server/download/ServerApi.java),
 * which is not served here. It answers every ServerApi endpoint plus /file/&lt;path&gt; on 127.0.0.1
 * and a free port, computing each answer from a data folder (stubs/server/data):
 * <ul>
 * <li>&lt;kind&gt;/&lt;id&gt;/package.json per package (kinds: stickers, backgrounds, fonts, blendbg, frames,
 * photoframes); the folder name is the package id, the other files are its items. A file named in
 * the descriptor (bannerPath, fontPath, ...) is looked up in the package folder, then in the kind
 * folder (shared files).</li>
 * <li>server/kiss.txt: the handshake code; config/collageConfig.json: the remote config.</li>
 * </ul>
 * Counts and MD5 hashes (lower-case hex) are computed from the files; absent things answer 404.
 */
public class ContentServer {
    private static final String DESCRIPTOR = "package.json";
    private static final Gson GSON = new Gson();
    /** Per kind: the count field, then pairs of hash field and the path field it hashes. */
    private static final Map<String, String[]> KINDS = Map.of(
            "stickers", new String[]{"stickerSum", "stickerBannerHash", "bannerPath"},
            "backgrounds", new String[]{"bgSum", "bgBannerHash", "bannerPath"},
            "fonts", new String[]{"exampleSum", "fontBannerHash", "bannerPath", "fontHash", "fontPath"},
            "blendbg", new String[]{null, "blendBgHash", "blendBgPath"},
            "frames", new String[]{"frameSum", "frameHash", "framePath"},
            "photoframes", new String[]{"frameSum", "photoFrameHash", "framePath"});
    /** First segment after /file/ to the kind whose files it serves. */
    private static final Map<String, String> FILE_KINDS = Map.of(
            "StickerBanner", "stickers", "BackgroundBanner", "backgrounds", "FontBanner", "fonts");

    private final File data;
    private final HttpServer server;
    private final Headers seen = new Headers();

    private ContentServer(File data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts on the data folder stubs/server/data, found from the working directory. */
    public static ContentServer start() throws IOException {
        return start(new File("stubs/server/data"));
    }

    public static ContentServer start(File dataDir) throws IOException {
        return new ContentServer(dataDir);
    }

    /**
     * For example "http://127.0.0.1:PORT", with no trailing slash: the app builds banner URLs as
     * base + "/file/...", and Retrofit accepts this base as it is.
     */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The handshake code that /server/kiss answers. */
    public String kiss() throws IOException {
        return Files.readString(new File(data, "server/kiss.txt").toPath()).trim();
    }

    /** The last value received for a request header (e.g. "CollageKey"), or null if none came. */
    public String lastHeader(String name) {
        synchronized (seen) {
            return seen.getFirst(name);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        synchronized (seen) {
            seen.putAll(exchange.getRequestHeaders());
        }
        String query = exchange.getRequestURI().getRawQuery();
        Map<String, String> q = new HashMap<>();
        if (query != null) {
            for (String pair : query.split("&")) {
                String[] kv = pair.split("=", 2);
                q.put(decode(kv[0]), kv.length > 1 ? decode(kv[1]) : "");
            }
        }
        Object answer;
        try {
            answer = answer(exchange.getRequestURI().getPath().substring(1), q);
        } catch (Exception e) {
            e.printStackTrace();
            answer = null;
        }
        byte[] body = null;
        String type = "application/json; charset=utf-8";
        if (answer instanceof JsonElement) {
            body = answer.toString().getBytes(StandardCharsets.UTF_8);
        } else if (answer instanceof String) {
            body = ((String) answer).getBytes(StandardCharsets.UTF_8);
            type = "text/plain; charset=utf-8";
        }
        if (answer instanceof File) {
            // Downloads are streamed from the file.
            exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
            exchange.sendResponseHeaders(200, ((File) answer).length());
            try (OutputStream out = exchange.getResponseBody()) {
                Files.copy(((File) answer).toPath(), out);
            }
        } else if (body != null) {
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        } else {
            exchange.sendResponseHeaders(404, -1);
        }
        exchange.close();
    }

    private Object answer(String path, Map<String, String> q) throws Exception {
        switch (path) {
            case "server/kiss":
                return kiss();
            case "config/collageConfig":
                return GSON.fromJson(Files.readString(new File(data, "config/collageConfig.json").toPath()), JsonObject.class);
            case "stickers/all":
                return packages("stickers", null);
            case "backgrounds/all":
                return packages("backgrounds", null);
            case "fonts/all":
                return packages("fonts", null);
            case "blendbg/list":
                return packages("blendbg", null);
            case "frames/list":
                return packages("frames", null);
            case "photoframes/frameList":
                return packages("photoframes", q.get("pgName"));
            case "stickers/stickerList":
                return names("stickers", q.get("pgId"), "stickers");
            case "backgrounds/backgroundList":
                return names("backgrounds", q.get("pgId"), "backgrounds");
            case "fonts/fontExamples":
                return names("fonts", q.get("pgId"), "examples");
            case "stickers/downloadSticker":
                return find("stickers", "id", q.get("pgId"), q.get("stickerName"));
            case "backgrounds/downloadBackground":
                return find("backgrounds", "id", q.get("pgId"), q.get("bgName"));
            case "fonts/downloadFontExample":
                return find("fonts", "id", q.get("pgId"), q.get("exampleName"));
            case "stickers/downloadStickerBanner":
                return named("stickers", q.get("pgId"), "bannerPath");
            case "backgrounds/downloadBgBanner":
                return named("backgrounds", q.get("pgId"), "bannerPath");
            case "fonts/downloadFontBanner":
                return named("fonts", q.get("pgId"), "bannerPath");
            case "fonts/downloadFont":
                return named("fonts", q.get("pgId"), "fontPath");
            case "blendbg/downloadBg":
                return find("blendbg", null, null, q.get("blendBgPath"));
            case "frames/downloadFrame":
                return find("frames", null, null, q.get("framePath"));
            case "photoframes/downloadPhotoFrame":
                return find("photoframes", "pgName", q.get("pgName"), q.get("framePath"));
            default:
                String[] parts = path.split("/");
                if (parts.length == 3 && parts[0].equals("file") && FILE_KINDS.containsKey(parts[1])) {
                    return find(FILE_KINDS.get(parts[1]), null, null, parts[2]);
                }
                return null;
        }
    }

    /** {"errorCode":0,"errorMsg":"","packages":[...]}, filtered on pgName when it is given. */
    private JsonObject packages(String kind, String pgName) throws Exception {
        JsonArray list = new JsonArray();
        for (File dir : dirs(kind)) {
            JsonObject p = read(kind, dir);
            if (pgName == null || pgName.equals(text(p, "pgName"))) {
                list.add(p);
            }
        }
        return ok("packages", list);
    }

    /** {"errorCode":0,"errorMsg":"","<field>":[item file names of package pgId]}. */
    private JsonObject names(String kind, String pgId, String field) throws Exception {
        for (File dir : dirs(kind)) {
            if (dir.getName().equals(pgId)) {
                JsonArray list = new JsonArray();
                items(dir, read(kind, dir)).forEach(f -> list.add(f.getName()));
                return ok(field, list);
            }
        }
        return null;
    }

    /** The file that the descriptor field names, for package pgId. */
    private File named(String kind, String pgId, String field) throws Exception {
        for (File dir : dirs(kind)) {
            if (dir.getName().equals(pgId)) {
                return file(dir, text(read(kind, dir), field));
            }
        }
        return null;
    }

    /** The file called name of the first package whose field equals value (any package if field is null). */
    private File find(String kind, String field, String value, String name) throws Exception {
        for (File dir : dirs(kind)) {
            JsonObject p = read(kind, dir);
            File f = file(dir, name);
            if ((field == null || text(p, field).equals(value)) && f != null) {
                return f;
            }
        }
        return null;
    }

    /** The descriptor with the id and the counts and hashes computed from the files. */
    private JsonObject read(String kind, File dir) throws Exception {
        JsonObject p = GSON.fromJson(Files.readString(new File(dir, DESCRIPTOR).toPath()), JsonObject.class);
        p.addProperty("id", dir.getName());
        String[] spec = KINDS.get(kind);
        if (spec[0] != null) {
            // the package icon is not one of its items
            p.addProperty(spec[0], items(dir, p).stream().filter(f -> !f.getName().contains("icon")).count());
        }
        for (int i = 1; i < spec.length; i += 2) {
            File f = file(dir, text(p, spec[i + 1]));
            if (f != null) {
                p.addProperty(spec[i], md5(f));
            }
        }
        File font = file(dir, text(p, "fontPath"));
        if (font != null) {
            p.addProperty("size", (font.length() + 1023) / 1024 + " KB");
        }
        return p;
    }

    /** The package's own files, less its descriptor, banner and font file. */
    private static List<File> items(File dir, JsonObject p) {
        List<File> items = new ArrayList<>();
        for (File f : sorted(dir.listFiles(File::isFile))) {
            String name = f.getName();
            if (!name.equals(DESCRIPTOR) && !name.equals(text(p, "bannerPath")) && !name.equals(text(p, "fontPath"))) {
                items.add(f);
            }
        }
        return items;
    }

    private File[] dirs(String kind) {
        return sorted(new File(data, kind).listFiles(File::isDirectory));
    }

    /** A plain file name in the package folder, else in the kind folder; null when absent. */
    private static File file(File dir, String name) {
        if (name == null || name.isEmpty() || name.equals(DESCRIPTOR) || !new File(name).getName().equals(name)) {
            return null;
        }
        File f = new File(dir, name);
        if (!f.isFile()) {
            f = new File(dir.getParentFile(), name);
        }
        return f.isFile() ? f : null;
    }

    private static File[] sorted(File[] files) {
        if (files == null) {
            return new File[0];
        }
        Arrays.sort(files);
        return files;
    }

    private static JsonObject ok(String field, JsonArray list) {
        JsonObject o = new JsonObject();
        o.addProperty("errorCode", 0);
        o.addProperty("errorMsg", "");
        o.add(field, list);
        return o;
    }

    private static String text(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String md5(File f) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(Files.readAllBytes(f.toPath()));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }
}
