/*
 * Checks that a tag matches a whole comma-separated entry even with spaces around it, but not a
 * longer entry that contains it, nor an empty list.
 */
package app.util.tags;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * A single tag tested against comma-separated tag lists.
 */
public class CommaTagSetTest {

    @Test
    public void findsTagInCommaList() {
        TagSet tag = new CommaTagSet("vip");
        assertTrue(tag.containsTag("new, vip ,agent"));
        assertFalse(tag.containsTag("new,vipx,agent"));
        assertFalse(tag.containsTag(""));
    }
}
