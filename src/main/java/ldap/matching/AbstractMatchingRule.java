package ldap.matching;

import asn1.EncodedElement;
import asn1.OctetValue;

import common.RuleException;

import util.DebugLog;

public abstract class AbstractMatchingRule extends BaseMatchingRule {
    @Override
    public final int compare(OctetValue first, OctetValue second) {
        try {
            return super.compare(first, second);
        } catch (RuleException e) {
            DebugLog.logException(e);
            return 0;
        }
    }

    @Override
    public final boolean matchesAny(OctetValue assertionValue, OctetValue[] attributeValues) {
        if (assertionValue == null || attributeValues == null || attributeValues.length == 0) {
            return false;
        }
        EncodedElement normalized = normalize(assertionValue);
        for (OctetValue attributeValue : attributeValues) {
            if (normalized.valueEquals(normalize(attributeValue)))
                return true;
        }
        return false;
    }

    @Override
    public boolean valuesMatch(OctetValue assertionValue, OctetValue attributeValue) {
        return normalize(assertionValue).valueEquals(normalize(attributeValue));
    }

    @Override
    public final boolean matchesSubstring(OctetValue initialElement, OctetValue anyElement, OctetValue[] finalElements, OctetValue attributeValue) {
        try {
            // The inherited method does not declare the exception it may throw
            if (false) {
                throw (RuleException) null;
            }
            return super.matchesSubstring(initialElement, anyElement, finalElements, attributeValue);
        } catch (RuleException e) {
            DebugLog.logException(e);
            return false;
        }
    }
}
