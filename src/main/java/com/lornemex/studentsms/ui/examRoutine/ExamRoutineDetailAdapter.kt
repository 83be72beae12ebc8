package com.lornemex.studentsms.ui.examRoutine

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lornemex.studentsms.R
import com.lornemex.studentsms.entity.RoutineItem
import org.jetbrains.anko.find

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
            // A null startTime is printed as "Start time: null", because the safe call yields null
            // inside the template.
            itemView.find<TextView>(R.id.start_time).text = "Start time: ${item.startTime?.parseTime()}"
            itemView.find<TextView>(R.id.end_time).text = "End Time: ${item.endTime?.parseTime()}"
            // The date is shown exactly as received, with no formatting.
            itemView.find<TextView>(R.id.date).text = item.date
        }
    }

}
