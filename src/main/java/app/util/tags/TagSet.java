/*
 * Contract for a tag value that can be tested against a tag list and copied.
 */
package app.util.tags;

public interface TagSet {

    String getValue();

    boolean containsTag(final String tags);

    String toString();

    TagSet copy();
}
