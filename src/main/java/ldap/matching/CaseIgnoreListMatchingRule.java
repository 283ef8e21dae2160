/*
 * Implements the LDAP caseIgnoreList equality rule, where a value is a list of items separated by
 * dollar signs. normalize lowercases the text, splits it on unescaped dollars while decoding
 * backslash hex escapes, and trims each item. It then rebuilds one canonical string, and
 * valuesMatch compares these canonical forms. Ordering and substring matching always throw
 * INAPPROPRIATE_MATCHING, and their name and OID getters return null.
 */
package ldap.matching;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import com.unboundid.asn1.ASN1OctetString;
import com.unboundid.ldap.matchingrules.MatchingRule;
import com.unboundid.ldap.sdk.LDAPException;
import com.unboundid.ldap.sdk.ResultCode;

import util.DebugLog;
import util.SslVpnConfig;

public final class CaseIgnoreListMatchingRule extends MatchingRule {
    public static final String EQUALITY_NAME = "caseIgnoreListMatch";
    public static final String EQUALITY_OID = "2.5.13.11";

    public static final CaseIgnoreListMatchingRule instance = new CaseIgnoreListMatchingRule();
    public static final String RULE_NAME = SslVpnConfig.toLowerCase("caseIgnoreListMatch");

    static {
        SslVpnConfig.toLowerCase("caseIgnoreListSubstringsMatch");
    }

