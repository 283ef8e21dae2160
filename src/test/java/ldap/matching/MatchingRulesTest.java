/*
 * Tests two matching rules: a boolean rule whose normalize returns shared constant values, and a
 * case-ignoring list rule. For the list rule, items split on "$" are trimmed, lower-cased and
 * joined back with "$". Malformed input is expected to fail with INVALID_ATTRIBUTE_SYNTAX.
 */
package ldap.matching;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.unboundid.asn1.ASN1OctetString;
import com.unboundid.ldap.sdk.LDAPException;
import com.unboundid.ldap.sdk.ResultCode;

import org.junit.Test;

public class MatchingRulesTest {
    /**
     * fail() throws an AssertionError, which is not an Exception, so a normalize that wrongly
     * succeeds is not caught here. Any exception that is caught must be an LDAPException, or the
     * cast fails the test.
     */
    private static void assertInvalid(Runnable normalize) {
        try {
            normalize.run();
            fail();
        } catch (Exception e) {
            assertEquals(ResultCode.INVALID_ATTRIBUTE_SYNTAX, ((LDAPException) e).getResultCode());
        }
    }

    @Test
    public void booleanValuesIgnoreCase() throws Exception {
        BooleanMatchingRule rule = BooleanMatchingRule.instance;
        // assertSame shows normalize returns the shared constant, whatever the input's case.
        assertSame(BooleanMatchingRule.trueValue, rule.normalize(new ASN1OctetString("tRuE")));
        assertSame(BooleanMatchingRule.falseValue, rule.normalize(new ASN1OctetString("false")));
        assertTrue(rule.valuesMatch(new ASN1OctetString("TRUE"), new ASN1OctetString("true")));
        assertInvalid(() -> rule.normalize(new ASN1OctetString("yes")));
    }

    @Test
    public void listItemsAreUnescapedTrimmedAndJoined() throws Exception {
        CaseIgnoreListMatchingRule rule = CaseIgnoreListMatchingRule.instance;
        // Runs of spaces inside an item shrink to one and the spaces around "$" go, giving "a
        // b$c…". The escapes \24 and \5C stay as written, only lower-cased.
        assertEquals("a b$c\\24d\\5c", rule.normalize(new ASN1OctetString(" A   B $ C\\24D\\5C ")).stringValue());
        assertTrue(rule.valuesMatch(new ASN1OctetString("x$Y"), new ASN1OctetString(" X $ y")));
        // The middle item is blank, and an empty item is refused.
        assertInvalid(() -> rule.normalize(new ASN1OctetString("a$ $b")));
        assertInvalid(() -> rule.normalize(new ASN1OctetString("  ")));
        // "\zz" is not two hex digits after a backslash, so it is refused.
        assertInvalid(() -> rule.normalize(new ASN1OctetString("a\\zz")));
    }
}
