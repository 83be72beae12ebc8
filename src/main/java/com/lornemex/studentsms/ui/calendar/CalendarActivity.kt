/*
 * Shows a month calendar of events fetched from the server, and details of events on the chosen
 * day. On create it reads the stored UserID, starts the request and sets up the calendar view. The
 * response callback turns each event into one marker per day, with the CalendarEvent attached,
 * then shows today's events. Tapping a day reads that day's markers back from the view and passes
 * them to populateEvents, which fills one shared detail panel. The calendar view is the only place
 * events are kept between the callback and later taps.
 */
package com.lornemex.studentsms.ui.calendar

import android.content.Context
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.app.AppCompatActivity
import android.view.MenuItem
import android.view.View

import com.lornemex.studentsms.R
import com.lornemex.studentsms.entity.CalendarEvent
import com.lornemex.studentsms.util.getApiService
import com.lornemex.studentsms.util.getDates
import com.github.sundeepk.compactcalendarview.CompactCalendarView.CompactCalendarViewListener
import com.github.sundeepk.compactcalendarview.domain.Event
import com.google.gson.Gson
import com.google.gson.JsonArray

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import kotlinx.android.synthetic.main.activity_calendar.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CalendarActivity : AppCompatActivity() {
    /**
     * Month name and four-digit year joined by a hyphen, in the device locale. It is used for the
     * header text on start, on tap and on scroll.
     */
    private val dateFormatForMonth = SimpleDateFormat("MMMM-yyyy", Locale.getDefault())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_calendar)
        this.title = "Calendar"
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeButtonEnabled(true)
        initialize()
    }

    private fun initialize() {
        // A missing UserID gives the empty default, which is then sent as the token.
        val token: String? = getSharedPreferences("preferences", Context.MODE_PRIVATE).getString("UserID", "")
        // Retrofit delivers the callback on the Android main thread, so the view setup below
        // finishes before any markers are added.
        networkCall(token!!)
        calendar_view.setFirstDayOfWeek(Calendar.SUNDAY)
        calendar_view.setShouldDrawDaysHeader(true)
        calendar_view.setUseThreeLetterAbbreviation(true)
        activity_calendar_date_text_view.text = dateFormatForMonth.format(Calendar.getInstance().time)
        calendar_view.setListener(object : CompactCalendarViewListener {
            override fun onDayClick(dateClicked: Date?) {
                activity_calendar_date_text_view.text = dateFormatForMonth.format(dateClicked!!)
                // Returns the markers added in networkCall for that day. The list is empty if the
                // response has not arrived yet.
                val events: List<Event> = calendar_view.getEvents(dateClicked)
                populateEvents(events)
            }

            override fun onMonthScroll(firstDayOfNewMonth: Date?) {
                // Scrolling only changes the header, so the detail panel keeps showing the last
                // day.
                activity_calendar_date_text_view.text = dateFormatForMonth.format(firstDayOfNewMonth!!)
            }
        })
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Sets the slide animation for the activity closing through super.onBackPressed.
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // The Up arrow behaves like Back, including the transition.
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }

    }

    private fun networkCall(token: String) {
        val call = getApiService(this).getCalendarEvent(token)
        call.enqueue(object : Callback<JsonArray> {
            override fun onFailure(call: Call<JsonArray>, t: Throwable) {
                // A failure is only logged. No markers are added and populateEvents is not called.
                t.printStackTrace()
            }

            override fun onResponse(call: Call<JsonArray>, response: Response<JsonArray>) {
                // A null body, as Retrofit gives for an error status, counts as size 0, so today's
                // lookup below still runs with no markers.
                val size: Int = response.body()?.size() ?: 0
                for (i in 0 until size) {
                    // Parses each array element on its own with a new Gson. startDate and endDate
                    // must be present, or the !! below throws.
                    val calendarEvent: CalendarEvent = Gson().fromJson(response.body()?.get(i), CalendarEvent::class.java)
                    val startingDate: String = calendarEvent.startDate!!
                    val endDate: String = calendarEvent.endDate!!
                    val datelist = getDates(startingDate, endDate)
                    // Mark every day the event spans
                    for (date in datelist) {
                        // The marker time is the date in epoch millis, and the whole CalendarEvent
                        // is attached as data so populateEvents can cast it back.
                        val ev: Event = Event(ContextCompat.getColor(this@CalendarActivity, R.color.colorPrimaryDark), date!!.time, calendarEvent)
                        calendar_view.addEvent(ev)
                    }
                }
                // Runs after every marker is added and shows today's events, found through the
                // calendar's own day lookup.
                populateEvents(calendar_view.getEvents(Calendar.getInstance().time))
            }
        })

    }

    /**
     * Every event writes to the same text views, so with two events on a day the panel ends
     * showing the last one. Each event's data must be a CalendarEvent, as networkCall sets it.
     */
    fun populateEvents(events: List<Event>) {
        if (events.isNotEmpty()) {
            for (event: Event in events) {
                view_calendar_event_no_event_text_view.visibility = View.GONE
                view_calendar_event_linear_layout.visibility = View.VISIBLE
                val calendarEvent: CalendarEvent = event.data as CalendarEvent
                view_calendar_event_title_text_view.text = ": " + calendarEvent.title
                // Only the summary falls back to N/A when null. Title and dates are concatenated
                // as they are.
                view_calendar_event_summary_text_view.text = if(calendarEvent.summary!=null)": " + calendarEvent.summary else ": N/A"
                view_calendar_event_date_text_view.text = ": " + calendarEvent.startDate + " to " + calendarEvent.endDate
            }
        } else {
            view_calendar_event_linear_layout.visibility = View.GONE
            view_calendar_event_no_event_text_view.visibility = View.VISIBLE
        }
    }
}
