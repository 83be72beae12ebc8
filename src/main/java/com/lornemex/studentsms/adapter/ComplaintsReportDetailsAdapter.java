/*
 * Shows the replies of one complaint thread as RecyclerView rows, each with a message, a poster
 * name and a round badge for a teacher or a student. Holders get their views through ButterKnife,
 * and onBindViewHolder hands the position to the holder's bind, which reads the adapter's list
 * directly. The badge colour is drawn at random on every bind, so a row rebound after scrolling
 * may change colour. Teacher rows keep the poster text at the start and student rows move it to
 * the end.
 */
package com.lornemex.studentsms.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lornemex.studentsms.R;
import com.lornemex.studentsms.model.TeacherStudentAllReplyMessages;
import com.lornemex.studentsms.ui.complaintsModule.ComplaintsDetailsActivity;
import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;

import java.util.List;

public class ComplaintsReportDetailsAdapter extends RecyclerView.Adapter<ComplaintsReportDetailsAdapter.MyViewHolder> {

    Context context;
    private List<TeacherStudentAllReplyMessages> teacherStudentAllReplyMessagesList;
    private ComplaintsDetailsActivity complaintsDetailsActivity;

    /**
     * Sets no reply list. getItemCount and bind both read that list, so an adapter shown in a
     * RecyclerView needs the three-argument form.
     */
    public ComplaintsReportDetailsAdapter(Context context) {
        this.context = context;
    }

    public ComplaintsReportDetailsAdapter(Context context, List<TeacherStudentAllReplyMessages> teacherStudentAllReplyMessagesList, ComplaintsDetailsActivity complaintsDetailsActivity) {
        this.context = context;
        this.teacherStudentAllReplyMessagesList = teacherStudentAllReplyMessagesList;
        this.complaintsDetailsActivity = complaintsDetailsActivity;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_complaints_report_details_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return teacherStudentAllReplyMessagesList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        // Views are assigned by ComplaintsReportDetailsAdapter$MyViewHolder_ViewBinding
        ImageView detailUserTeacherImageView;
        ImageView detailUserStudentImageView;
        TextView detailComplaintMessageTextView;
        TextView detailComplaintPostedByTextView;
        RelativeLayout detailComplaintRelativeLayout;
        public TextView statusTextView;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Assigns the six view fields through the generated ViewBinding class, which writes
            // them directly and therefore needs them non-private.
            ButterKnife.bind(this, itemView);
        }

        public void bind(int pos) {

            ColorGenerator generator = ColorGenerator.MATERIAL;

            // One colour is shared by both badges of this row and is picked from the material
            // palette.
            int color = generator.getRandomColor();

            TextDrawable drawableTeacher = TextDrawable.builder()
                    .beginConfig()
                    .fontSize(20)
                    .withBorder(4)
                    .endConfig()
                    .buildRound("Teacher", color);

            TextDrawable drawableStudent = TextDrawable.builder()
                    .beginConfig()
                    .fontSize(20)
                    .withBorder(4)
                    .endConfig()
                    .buildRound("Student", color);

            // If getUserType returns null, String.valueOf gives "null", which falls to default
            // instead of making the switch throw.
            String usertype = String.valueOf(teacherStudentAllReplyMessagesList.get(pos).getUserType());

            // Reset on every bind because holders are reused; only the student case changes it to
            // END.
            detailComplaintPostedByTextView.setGravity(Gravity.START);
            // Matching is exact and case-sensitive, so "Teacher" or "STUDENT" hide both badges
            // like any other value.
            switch (usertype) {
                case "teacher":
                    detailUserTeacherImageView.setVisibility(View.VISIBLE);
                    detailUserStudentImageView.setVisibility(View.GONE);
                    detailUserTeacherImageView.setImageDrawable(drawableTeacher);

                    break;
                case "student":
                    detailUserStudentImageView.setVisibility(View.VISIBLE);
                    detailUserTeacherImageView.setVisibility(View.GONE);
                    detailUserStudentImageView.setImageDrawable(drawableStudent);
                    detailComplaintPostedByTextView.setGravity(Gravity.END);

                    break;
                default:
                    detailUserTeacherImageView.setVisibility(View.GONE);
                    detailUserStudentImageView.setVisibility(View.GONE);
                    break;
            }

            detailComplaintMessageTextView.setText(teacherStudentAllReplyMessagesList.get(pos).getMessage());
            detailComplaintPostedByTextView.setText(teacherStudentAllReplyMessagesList.get(pos).getPostedBy());

        }
    }

}
