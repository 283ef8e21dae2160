/*
 * Holds a device portal policy reply as Gson builds it from JSON: the outer object carries a code
 * string and a Result, Result carries number and text fields plus a RestApi, and RestApi holds one
 * Api entry per endpoint key, each with an api string, a path and an ival number. Callers walk
 * down the tree through getResult, then getResultCode, getPolicyVer or getRestapi, then
 * getHealthcheck, and last getApi or getIval. Gson fills each field by its serialized name, so a
 * key missing from the JSON leaves that field null, and every getter can return null. The four
 * classes each define equals, hashCode and toString over all of their fields in declaration order.
 */
package com.telrenor.sslvpnsdk.repository.model;

import com.google.gson.annotations.SerializedName;

import checks.ArgumentChecksKt;

public final class DevicePortalPolicyResponse {

    /**
     * The code field has no getter, so it is read only by equals, hashCode and toString.
     */
    @SerializedName("code")
    private String code;

    @SerializedName("result")
    private Result result;

    /**
     * Returns the Result that Gson set, or null when the JSON had no result key, so callers must
     * check it before reading nested values.
     */
    public final Result getResult() {
        return result;
    }

    /**
     * Declared static so it carries no reference to an outer instance and Gson can create it on
     * its own while parsing.
     */
    public final static class Result {

        @SerializedName("result_code")
        private Integer result_code;

        @SerializedName("policy_ver")
        private Integer policy_ver;

        /**
         * The server_type, author and createdate fields have no getters and take part only in
         * equality, hashing and the string form.
         */
        @SerializedName("server_type")
        private Integer server_type;

        @SerializedName("author")
        private String author;

        @SerializedName("createdate")
        private String createdate;

        @SerializedName("restapi")
        private RestApi restapi;

        public final Integer getResultCode() {
            return result_code;
        }

        public final Integer getPolicyVer() {
            return policy_ver;
        }

        public final RestApi getRestapi() {
            return restapi;
        }

