/*
 * Gson-mapped response holding an integer result, which stays zero when absent.
 */
package app.upload

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class UploadResult : Serializable {
  @SerializedName("result") var result = 0
}
