/*
 * Handles the result of a content pick. The chosen Uri's bytes are copied into custom/sound.mp3
 * under the app's files directory, that path is saved as "voice_custom", and the sound screen
 * switches to the "custom" entry. soundSelect is set before the adapter items are replaced and the
 * selected row is looked up, so the lookup finds the custom item in the fresh list. An IOException
 * at any step is printed and skips every step after it.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm.ui

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import android.net.Uri
import com.zalsavel.clap.antitheft.donttouch.alarm.R
import com.zalsavel.clap.antitheft.donttouch.alarm.service.AppConfigHelper
import prefs.PreferenceUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class CustomSoundPickCallback(private val activity: SoundChooseActivity) :
    ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        // A cancelled pick or a missing Uri changes nothing.
        if (result.resultCode == Activity.RESULT_OK) {
            val data: Uri? = result.data?.data
            if (data != null) {
                try {
                    val stream = activity.contentResolver.openInputStream(data)
                    val file = File(
                        activity.filesDir.absolutePath + File.separator + "custom/sound.mp3"
                    )
                    // Only the parent directory is created here; FileOutputStream creates the file
                    // itself.
                    if (!file.exists()) {
                        file.parentFile?.mkdirs()
                    }
                    // Opening the output truncates an existing file, so each successful pick
                    // replaces the earlier custom sound.
                    val output = FileOutputStream(file)
                    if (stream != null) {
                        stream.use { inp ->
                            output.use { out ->
                                val buffer = ByteArray(8192)
                                // Copies in 8 KB chunks until read returns -1 at the end of the
                                // stream; use then closes both streams, even when an exception is
                                // thrown.
                                while (true) {
                                    val read = inp.read(buffer)
                                    if (read < 0) break
                                    out.write(buffer, 0, read)
                                }
                            }
                        }
                    }

                    PreferenceUtils.put(
                        activity.filesDir.absolutePath + File.separator + "custom/sound.mp3",
                        "voice_custom"
                    )
                    activity.soundSelect = "custom"
                    val items = AppConfigHelper.getVoiceItems()
                    activity.adapter?.items = items
                    val selectedVoice = AppConfigHelper.findVoiceItem(activity.soundSelect)
                    // indexOf gives -1 when the item is not in the list, and a null lookup leaves
                    // the position null; in both cases the previous selection stays.
                    val selectedPosition = selectedVoice?.let(items::indexOf)
                    if (selectedPosition != null &&
                        selectedPosition >= 0 &&
                        selectedPosition < items.size
                    ) {
                        activity.adapter?.let { adapter ->
                            adapter.selectedPosition = selectedPosition
                            adapter.notifyDataSetChanged()
                        }
                    }
                    activity.ivSoundIcon.setImageResource(R.drawable.ic_sound_custom)
                } catch (exception: IOException) {
                    exception.printStackTrace()
                }
            }
        }
    }
}
