/*
 * Click handler for guide buttons that scrolls the adapter's pager, with animation, to the page
 * after or before the one at index.
 */
package app.ui.click

import android.view.View
import com.zalsavel.clap.antitheft.donttouch.alarm.ui.adapter.GuidePagerAdapter2

class GuidePageClickListener(
    @JvmField val adapter: GuidePagerAdapter2,
    @JvmField val index: Int,
    @JvmField val type: Int

) : View.OnClickListener {
    override fun onClick(v: View) {
        // Types 0, 2 and 4 move forward; 1, 3 and any other value move back. For example, index 4
        // with type 1 goes to page 3.
        when (type) {
            0 -> {
                adapter.viewPager.setCurrentItem(index + 1, true)
            }

            1 -> {
                adapter.viewPager.setCurrentItem(index - 1, true)
            }

            2 -> {
                adapter.viewPager.setCurrentItem(index + 1, true)
            }

            3 -> {
                adapter.viewPager.setCurrentItem(index - 1, true)
            }

            4 -> {
                adapter.viewPager.setCurrentItem(index + 1, true)
            }

            else -> {
                adapter.viewPager.setCurrentItem(index - 1, true)
            }

        }
    }
}
