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

    /**
     * The signed-in user as the payment screen reads it: "name" and the wallet balance under
     * "user"; null when no valid session is saved.
     */
    val userObject: Map<String, Any>? get() = if (isValid) mapOf("name" to username, "user" to balance) else null
}
