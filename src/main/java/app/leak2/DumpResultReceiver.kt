/*
 * Turns a received result code into a success or failure call on an optional listener; with no
 * listener set, results are dropped.
 */
package app.leak2

import android.os.Bundle
import android.os.ResultReceiver

class DumpResultReceiver : ResultReceiver(null) {

    var listener: ResultListener? = null

    public override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
        super.onReceiveResult(resultCode, resultData)
        val resultListener = listener
        resultListener?.let {
            // Only code 1001 counts as success.
            if (resultCode == 1001) {
                it.onSuccess()
            } else {
                // 其他结果码认为dump失败
                it.onFailure()
            }
        }
    }

    interface ResultListener {
        fun onSuccess()
        fun onFailure()
    }
}
