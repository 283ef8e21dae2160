/*
 * Holds a user's account and profile details as Serializable data; only login_id must be supplied,
 * and every other String defaults to empty.
 */
package com.telrenor.sslvpnsdk.data

import java.io.Serializable

data class UserInfo(
    var login_id    : String,
    var login_pw    : String = "",
    var name        : String = "",
    var email       : String = "",
    var phone       : String = "",
    var depart      : String = "",
    var desc        : String = "",
) : Serializable
{
    override fun toString(): String {
        return "UserInfo(login_id=$login_id, login_pw=$login_pw, name=$name, email=$email, phone=$phone, depart=$depart, desc=$desc)"
    }
}
