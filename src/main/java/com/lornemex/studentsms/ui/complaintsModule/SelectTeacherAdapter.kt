/*
 * Lists teachers with name, email, phone and a round avatar, and opens ComplaintsDetailsActivity
 * for the teacher that is tapped. The adapter reads the list it is given, so its owner can refill
 * that list in place and call notifyDataSetChanged. A row with a photo shows it through Glide,
 * cropped to a circle. A row without one gets a round drawable of the name's initials on a
 * material color.
 */
package com.lornemex.studentsms.ui.complaintsModule

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.lornemex.studentsms.R
import com.lornemex.studentsms.entity.TeacherIndexResponse
import com.amulyakhare.textdrawable.TextDrawable
import com.amulyakhare.textdrawable.util.ColorGenerator
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

import org.jetbrains.anko.find
import org.jetbrains.anko.intentFor

class SelectTeacherAdapter(val list: MutableList<TeacherIndexResponse>) : RecyclerView.Adapter<SelectTeacherAdapter.ViewHolder>()  {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_select_teacher, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]
        holder.bindItems(item)
        // The listener is set again on each bind, so a reused row opens the teacher it now shows,
        // passing that teacher's id, name and phone as extras.
        holder.itemView.setOnClickListener {

            holder.itemView.context.startActivity(holder.itemView.context.intentFor<ComplaintsDetailsActivity>()
                    .putExtra("teacher_id", item.schoolMemberId)
                    .putExtra("name", item.name)
                    .putExtra("phone_no", item.phoneNo))

        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Each position is its own view type, so a row view is only reused for the same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    class ViewHolder(itemView: View)  : RecyclerView.ViewHolder(itemView) {

        fun bindItems(item: TeacherIndexResponse) {

            itemView.find<TextView>(R.id.teacher_name).text = item.name

            itemView.find<TextView>(R.id.teacher_email).text = item.email

            itemView.find<TextView>(R.id.teacher_phone).text = item.phoneNo

            if (item.photo != null) {

                Glide.with(itemView.context).load(item.photo)
                        .apply(RequestOptions.circleCropTransform())
                        .into(itemView.find<ImageView>(R.id.image_view))

            } else {

                val generator = ColorGenerator.MATERIAL

                // A new random color is taken on every bind, so an avatar's color can change when
                // its row is bound again.
                val color = generator.randomColor


                // The initials are the first letters of the first and last words, e.g. "Ann Lee
                // Ray" gives "AR" and "Ann" gives "A". Empty words, as from a double space, are
                // skipped, and a null or blank name gives no initials.
                val nameWords = item.name.orEmpty().split(" ").filter { it.isNotEmpty() }
                val nameText : String?

                nameText = if (nameWords.size > 1)  {
                    nameWords[0][0].toString() + nameWords[nameWords.size-1][0].toString()
                } else {
                    nameWords.firstOrNull()?.take(1).orEmpty()
                }

                // buildRound draws the initials on a round shape of the chosen color at font size
                // 35, bold.
                val drawable = TextDrawable.builder().beginConfig()
                        .fontSize(35)
                        .bold()
                        .endConfig().buildRound(nameText, color)

                itemView.findViewById<ImageView>(R.id.image_view)?.setImageDrawable(drawable)
            }
        }
    }
}
