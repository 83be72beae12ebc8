/*
 * Renders one row for each routine item, showing the subject, start and end times, and date. The
 * times are converted from 24-hour text by the String.parseTime extension below. Dates are shown
 * exactly as received. The adapter only displays data, so rows have no click handling.
 */
package com.lornemex.studentsms.ui.examRoutine

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lornemex.studentsms.R
import com.lornemex.studentsms.entity.RoutineItem
import org.jetbrains.anko.find
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

class ExamRoutineDetailAdapter(val list: List<RoutineItem>): RecyclerView.Adapter<ExamRoutineDetailAdapter.ViewHolder>(){
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_exam_routine_detail, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindItems(list[position])
    }

    override fun getItemCount(): Int = list.size

    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        fun bindItems(item: RoutineItem) {
            itemView.find<TextView>(R.id.subject).text = item.subjectName
            // The safe call yields null for a missing time, so the template shows "Start time:
            // null".
            itemView.find<TextView>(R.id.start_time).text = "Start time: ${item.startTime?.parseTime()}"
            itemView.find<TextView>(R.id.end_time).text = "End Time: ${item.endTime?.parseTime()}"
            // The date string is shown unformatted.
            itemView.find<TextView>(R.id.date).text = item.date
        }
    }

}

/**
 * "14:05:00" becomes "2:05 PM" and "12:30:00" "12:30 PM". Unparseable input
 * comes back unchanged.
 */
fun String.parseTime(): String {
    // Starting from the input means any parse failure returns the original text.
    var output = this
    try {
        // "H" accepts hours 0–23. Both formats use the device locale, so the AM/PM marker text
        // depends on it.
        val inputFormat = SimpleDateFormat("H:mm:ss", Locale.getDefault())
        val date = inputFormat.parse(this)
        val outputFormat = SimpleDateFormat("h:mm aa", Locale.getDefault())
        // parse(String) throws ParseException rather than returning null, so the !! is reached
        // only with a parsed date.
        output = outputFormat.format(date!!)
    } catch (e: ParseException) {
        // Only ParseException is caught, and other exceptions propagate to the caller.
        e.printStackTrace()
    }

    return output
}
