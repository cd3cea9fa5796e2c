package net.jalvovia;

/**
 * Adds setters for the status code and reason phrase.
 */
public interface MutableHttpResponse extends MutableHttpMessage, HttpResponseView {
    /**
     * @param number The HTTP status code
     */
    void setStatusCode(short number);

    /**
     * @param reasonPhrase The status message
     */
    void setReasonPhrase(String reasonPhrase);
}
