/*
 * Part of the stand-in for the farm's server (see FarmServer): one parsed request. Parameters
 * come from the query string, then from a form body (application/x-www-form-urlencoded), the
 * field parts of a multipart/form-data body, or the top-level values of a JSON object body.
 * Names are looked up case-insensitively, as the original ASP.NET handlers read them.
 */
package farmserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public final class Req {

    /** A file part of a multipart body. */
    public static final class Upload {
        public final String fileName;
        public final String contentType;
        public final byte[] data;

        Upload(String fileName, String contentType, byte[] data) {
            this.fileName = fileName;
            this.contentType = contentType;
            this.data = data;
        }
    }

    public final String method;
    public final URI uri;
    /** Last path segment, lower case, e.g. "loginnew.ashx". */
    public final String handlerName;
    public final Map<String, String> params = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
    public final Map<String, Upload> files = new TreeMap<String, Upload>(String.CASE_INSENSITIVE_ORDER);
    /** Every file part in the body's order, also those that share a name. */
    public final List<Upload> uploads = new ArrayList<Upload>();
    /** The body parsed as JSON when it was sent as JSON, else null. */
    public final JsonElement json;
    public final byte[] body;

    private Req(String method, URI uri, byte[] body, JsonElement json) {
        this.method = method;
        this.uri = uri;
        String path = uri.getPath() == null ? "" : uri.getPath();
        while (path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        this.handlerName = path.substring(path.lastIndexOf('/') + 1).toLowerCase(Locale.ROOT);
        this.body = body;
        this.json = json;
    }

    /** The value, or null when the parameter was not sent. */
    public String opt(String name) {
        return params.get(name);
    }

    /** The value, or "" when the parameter was not sent. */
    public String get(String name) {
        String value = params.get(name);
        return value == null ? "" : value;
    }

    static Req parse(HttpExchange exchange) throws IOException {
        byte[] body;
        try (InputStream in = exchange.getRequestBody()) {
            body = in.readAllBytes();
        }
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        String lowerType = contentType == null ? "" : contentType.toLowerCase(Locale.ROOT);
        String text = new String(body, StandardCharsets.UTF_8).trim();

        JsonElement json = null;
        if (lowerType.contains("json") || (!lowerType.contains("form") && (text.startsWith("{") || text.startsWith("[")))) {
            try {
                json = JsonParser.parseString(text);
            } catch (RuntimeException notJson) {
                json = null;
            }
        }

        Req req = new Req(exchange.getRequestMethod(), exchange.getRequestURI(), body, json);
        addEncoded(req.params, exchange.getRequestURI().getRawQuery());
        if (body.length > 0) {
            if (lowerType.startsWith("multipart/form-data")) {
                req.parseMultipart(contentType, body);
            } else if (json != null) {
                // In this stub the top-level values of a JSON object body become parameters, with
                // nested objects and arrays kept as their JSON text. ASP.NET's Request collections
                // never read a JSON body.
                if (json.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> e : ((JsonObject) json).entrySet()) {
                        if (e.getValue().isJsonPrimitive()) {
                            req.params.putIfAbsent(e.getKey(), e.getValue().getAsString());
                        } else if (!e.getValue().isJsonNull()) {
                            req.params.putIfAbsent(e.getKey(), e.getValue().toString());
                        }
                    }
                }
            } else if (lowerType.isEmpty() || lowerType.startsWith("application/x-www-form-urlencoded")
                    || (lowerType.startsWith("text/plain") && text.contains("="))) {
                // In this stub a body with no Content-Type, or a text/plain body that contains
                // "=", is also read as a form. ASP.NET fills Request.Form only for
                // application/x-www-form-urlencoded and multipart/form-data bodies.
                addEncoded(req.params, new String(body, StandardCharsets.UTF_8));
            }
        }
        return req;
    }

    private static void addEncoded(Map<String, String> into, String encoded) {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            // A name sent twice keeps only its first value here, so "a=1&a=2" gives "1". ASP.NET's
            // NameValueCollection indexer returns every value joined by commas, which gives "1,2".
            into.putIfAbsent(name, value);
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception malformed) {
            return s;
        }
    }

    private void parseMultipart(String contentType, byte[] data) {
        String boundary = null;
        for (String piece : contentType.split(";")) {
            piece = piece.trim();
            if (piece.toLowerCase(Locale.ROOT).startsWith("boundary=")) {
                boundary = piece.substring("boundary=".length());
                if (boundary.startsWith("\"") && boundary.endsWith("\"") && boundary.length() > 1) {
                    boundary = boundary.substring(1, boundary.length() - 1);
                }
            }
        }
        if (boundary == null) {
            return;
        }
        // ISO-8859-1 maps every byte to one char and back, so offsets stay byte offsets.
        String all = new String(data, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary;
        int pos = all.indexOf(delimiter);
        while (pos >= 0) {
            int partStart = pos + delimiter.length();
            if (all.startsWith("--", partStart)) {
                break;
            }
            int next = all.indexOf(delimiter, partStart);
            if (next < 0) {
                break;
            }
            String part = all.substring(partStart, next);
            if (part.startsWith("\r\n")) {
                part = part.substring(2);
            }
            if (part.endsWith("\r\n")) {
                part = part.substring(0, part.length() - 2);
            }
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd >= 0) {
                String headers = part.substring(0, headerEnd);
                String content = part.substring(headerEnd + 4);
                String name = headerValue(headers, "name");
                String fileName = headerValue(headers, "filename");
                String partType = null;
                for (String line : headers.split("\r\n")) {
                    if (line.toLowerCase(Locale.ROOT).startsWith("content-type:")) {
                        partType = line.substring("content-type:".length()).trim();
                    }
                }
                byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
                if (name != null) {
                    if (fileName != null) {
                        // parts of one name (several pictures as "img") are all kept: img, img1, img2...
                        files.put(files.containsKey(name) ? name + files.size() : name, new Upload(new String(fileName.getBytes(StandardCharsets.ISO_8859_1),
                                StandardCharsets.UTF_8), partType, bytes));
                        uploads.add(files.get(name));
                    } else {
                        // As with the query string, a repeated field name keeps its first value
                        // here instead of ASP.NET's comma-joined list.
                        params.putIfAbsent(new String(name.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8),
                                new String(bytes, StandardCharsets.UTF_8));
                    }
                }
            }
            pos = next;
        }
    }

    /** Reads name="..." (or filename="...") from a part's Content-Disposition header. */
    private static String headerValue(String headers, String key) {
        for (String line : headers.split("\r\n")) {
            if (!line.toLowerCase(Locale.ROOT).startsWith("content-disposition:")) {
                continue;
            }
            for (String piece : line.split(";")) {
                piece = piece.trim();
                if (piece.toLowerCase(Locale.ROOT).startsWith(key + "=")) {
                    String value = piece.substring(key.length() + 1);
                    if (value.startsWith("\"") && value.endsWith("\"") && value.length() > 1) {
                        value = value.substring(1, value.length() - 1);
                    }
                    return value;
                }
            }
        }
        return null;
    }
}
