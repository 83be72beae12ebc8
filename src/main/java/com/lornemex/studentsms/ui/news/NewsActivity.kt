/*
 * Shows the signed-in user's news list, fetched from the portal, with pull-to-refresh. onCreate
 * reads the stored token, builds the request URL once into params, shows a loading dialog and
 * starts a request. onRefresh reruns the same request. Both go through the syncRequest getter,
 * whose callback parses the first response string as a JSON array. It then either shows the
 * empty-state text or fills the recycler view with a new NewsAdapter. The loader is created in
 * onCreate and dismissed in onPause.
 */
package com.lornemex.studentsms.ui.news

import android.annotation.SuppressLint
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.app.AlertDialog
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import com.lornemex.studentsms.Interfaces.ProcessEndResponse
import com.lornemex.studentsms.R
import com.lornemex.studentsms.adapter.NewsAdapter
import com.lornemex.studentsms.base.BaseActivity
import com.lornemex.studentsms.mapper.ListMapper
import com.lornemex.studentsms.utilities.JsonParser
import com.lornemex.studentsms.utilities.SyncRequest
import com.lornemex.studentsms.utilities.Utility
import kotlinx.android.synthetic.main.activity_news.*
import org.json.JSONArray

class NewsActivity : BaseActivity(), SwipeRefreshLayout.OnRefreshListener {

    var asyncTask: SyncRequest? = null
    private var list: List<ListMapper>? = null
    /**
     * Created in onCreate before any request starts, so onPause and the response callback read it
     * with !!.
     */
    var loader: AlertDialog? = null
    var mAdapter: NewsAdapter? = null
    /**
     * Holds one URL, set in onCreate and reused by onRefresh, so a refresh fetches the same
     * token's list again.
     */
    var params: Array<String>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_news)
        title = "News"
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeButtonEnabled(true)

        val settings = getSharedPreferences("preferences", MODE_PRIVATE)
        // The login token stored under "UserID"; it is appended to the request URL as the token
        // query parameter.
        val token = settings.getString("UserID", "")
        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).setOnRefreshListener(this)

        loader = Utility.showLoading(this)
        params = arrayOf("https://portal.example/api/news/_list?token=$token")
        syncRequest.execute(*params!!)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out)
    }

    /**
     * The toolbar home button goes through onBackPressed so it gets the same slide-out transition
     * as the system back key.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            this.onBackPressed()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        loader!!.dismiss()
    }

    /**
     * A getter, not a stored field: each read builds a new SyncRequest with its own callback, so
     * onCreate and every onRefresh execute a separate instance.
     */
    private val syncRequest: SyncRequest
        get() = SyncRequest(this, object : ProcessEndResponse {
            @SuppressLint("ResourceType")
            override fun processFinish(output: Any) {
                try {
                    loader!!.hide()
                    // The response is taken as an array of strings whose first element is the JSON
                    // text; a failed cast or parse lands in the catch below.
                    val jsonArray: JSONArray = JsonParser.getJSONFromFile((output as Array<String>)[0])
                    // An empty array reveals the no-news text and leaves the recycler view as it
                    // was.
                    if (jsonArray.length() < 1) {
                        val tv_noNews = findViewById<TextView>(R.id.no_news_textview)
                        tv_noNews.visibility = View.VISIBLE
                    } else {
                        val mRecyclerView = findViewById<RecyclerView>(R.id.recycler_view)
                        mRecyclerView.setHasFixedSize(true)
                        mRecyclerView.setItemViewCacheSize(20)
                        mAdapter = NewsAdapter(Utility.getMapperList(jsonArray), applicationContext, this@NewsActivity)
                        val mLayoutManager: RecyclerView.LayoutManager = LinearLayoutManager(applicationContext)
                        mRecyclerView.layoutManager = mLayoutManager
                        mRecyclerView.itemAnimator = DefaultItemAnimator()
                        mRecyclerView.adapter = mAdapter
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Runs after either branch and after any caught exception, so the refresh spinner
                // stops once a response is handled.
                swipe_refresh.isRefreshing = false
            }
        })

    override fun onRefresh() {
        syncRequest.execute(*params!!)
        // Clears the spinner right after starting the request, without waiting for the callback.
        swipe_refresh.isRefreshing = false
    }

}
