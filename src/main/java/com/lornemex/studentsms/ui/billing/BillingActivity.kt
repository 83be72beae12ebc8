/*
 * Hosts the billing screen: a toolbar, a tab strip and a ViewPager whose three pages are
 * BillingFragment instances supplied by SectionsPagerAdapter. The fee statement text opens
 * WebViewActivity with a slide-left animation. Both the back button and the toolbar's home button
 * leave with the reverse slide.
 */
package com.lornemex.studentsms.ui.billing

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import com.lornemex.studentsms.R
import com.lornemex.studentsms.base.BaseActivity
import com.lornemex.studentsms.ui.webView.WebViewActivity

import kotlinx.android.synthetic.main.activity_billing.*

class BillingActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_billing)

        setSupportActionBar(toolbar)

        initialize()
    }

    private fun initialize() {

        // This intent sends no url or title extras, unlike the receipt link in AllReceiptAdapter.
        activity_billing_fee_statement_text_view.setOnClickListener {
            val intent = Intent(this, WebViewActivity::class.java)
            startActivity(intent)
            overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out)
        }

        val sectionsPagerAdapter = SectionsPagerAdapter(this, supportFragmentManager)
        view_pager.adapter = sectionsPagerAdapter
        // The tabs take their count and titles from the adapter's getCount and getPageTitle.
        tabs.setupWithViewPager(view_pager)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // overridePendingTransition is called after super so that the slide applies to the
        // activity that is finishing.
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Home goes through onBackPressed so that it plays the same exit animation as the
                // back button.
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
