/*
 * Abstract base that fixes a request's method and parsed URI at construction. Subclasses pass the
 * method in.
 */
package unnamed;

import java.net.URI;
import java.util.Collections;
import java.util.Map;

/**
 * An HTTP request: a method and the URI it goes to.
 */
public abstract class UriRequest {

    private final String method;
    private final URI uri;

    /**
     * Throws IllegalArgumentException when url is not a valid URI.
     */
    protected UriRequest(String method, String url) {
        this.method = method;
        // URI.create parses eagerly, so a malformed URL fails here rather than when the request is
        // sent.
        this.uri = URI.create(url);
    }

    public String getMethod() {
        return method;
    }

    public URI getUri() {
        return uri;
    }

    /**
     * The headers of its own that the request sends: none, so an empty read-only map.
     */
    public Map<String, String> getAllHeaders() {
        return Collections.emptyMap();
    }
}
