package unnamed;

import java.net.URI;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An HTTP request: a method, the URI it goes to and the headers sent with it.
 */
public abstract class UriRequest {

    private final String method;
    private final URI uri;
    private final Map<String, String> headers = new LinkedHashMap<>();

    /**
     * Throws IllegalArgumentException when url is not a valid URI.
     */
    protected UriRequest(String method, String url) {
        this.method = method;
        this.uri = URI.create(url);
    }

    public String getMethod() {
        return method;
    }

    public URI getUri() {
        return uri;
    }

    /**
     * Header names mapped to values, in the order they are sent; read-only.
     */
    public Map<String, String> getAllHeaders() {
        return Collections.unmodifiableMap(headers);
    }
}
