package com.telrenor.sslvpnsdk.data

import java.io.Serializable

/**
 * A structure that stores address information approved in the policy of the applied user.
 * @param addr_ver Version information of the address
 * @param name Name of the address object
 * @param addr_obj_type Address type
 * @param addr_obj_ip IP address
 * @param addr_obj_url FQDN
 */
data class AddrObj(val addr_ver: Int,
                   val name: String?,
                   val addr_obj_type: Int,
                   val addr_obj_ip: String?,
                   val addr_obj_url: String?) : Serializable
