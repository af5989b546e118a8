/*
 * The callback contract between RequestTask and a client. RequestTask calls sendStartMessage and
 * then exactly one of sendSuccessMessage or sendFailureMessage. The two flags tell a client on
 * which thread those calls may run.
 */
package unnamed;

import java.net.URI;
import java.util.Map;

/**
 * Receives the progress of one request from the RequestTask that runs it.
 */
public interface ResponseHandler {

    /**
     * True when the callbacks run directly on the thread that sends them instead of being posted
     * to the thread that made the handler.
     */
    boolean isSynchronous();

    /**
     * True when a synchronous handler is meant to run its callbacks on the pool thread, which
     * makes it usable from an asynchronous client.
     */
    boolean usesPoolThread();

    /**
     * ResponseCallback stores the given map as is, without copying it.
     */
    void setRequestHeaders(Map<String, String> requestHeaders);

    void setRequestUri(URI requestUri);

    /** The request is about to be sent. */
    void sendStartMessage();

    /** A 2xx answer came with this body. */
    void sendSuccessMessage(byte[] responseBody);

    /** The answer was not 2xx or the request failed. */
    void sendFailureMessage();
}
