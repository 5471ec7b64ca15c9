package auth

import app.serialization.JsonFieldName

/**
 * Stored as JSON under "pro_auth_info" by AuthStore and AuthSaver.
 */
data class AuthInfo(
	@field:JsonFieldName("id") var id: String,
	@field:JsonFieldName("token") var token: String,
	@field:JsonFieldName("name") var name: String,
	@field:JsonFieldName("avatar") var avatar: String,
	@field:JsonFieldName("extra") var extra: String
)
