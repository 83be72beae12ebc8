/*
 * Shows a message thread with one other party and lets the user reply to it. Each onResume rereads
 * the intent extras, fetches the whole thread through getAllMessage and installs a fresh adapter,
 * then registers a receiver for "message" broadcasts that reloads it again; onPause unregisters
 * that receiver. Swipe-to-refresh and the receiver both go through loadMessage, while the send
 * button goes through sendMessage, which may add a local row before the server answers. The token
 * and student id read in onCreate are passed with every request.
 */
package com.lornemex.studentsms.ui.complaintsModule

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import com.lornemex.studentsms.R
import com.lornemex.studentsms.base.BaseActivity
import com.lornemex.studentsms.entity.MessageResponseModel
import com.lornemex.studentsms.model.ApiClient
import com.lornemex.studentsms.model.ApiInterface
import com.lornemex.studentsms.model.TeacherStudentMessageSaveResponse
import com.amulyakhare.textdrawable.TextDrawable

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.android.synthetic.main.activity_complaints_details.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The activity is its own click listener for the send button and its own refresh listener for the
 * swipe layout.
 */
class ComplaintsDetailsActivity : BaseActivity(), View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    private var userId: String? = null
    /**
     * Filled from the "teacher_id" extra and used as the peer id for both loading and sending.
     */
    private var receiverId: String? = null
    var message: String? = null
    var bundle: Bundle? = null
    var name: String? = null
    var userType: String? = null
    var replyMessage: String? = null
    var phoneNo: String? = null
    /**
     * Stays null until the first load succeeds, and each load replaces it with a new list.
     * sendMessage only adds a local row while it is non-null.
     */
    var messageList: MutableList<MessageResponseModel>? = null
    var token: String? = null
    var studentId: String? = null
    var complaintsReportDetailsAdapter: ComplaintsReportDetailsAdapter? = null
    var textDrawable: TextDrawable? = null

    /**
     * Registered only between onResume and onPause. Any broadcast with action "message" triggers a
     * full reload of the thread.
     */
    private val myReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            loadMessage()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_complaints_details)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeButtonEnabled(true)
        // Both values are read once, here, and are an empty string when the key is absent. They
        // are not read again on resume.
        token = this.getSharedPreferences("preferences", Context.MODE_PRIVATE).getString("UserID", "")
        studentId = this.getSharedPreferences("preferences", Context.MODE_PRIVATE).getString("student_id", "")

        recycler_view.layoutManager = LinearLayoutManager(this)
        send_ImageView.setOnClickListener(this)

        swipe_refresh.setOnRefreshListener(this)

        toggleVisibilityOfSendView()
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.send_ImageView -> {
                // toString never gives null, so the !! holds. The watcher hides the button once
                // the field is cleared, so this path normally sends non-empty text.
                replyMessage = message_EditText.text.toString()
                sendMessage(replyMessage!!)
            }
        }
    }

    /**
     * Shows the send button while the field holds at least one character and hides it when the
     * field becomes empty. Each call adds another watcher, and it is called once, from onCreate.
     */
    private fun toggleVisibilityOfSendView() {
        message_EditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                /* nothing to do */
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                /* nothing to do */
            }

            override fun afterTextChanged(s: Editable) {
                if (s.isNotEmpty()) {
                    send_ImageView.visibility = View.VISIBLE
                } else {
                    send_ImageView.visibility = View.GONE
                }
            }
        })
    }

    /**
     * Each call adds one more listener, and loadMessage calls this after every non-empty load. The
     * listener scrolls to the last item 100 ms after the list's bottom edge moves up.
     */
    private fun scrollRecyclerViewToBottom() {
        try {
            recycler_view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    // The list shrank (e.g. the keyboard opened): keep the last message in view
                    if (bottom < oldBottom) {
                        recycler_view.postDelayed({ recycler_view.smoothScrollToPosition(recycler_view.adapter!!.itemCount - 1) }, 100)
                    }
                }
            })
        } catch (e: Exception) {
            Log.e(TAG, "scrollRecyclerViewToBottom: " + e.message)
        }
    }

    /**
     * Hides the input card while the list scrolls and shows it again once scrolling stops.
     */
    private fun toggleVisibilityOfMessageCardView() {
        recycler_view.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Any non-zero dy ends up hiding the card. dy > 0 hides it outright, and dy < 0
                // hides it only if it is shown, which matters only when it is visible anyway.
                if (dy > 0 || (dy < 0 && message_CardView.isShown)) {
                    message_CardView.visibility = View.GONE
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    message_CardView.visibility = View.VISIBLE
                }
                super.onScrollStateChanged(recyclerView, newState)
            }
        })
    }

    /**
     * Runs on every onResume. If there are no extras, the fields keep their earlier values, and
     * the title is null on the first pass.
     */
    private fun getDataFromIntent() {
        bundle = intent.extras
        if (bundle != null) {
            userId = bundle!!.getString("user_id")
            message = bundle!!.getString("message")
            receiverId = bundle!!.getString("teacher_id")
            name = bundle!!.getString("name")
            userType = bundle!!.getString("user_type")
            phoneNo = bundle!!.getString("phone_no")
        }
        title = name
        // The avatar label follows user_type: "teacher" gives "Teacher", "student" gives
        // "Student", and any other value, null included, gives "User". All three are gray and
        // round, with font size 20 and border 4.
        textDrawable = when (userType) {
            "teacher" -> {
                TextDrawable.builder()
                        .beginConfig()
                        .fontSize(20)
                        .withBorder(4).endConfig().buildRound("Teacher", Color.GRAY)
            }
            "student" -> {
                TextDrawable.builder()
                        .beginConfig()
                        .fontSize(20)
                        .withBorder(4).endConfig().buildRound("Student", Color.GRAY)
            }
            else -> {
                TextDrawable.builder()
                        .beginConfig()
                        .fontSize(20)
                        .withBorder(4).endConfig().buildRound("User", Color.GRAY)
            }
        }
    }

    private fun sendMessage(message: String) {
        // Clearing the field also hides the send button through the watcher set up in onCreate.
        message_EditText.setText("")
        no_message_text_view.visibility = View.GONE
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        // The sent text is appended locally before the server replies. onFailure only shows a
        // toast, so the row stays in the list either way. Before a load has succeeded there is no
        // list yet, so the text is only sent.
        if (messageList != null) {
            messageList!!.add(MessageResponseModel(null, null,
                    dateFormat.format(Date()),
                    null, message, "0-student", 11, null))
            // The list is redrawn and the new row is scrolled into view. For example, a list of 4
            // rows becomes 5, and the scroll goes to position 4.
            recycler_view.adapter!!.notifyDataSetChanged()
            recycler_view.adapter!!.notifyItemInserted(messageList!!.size - 1)
            recycler_view.smoothScrollToPosition(messageList!!.size - 1)
        }
        // Sends the token, text, receiverId and studentId. A successful reply only redraws the
        // current adapter, and nothing from the response body is added to the list.
        ApiClient.getClient().create(ApiInterface::class.java).sendMessage(token, message, receiverId, studentId).enqueue(object : Callback<TeacherStudentMessageSaveResponse> {
            override fun onResponse(call: Call<TeacherStudentMessageSaveResponse>, response: Response<TeacherStudentMessageSaveResponse>) {
                if (response.isSuccessful) {
                    complaintsReportDetailsAdapter?.notifyDataSetChanged()
                }
            }

            override fun onFailure(call: Call<TeacherStudentMessageSaveResponse>, t: Throwable) {
                Toast.makeText(this@ComplaintsDetailsActivity, "Failed to post reply", Toast.LENGTH_SHORT).show()
            }
        })
    }

    private fun loadMessage() {
        // The request is keyed by the stored token and by the receiverId read from the extras.
        val messageResponseModelCall = ApiClient.getClient().create(ApiInterface::class.java).getAllMessage(token, receiverId)
        try {
            messageResponseModelCall.enqueue(object : Callback<List<MessageResponseModel>> {
                override fun onResponse(call: Call<List<MessageResponseModel>>, response: Response<List<MessageResponseModel>>) {
                    // An error status has no body; the list shown so far stays.
                    if (response.body() == null) {
                        Toast.makeText(this@ComplaintsDetailsActivity, "Failed to load", Toast.LENGTH_SHORT).show()
                        return
                    }
                    // Replaces the list with a fresh copy of the server's data, so a row added
                    // locally by sendMessage stays only if the server returns it.
                    messageList = response.body()?.toMutableList()
                    if (messageList!!.isNotEmpty()) {
                        recycler_view.smoothScrollToPosition(messageList!!.size - 1)
                        scrollRecyclerViewToBottom()
                    } else {
                        no_message_text_view.visibility = View.VISIBLE
                    }
                    // A new adapter is built on every successful load. This is the instance that
                    // sendMessage's callback notifies.
                    complaintsReportDetailsAdapter = ComplaintsReportDetailsAdapter(applicationContext, messageList, this@ComplaintsDetailsActivity)
                    recycler_view.adapter = complaintsReportDetailsAdapter
                }

                override fun onFailure(call: Call<List<MessageResponseModel>>, t: Throwable) {
                    Toast.makeText(this@ComplaintsDetailsActivity, "Failed to load", Toast.LENGTH_SHORT).show()
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    override fun onResume() {
        super.onResume()
        // The extras must be read before loading, or receiverId would be unset for the request.
        getDataFromIntent()
        loadMessage()
        val filter = IntentFilter("message")
        // This registration is undone in onPause, so broadcasts are only handled while the screen
        // is in the foreground.
        registerReceiver(myReceiver, filter)
    }

    override fun onPause() {
        super.onPause()
        unregisterReceiver(myReceiver)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out)
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_phone, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            R.id.menu_phone -> {
                // A missing extra leaves phoneNo null, which shows the toast instead. An empty
                // string would still reach the dialer as "tel:".
                if (phoneNo != null) {
                    callFromDialer(this, phoneNo!!)
                } else {
                    val toast = Toast.makeText(this, "Contact not available", Toast.LENGTH_SHORT)
                    toast.show()
                }
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * ACTION_DIAL opens the dialer with the number already filled in and does not place the call.
     * Any exception, such as no app handling the intent, ends in the toast.
     */
    private fun callFromDialer(context: Context, number: String) {
        try {
            val callIntent = Intent(Intent.ACTION_DIAL)
            callIntent.data = Uri.parse("tel:$number")
            context.startActivity(callIntent)
        } catch (e: Exception) {
            e.printStackTrace()
            val toast = Toast.makeText(context, "No SIM Found", Toast.LENGTH_SHORT)
            toast.show()

        }

    }

    companion object {
        private val TAG = ComplaintsDetailsActivity::class.java.simpleName
    }

    /**
     * The spinner is cleared right after the request is enqueued, so it stops before the response
     * arrives.
     */
    override fun onRefresh() {
        loadMessage()
        swipe_refresh.isRefreshing = false
    }
}
