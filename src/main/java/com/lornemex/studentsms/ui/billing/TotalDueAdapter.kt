/*
 * Lists bills that are still due in a RecyclerView: each row inflates item_billing, and the holder
 * copies one DueBillDataItem's fields into five text views. Bill number and amount get fixed text
 * prefixes.
 */
package com.lornemex.studentsms.ui.billing

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.lornemex.studentsms.R
import com.lornemex.studentsms.entity.DueBillDataItem

/**
 * Keeps a reference to the given list, with no copy. Bind reads it by position and the count is
 * its size.
 */
class TotalDueAdapter(val list: List<DueBillDataItem>) : RecyclerView.Adapter<TotalDueAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_billing, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindItems(list[position])
    }

    override fun getItemCount() = list.size

    /**
     * Looks up each view with findViewById on every bind, since the holder stores no view
     * references.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindItems(item: DueBillDataItem) {
            itemView.findViewById<TextView>(R.id.title).text = item.feeTitle
            itemView.findViewById<TextView>(R.id.description).text = item.feeHead
            // The label is joined by string concatenation, and the same is done for the amount
            // below.
            itemView.findViewById<TextView>(R.id.bill_no).text = "Bill No." + item.billNumber
            itemView.findViewById<TextView>(R.id.amount).text = "Rs." + item.dueAmount
            // createdAt is shown exactly as stored, with no date formatting.
            itemView.findViewById<TextView>(R.id.date).text = item.createdAt
        }
    }
}
