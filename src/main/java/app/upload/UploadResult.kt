package app.upload

import app.serialization.JsonFieldName
import java.io.Serializable

/**
 * JSON upload response; result is 0 until a value is set.
 */
class UploadResult : Serializable {
  @JsonFieldName("result") var result = 0
}
