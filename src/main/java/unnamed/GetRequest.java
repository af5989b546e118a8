/*
 * Creates a UriRequest whose method is always GET.
 */
package unnamed;

/**
 * A GET request for a URL.
 */
public class GetRequest extends UriRequest {

    public GetRequest(String url) {
        super("GET", url);
    }
}
