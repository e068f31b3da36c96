package com.telrerel.betapp.data.datastore

data class UserSession(
    val userId: String = "",
    val username: String = "",
    val email: String = "",
    val phoneNumber: String = "",
    val token: String = "",
    val balance: String = "",
    val status: String = "",
    val referralCode: String = "",
    val createdAt: String = ""
) {
    /**
     * Valid only when token and userId are both non-empty; defaults are invalid.
     */
    val isValid: Boolean get() = token.isNotEmpty() && userId.isNotEmpty()
}
