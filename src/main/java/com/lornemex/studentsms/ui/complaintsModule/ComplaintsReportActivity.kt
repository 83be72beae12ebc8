/*
 * Shows the message list that the server returns for the user ID stored in shared preferences, and
 * has a floating button that opens SelectTeacherActivity. onCreate reads the ID into token, wires
 * up the button, the swipe refresh and the scroll listener, then calls loadData. loadData also
 * runs on swipe refresh and on each broadcast with action "message". It enqueues a Retrofit call
 * whose callback replaces the stored list and installs a new ComplaintsReportAdapter. The receiver
 * is registered only between onResume and onPause, so broadcasts sent while the screen is paused
 * do not trigger a reload.
 */
package com.lornemex.studentsms.ui.complaintsModule

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.support.design.widget.FloatingActionButton
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast

import com.lornemex.studentsms.R
import com.lornemex.studentsms.base.BaseActivity
import com.lornemex.studentsms.model.ApiClient
import com.lornemex.studentsms.model.ApiInterface
import com.lornemex.studentsms.model.TeacherStudentsMessagesResponse

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ComplaintsReportActivity : BaseActivity(), View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Holds the last response body. It is null until the first response arrives and is replaced as
     * a whole on each successful load.
     */
    var teacherStudentsMessagesResponseList: List<TeacherStudentsMessagesResponse>? = null
    /**
     * Holds the "UserID" value from the "preferences" file, or the empty default when that key is
     * absent, and is the only argument sent with each fetch.
     */
    var token: String? = null

    // Reloads the list whenever a "message" broadcast arrives
    private val myReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            loadData(token)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_complaints_report)
        supportActionBar!!.setTitle("Complaints/Reports")
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        // The ID is read only once, here, so a later change to the stored ID is not seen until the
        // activity is created again.
        token = getSharedPreferences("preferences", Context.MODE_PRIVATE).getString("UserID","")
        findViewById<FloatingActionButton>(R.id.add_complaints_fab).setOnClickListener(this)
        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).setOnRefreshListener(this)
        // This must run after setContentView, because it looks up the RecyclerView and the FAB by
        // ID.
        toggleVisibilityOfFAB()
        loadData(token)
    }

    override fun onClick(view: View) {
        if (view.id == R.id.add_complaints_fab) {
            startActivity(Intent(this, SelectTeacherActivity::class.java))
        }
    }

    override fun onResume() {
        super.onResume()
        // Registering in onResume matches the unregister in onPause, so each unregisterReceiver
        // call has a matching registration.
        val intentFilter = IntentFilter("message")
        registerReceiver(myReceiver, intentFilter)
    }

    override fun onPause() {
        super.onPause()
        unregisterReceiver(myReceiver)
    }

/**
 * The Up arrow goes through onBackPressed, so it gets the same slide-out animation as the back
 * key.
 */
override fun onOptionsItemSelected(item: MenuItem): Boolean {
    when (item.itemId) {
        android.R.id.home -> onBackPressed()
    }
    return super.onOptionsItemSelected(item)

}

    override fun onBackPressed() {
        super.onBackPressed()
        // This must come after super.onBackPressed, which finishes the activity, so that the
        // custom transition replaces the default one.
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out)
    }


    /**
     * The request is asynchronous, so the list and views change only when the callback runs, after
     * this method has returned.
     */
    private fun loadData(token: String?) {
        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).isRefreshing = true
        val call = ApiClient.getClient().create(ApiInterface::class.java).getTeacherStudentMessagesResponse(token)
        call.enqueue(object : Callback<List<TeacherStudentsMessagesResponse>> {

            override fun onResponse(call: Call<List<TeacherStudentsMessagesResponse>>, response: Response<List<TeacherStudentsMessagesResponse>>) {
                try {
                    // A null body makes the !! below throw, and the catch then shows the same
                    // toast as a network failure.
                    teacherStudentsMessagesResponseList = response.body()
                    if (teacherStudentsMessagesResponseList!!.isEmpty()) {
                        findViewById<TextView>(R.id.no_recent_message_text_view).visibility = View.VISIBLE
                    } else {
                        findViewById<TextView>(R.id.no_recent_message_text_view).visibility = View.GONE
                    }

                    // A new layout manager and adapter are set on every load, so the list is
                    // rebuilt from scratch rather than updated in place.
                    findViewById<RecyclerView>(R.id.teacher_student_messages_RecyclerView).layoutManager = LinearLayoutManager(this@ComplaintsReportActivity)
                    findViewById<RecyclerView>(R.id.teacher_student_messages_RecyclerView).adapter = ComplaintsReportAdapter(this@ComplaintsReportActivity, teacherStudentsMessagesResponseList!!)

                } catch (e: Exception) {
                    Toast.makeText(this@ComplaintsReportActivity, "Error loading data", Toast.LENGTH_SHORT).show()
                }
            }

            // When the call fails, the list and adapter from the previous load stay on screen.
            override fun onFailure(call: Call<List<TeacherStudentsMessagesResponse>>, t: Throwable) {
                t.printStackTrace()
                Toast.makeText(this@ComplaintsReportActivity, "Error loading data", Toast.LENGTH_SHORT).show()

            }
        })
        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).isRefreshing = false
    }

    // Hides the FAB while the list scrolls and shows it again when scrolling stops
    private fun toggleVisibilityOfFAB() {
        findViewById<RecyclerView>(R.id.teacher_student_messages_RecyclerView).addOnScrollListener(object :RecyclerView.OnScrollListener(){
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if(dy > 0 || dy < 0 && findViewById<FloatingActionButton>(R.id.add_complaints_fab).isShown){
                    findViewById<FloatingActionButton>(R.id.add_complaints_fab).hide()
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Only the idle state brings the button back, so it stays hidden while the list is
                // dragged or flung.
                if(newState == RecyclerView.SCROLL_STATE_IDLE){
                    findViewById<FloatingActionButton>(R.id.add_complaints_fab).show()
                }
                super.onScrollStateChanged(recyclerView, newState)
            }
        })
    }

    /**
     * Runs the same reload as the first load and the broadcast do.
     */
    override fun onRefresh() {
        loadData(token)
        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).isRefreshing = false

    }


}
