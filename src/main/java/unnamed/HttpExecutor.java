/*
 * Performs one blocking HTTP exchange for a UriRequest. It opens a connection, applies the request
 * method and the RequestContext timeouts, and buffers the whole body into a Response. The
 * connection is always disconnected afterwards, and readAll closes the stream whether reading
 * succeeds or fails.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

/**
 * Sends a request over java.net.HttpURLConnection and reads the whole answer.
 */
public class HttpExecutor {

    /**
     * Sends the request with the context's timeouts and returns the status code with the body,
     * the error body for a 4xx/5xx status (empty when there is none). Blocks the calling thread.
     */
    public Response execute(UriRequest request, RequestContext context) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) request.getUri().toURL().openConnection();
        try {
            connection.setRequestMethod(request.getMethod());
            connection.setConnectTimeout(context.connectTimeout);
            connection.setReadTimeout(context.readTimeout);
            int status = connection.getResponseCode();
            // getResponseCode sends the request. For 400 and above, getInputStream would throw, so
            // the error stream is read instead, and that stream may be null.
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            // A null error stream becomes an empty array, so a Response never carries a null body.
            byte[] body = in == null ? new byte[0] : readAll(in);
            return new Response(status, body);
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Reads to end of stream and closes the stream in every case, including when a read throws.
     */
    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int count;
            // read returns -1 at end of stream. Each chunk is copied by its actual count, so a
            // short final read adds no stale bytes from the 8192-byte buffer.
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    /**
     * A status code and the body that came with it.
     */
    public static class Response {

        public final int statusCode;
        public final byte[] body;

        Response(int statusCode, byte[] body) {
            this.statusCode = statusCode;
            this.body = body;
        }
    }
}
