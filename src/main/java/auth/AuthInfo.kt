/*
 * A Gson-mapped account record; AuthStore keeps one instance and AuthSaver writes it as JSON.
 */
package auth

import com.google.gson.annotations.SerializedName

data class AuthInfo(
	@field:SerializedName("id") var id: String,
	@field:SerializedName("token") var token: String,
	@field:SerializedName("name") var name: String,
	@field:SerializedName("avatar") var avatar: String,
	@field:SerializedName("extra") var extra: String
)
