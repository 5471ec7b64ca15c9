/*
 * Gson-mapped body carrying one uploadToken string, empty by default.
 */
package app.upload

import com.google.gson.annotations.SerializedName
import java.io.Serializable

internal class UploadTokenBody : Serializable {
  @SerializedName("uploadToken") var uploadToken: String = ""
}