    @Override
    public final ASN1OctetString normalize(ASN1OctetString value) {
        try {
            // Lowercasing runs before escapes are decoded, so a character produced by an escape is
            // not lowercased.
            String text = SslVpnConfig.toLowerCase(value.stringValue());
            ArrayList arrayList = new ArrayList(10);
            StringBuilder builder = new StringBuilder();
            int length = text.length();
            int index = 0;
            // The loop splits on dollar signs; builder collects the current item and arrayList
            // holds the finished ones.
            while (index < length) {
                char current = text.charAt(index);
                if (current == '\\') {
                    // A backslash is followed by two hex digits encoding one character
                    try {
                        // An escape needs two characters after the backslash. A missing one makes
                        // charAt throw, and the catch below reports that as a malformed hex
                        // character.
                        int highIndex = index + 1;
                        // Digits in either letter case are accepted, each giving four bits; the
                        // high digit is shifted left by four.
                        char highDigit = text.charAt(highIndex);
                        int highNibble;
                        if (highDigit >= '0' && highDigit <= '9') {
                            highNibble = (highDigit - '0') << 4;
                        } else if (highDigit >= 'A' && highDigit <= 'F') {
                            highNibble = ((highDigit - 'A') + 10) << 4;
                        } else {
                            if (highDigit < 'a' || highDigit > 'f') {
                                // The surrounding catch also catches this exception, so a non-hex
                                // digit is reported as a malformed hex character wrapping it.
                                throw new LDAPException(ResultCode.INVALID_ATTRIBUTE_SYNTAX, RuleMessages.ERR_CASE_IGNORE_LIST_NOT_HEX_DIGIT.format(Character.valueOf(text.charAt(highIndex))));
                            }
                            highNibble = ((highDigit - 'a') + 10) << 4;
                        }
                        char lowDigit = text.charAt(index + 2);
                        int decoded;
                        if (lowDigit >= '0' && lowDigit <= '9') {
                            decoded = highNibble | (lowDigit - '0');
                        } else if (lowDigit >= 'A' && lowDigit <= 'F') {
                            decoded = highNibble | ((lowDigit - 'A') + 10);
                        } else {
                            if (lowDigit < 'a' || lowDigit > 'f') {
                                throw new LDAPException(ResultCode.INVALID_ATTRIBUTE_SYNTAX, RuleMessages.ERR_CASE_IGNORE_LIST_NOT_HEX_DIGIT.format(Character.valueOf(text.charAt(index + 2))));
                            }
                            decoded = highNibble | ((lowDigit - 'a') + 10);
                        }
                        builder.append((char) decoded);
                        // Together with the index++ at the loop's end, this skips the backslash
                        // and both digits. A decoded dollar is kept as item text and is not taken
                        // as a separator.
                        index += 2;
                    } catch (Exception e) {
                        DebugLog.logException(e);
                        throw new LDAPException(ResultCode.INVALID_ATTRIBUTE_SYNTAX, RuleMessages.ERR_CASE_IGNORE_LIST_MALFORMED_HEX_CHAR.format(text), e);
                    }
                } else if (current == '$') {
                    String item = builder.toString().trim();
                    // Trimming comes first, so an item of only whitespace counts as empty, as in
                    // "a$ $b".
                    if (item.length() == 0) {
                        throw new LDAPException(ResultCode.INVALID_ATTRIBUTE_SYNTAX, RuleMessages.ERR_CASE_IGNORE_LIST_EMPTY_ITEM.format(text));
                    }
                    arrayList.add(item);
                    builder.delete(0, builder.length());
                } else {
                    builder.append(current);
                }
                index++;
            }
            String lastItem = builder.toString().trim();
            // An empty final item gives the empty-list error when no dollar was seen ("" or "
            // "), and the empty-item error when one was ("a$").
            if (lastItem.length() == 0) {
                if (arrayList.isEmpty()) {
                    throw new LDAPException(ResultCode.INVALID_ATTRIBUTE_SYNTAX, RuleMessages.ERR_CASE_IGNORE_LIST_EMPTY_LIST.format(text));
                }
                throw new LDAPException(ResultCode.INVALID_ATTRIBUTE_SYNTAX, RuleMessages.ERR_CASE_IGNORE_LIST_EMPTY_ITEM.format(text));
            }
            arrayList.add(lastItem);
            Iterator iterator = Collections.unmodifiableList(arrayList).iterator();
            // The builder is reused for the output; only the list of items carries into this
            // second pass.
            builder.setLength(0);
            // Re-escape backslashes and dollars, collapse runs of spaces and join items with '$'
            while (iterator.hasNext()) {
                String item = (String) iterator.next();
                boolean previousSpace = false;
                int position = 0;
                while (position < item.length()) {
                    char ch = item.charAt(position);
                    // Escaping the two special characters leaves the '$' added between items as
                    // the only unescaped separator in the output.
                    if (ch == '\\') {
                        builder.append("\\5c");
                        previousSpace = false;
                    } else if (ch == '$') {
                        builder.append("\\24");
                        previousSpace = false;
                    } else if (ch == ' ') {
                        // Only the space character is collapsed; tabs and other whitespace inside
                        // an item are kept as they are.
                        if (!previousSpace) {
                            builder.append(' ');
                            previousSpace = true;
                        }
                    } else {
                        builder.append(ch);
                        previousSpace = false;
                    }
                    position++;
                }
                if (iterator.hasNext()) {
                    builder.append('$');
                }
            }
            // For example, "Foo  Bar $ \24x" normalizes to "foo bar$\24x". The first item loses
            // its double space, and the second decodes to "$x" and is escaped again.
            return new ASN1OctetString(builder.toString());
        } catch (Throwable thrown) {
            // Rethrows the LDAPException unchanged, even though normalize declares none.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final int compareValues(ASN1OctetString first, ASN1OctetString second) throws LDAPException {
        // Lists have no order, so any comparison is refused.
        throw new LDAPException(ResultCode.INAPPROPRIATE_MATCHING, RuleMessages.ERR_CASE_IGNORE_LIST_ORDERING_MATCHING_NOT_SUPPORTED.message());
    }

    @Override
    public final String getOrderingMatchingRuleName() {
        return null;
    }

    @Override
    public final boolean valuesMatch(ASN1OctetString first, ASN1OctetString second) {
        // Values match when their canonical strings are equal; an invalid list on either side
        // throws from normalize.
        return normalize(first).equals(normalize(second));
    }

    @Override
    public final String getEqualityMatchingRuleName() {
        return EQUALITY_NAME;
    }

    @Override
    public final String getEqualityMatchingRuleOID() {
        return EQUALITY_OID;
    }

    @Override
    public final String getOrderingMatchingRuleOID() {
        return null;
    }

    @Override
    public final String getSubstringMatchingRuleName() {
        return null;
    }

    @Override
    public final String getSubstringMatchingRuleOID() {
        return null;
    }

    // Only equality matching is supported
    @Override
    public final boolean matchesSubstring(ASN1OctetString value, ASN1OctetString initial, ASN1OctetString[] any, ASN1OctetString finalValue) throws LDAPException {
        throw new LDAPException(ResultCode.INAPPROPRIATE_MATCHING, RuleMessages.ERR_SUBSTRING_MATCHING_NOT_SUPPORTED.format(EQUALITY_NAME));
    }

    @Override
    public final ASN1OctetString normalizeSubstring(ASN1OctetString value, byte substringType) throws LDAPException {
        throw new LDAPException(ResultCode.INAPPROPRIATE_MATCHING, RuleMessages.ERR_SUBSTRING_MATCHING_NOT_SUPPORTED.format(EQUALITY_NAME));
    }

    // Rethrows a checked exception that the overridden signature does not declare
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
