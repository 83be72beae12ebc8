/*
 * Shows a web page or document in a WebView under the action bar. initialize checks for a "url"
 * intent extra. If present, it loads that URL and uses the "title" extra as the screen title.
 * Otherwise it loads the stored user's fee statement PDF through an embedded online document
 * viewer, titled "Fee Statement".
 */
package com.lornemex.studentsms.ui.webView

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import com.lornemex.studentsms.R
import com.lornemex.studentsms.base.BaseActivity
import kotlinx.android.synthetic.main.activity_web_view.*

class WebViewActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeButtonEnabled(true)
        activity_web_view_progress_bar.visibility = View.VISIBLE
        initialize()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initialize() {
        val settings = getSharedPreferences("preferences", MODE_PRIVATE)
        val token = settings.getString("UserID", "")
        val file_url = "https://portal.example/api/report/student/fee-statement-pdf?token=$token"

        val browser: WebView = findViewById(R.id.web_view)
        // Without a WebViewClient, following links would hand navigation to an external browser
        // app.
        browser.webViewClient = WebViewClient()
        web_view.settings.setSupportZoom(true)
        web_view.settings.javaScriptEnabled = true
        // Wide viewport with overview mode zooms out so the page's full width fits the screen at
        // first.
        web_view.settings.useWideViewPort = true
        web_view.settings.loadWithOverviewMode = true
        web_view.settings.builtInZoomControls = true
        // Pinch zoom stays available while the on-screen zoom buttons are hidden.
        web_view.settings.displayZoomControls = false

        if (intent.hasExtra("url")) {
            title = intent.getStringExtra("title")
            web_view.loadUrl(intent.getStringExtra("url"))
        } else {
            title = "Fee Statement"
            web_view.loadUrl("https://docs.google.com/gview?embedded=true&url=$file_url")
        }
        // loadUrl only starts the load, so the progress bar is hidden as soon as loading begins.
        activity_web_view_progress_bar.visibility = View.GONE
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out)
    }

    // The home button routes through onBackPressed to reuse the slide-out transition.
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            onBackPressed()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }
}
