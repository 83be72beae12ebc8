/*
 * Supplies the billing ViewPager with three pages. Each page is a new BillingFragment whose
 * section number is its position, 0 to 2, and whose title comes from TAB_TITLES at the same index.
 */
package com.lornemex.studentsms.ui.billing

import android.content.Context
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import com.lornemex.studentsms.R

/**
 * Index i gives the title of page i, so this order has to follow BillingFragment's section
 * numbers.
 */
private val TAB_TITLES = arrayOf(R.string.tab_text_1, R.string.tab_text_2, R.string.tab_text_3)

class SectionsPagerAdapter(private val context: Context, fm: FragmentManager) :
    FragmentPagerAdapter(fm) {

    override fun getItem(position: Int): Fragment {
        return BillingFragment.newInstance(position)
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return context.resources.getString(TAB_TITLES[position])
    }

    override fun getCount(): Int {
        // This count must not exceed TAB_TITLES.size, or getPageTitle would index past the end of
        // the array.
        return 3
    }
}
