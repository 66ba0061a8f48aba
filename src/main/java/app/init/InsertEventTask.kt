/*
 * Reports the outcome of one event insert. It hands a status text to the optional callback, keeps
 * a failed event for retry and reports the failure, logs the text, then asks the owner's worker to
 * post message 3 after 1000 ms.
 */
package app.init

import app.cyrelio.core.CyreLioLogger
import android.os.Message
import errors.ErrorReporter
import events.AdEventReporter
import org.json.JSONObject

class InsertEventTask(
    val owner: EventUploadManager,
    val code: Int,
    val eventName: String,
    val payload: JSONObject,
    val key: String,
    val callback: ((Int, String) -> Unit)?
) : Runnable{

    override fun run() {

        // Any negative code counts as a failure; zero and above count as success.
        val text: String = if (code < 0) {

            " Failed to insert the event ";

        } else {

            " the event: $eventName  has been inserted to db，code = $code  ";
        }

        if (callback != null) {

            callback.invoke(code, text)
        }

        if (code < 0) {

            // 保存此事件，等待重试

            val pending = owner.pending

            // A key that is already pending keeps its first payload, and once 20 events are
            // pending, further failed events are not kept.
            if (!pending.containsKey(key)) {

                if (pending.size < 20) {

                    pending.put(key,payload)
                }
            }

            // 记录异常

            ErrorReporter.report(AdEventReporter.current(), 2003, text, "insert data failed ", 0, 8);
        }

        CyreLioLogger.log("CyreLio", 35, text)

        // 加急消息

        val message = Message.obtain()

        message.what = 3

        owner.worker.sendMessageDelayedIfAbsent(message,1000)

    }

}
