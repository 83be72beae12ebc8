/*
 * Turns each message response into a row with a capitalized name, a letter avatar, the message
 * text and a 12-hour time. Tapping a row opens ComplaintsDetailsActivity with that item's fields.
 * onBindViewHolder hands each row to the inner holder's bind, which reads the outer list by
 * position, and the time column uses the top-level parseDate extension. The list is used as given
 * and never changed here; the activity shows new data by installing a whole new adapter.
 */
package com.lornemex.studentsms.ui.complaintsModule

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.lornemex.studentsms.R
import com.lornemex.studentsms.model.TeacherStudentsMessagesResponse
import com.amulyakhare.textdrawable.TextDrawable
import com.amulyakhare.textdrawable.util.ColorGenerator

import java.text.SimpleDateFormat
import java.util.Locale

class ComplaintsReportAdapter(

        var context: Context,
        var teacherStudentsMessagesResponseList: List<TeacherStudentsMessagesResponse>

) : RecyclerView.Adapter<ComplaintsReportAdapter.MyViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ComplaintsReportAdapter.MyViewHolder {
        // Each row is inflated from item_dialog without being attached to the parent, as
        // RecyclerView expects.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_dialog, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: ComplaintsReportAdapter.MyViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount() = teacherStudentsMessagesResponseList.size


    /**
     * The holder is an inner class so that bind can read the adapter's list and context directly.
     */
    inner class MyViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {

        /**
         * Both are created again on each bind, so a recycled holder never carries extras from an
         * earlier item.
         */
        var intentToComplaintDetails: Intent? = null
        var intentToComplaintDetailsBundle: Bundle? = null

        fun bind(position: Int) {

            val name: String? = teacherStudentsMessagesResponseList[position].name
            // Only the first letter of each space-separated word is made upper case, so "mary ann"
            // becomes "Mary Ann". The rest of each word is left unchanged, and repeated spaces
            // stay as empty pieces.
            val nameCamelCase: String? = name?.split(" ")?.joinToString(" ") {it.capitalize()}
            itemView?.findViewById<TextView>(R.id.name)?.setText(nameCamelCase)
            intentToComplaintDetails = Intent(context, ComplaintsDetailsActivity::class.java)
            intentToComplaintDetailsBundle = Bundle()
            val colorGenerator = ColorGenerator.MATERIAL

            // A colour is picked again on every bind, so an item may get a different avatar colour
            // after it scrolls away and back.
            val color: Int = colorGenerator.randomColor
            val drawable: TextDrawable
            // Both branches build the same drawable, so the user type does not change the avatar.
            // An empty name gives an empty avatar text; a null name makes it "null".
            if ("${teacherStudentsMessagesResponseList[position].userType}".equals("teacher", ignoreCase = true))
                drawable = TextDrawable.builder().beginConfig()
                        .fontSize(50).endConfig().buildRound("${nameCamelCase?.take(1)}",
                                color)
            else
                drawable = TextDrawable.builder().beginConfig().fontSize(50).endConfig().buildRound("${nameCamelCase?.take(1)}", color)

            itemView?.findViewById<ImageView>(R.id.image)?.setImageDrawable(drawable)

            itemView?.findViewById<TextView>(R.id.last_message)?.setText(teacherStudentsMessagesResponseList[position].message)
            itemView?.findViewById<TextView>(R.id.date)
                    ?.setText(teacherStudentsMessagesResponseList[position].dateTime.parseDate())

            // The listener keeps the position passed to bind and reads the list when the row is
            // clicked. It fills teacher_id, message, name, user_type and phone_no for the details
            // screen.
            itemView?.findViewById<RelativeLayout>(R.id.container)?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    intentToComplaintDetailsBundle?.apply {
                        putString("teacher_id", teacherStudentsMessagesResponseList[position].memberId)
                        putString("message", teacherStudentsMessagesResponseList[position].message)
                        putString("name", teacherStudentsMessagesResponseList[position].name)
                        putString("user_type", teacherStudentsMessagesResponseList[position].userType)
                        putString("phone_no", teacherStudentsMessagesResponseList[position].phoneNo)



                    }
                    // The bundle is never null here, because bind always assigns it before setting
                    // this listener.
                    intentToComplaintDetails!!.putExtras(intentToComplaintDetailsBundle!!)
                    context.startActivity(intentToComplaintDetails)

                }

            })


        }


    }



}

// Formats a "yyyy-MM-dd HH:mm:ss" timestamp as a 12-hour time
fun String?.parseDate() : String
{
    // Parsing and formatting both use the device locale, so the AM/PM marker follows it. A time of
    // 13:05:00 comes out as 01:05 PM in an English locale.
    val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
    val timeFormat = SimpleDateFormat("hh:mm a", Locale.getDefault())
    // The !! makes a null receiver throw NullPointerException, and parse throws ParseException
    // when the text does not match the pattern.
    val date = simpleDateFormat.parse(this!!)
    return timeFormat.format(date!!)
}
