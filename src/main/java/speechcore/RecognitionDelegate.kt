/*
 * Wraps one platform SpeechRecognizer for speech input. startListening stores the caller's
 * listener, builds a free-form recognition intent tagged with [locale], and starts the recognizer.
 * Results and errors both come back through the RecognitionListener callbacks and are forwarded as
 * one string to the stored listener. A failure therefore reaches the caller the same way as a
 * result.
 */
package speechcore

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import tts.TtsListener
import java.util.Locale

/** One SpeechRecognizer: listens in [locale] and hands the best result to the current listener. */
class RecognitionDelegate(context: Context) : RecognitionListener {
    /**
     * Read only when startListening builds its intent, so a change applies to the next listen and
     * not to one already running.
     */
    var locale: Locale = Locale.getDefault()
    private val recognizer: SpeechRecognizer = SpeechRecognizer.createSpeechRecognizer(context)
    private var listener: TtsListener? = null

    init {
        // Registered at construction, so callbacks reach this object from the first listen.
        recognizer.setRecognitionListener(this)
    }

    fun startListening(listener: TtsListener) {
        // Replaced on each call; only the latest listener gets the next result or error.
        this.listener = listener
        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
            .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
            .putExtra(RecognizerIntent.EXTRA_LANGUAGE, locale.toLanguageTag())
        recognizer.startListening(intent)
    }

    fun destroy() = recognizer.destroy()

    override fun onResults(results: Bundle?) {
        val texts = results?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)
        // Only the first candidate is passed on; a missing bundle or an empty list gives "".
        listener?.onResult(texts?.firstOrNull() ?: "")
    }

    override fun onError(error: Int) {
        // Every error code becomes "", the same answer as when nothing was heard.
        listener?.onResult("")
    }

    override fun onReadyForSpeech(params: Bundle?) {}
    override fun onBeginningOfSpeech() {}
    override fun onRmsChanged(rmsdB: Float) {}
    override fun onBufferReceived(buffer: ByteArray?) {}
    override fun onEndOfSpeech() {}
    override fun onPartialResults(partialResults: Bundle?) {}
    override fun onEvent(eventType: Int, params: Bundle?) {}
}
