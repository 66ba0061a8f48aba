/*
 * Turns an HTTP result into either a chosen error message or a parsed JSON object, then posts that
 * outcome to the main thread.
 */
package app.dispatch

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import app.cyrelio.core.CyreLioLogger
import app.init.ResultDispatcher
import org.json.JSONException
import org.json.JSONObject

abstract class ResponseHandler {
    fun deliverError(result: HttpResult) {
        // Priority is body, then errorMessage, then exception text; TextUtils.isEmpty treats null
        // and "" alike, so a null body with errorMessage "timeout" yields "timeout".
        val errorMsg = if (!TextUtils.isEmpty(result.result)) {
            result.result
        } else if (!TextUtils.isEmpty(result.errorMessage)) {
            result.errorMessage
        } else if (result.exception != null) {
            result.exception.toString()
        } else {
            "unknown error"
        }

        // Opcode 0 of DispatchTask only logs payload, so this posts a log of errorMsg.
        mainHandler.post(
            DispatchTask(
                this,
                result,
                0,
                errorMsg
            )
        )
    }

    fun deliverSuccess(result: HttpResult) {
        var data: JSONObject? = null
        val resultString = result.result
        // Empty or malformed bodies leave data null; a parse error is logged and null is still
        // posted.
        try {
            if (!TextUtils.isEmpty(resultString)) {
                data = JSONObject(resultString)
            }
        } catch (e: JSONException) {
            CyreLioLogger.logException(e)
        }

        mainHandler.post(
            ResultDispatcher(
                3,
                this,
                data
            )
        )
    }

    companion object {
        /**
         * Shared by every instance; tasks posted through it run on the main looper's thread.
         */
        @JvmField
        val mainHandler: Handler = Handler(Looper.getMainLooper())
    }
}
