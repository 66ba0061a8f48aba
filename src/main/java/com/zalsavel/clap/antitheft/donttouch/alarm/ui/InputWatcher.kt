/*
 * Reacts to text edits for one of three targets chosen by which. Value 0 debounces a search in
 * VoiceSelectActivity. Value 1 shows a character count in VoiceTextActivity. Any other value hides
 * the rating dialog's warning once non-blank text is typed. Only afterTextChanged does any work.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm.ui

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.zalsavel.clap.antitheft.donttouch.alarm.widget.RatingDialog
import java.util.Timer
import tasks.SearchTask

class InputWatcher(
    private val target: Any,
    private val which: Int
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        when(which){
            0->{
                //VoiceSelectActivity
                val voiceSelect=target as VoiceSelectActivity
                // Cancelling the previous timer drops a search still waiting. Typing fast
                // therefore fires a single search 500 ms after the last keystroke.
                voiceSelect.timer?.cancel()
                val newTimer = Timer()
                newTimer.schedule(SearchTask(voiceSelect, 1), 500L) // 防抖动，延迟500ms执行搜索
                voiceSelect.timer=newTimer
            }
            1->{
                //VoiceTextActivity
                val voiceText=target as VoiceTextActivity
                // Null text counts as 0. For example, "abc" shows "3/20".
                voiceText.countTextView.text = "${s?.length?:0}/20"
            }
            else->{
                //RatingDialog
                val dialog=target as RatingDialog
                val text=s.toString()
                // Whitespace-only text leaves the warning as it is, and this code never makes the
                // warning visible again.
                if(text.trim().length!=0){
                    dialog.tvRatingWarm.visibility=View.INVISIBLE
                }
            }
        }
    }

}