        /**
         * The class is final, so the instanceof test matches only Result itself, and it also
         * rejects null; the fields are then checked in declaration order and the first mismatch
         * returns false.
         */
        @Override
        public final boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof Result)) return false;
            Result that = (Result) other;
            if (!ArgumentChecksKt.areEqual(result_code, that.result_code)) return false;
            if (!ArgumentChecksKt.areEqual(policy_ver, that.policy_ver)) return false;
            if (!ArgumentChecksKt.areEqual(server_type, that.server_type)) return false;
            if (!ArgumentChecksKt.areEqual(author, that.author)) return false;
            if (!ArgumentChecksKt.areEqual(createdate, that.createdate)) return false;
            if (!ArgumentChecksKt.areEqual(restapi, that.restapi)) return false;
            return true;
        }

        @Override
        public final int hashCode() {
            // A null field adds 0; for example result_code 2 and policy_ver 5 with the rest null
            // give 2, then 31*2+5 = 67, then 31*67 = 2077, and each later null step multiplies by
            // 31 again.
            int result = result_code == null ? 0 : result_code.hashCode();
            result = 31 * result + (policy_ver == null ? 0 : policy_ver.hashCode());
            result = 31 * result + (server_type == null ? 0 : server_type.hashCode());
            result = 31 * result + (author == null ? 0 : author.hashCode());
            result = 31 * result + (createdate == null ? 0 : createdate.hashCode());
            result = 31 * result + (restapi == null ? 0 : restapi.hashCode());
            return result;
        }

        @Override
        public final String toString() {
            return "Result(result_code=" + result_code + ", policy_ver=" + policy_ver + ", server_type=" + server_type + ", author=" + author + ", createdate=" + createdate + ", restapi=" + restapi + ')';
        }
    }

    /**
     * Every endpoint is the same Api shape, so adding an endpoint means a new field here plus
     * matching lines in equals, hashCode and toString, or two objects that differ only in it
     * compare equal.
     */
    public final static class RestApi {

        /**
         * The protocol, secure and host fields have no getters here.
         */
        @SerializedName("protocol")
        private String protocol;

        @SerializedName("secure")
        private Boolean secure;

        @SerializedName("host")
        private String host;

        @SerializedName("auth")
        private Api auth;

        @SerializedName("healthcheck")
        private Api healthcheck;

        @SerializedName("server_check")
        private Api server_check;

        @SerializedName("logout")
        private Api logout;

        @SerializedName("device_info_report")
        private Api device_info_report;

        @SerializedName("device_err_report")
        private Api device_err_report;

        @SerializedName("meta_down")
        private Api meta_down;

        @SerializedName("module_patch")
        private Api module_patch;

        @SerializedName("device_integrity_log")
        private Api device_integrity_log;

        @SerializedName("policy_down")
        private Api policy_down;

        @SerializedName("device_delete_request")
        private Api device_delete_request;

        @SerializedName("device_delete_complete")
        private Api device_delete_complete;

        /**
         * The only endpoint with a getter; the other Api entries are reachable only through
         * equals, hashCode and toString.
         */
        public final Api getHealthcheck() {
            return healthcheck;
        }

        /**
         * Checks the fifteen fields in the same order in which hashCode folds them, so equal
         * objects always give equal hashes.
         */
        @Override
        public final boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof RestApi)) return false;
            RestApi that = (RestApi) other;
            if (!ArgumentChecksKt.areEqual(protocol, that.protocol)) return false;
            if (!ArgumentChecksKt.areEqual(secure, that.secure)) return false;
            if (!ArgumentChecksKt.areEqual(host, that.host)) return false;
            if (!ArgumentChecksKt.areEqual(auth, that.auth)) return false;
            if (!ArgumentChecksKt.areEqual(healthcheck, that.healthcheck)) return false;
            if (!ArgumentChecksKt.areEqual(server_check, that.server_check)) return false;
            if (!ArgumentChecksKt.areEqual(logout, that.logout)) return false;
            if (!ArgumentChecksKt.areEqual(device_info_report, that.device_info_report)) return false;
            if (!ArgumentChecksKt.areEqual(device_err_report, that.device_err_report)) return false;
            if (!ArgumentChecksKt.areEqual(meta_down, that.meta_down)) return false;
            if (!ArgumentChecksKt.areEqual(module_patch, that.module_patch)) return false;
            if (!ArgumentChecksKt.areEqual(device_integrity_log, that.device_integrity_log)) return false;
            if (!ArgumentChecksKt.areEqual(policy_down, that.policy_down)) return false;
            if (!ArgumentChecksKt.areEqual(device_delete_request, that.device_delete_request)) return false;
            if (!ArgumentChecksKt.areEqual(device_delete_complete, that.device_delete_complete)) return false;
            return true;
        }

        @Override
        public final int hashCode() {
            // Fifteen rounds of multiply-by-31 run in int arithmetic, so the value wraps around on
            // overflow instead of failing.
            int result = protocol == null ? 0 : protocol.hashCode();
            result = 31 * result + (secure == null ? 0 : secure.hashCode());
            result = 31 * result + (host == null ? 0 : host.hashCode());
            result = 31 * result + (auth == null ? 0 : auth.hashCode());
            result = 31 * result + (healthcheck == null ? 0 : healthcheck.hashCode());
            result = 31 * result + (server_check == null ? 0 : server_check.hashCode());
            result = 31 * result + (logout == null ? 0 : logout.hashCode());
            result = 31 * result + (device_info_report == null ? 0 : device_info_report.hashCode());
            result = 31 * result + (device_err_report == null ? 0 : device_err_report.hashCode());
            result = 31 * result + (meta_down == null ? 0 : meta_down.hashCode());
            result = 31 * result + (module_patch == null ? 0 : module_patch.hashCode());
            result = 31 * result + (device_integrity_log == null ? 0 : device_integrity_log.hashCode());
            result = 31 * result + (policy_down == null ? 0 : policy_down.hashCode());
            result = 31 * result + (device_delete_request == null ? 0 : device_delete_request.hashCode());
            result = 31 * result + (device_delete_complete == null ? 0 : device_delete_complete.hashCode());
            return result;
        }

        @Override
        public final String toString() {
            return "RestApi(protocol=" + protocol + ", secure=" + secure + ", host=" + host + ", auth=" + auth + ", healthcheck=" + healthcheck + ", server_check=" + server_check + ", logout=" + logout + ", device_info_report=" + device_info_report + ", device_err_report=" + device_err_report + ", meta_down=" + meta_down + ", module_patch=" + module_patch + ", device_integrity_log=" + device_integrity_log + ", policy_down=" + policy_down + ", device_delete_request=" + device_delete_request + ", device_delete_complete=" + device_delete_complete + ')';
        }
    }

    /**
     * One endpoint entry; the same class is reused for every key under RestApi.
     */
    public final static class Api {

        @SerializedName("api")
        private String api;

        /**
         * The path field has no getter and affects only equality, hashing and the string form.
         */
        @SerializedName("path")
        private String path;

        @SerializedName("ival")
        private Integer ival;

        public final String getApi() {
            return api;
        }

        /**
         * Returns the boxed number, so unboxing it into an int throws when the JSON omitted ival.
         */
        public final Integer getIval() {
            return ival;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof Api)) return false;
            Api that = (Api) other;
            if (!ArgumentChecksKt.areEqual(api, that.api)) return false;
            if (!ArgumentChecksKt.areEqual(path, that.path)) return false;
            if (!ArgumentChecksKt.areEqual(ival, that.ival)) return false;
            return true;
        }

        @Override
        public final int hashCode() {
            // Example: api null, path null, ival 30 gives 0, then 31*0+0 = 0, then 31*0+30 = 30.
            int result = api == null ? 0 : api.hashCode();
            result = 31 * result + (path == null ? 0 : path.hashCode());
            result = 31 * result + (ival == null ? 0 : ival.hashCode());
            return result;
        }

        @Override
        public final String toString() {
            return "Api(api=" + api + ", path=" + path + ", ival=" + ival + ')';
        }
    }

    /**
     * Two replies are equal when code and the whole Result tree match, because the Result, RestApi
     * and Api classes each compare all of their own fields.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof DevicePortalPolicyResponse)) return false;
        DevicePortalPolicyResponse that = (DevicePortalPolicyResponse) other;
        if (!ArgumentChecksKt.areEqual(code, that.code)) return false;
        if (!ArgumentChecksKt.areEqual(result, that.result)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        int result = code == null ? 0 : code.hashCode();
        // The local int named result hides the field, so the field must be read as this.result
        // here; without it the null check and hashCode call would apply to the int and not
        // compile.
        result = 31 * result + (this.result == null ? 0 : this.result.hashCode());
        return result;
    }

    @Override
    public final String toString() {
        return "DevicePortalPolicyResponse(code=" + code + ", result=" + result + ')';
    }
}
