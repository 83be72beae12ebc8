/*
 * Shows advance payment entries in a RecyclerView, one item_billing row each, with particulars,
 * the dr amount and the creation date. onCreateViewHolder inflates a row, onBindViewHolder passes
 * the entry at that position to bindItems, and the row count comes straight from the list given to
 * the constructor.
 */
package com.lornemex.studentsms.ui.billing

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.lornemex.studentsms.R
import com.lornemex.studentsms.entity.TotalAdvancePaymentListItem

/**
 * The list is the caller's own. BillingFragment fills it after building the adapter and then calls
 * notifyDataSetChanged to refresh the rows.
 */
class AdvanceAdapter(val list: List<TotalAdvancePaymentListItem>): RecyclerView.Adapter<AdvanceAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdvanceAdapter.ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_billing, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindItems(list[position])
    }

    override fun getItemCount(): Int {
        return list.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindItems(item: TotalAdvancePaymentListItem) {
            val title: TextView = itemView.findViewById(R.id.title)
            title.text = item.particulars

            val amount: TextView = itemView.findViewById(R.id.amount)
            // dr is prefixed with Rs. and shown as it is held, with no number formatting.
            amount.text = "Rs.${item.dr}"

            val date: TextView = itemView.findViewById(R.id.date)
            date.text = item.createdAt
        }
    }
}
