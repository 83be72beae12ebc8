@file:JvmName("ExamRoutineDetailAdapterKt")

package com.lornemex.studentsms.ui.examRoutine

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * "14:05:00" becomes "2:05 PM" and "12:30:00" "12:30 PM". Unparseable input
 * comes back unchanged.
 */
fun String.parseTime(): String {
    var output = this
    try {
        val input = SimpleDateFormat("H:mm:ss", Locale.getDefault())
        val date = input.parse(this)
        val output1 = SimpleDateFormat("h:mm aa", Locale.getDefault())
        output = output1.format(date!!)
    } catch (e: ParseException) {
        e.printStackTrace()
    }

    return output
}
