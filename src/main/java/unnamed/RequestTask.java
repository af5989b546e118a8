/*
 * Ties an HttpExecutor, its timeouts, a request and a ResponseHandler into a Runnable. Each run
 * makes exactly one start call and one outcome call on the handler.
 */
package unnamed;

import java.io.IOException;

/**
 * One request run on a pool thread: it reports the start, sends the request, then reports success
 * with the body for a 2xx answer and failure for any other answer or an I/O error.
 */
public class RequestTask implements Runnable {

    private final HttpExecutor executor;
    private final RequestContext context;
    private final UriRequest request;
    private final ResponseHandler handler;

    public RequestTask(HttpExecutor executor, RequestContext context, UriRequest request, ResponseHandler handler) {
        this.executor = executor;
        this.context = context;
        this.request = request;
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.sendStartMessage();
        HttpExecutor.Response response;
        try {
            response = executor.execute(request, context);
        } catch (IOException e) {
            handler.sendFailureMessage();
            // Returning here stops a failure from being followed by any further callback.
            return;
        }
        // Only 200 to 299 counts as success. For example, a 304 or a 404 goes to failure, and its
        // body is dropped.
        if (response.statusCode >= 200 && response.statusCode < 300) {
            handler.sendSuccessMessage(response.body);
        } else {
            handler.sendFailureMessage();
        }
    }
}
