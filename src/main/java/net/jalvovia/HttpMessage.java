package net.jalvovia;

import java.util.Iterator;

/**
 * Describes a http message made of header fields and an optional body
 */
public interface HttpMessage {
    /**
     * @param name The field name
     * @return true If the message contains any occurrence of given field name,
     * otherwise false
     */
    boolean hasHeader(String name);

    /**
     * @return An iterator interface providing access to the field names
     */
    Iterator<String> getHeaderNames();

    /**
     * Returns the field value of a given field name
     *
     * @param name The field name
     * @return The field's value if a such existing field name was found, otherwise an
     * empty string
     */
    String getHeader(String name);

    /**
     * @return The body data if any or otherwise a null value
     */
    byte[] getBody();
}
