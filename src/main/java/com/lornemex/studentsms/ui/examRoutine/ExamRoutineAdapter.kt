/*
 * Binds each exam routine's name into a row and opens ExamRoutineDetailActivity when the row is
 * tapped. It passes the tapped model as the "list" extra, which the detail screen reads back with
 * getSerializableExtra. The adapter reads the activity's list through its reference, so items
 * appended later show up after notifyDataSetChanged.
 */
package com.lornemex.studentsms.ui.examRoutine

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lornemex.studentsms.R
import com.lornemex.studentsms.entity.ExamRoutineModel
import org.jetbrains.anko.find
import org.jetbrains.anko.intentFor

class ExamRoutineAdapter(val list: List<ExamRoutineModel>): RecyclerView.Adapter<ExamRoutineAdapter.ViewHolder>(){
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_exam_routine, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindItems(list[position])
        // A new listener replaces the old one on each bind, so a recycled row opens the item it
        // currently shows.
        holder.itemView.setOnClickListener {
            holder.itemView.context.startActivity(
                    holder.itemView.context.intentFor<ExamRoutineDetailActivity>().putExtra("list", list[position])
            )
        }
    }

    /**
     * The size is read live, so it reflects items the activity appends after construction.
     */
    override fun getItemCount(): Int = list.size

    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        fun bindItems(item: ExamRoutineModel) {
            itemView.find<TextView>(R.id.exam_type).text = item.name
        }
    }

}
