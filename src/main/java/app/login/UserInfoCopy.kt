package app.login

import com.telrenor.sslvpnsdk.repository.model.UserInfoEntity

/** A copy of the user record with the fields a user may change replaced. */
fun UserInfoEntity.copy(
    loginId: String?,
    loginPw: String?,
    name: String?,
    email: String?,
    phone: String?,
    depart: String?,
    desc: String?,
): UserInfoEntity = UserInfoEntity.copy(this).also {
    it.loginId = loginId
    it.loginPw = loginPw
    it.name = name
    it.email = email
    it.phone = phone
    it.depart = depart
    it.desc = desc
}
