/*
 * Constant table with no behaviour: int codes for errors, statuses, certificate and OTP types,
 * plus the LANRIRA_SERVER_INFO string keys for server information entries. Values are mostly
 * grouped by range, and the hex form shows the grouping, for example login codes sit at 0x100 and
 * above and disconnect codes at 0x130 and above.
 */
package com.telrenor.sslvpnsdk.api;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Numeric codes passed to SDK callbacks. Several groups reuse the same values: 1 is both
 * INVALID_URL and LANRIRA_INVALID_APP_VERSION, and 3 is LOGIN_FAILED, PARAM_OS_TYPE and
 * LANRIRA_VPN_ALREADY_ACTIVE. A code therefore only has meaning together with the API that reported
 * it.
 */
public final class LANRIRAConst {
    /**
     * Codes 1 to 17 here include those DevicePortalAPI reports, for example DP_ALREADY_ACTIVE when
     * dpLogin is called while logged in and DP_INACTIVE from dpLogout with no login response.
     */
    public static final int BAD_REQUEST = 7;
    public static final int DP_ALREADY_ACTIVE = 9;
    public static final int DP_DISCONNECTED = 17;
    public static final int DP_INACTIVE = 16;
    public static final int FIDO_OTP_BLUEMAXPASS = 41;
    public static final int GET_POLICY_FAIL = 2;
    public static final int INVALID_URL = 1;
    public static final int HEALTHCHECK_ERROR = 5;
    public static final int REQ_TIMEOUT = 4;
    public static final int RESPONSE_ERROR = 6;
    public static final int PARSING_ERROR = 8;
    public static final int LOGIN_FAILED = 3;
    public static final int PARAM_OS_TYPE = 3;
    /**
     * Token codes are 94011, 94012, 94014 and 94016; 94013 and 94015 have no name here.
     */
    public static final int TOKEN_CREATE_FAILED = 94012;
    public static final int TOKEN_IS_EMPTY = 94011;
    public static final int REFRESH_TOKEN_EXPIRED = 94014;
    public static final int TOKEN_NEED_REISSUE = 94016;
    /**
     * LANRIRA_SUCCESS is 0, so a zero result means success only in this group; the cert type NPKI
     * and OTP type NONE are also 0.
     */
    public static final int LANRIRA_SUCCESS = 0;
    public static final int LANRIRA_INVALID_APP_VERSION = 1;
    public static final int LANRIRA_INVALID_INTEGRATION = 2;
    public static final int LANRIRA_VPN_ALREADY_ACTIVE = 3;
    public static final int LANRIRA_VPN_INACTIVE = 4;
    public static final int LANRIRA_PERMISSION_DENIED = 17;
    public static final String LANRIRA_SERVER_INFO_TYPE = "type";
    public static final String LANRIRA_SERVER_INFO_NAME = "name";
    public static final String LANRIRA_SERVER_INFO_IP = "ip";
    public static final String LANRIRA_SERVER_INFO_VER = "ip_ver";
    public static final String LANRIRA_SERVER_INFO_URL = "url";
    /**
     * Login and password results run from 256 (0x100) to 292 (0x124); 263 is listed before 262,
     * but the values are distinct.
     */
    public static final int LANRIRA_LOGOUT_FAILED = 256;
    public static final int LANRIRA_LOGIN_FAILED = 257;
    public static final int LANRIRA_LOGIN_OTP_FAILED = 258;
    public static final int LANRIRA_LOGIN_CERT_FAILED = 259;
    public static final int LANRIRA_ALREADY_LOGIN = 260;
    public static final int LANRIRA_ALREADY_LOGIN_FAILED = 261;
    public static final int LANRIRA_GROUP_CHANGED = 263;
    public static final int LANRIRA_INVALID_PW = 262;
    public static final int LANRIRA_INVALID_URL = 272;
    public static final int LANRIRA_GET_POLICY_FAIL = 273;
    public static final int LANRIRA_GET_SDK_VERSION = 281;
    public static final int LANRIRA_PW_EXPIRED = 288;
    public static final int LANRIRA_PW_CHANGED = 289;
    public static final int LANRIRA_PW_CHANGE_FAILED = 290;
    public static final int LANRIRA_TEMP_PW_SUCCESS = 291;
    public static final int LANRIRA_TEMP_PW_FAIL = 292;
    /**
     * Cert types start at -1 for none, so 0 is a real type, unlike the OTP types below where 0
     * means none.
     */
    public static final int LANRIRA_CERT_NONE = -1;
    public static final int LANRIRA_CERT_NPKI = 0;
    public static final int LANRIRA_CERT_GPKI = 1;
    public static final int LANRIRA_CERT_EPKI = 2;
    public static final int LANRIRA_CERT_MPKI = 3;
    public static final int LANRIRA_CERT_PPKI = 4;
    public static final int LANRIRA_OTP_TYPE_NONE = 0;
    public static final int LANRIRA_OTP_TYPE_MOBILE = 1;
    public static final int LANRIRA_OTP_TYPE_SMS = 2;
    public static final int LANRIRA_OTP_TYPE_EMAIL = 3;
    public static final int LANRIRA_OTP_TYPE_FIDO = 4;
    /**
     * Disconnect reasons span 304 to 313 (0x130–0x139) with 309 and 312 unassigned, and connection
     * statuses follow at 320–325 (0x140–0x145).
     */
    public static final int LANRIRA_DISCONNECT_HEALTHCHECK = 304;
    public static final int LANRIRA_DISCONNECT_IDLETIME = 305;
    public static final int LANRIRA_DISCONNECT_BLOCKED = 306;
    public static final int LANRIRA_DISCONNECT_USER = 307;
    public static final int LANRIRA_DISCONNECT_INTEGRITY = 308;
    public static final int LANRIRA_DISCONNECT_AUTH_FAIL = 311;
    public static final int LANRIRA_DISCONNECT_NETWORK = 310;
    public static final int LANRIRA_DISCONNECT_EXCEPTION = 313;
    public static final int LANRIRA_STATUS_NOTCONNECTED = 320;
    public static final int LANRIRA_STATUS_CONNECTED = 321;
    public static final int LANRIRA_STATUS_CONNECTING = 322;
    public static final int LANRIRA_STATUS_START = 323;
    public static final int LANRIRA_STATUS_RECONNECTING = 324;
    public static final int LANRIRA_STATUS_WAIT = 325;
    /**
     * Certificate center codes: 769 (0x301) for login failure, and 784–785 (0x310–0x311) and
     * 800–802 (0x320–0x322) for the other certificate failures.
     */
    public static final int LANRIRA_CERT_FAIL_PUB_REG = 784;
    public static final int LANRIRA_CERT_FAIL_PUB_DEL = 785;
    public static final int LANRIRA_CERT_CENTER_LOGIN_FAILED = 769;
    public static final int LANRIRA_CERT_FAIL_PIV_CREATE = 800;
    public static final int LANRIRA_CERT_FAIL_PIV_DEL = 801;
    public static final int LANRIRA_CERT_FAIL_PIV_DOWN = 802;
    /**
     * User info results are 352–353 (0x160–0x161) and CA import results 336–337 (0x150–0x151).
     */
    public static final int LANRIRA_CHANGE_USER_INFO_SUC = 352;
    public static final int LANRIRA_CHANGE_USER_INFO_FAIL = 353;
    public static final int LANRIRA_IMPORT_CA_SUC = 336;
    public static final int LANRIRA_IMPORT_CA_FAIL = 337;
    /**
     * 39321 and 39320 are 0x9999 and 0x9998, outside every other range.
     */
    public static final int LANRIRA_UNKNOWN_ERROR = 39321;
    public static final int LANRIRA_START_DEBUG_MODE = 39320;
    /**
     * Transport and parsing errors use 33–40 (0x21–0x28), with 37 unassigned.
     */
    public static final int LANRIRA_NETWORK_ERROR = 33;
    public static final int LANRIRA_REQ_TIMEOUT = 34;
    public static final int LANRIRA_SERVER_CONNECT_FAIL = 35;
    public static final int LANRIRA_BAD_REQUEST = 36;
    public static final int LANRIRA_INTERNAL_ERROR = 38;
    public static final int LANRIRA_PARSING_ERROR = 39;
    public static final int LANRIRA_SSL_CA_ERROR = 40;
    /**
     * OTP center codes run 513–547 (0x201–0x223); OTPCenterAPI reports 528 for a key that fails
     * its pattern and 529 when the policy or login response is missing.
     */
    public static final int LANRIRA_OTP_CENTER_LOGIN_FAILED = 513;
    public static final int LANRIRA_OTP_INVALID_KEY = 528;
    public static final int LANRIRA_OTP_REG_KEY = 529;
    public static final int LANRIRA_OTP_SEND_SMS = 545;
    public static final int LANRIRA_OTP_SEND_EMAIL = 546;
    public static final int LANRIRA_OTP_SEND_FIDO = 547;
    public static final int LANRIRA_OTP_FAIL_REQ_CODE = 544;
    /**
     * FIDO codes are 1025–1027 (0x401–0x403).
     */
    public static final int LANRIRA_FIDO_CENTER_LOGIN_FAILED = 1025;
    public static final int LANRIRA_FIDO_REG = 1026;
    public static final int LANRIRA_FIDO_REG_FAILED = 1027;
    /**
     * Values compared with the policy's auth2OtpSubType; OTPCenterAPI switches to a 16-digit hex
     * key pattern only for 11. The value 17 here also equals DP_DISCONNECTED and
     * LANRIRA_PERMISSION_DENIED.
     */
    public static final int MOBILE_OTP_TELRENOR = 11;
    public static final int MOBILE_OTP_RAON = 12;
    public static final int MOBILE_OTP_AIRCUVE = 13;
    public static final int MOBILE_OTP_GOOGLE = 14;
    public static final int MOBILE_OTP_WISE = 15;
    public static final int MOBILE_OTP_PENTA = 16;
    public static final int MOBILE_OTP_MIRAETECH = 17;
    /**
     * The companion has no members; its public constructor only forwards to the private one.
     */
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
