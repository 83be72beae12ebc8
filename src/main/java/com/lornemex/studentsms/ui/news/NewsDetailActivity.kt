/*
 * Shows one news item and picks its source in onCreate. With a url extra it fetches through
 * SyncRequest and fills the title, date and description from the result. Otherwise it copies the
 * title and body extras into the views and leaves the date view as laid out. Both the hardware
 * back button and the action bar's home arrow end with the right-slide transition.
 */
package com.lornemex.studentsms.ui.news

import android.os.Bundle
import android.text.Html
import android.view.MenuItem
import com.lornemex.studentsms.Interfaces.ProcessEndResponse
import com.lornemex.studentsms.R
import com.lornemex.studentsms.base.BaseActivity
import com.lornemex.studentsms.utilities.JsonParser
import com.lornemex.studentsms.utilities.SyncRequest
import com.lornemex.studentsms.utilities.Utility
import kotlinx.android.synthetic.main.activity_news_detail.*

/**
 * Shows one news item: the first entry fetched from the "url" extra, or the "title" and "body"
 * extras of a notification.
 */
class NewsDetailActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_news_detail)
        title = "News Detail"
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeButtonEnabled(true)

        val url = intent.getStringExtra("url")
        if (url != null) {
            SyncRequest(this, object : ProcessEndResponse {
                override fun processFinish(output: Any) {
                    try {
                        // The result is taken as a string array whose first element is JSON array
                        // text, and only the first parsed item is shown. An empty array throws
                        // here, the catch below logs it, and the views stay unfilled.
                        val news = Utility.getMapperList(JsonParser.getJSONFromFile((output as Array<String>)[0]))[0]
                        news_title_TextView.text = news.news_Title
                        news_date_TextView.text = news.created_At
                        news_description_TextView.text = Html.fromHtml(news.news_Description)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }).execute(url)
        } else {
            news_title_TextView.text = intent.getStringExtra("title")
            news_description_TextView.text = intent.getStringExtra("body")
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            this.onBackPressed()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }
}
