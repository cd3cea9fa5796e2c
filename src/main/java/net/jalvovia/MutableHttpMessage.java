package net.jalvovia;

/**
 * Write side of HttpMessage, used to build headers and body.
 */
public interface MutableHttpMessage extends HttpMessage {
    /**
     * Adds the specified field and its corresponding value to the
     * HTTP header fields
     *
     * @param name The field name
     * @param value The field value
     */
    void addHeader(String name, String value);

    /**
     * @param body The message body
     */
    void setBody(byte[] body);
}
