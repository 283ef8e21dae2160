/*
 * Implements the LDAP boolean equality rule. A value is valid only if it spells TRUE or FALSE, and
 * two values match when they normalize to the same shared constant. Ordering and substring
 * matching always throw an LDAPException with INAPPROPRIATE_MATCHING, and the ordering and
 * substring name and OID getters return null.
 */
package ldap.matching;

import com.unboundid.asn1.ASN1OctetString;
import com.unboundid.ldap.matchingrules.MatchingRule;
import com.unboundid.ldap.sdk.LDAPException;
import com.unboundid.ldap.sdk.ResultCode;

import util.SslVpnConfig;

public final class BooleanMatchingRule extends MatchingRule {
    public static final String EQUALITY_NAME = "booleanMatch";
    public static final String EQUALITY_OID = "2.5.13.13";

    public static final BooleanMatchingRule instance = new BooleanMatchingRule();
    /**
     * normalize returns these shared instances, so every valid value maps to one of exactly two
     * objects.
     */
    public static final ASN1OctetString trueValue = new ASN1OctetString("TRUE");
    public static final ASN1OctetString falseValue = new ASN1OctetString("FALSE");
    public static final String RULE_NAME = SslVpnConfig.toLowerCase("booleanMatch");

    @Override
    public final int compareValues(ASN1OctetString first, ASN1OctetString second) throws LDAPException {
        // Booleans have no order, so any comparison is refused.
        throw new LDAPException(ResultCode.INAPPROPRIATE_MATCHING, RuleMessages.ERR_BOOLEAN_ORDERING_MATCHING_NOT_SUPPORTED.message());
    }

    @Override
    public final String getOrderingMatchingRuleName() {
        return null;
    }

    // Accepts "true" or "false" in any letter case
    @Override
    public final ASN1OctetString normalize(ASN1OctetString value) {
        try {
            byte[] byteArray = value.getValue();
            // Each byte is compared with the upper and lower ASCII form of its letter, and the
            // length must match exactly. For example "TrUe" gives trueValue, while " true" or
            // "yes" reach the throw below.
            if (byteArray.length == 4 && (byteArray[0] == 84 || byteArray[0] == 116)) {
                if ((byteArray[1] == 82 || byteArray[1] == 114) && ((byteArray[2] == 85 || byteArray[2] == 117) && (byteArray[3] == 69 || byteArray[3] == 101))) {
                    return trueValue;
                }
            }
            if (byteArray.length == 5 && (byteArray[0] == 70 || byteArray[0] == 102)) {
                if ((byteArray[1] == 65 || byteArray[1] == 97) && ((byteArray[2] == 76 || byteArray[2] == 108) && ((byteArray[3] == 83 || byteArray[3] == 115) && (byteArray[4] == 69 || byteArray[4] == 101)))) {
                    return falseValue;
                }
            }
            throw new LDAPException(ResultCode.INVALID_ATTRIBUTE_SYNTAX, RuleMessages.ERR_BOOLEAN_INVALID_VALUE.message());
        } catch (Throwable thrown) {
            // The LDAPException reaches the caller unchanged, even though this override declares
            // no checked exception.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final boolean valuesMatch(ASN1OctetString first, ASN1OctetString second) {
        // An invalid value on either side makes normalize throw rather than this method returning
        // false.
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
        // Substring normalization is refused for the same reason as substring matching.
        throw new LDAPException(ResultCode.INAPPROPRIATE_MATCHING, RuleMessages.ERR_SUBSTRING_MATCHING_NOT_SUPPORTED.format(EQUALITY_NAME));
    }

    // Rethrows a checked exception that the overridden signature does not declare
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
