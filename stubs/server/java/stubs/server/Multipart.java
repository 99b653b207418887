/*
 * Stand-in for the app's REST server: the request-body parsing the server's web
 * framework would do, i.e. multipart/form-data (as Retrofit 1.9's @Multipart sends it: the
 * boundary from the Content-Type, parts with a Content-Disposition name, an optional filename
 * and a Content-Type) and application/x-www-form-urlencoded.
 */
package stubs.server;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Splits request bodies into named fields for the server. parse takes the boundary from the
 * Content-Type and returns an empty map unless that type starts with "multipart/". It scans the
 * raw bytes from one delimiter to the next, reads each part's name, filename and type from its
 * headers, and stops at the closing "--", at a missing header end or at a missing next delimiter.
 * Parts without a name are dropped, and a repeated name keeps only its last data. parseForm
 * URL-decodes &-separated pairs; a key with no "=" maps to "".
 */
final class Multipart {
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final Charset LATIN1 = Charset.forName("ISO-8859-1");

    static final class Part {
        final String name;
        final String filename;
        final String contentType;
        final byte[] data;

        Part(String name, String filename, String contentType, byte[] data) {
            this.name = name;
            this.filename = filename;
            this.contentType = contentType;
            this.data = data;
        }

        String text() {
            return new String(data, UTF8);
        }
    }

    private Multipart() {
    }

    /** The parts by name, in body order; an empty map when the body is not multipart. */
    static Map<String, Part> parse(String contentType, byte[] body) {
        Map<String, Part> parts = new LinkedHashMap<>();
        String boundary = parameter(contentType, "boundary");
        if (boundary == null || contentType.toLowerCase(Locale.US).indexOf("multipart/") != 0)
            return parts;
        byte[] delimiter = ("--" + boundary).getBytes(LATIN1);
        byte[] nextDelimiter = ("\r\n--" + boundary).getBytes(LATIN1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            pos += delimiter.length;
            if (pos + 1 < body.length && body[pos] == '-' && body[pos + 1] == '-')
                break;
            pos = skipLineEnd(body, pos);
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(LATIN1), pos);
            if (headerEnd < 0)
                break;
            String name = null, filename = null, type = null;
            for (String line : new String(body, pos, headerEnd - pos, UTF8).split("\r\n")) {
                int colon = line.indexOf(':');
                if (colon < 0)
                    continue;
                String key = line.substring(0, colon).trim().toLowerCase(Locale.US);
                String value = line.substring(colon + 1).trim();
                if (key.equals("content-disposition")) {
                    name = parameter(value, "name");
                    filename = parameter(value, "filename");
                } else if (key.equals("content-type")) {
                    type = value;
                }
            }
            int start = headerEnd + 4;
            int end = indexOf(body, nextDelimiter, start);
            if (end < 0)
                break;
            byte[] data = new byte[end - start];
            System.arraycopy(body, start, data, 0, data.length);
            if (name != null)
                parts.put(name, new Part(name, filename, type, data));
            pos = end + 2;
        }
        return parts;
    }

    /** The fields of an application/x-www-form-urlencoded body. */
    static Map<String, String> parseForm(byte[] body) {
        Map<String, String> fields = new LinkedHashMap<>();
        for (String pair : new String(body, UTF8).split("&")) {
            if (pair.isEmpty())
                continue;
            int eq = pair.indexOf('=');
            fields.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
        return fields;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A `key=value` or `key="value"` parameter of a header value, or null. */
    private static String parameter(String header, String key) {
        if (header == null)
            return null;
        for (String piece : header.split(";")) {
            String p = piece.trim();
            int eq = p.indexOf('=');
            if (eq > 0 && p.substring(0, eq).trim().equalsIgnoreCase(key)) {
                String value = p.substring(eq + 1).trim();
                if (value.length() >= 2 && value.startsWith("\"") && value.endsWith("\""))
                    value = value.substring(1, value.length() - 1);
                return value;
            }
        }
        return null;
    }

    private static int skipLineEnd(byte[] b, int pos) {
        if (pos < b.length && b[pos] == '\r')
            pos++;
        if (pos < b.length && b[pos] == '\n')
            pos++;
        return pos;
    }

    private static int indexOf(byte[] haystack, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= haystack.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++)
                if (haystack[i + j] != needle[j])
                    continue outer;
            return i;
        }
        return -1;
    }
}
