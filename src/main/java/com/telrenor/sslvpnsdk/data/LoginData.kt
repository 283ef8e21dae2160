package com.telrenor.sslvpnsdk.data

import java.io.Serializable

/**
 * A structure that contains a list of addresses approved in the policy of the applied user.
 * @param lease_ip Leased IP address
 * @param server_ip IPv4 address of access center accessed by users
 * @param server_v6ip IPv6 address of access center accessed by users
 * @param addr_obj Structure information about addresses
 * @param accnt_valid_info Account validity information
 * @param auth1_usrinfo_vis 사용자 정보 표출 여부
 * @param userInfo 사용자 정보
 * @param appExecInfo 파일 실행 옵션
 * @param ssf SSF 구분
 */
data class LoginData(
    var lease_ip: String,
    var server_ip: String,
    var server_v6ip: String,
    var redir_url: String,
    var back_noti: String,
    var back_noti_bgimg: String,
    var addr_obj: Array<AddrObj>?,
    var accnt_valid_info: AccntValidInfo?,
    var auth1_usrinfo_vis: Int,
    var userInfo: UserInfo?,
    var appExecInfo: AppExecInfo?,
    var ssf: String?,

) : Serializable
