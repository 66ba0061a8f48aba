/*
 * Selects the tapped position in the VibrationAdapter and redraws the whole list. Both mode
 * branches do the same thing, so mode does not change the result.
 */
package app.ui.click

import android.view.View
import com.zalsavel.clap.antitheft.donttouch.alarm.ui.adapter.VibrationAdapter

class VibrationClickListener(
    private val adapter: VibrationAdapter,
    private val position: Int,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                adapter.selectedPosition = position
                adapter.notifyDataSetChanged()
            }
            else -> {
                adapter.selectedPosition = position
                adapter.notifyDataSetChanged()
            }
        }
    }
}
