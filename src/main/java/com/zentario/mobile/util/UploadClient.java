package com.zentario.mobile.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

/**
 * Multipart upload of local images: the files go as parts "file1" .. "fileN", the other
 * parameters are already in the url.
 */
public class UploadClient {

    private static final String BOUNDARY = "----ZentaRioUpload7d4a6d158c9";
    private static final String LINE = "\r\n";

    /**
     * @return the reply text, or null when the upload failed
     */
    public static String sendMany(String[] paths, String url) {
        HttpURLConnection conn = null;
        try {
            conn = NetWork.open(quote(url));
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setChunkedStreamingMode(0);
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
            OutputStream out = conn.getOutputStream();
            for (int i = 0; i < paths.length; i++) {
                File file = new File(paths[i]);
                String head = "--" + BOUNDARY + LINE
                        + "Content-Disposition: form-data; name=\"file" + (i + 1) + "\"; filename=\""
                        + file.getName() + "\"" + LINE
                        + "Content-Type: image/jpeg" + LINE + LINE;
                out.write(head.getBytes("UTF-8"));
                InputStream in = new FileInputStream(file);
                try {
                    byte[] buffer = new byte[4096];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                } finally {
                    in.close();
                }
                out.write(LINE.getBytes("UTF-8"));
            }
            out.write(("--" + BOUNDARY + "--" + LINE).getBytes("UTF-8"));
            out.close();
            return NetWork.read(conn);
        } catch (Exception e) {
            Tools.handle(e);
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Percent-encodes the characters a url may not carry as they are (blanks, quotes, braces,
     * non-ASCII); the rest, "%" included, is left as given.
     */
    static String quote(String url) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : url.getBytes("UTF-8")) {
            int c = b & 0xff;
            if (c <= 0x20 || c >= 0x7f || "\"<>{}|\\^`".indexOf(c) >= 0) {
                sb.append('%').append(String.format("%02X", c));
            } else {
                sb.append((char) c);
            }
        }
        return sb.toString();
    }
}
