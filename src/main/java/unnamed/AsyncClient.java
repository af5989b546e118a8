/*
 * Bundles one HTTP executor, one request context and one cached thread pool as public fields that
 * callers use directly.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * What asynchronous requests are made with: the executor that sends them, the per-request
 * settings and the pool of threads that RequestTasks are submitted to.
 */
public class AsyncClient {

    public HttpExecutor httpClient = new HttpExecutor();
    public RequestContext httpContext = new RequestContext();
    /** Whether URLs go through buildUrl's encoding. */
    public boolean urlEncodingEnabled = true;
    /** Idle threads end after a minute. */
    public ExecutorService threadPool = Executors.newCachedThreadPool();

    /**
     * Returns url with its spaces as %20 when encode is true, else unchanged.
     */
    public static String buildUrl(boolean encode, String url) {
        if (encode && url != null) {
            // Only spaces change: "a b.json" becomes "a%20b.json", and every other character
            // passes through as it is; a null url stays null.
            return url.replace(" ", "%20");
        }
        return url;
    }
}
