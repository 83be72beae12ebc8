/*
 * Shows an event calendar screen: it sets up the calendar widget with custom month, week-bar and
 * week views and keeps month and year labels in step with the page shown. onCreate records today's
 * date, marks a fixed selected range, and builds a map of marked days in the current month, which
 * it hands to the widget in one call. After that the widget drives the screen through the select
 * and month-change callbacks, and the today label scrolls it back to the current date.
 */
package com.lornemex.studentsms.View.Activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.lornemex.studentsms.R
import com.lornemex.studentsms.base.BaseActivity
import com.lornemex.studentsms.utilities.CustomRangeMonthView
import com.lornemex.studentsms.utilities.CustomWeekBar
import com.lornemex.studentsms.utilities.CustomWeekView
import com.lornemex.studentsms.utilities.getMonthName
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import kotlinx.android.synthetic.main.activity_event_calendar.*
import java.util.LinkedHashMap

/**
 * The activity is its own select and month-change listener; onCreate registers it for both.
 */
class EventCalendarActivity : BaseActivity(), CalendarView.OnCalendarSelectListener,
    CalendarView.OnMonthChangeListener {

    /**
     * These are copied from the widget once in onCreate and stay null before that, so the non-null
     * assertions below rely on that assignment running first.
     */
    private var currentDay: Int? = null
    private var currentMonth: Int? = null
    private var currentYear: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_event_calendar)

        calendarView.setMonthView(CustomRangeMonthView::class.java)
        calendarView.setWeekBar(CustomWeekBar::class.java)
        calendarView.setWeekView(CustomWeekView::class.java)
        calendarView.setOnCalendarSelectListener(this)
        calendarView.setOnMonthChangeListener(this)

        currentDay = calendarView.curDay
        currentMonth = calendarView.curMonth
        currentYear = calendarView.curYear

        // The labels start from today's month and year; onMonthChange rewrites them when the shown
        // month changes.
        month_tv.text = calendarView.curMonth.getMonthName()
        year_tv.text = calendarView.curYear.toString()

        // The selected range is fixed to days 1 through 10 of month 7 of 2019, whatever the
        // current date is.
        calendarView.setSelectCalendarRange(
            2019, 7, 1,
            2019, 7, 10
        )

        // The map is keyed by the string form of a Calendar built with the same arguments as its
        // value, so the key and the value describe the same day. A LinkedHashMap keeps insertion
        // order, and a second entry for the same day would replace the first. Days 13 and 14 share
        // text and color but stay separate entries because their dates differ.
        val map = LinkedHashMap<String, Calendar>()

        map[getSchemeCalendar(
            currentYear!!,
            currentMonth!!,
            3,
            -0xbf24db,
            "Hello"
        ).toString()] = getSchemeCalendar(
            currentYear!!,
            currentMonth!!,
            3,
            -0xbf24db,
            "Hello"
        )

        map[getSchemeCalendar(
            currentYear!!,
            currentMonth!!,
            6,
            -0x196ec8,
            "World"
        ).toString()] = getSchemeCalendar(
            currentYear!!,
            currentMonth!!,
            6,
            -0x196ec8,
            "World"
        )

        map[getSchemeCalendar(
            currentYear!!,
            currentMonth!!,
            9,
            -0x20ecaa,
            "I"
        ).toString()] = getSchemeCalendar(
            currentYear!!,
            currentMonth!!,
            9,
            -0x20ecaa,
            "I"
        )

        map[getSchemeCalendar(
            currentYear!!,
            currentMonth!!,
            13,
            -0x123a93,
            "Am"
        ).toString()] =
            getSchemeCalendar(currentYear!!, currentMonth!!, 13, -0x123a93, "Am")

        map[getSchemeCalendar(
            currentYear!!,
            currentMonth!!,
            14,
            -0x123a93,
            "Am"
        ).toString()] =
            getSchemeCalendar(currentYear!!, currentMonth!!, 14, -0x123a93, "Am")

        map[getSchemeCalendar(
            currentYear!!,
            currentMonth!!,
            15,
            -0x5533bc,
            "Hello"
        ).toString()] = getSchemeCalendar(
            currentYear!!,
            currentMonth!!,
            15,
            -0x5533bc,
            "Hello"
        )

        map[getSchemeCalendar(
            currentYear!!,
            currentMonth!!,
            18,
            -0x43ec10,
            "Trying"
        ).toString()] = getSchemeCalendar(
            currentYear!!,
            currentMonth!!,
            18,
            -0x43ec10,
            "Trying"
        )

        map[getSchemeCalendar(
            currentYear!!,
            currentMonth!!,
            25,
            -0xec5310,
            "Hello"
        ).toString()] = getSchemeCalendar(
            currentYear!!,
            currentMonth!!,
            25,
            -0xec5310,
            "Hello"
        )

        map[getSchemeCalendar(
            currentYear!!,
            currentMonth!!,
            27,
            -0xec5310,
            "Scheme"
        ).toString()] = getSchemeCalendar(
            currentYear!!,
            currentMonth!!,
            27,
            -0xec5310,
            "Scheme"
        )

        // The whole map is passed to the widget at once, after every entry has been added.
        calendarView.setSchemeDate(map)

        // The click reads the widget's current date again rather than the fields stored above.
        today_tv.setOnClickListener {
            calendarView.scrollToCalendar(calendarView.curYear, calendarView.curMonth, calendarView.curDay)
        }
    }

    /**
     * Builds one marked day: it sets the date, the color and text for the day, then appends three
     * sub-schemes. The first is default-constructed, and the other two share one color with
     * different texts.
     */
    private fun getSchemeCalendar(
        year: Int,
        month: Int,
        day: Int,
        color: Int,
        text: String
    ): Calendar {
        val calendar = Calendar()
        calendar.year = year
        calendar.month = month
        calendar.day = day
        calendar.schemeColor = color//如果单独标记颜色、则会使用这个颜色
        calendar.scheme = text
        calendar.addScheme(Calendar.Scheme())
        calendar.addScheme(-0xff7800, "假")
        calendar.addScheme(-0xff7800, "节")
        return calendar
    }

    override fun onCalendarSelect(calendar: Calendar?, isClick: Boolean) {
        // A null selection is ignored.
        if (calendar == null) return
        if (calendar.day == currentDay && calendar.month == currentMonth && calendar.year == currentYear) {
        }
    }

    override fun onCalendarOutOfRange(calendar: Calendar?) {

    }

    /**
     * Keeps the labels on the month now displayed, such as after a swipe; the year is shown as its
     * plain decimal number.
     */
    override fun onMonthChange(year: Int, month: Int) {
        month_tv.text = month.getMonthName()
        year_tv.text = year.toString()
    }
}
