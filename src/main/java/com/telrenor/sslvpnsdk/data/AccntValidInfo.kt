package com.telrenor.sslvpnsdk.data

import java.io.Serializable

/**
 * A structure used to store the user's VPN account validity information.
 * @param accnt_valid_type Account validity type
 * @param accnt_valid_start_dt 계정유효기간 시작일시
 * @param accnt_valid_end_dt 계정유효기간 종료일시
 */
data class AccntValidInfo(val accnt_valid_type: Int,
                          val accnt_valid_start_dt: String? = "",
                          val accnt_valid_end_dt: String? = "") : Serializable
