package app.upload

import app.serialization.JsonFieldName
import java.io.Serializable

/**
 * JSON body carrying an upload token; it starts as an empty string.
 */
internal class UploadTokenBody : Serializable {
  @JsonFieldName("uploadToken") var uploadToken: String = ""
}
