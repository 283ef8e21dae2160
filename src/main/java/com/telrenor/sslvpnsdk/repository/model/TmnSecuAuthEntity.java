/*
 * Holds an integer and two strings that are read through getters and compared, hashed and printed
 * in the order and_app_exec_type, and_app_protocol, and_app_bundle_id. These fields carry no
 * @SerializedName, so any Gson mapping would use the field names themselves as JSON keys. No shown
 * member assigns them, so each getter returns null until something sets the field.
 */
package com.telrenor.sslvpnsdk.repository.model;

import text.ToStrings;

import checks.ArgumentChecksKt;

public final class TmnSecuAuthEntity {

    private String and_app_bundle_id;

    private Integer and_app_exec_type;

    private String and_app_protocol;

    @Override
    public final String toString() {
        // and_app_bundle_id and the closing ')' are passed to ToStrings.appendAndBuild after the
        // builder has received the other two fields.
        return ToStrings.appendAndBuild(new StringBuilder("TmnSecuAuthEntity(and_app_exec_type=").append(this.and_app_exec_type).append(", and_app_protocol=").append(this.and_app_protocol).append(", and_app_bundle_id="), this.and_app_bundle_id, ')');
    }

    public final String getAndAppBundleId() {
        return this.and_app_bundle_id;
    }

    public final Integer getAndAppExecType() {
        return this.and_app_exec_type;
    }

    public final String getAndAppProtocol() {
        return this.and_app_protocol;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TmnSecuAuthEntity)) {
            return false;
        }
        TmnSecuAuthEntity tmnSecuAuthEntity = (TmnSecuAuthEntity) obj;
        if (!ArgumentChecksKt.areEqual(this.and_app_exec_type, tmnSecuAuthEntity.and_app_exec_type)) {
            return false;
        }
        if (!ArgumentChecksKt.areEqual(this.and_app_protocol, tmnSecuAuthEntity.and_app_protocol)) {
            return false;
        }
        if (!ArgumentChecksKt.areEqual(this.and_app_bundle_id, tmnSecuAuthEntity.and_app_bundle_id)) {
            return false;
        }
        return true;
    }

    /**
     * Example: and_app_exec_type 1 alone gives 1*31*31 = 961, because the null protocol adds 0
     * before the second multiply. and_app_bundle_id alone gives just its string hash.
     */
    @Override
    public final int hashCode() {
        Integer andAppExecType = this.and_app_exec_type;
        int andAppBundleIdHash = 0;
        int afterAndAppExecType = (andAppExecType == null ? 0 : andAppExecType.hashCode()) * 31;
        String andAppProtocol = this.and_app_protocol;
        int afterAndAppProtocol = (afterAndAppExecType + (andAppProtocol == null ? 0 : andAppProtocol.hashCode())) * 31;
        String andAppBundleId = this.and_app_bundle_id;
        if (andAppBundleId != null) {
            andAppBundleIdHash = andAppBundleId.hashCode();
        }
        return afterAndAppProtocol + andAppBundleIdHash;
    }
}
