/*
 * Turns the ResponseHandler messages into three overridable callbacks. Each goes through deliver,
 * which either runs it at once or posts it to the Looper captured at construction. A Handler runs
 * its posts in order, so onStart, onSuccess and onFailure still arrive in send order.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.net.URI;
import java.util.Map;

/**
 * A ResponseHandler whose callbacks run on the thread that made it: made on a Looper thread (the
 * main thread in the app), each one is posted through a Handler on that Looper. Made elsewhere,
 * it is synchronous and an asynchronous client refuses it.
 */
public abstract class ResponseCallback implements ResponseHandler {

    /** Null when the making thread has no Looper. */
    private final Handler handler;
    /** What the request was, for subclasses that need it. */
    protected URI requestUri;
    /**
     * Stays null until setRequestHeaders is called, and holds the given map itself rather than a
     * copy.
     */
    protected Map<String, String> requestHeaders;

    public ResponseCallback() {
        // Taken from the constructing thread, so construct the callback on the thread that should
        // receive it.
        Looper looper = Looper.myLooper();
        handler = looper == null ? null : new Handler(looper);
    }

    /** Runs first, before the request is sent. */
    public void onStart() {
    }

    /** Runs when a 2xx answer came, with its body. */
    public abstract void onSuccess(byte[] responseBody);

    /** Runs when the answer was not 2xx or the request failed. */
    public abstract void onFailure();

    @Override
    public boolean isSynchronous() {
        // Without a Looper there is nowhere to post, so callbacks run on the sending thread.
        return handler == null;
    }

    @Override
    public boolean usesPoolThread() {
        // Always false, so a callback made off a Looper thread is never offered for pool-thread
        // use.
        return false;
    }

    @Override
    public void setRequestHeaders(Map<String, String> requestHeaders) {
        this.requestHeaders = requestHeaders;
    }

    @Override
    public void setRequestUri(URI requestUri) {
        this.requestUri = requestUri;
    }

    @Override
    public void sendStartMessage() {
        deliver(new Runnable() {
            @Override
            public void run() {
                onStart();
            }
        });
    }

    @Override
    public void sendSuccessMessage(final byte[] responseBody) {
        // responseBody is final so the Runnable can capture it; the same array reaches onSuccess.
        deliver(new Runnable() {
            @Override
            public void run() {
                onSuccess(responseBody);
            }
        });
    }

    @Override
    public void sendFailureMessage() {
        deliver(new Runnable() {
            @Override
            public void run() {
                onFailure();
            }
        });
    }

    private void deliver(Runnable callback) {
        if (handler == null) {
            callback.run();
        } else {
            // post queues the callback behind earlier messages on that Looper, so it runs after
            // the sending thread has moved on.
            handler.post(callback);
        }
    }
}
