package speech

import android.content.Context
import android.speech.tts.TextToSpeech
import speechcore.RecognitionDelegate
import tts.TtsListener
import java.util.Locale

/** Speech in and out for the voice passcode: a speech recognizer and a text-to-speech voice. */
class TtsManager private constructor(context: Context) {
    val recognitionDelegate = RecognitionDelegate(context)
    val speaker = Speaker(context)

    class Speaker(context: Context) {
        var locale: Locale = Locale.getDefault()
        var textToSpeech: TextToSpeech? = TextToSpeech(context.applicationContext) { status ->
            if (status == TextToSpeech.SUCCESS) textToSpeech?.language = locale
        }
    }

    fun startListening(listener: TtsListener) = recognitionDelegate.startListening(listener)

    fun release() {
        recognitionDelegate.destroy()
        speaker.textToSpeech?.shutdown()
        speaker.textToSpeech = null
        if (instance === this) instance = null
    }

    companion object {
        private var instance: TtsManager? = null

        /** Must run on the main thread, as the speech recognizer needs it. */
        fun initialize(context: Context, packageName: String) {
            instance?.release()
            instance = TtsManager(context)
        }

        fun getInstance(): TtsManager = instance ?: throw IllegalStateException("TtsManager.initialize was not called")
    }
}
