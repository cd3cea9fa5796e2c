/*
 * Holds one tag value and tests it against a comma-separated tag list. Equality, hash and copy all
 * rest on that single string, which the constructor refuses to accept as null.
 */
package app.util.tags;

import java.util.regex.Pattern;

public class CommaTagSet implements TagSet {
    private final String value;
    private static final Pattern spacePattern = Pattern.compile(" ");
    private static final Pattern commaPattern = Pattern.compile(",");

    public CommaTagSet(final String value) {
        super();
        if (value == null) {
            throw new IllegalArgumentException();
        }
        this.value = value;
    }

    @Override
    public boolean containsTag(final String tags) {
        // Spaces are stripped from the input before splitting on commas, but the stored value is
        // compared as is. For example, value "b" matches "a, b", because the input becomes "a,b"
        // and splits into "a" and "b".
        String[] tagArray = commaPattern.split(spacePattern.matcher(tags).replaceAll(""));
        for (String tag : tagArray) {
            if (this.value.equals(tag)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Requires the exact same class, so a subclass instance never equals a CommaTagSet.
        if (this.getClass() == obj.getClass()) {
            CommaTagSet commaTagSet = (CommaTagSet) obj;
            return this.value.equals(commaTagSet.value);
        }
        return false;
    }

    @Override
    public TagSet copy() {
        return new CommaTagSet(getValue());
    }

    @Override
    public String getValue() {
        return this.value;
    }

    @Override
    public int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public String toString() {
        return this.getValue();
    }
}
