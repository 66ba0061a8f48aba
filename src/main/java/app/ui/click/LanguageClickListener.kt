/*
 * Click handler for one language row: it stores the row's index as the adapter's selection and
 * redraws the whole list. Both type branches behave the same.
 */
package app.ui.click

import android.view.View
import com.zalsavel.clap.antitheft.donttouch.alarm.ui.adapter.LanguageAdapter

class LanguageClickListener(
    @JvmField val adapter: LanguageAdapter,
    @JvmField val index: Int,
    @JvmField val type: Int

) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                adapter.selectedPosition = index
                adapter.notifyDataSetChanged()
            }

            else -> {
                adapter.selectedPosition = index
                adapter.notifyDataSetChanged()
            }


        }
    }
}
