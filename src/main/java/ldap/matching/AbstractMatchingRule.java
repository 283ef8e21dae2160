/*
 * Base for equality matching rules whose normalize never throws, turning the library's checked
 * failures into logged defaults. A comparison failure becomes 0 and a substring failure becomes
 * false, while equality checks compare normalized bytes.
 */
package ldap.matching;

import com.unboundid.asn1.ASN1OctetString;
import com.unboundid.ldap.matchingrules.SimpleMatchingRule;
import com.unboundid.ldap.sdk.LDAPException;

import util.DebugLog;

public abstract class AbstractMatchingRule extends SimpleMatchingRule {
    // Accepts every value, so normalizing never fails
    @Override
    public abstract ASN1OctetString normalize(ASN1OctetString value);

    @Override
    public final int compareValues(ASN1OctetString first, ASN1OctetString second) {
        // An ordering failure is logged, and the two values are then treated as equal.
        try {
            return super.compareValues(first, second);
        } catch (LDAPException e) {
            DebugLog.logException(e);
            return 0;
        }
    }

    @Override
    public final boolean matchesAnyValue(ASN1OctetString assertionValue, ASN1OctetString[] attributeValues) {
        // A null or empty input yields false without normalizing anything.
        if (assertionValue == null || attributeValues == null || attributeValues.length == 0) {
            return false;
        }
        // The assertion is normalized once and each attribute value inside the loop;
        // equalsIgnoreType compares only the value bytes, not the BER type.
        ASN1OctetString normalized = normalize(assertionValue);
        for (ASN1OctetString attributeValue : attributeValues) {
            if (normalized.equalsIgnoreType(normalize(attributeValue)))
                return true;
        }
        return false;
    }

    @Override
    public boolean valuesMatch(ASN1OctetString assertionValue, ASN1OctetString attributeValue) {
        return normalize(assertionValue).equalsIgnoreType(normalize(attributeValue));
    }

    @Override
    public final boolean matchesSubstring(ASN1OctetString initialElement, ASN1OctetString anyElement, ASN1OctetString[] finalElements, ASN1OctetString attributeValue) {
        try {
            // The inherited method does not declare the exception it may throw
            if (false) {
                throw (LDAPException) null;
            }
            return super.matchesSubstring(initialElement, anyElement, finalElements, attributeValue);
        } catch (LDAPException e) {
            DebugLog.logException(e);
            // A substring failure is logged and counts as no match.
            return false;
        }
    }
}
