package net.jalvovia;

/**
 * Read-only view of a response's status code and reason phrase.
 */
public interface HttpResponseView extends HttpMessage {
    /**
     * @return The HTTP status code
     */
    short getStatusCode();

    /**
     * @return The status message
     */
    String getReasonPhrase();
}
