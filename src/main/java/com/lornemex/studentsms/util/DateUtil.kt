package com.lornemex.studentsms.util

import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

// Function to convert string to date
@Throws(ParseException::class)
fun String.toDate(): Date {
  // Uses the default time zone; malformed input throws ParseException.
  return SimpleDateFormat("yyyy-MM-dd").parse(this)!!
}


// Function to get dates between two dates
fun getDates(dateString1: String, dateString2: String): List<Date?> {
  val dates = ArrayList<Date?>()
  val df1: DateFormat = SimpleDateFormat("yyyy-MM-dd")

  var date1: Date? = null
  var date2: Date? = null

  try {
    date1 = df1.parse(dateString1)
    date2 = df1.parse(dateString2)
  } catch (e: ParseException) {
    e.printStackTrace()
  }

  val cal1: Calendar = Calendar.getInstance()
  // If parsing failed above, the error is printed and this throws NullPointerException.
  cal1.time = date1!!

  val cal2: Calendar = Calendar.getInstance()
  cal2.time = date2!!
  // Late on the end day, so days starting at 01:00 after a midnight summer-time switch still count.
  cal2.set(Calendar.HOUR_OF_DAY, 23)

  // Both ends are included: a start and end three days apart give four dates; a start after the
  // end gives an empty list.
  while (!cal1.after(cal2)) {
    dates.add(cal1.time)
    cal1.add(Calendar.DATE, 1)
  }
  return dates
}
