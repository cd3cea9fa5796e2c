package app.util.tags;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * A single tag tested against comma-separated tag lists.
 */
public class CommaTagSetTest {

    @Test
    public void findsTagInCommaList_copyIsEqual() {
        TagSet tag = new CommaTagSet("vip");
        assertTrue(tag.containsTag("new, vip ,agent"));
        assertFalse(tag.containsTag("new,vipx,agent"));
        assertFalse(tag.containsTag(""));

        TagSet copy = tag.copy();
        assertNotSame(tag, copy);
        assertEquals(tag, copy);
        assertEquals(tag.hashCode(), copy.hashCode());
        assertEquals("vip", copy.toString());
    }

    @Test(expected = IllegalArgumentException.class)
    public void rejectsNullValue() {
        new CommaTagSet(null);
    }
}
