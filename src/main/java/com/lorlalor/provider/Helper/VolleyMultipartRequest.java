/*
 * Builds a multipart/form-data body for Volley by hand and passes the raw NetworkResponse to the
 * caller's listener. Callers subclass it, overriding getParams for text fields and getByteData for
 * files. getBody writes every field part, then every file part, then the closing delimiter, each
 * separated by the boundary that getBodyContentType also announces. The response is not parsed;
 * parseNetworkResponse only wraps it with the cache headers Volley derives from it.
 */
package com.lorlalor.provider.Helper;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * A multipart/form-data request: the text fields of getParams(), then the files of getByteData(),
 * each under its key. The listener gets the raw response.
 */
public class VolleyMultipartRequest extends Request<NetworkResponse> {

    /**
     * The boundary comes from the creation time, so each request gets its own delimiter. The
     * header and the body both read this one field, so they always agree.
     */
    private final String boundary = "lorlalor-" + System.currentTimeMillis();
    private final Response.Listener<NetworkResponse> listener;

    public VolleyMultipartRequest(int method, String url, Response.Listener<NetworkResponse> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
    }

    /** The files to send, by field name. */
    protected Map<String, DataPart> getByteData() throws AuthFailureError {
        // There are no files by default, and getBody skips the file section when this returns
        // null.
        return null;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data;boundary=" + boundary;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try {
            // Volley's default getParams returns null, hence the check.
            Map<String, String> params = getParams();
            if (params != null) {
                for (Map.Entry<String, String> field : params.entrySet()) {
                    // For example, a field name=Ann becomes a "--" boundary line, a
                    // Content-Disposition line naming it, a blank line, then Ann and CRLF.
                    write(body, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + field.getKey() + "\"\r\n\r\n" + field.getValue() + "\r\n");
                }
            }
            Map<String, DataPart> files = getByteData();
            if (files != null) {
                for (Map.Entry<String, DataPart> file : files.entrySet()) {
                    DataPart part = file.getValue();
                    write(body, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + file.getKey() + "\"; filename=\"" + part.getFileName()
                            + "\"\r\nContent-Type: " + part.getType() + "\r\n\r\n");
                    // The file's bytes are written raw, between the part's header block and the
                    // CRLF that ends the part.
                    body.write(part.getContent());
                    write(body, "\r\n");
                }
            }
            // The closing delimiter carries two extra trailing dashes and is written even when
            // there are no parts.
            write(body, "--" + boundary + "--\r\n");
        } catch (IOException e) {
            // The write failure is wrapped in AuthFailureError because that is the only checked
            // exception getBody may throw.
            throw new AuthFailureError("Could not build the upload", e);
        }
        return body.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String text) throws IOException {
        out.write(text.getBytes(StandardCharsets.UTF_8));
    }

    @Override
    protected Response<NetworkResponse> parseNetworkResponse(NetworkResponse response) {
        return Response.success(response, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(NetworkResponse response) {
        // Runs on the thread Volley delivers responses on, which is the main thread by default.
        listener.onResponse(response);
    }

    /** One file of the request: its name, its bytes and their type. */
    public static class DataPart {
        private final String fileName;
        private final byte[] content;
        private final String type;

        public DataPart(String fileName, byte[] content, String type) {
            this.fileName = fileName;
            this.content = content;
            this.type = type;
        }

        public String getFileName() {
            return fileName;
        }

        public byte[] getContent() {
            return content;
        }

        public String getType() {
            return type;
        }
    }
}
