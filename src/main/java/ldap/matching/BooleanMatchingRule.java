package ldap.matching;

import asn1.OctetValue;

import common.ResultStatus;
import common.RuleException;

import rules.StandardRule;

import util.SslVpnConfig;

public final class BooleanMatchingRule extends StandardRule {
    public static final BooleanMatchingRule instance = new BooleanMatchingRule();
    public static final OctetValue trueValue = new OctetValue("TRUE");
    public static final OctetValue falseValue = new OctetValue("FALSE");
    public static final String RULE_NAME = SslVpnConfig.toLowerCase("booleanMatch");

    @Override
    public final int compare(OctetValue first, OctetValue second) throws RuleException {
        throw new RuleException(ResultStatus.MATCHING_NOT_SUPPORTED, RuleMessages.ERR_BOOLEAN_ORDERING_MATCHING_NOT_SUPPORTED.message());
    }

    @Override
    public final String getOrderingRuleName() {
        return null;
    }

    // Accepts "true" or "false" in any letter case
    @Override
    public final OctetValue normalize(OctetValue value) {
        try {
            byte[] byteArray = value.getBytes();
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
            throw new RuleException(ResultStatus.INVALID_VALUE, RuleMessages.ERR_BOOLEAN_INVALID_VALUE.message());
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final boolean valuesMatch(OctetValue first, OctetValue second) {
        return normalize(first).equals(normalize(second));
    }

    // Rethrows a checked exception that the overridden signature does not declare
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
