package net.jalvovia;

/**
 * Combines header and body setters with a settable request target.
 */
public interface MutableHttpRequest extends MutableHttpMessage, HttpTarget {
    /**
     * @param target The HTTP resource path
     */
    void setTarget(String target);
}
