/*
 * Shows receipts in a RecyclerView using the same item_billing row as the other billing lists: the
 * payment date, the receipt number and a link view that is made visible. Tapping the link opens
 * WebViewActivity with that receipt's url and the fixed title "All Receipts". Rows are inflated in
 * onCreateViewHolder, filled by bindItems and given their click listener in onBindViewHolder.
 */
package com.lornemex.studentsms.ui.billing

import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.lornemex.studentsms.R
import com.lornemex.studentsms.entity.TotalReceiptsItem
import com.lornemex.studentsms.ui.webView.WebViewActivity

class AllReceiptAdapter(val list: List<TotalReceiptsItem>): RecyclerView.Adapter<AllReceiptAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AllReceiptAdapter.ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_billing, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindItems(list[position])
        // The listener is set again on each bind, so a recycled row drops its old listener and
        // opens the url for the position it was last bound to.
        holder.itemView.findViewById<TextView>(R.id.link).setOnClickListener {
            val i = Intent(holder.itemView.context, WebViewActivity::class.java)
            i.putExtra("url", list[position].url)
            i.putExtra("title", "All Receipts")
            holder.itemView.context.startActivity(i)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindItems(item: TotalReceiptsItem) {
            val title: TextView = itemView.findViewById(R.id.title)
            // Both the title and the date views show paymentDate.
            title.text = item.paymentDate

            val desc: TextView = itemView.findViewById(R.id.description)
            desc.text = "Receipt No.${item.receiptNumber}"

            val link: TextView = itemView.findViewById(R.id.link)
            // Set to VISIBLE for every receipt row, because item_billing is shared with adapters
            // that leave the link as the layout declares it.
            link.visibility = View.VISIBLE

            val date: TextView = itemView.findViewById(R.id.date)
            date.text = item.paymentDate

        }
    }
}
