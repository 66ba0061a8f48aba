package tts

/** Gets what the speech recognizer heard; an empty text when nothing was recognised. */
interface TtsListener {
    fun onResult(result: String)
}
