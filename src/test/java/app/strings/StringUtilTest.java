/*
 * Pins what StringUtil.isNonEmpty treats as empty: only null and the empty string, never
 * whitespace.
 */
package app.strings;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StringUtilTest {
    @Test
    public void onlyNonEmptyStringsCount() {
        assertFalse(StringUtil.isNonEmpty(null));
        assertFalse(StringUtil.isNonEmpty(""));
        assertTrue(StringUtil.isNonEmpty(" "));
    }
}
