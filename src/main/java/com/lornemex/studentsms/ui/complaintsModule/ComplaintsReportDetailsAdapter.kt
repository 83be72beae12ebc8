/*
 * Shows a complaint's message thread, using the outgoing layout for student senders and the
 * incoming layout for everyone else. getItemViewType reads the role from each message's senderId.
 * onCreateViewHolder maps that type to a layout, and onBindViewHolder recomputes the type to call
 * the bind method that fits the inflated views. Both bind methods index messagesList by position.
 */
package com.lornemex.studentsms.ui.complaintsModule

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.lornemex.studentsms.R
import com.lornemex.studentsms.entity.MessageResponseModel

class ComplaintsReportDetailsAdapter(var context: Context, var messagesList: List<MessageResponseModel>?, private val complaintsDetailsActivity: ComplaintsDetailsActivity?) : RecyclerView.Adapter<ComplaintsReportDetailsAdapter.MyViewHolder>() {


    /**
     * Returns 101 for a student sender, 102 for a teacher and 103 otherwise. For example, senderId
     * "7-teacher" splits to ["7", "teacher"] and gives 102. A senderId with no "-" makes get(1)
     * throw, while a null item or senderId falls through to 103.
     */
    override fun getItemViewType(position: Int): Int {

        val item = messagesList?.get(position)

        // the sender's role is the second "-"-separated part of its id
        val senderType = item?.senderId?.split("-")?.get(1)

        when (senderType) {
            "student" -> {
                return 101
            }
            "teacher" -> {
                return 102
            }
            else -> {
                return 103
            }

        }

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {

        var v : View? = null

        val inflater = context.getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        // Only 101 gets the outgoing layout, so teacher (102) and other (103) messages share the
        // incoming one.
        when (viewType) {
            101 -> {
                // self message
                v = inflater.inflate(R.layout.item_outgoing_message, null)
            }
            else -> {
                v = inflater.inflate(R.layout.item_incoming_message, null)
            }
        }

        return MyViewHolder(v)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        // The type is recomputed so the bind method matches the layout chosen in
        // onCreateViewHolder.
        if (getItemViewType(position) == 101)
            holder.bind(position)
        else
            holder.bindIncomingText(position)


    }

    override fun getItemCount(): Int {
        // A null list throws here instead of reporting zero rows, so messagesList must be set
        // before the RecyclerView lays out.
        if (messagesList == null)
            throw NullPointerException()
        else
            return messagesList?.size!!

    }



     inner class MyViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {

        /**
         * Views that findViewById does not find are skipped instead of failing.
         */
        fun bind(position: Int) {

            val itemOutgoingMessageText: TextView? = itemView.findViewById(R.id.item_outgoing_message_text)
            val itemOutgoingMessageTime: TextView? = itemView.findViewById(R.id.item_outgoing_message_time)

            if (itemOutgoingMessageText != null) {
                itemOutgoingMessageText.text = messagesList!![position].message
            }
            if (itemOutgoingMessageTime != null) {
                itemOutgoingMessageTime.text = messagesList!![position].createdAt.parseDate()
            }

        }

        fun bindIncomingText(position: Int) {

            val itemIncomingMessageText: TextView? = itemView.findViewById(R.id.item_incoming_message_text)
            val itemIncomingMessageTime: TextView? = itemView.findViewById(R.id.item_incoming_message_time)

            if (itemIncomingMessageText != null) {
                itemIncomingMessageText.text = messagesList!![position].message

            }
            if (itemIncomingMessageTime != null) {
                itemIncomingMessageTime.text = messagesList!![position].createdAt.parseDate()
            }

        }


    }

    }
