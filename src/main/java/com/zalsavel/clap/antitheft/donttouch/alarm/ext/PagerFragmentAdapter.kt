/*
 * Declares a ViewPager2 fragment adapter with a protected constructor; its item count and fragment
 * creation both throw NullPointerException instead of returning a value.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm.ext

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class PagerFragmentAdapter protected constructor() : FragmentStateAdapter(null as Fragment) {
    override fun getItemCount(): Int {
        throw NullPointerException()
    }

    override fun createFragment(position: Int): Fragment {
        throw NullPointerException()
    }
}
