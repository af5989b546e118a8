/*
 * Both timeouts default to 10000 ms, ten seconds. Zero would mean waiting without limit.
 */
package unnamed;

/**
 * A client's settings for each of its requests: how long to wait for the connection and for the
 * answer, in milliseconds.
 */
public class RequestContext {

    public int connectTimeout = 10000;
    public int readTimeout = 10000;
}
