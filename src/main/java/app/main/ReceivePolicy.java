/*
 * VPN event carrying a received Policy, with value semantics: two events are equal when
 * ArgumentChecksKt.areEqual accepts their policies. The hash is the policy's own hash, so hashing
 * relies on Policy keeping its equals and hashCode consistent.
 */
package app.main;

import com.telrenor.sslvpnsdk.data.Policy;

import checks.ArgumentChecksKt;

public final class ReceivePolicy extends VpnEvent {
    public final Policy policy;

    /**
     * A null policy is refused before it is stored.
     */
    public ReceivePolicy(Policy policy) {
        super();
        ArgumentChecksKt.checkNotNullParameter("policy", policy);
        this.policy = policy;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReceivePolicy)) {
            return false;
        }
        ReceivePolicy receivePolicy = (ReceivePolicy) obj;
        return ArgumentChecksKt.areEqual(this.policy, receivePolicy.policy);
    }

    @Override
    public final int hashCode() {
        return this.policy.hashCode();
    }

    @Override
    public final String toString() {
        return "ReceivePolicy(policy=" + this.policy + ')';
    }
}
