package net.jalvovia;

/**
 * Describes an http request with its target path
 */
public interface HttpTarget extends HttpMessage {
    /**
     * Returns the HTTP path of the request
     *
     * @return The field representing the HTTP path
     */
    String getTarget();
}
