/*
 * Builds a multipart/form-data POST by hand over HttpURLConnection: the text fields first, then
 * each file as its own part under the same field name, then the closing boundary. The URL first
 * goes through HttpClient.toServer, so a configured server replaces the given host. The call
 * blocks until the whole response is read, and every failure is turned into an empty string rather
 * than thrown.
 */
package com.dordevio.jvm.http;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

/**
 * Synchronous multipart upload of files under one field name, with text fields beside them.
 */
public final class FileUploader {

    /**
     * Fixed marker between parts; it must not occur inside any field value or file content.
     */
    private static final String BOUNDARY = "----jvmUploadBoundary";

    /**
     * Returns the response body, or "" when the upload fails.
     */
    public static String upload(List<File> files, String field, String url, Map<String, String> params) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(HttpClient.toServer(url)).openConnection();
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
            // Getting the output stream starts the request, so the method and headers have to be
            // set before this line.
            DataOutputStream out = new DataOutputStream(conn.getOutputStream());
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    // Each text part is dashes plus boundary, CRLF, the disposition header, a
                    // blank line, the value and CRLF. Example: key user_id with value 7 gives a
                    // part named "user_id" whose body is 7.
                    out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey()
                            + "\"\r\n\r\n" + entry.getValue() + "\r\n").getBytes("UTF-8"));
                }
            }
            // A null files list throws here and ends as ""; an empty list sends only the text
            // fields.
            for (File file : files) {
                out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + field + "\"; filename=\""
                        + file.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
                InputStream in = new FileInputStream(file);
                copy(in, out);
                in.close();
                out.write("\r\n".getBytes("UTF-8"));
            }
            // The boundary followed by two dashes marks the end of the body.
            out.write(("--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
            out.close();
            // Any status other than 200, other 2xx codes included, returns "" without reading the
            // body.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return "";
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            InputStream in = conn.getInputStream();
            copy(in, body);
            in.close();
            // The body is decoded as UTF-8 whatever charset the server declares.
            return body.toString("UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Copies until end of stream in 8 KB chunks; neither stream is closed here, so the caller
     * closes both.
     */
    private static void copy(InputStream in, java.io.OutputStream out) throws java.io.IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }
}
