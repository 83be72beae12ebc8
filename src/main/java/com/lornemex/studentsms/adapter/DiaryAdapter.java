/*
 * Lists a student's diary entries, one row per period, with a round badge holding the period
 * number, the teacher and subject, and the first homework item if there is one. Tapping a row
 * opens the diary detail screen with the entry's url. The click listener is set before the guarded
 * block, so a row whose binding fails still opens its detail. Visibility of the homework block and
 * of the no-homework text is set in both branches, so a recycled row never keeps the previous
 * entry's visibility state.
 */
package com.lornemex.studentsms.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornemex.studentsms.R;
import com.lornemex.studentsms.View.Activity.DiaryDetailActivity;
import com.lornemex.studentsms.model.HomeworkResponse;
import com.lornemex.studentsms.model.StudentDiaryResponse;
import com.amulyakhare.textdrawable.TextDrawable;

import java.util.List;

public class DiaryAdapter extends RecyclerView.Adapter<DiaryAdapter.MyViewHoldwer> {

    private List<StudentDiaryResponse> list;
    private Activity mActivity;
    private Context mContext;
    /**
     * Holds the homework list of whichever row was bound last. It is overwritten on every bind and
     * is not tied to any one row.
     */
    private List<HomeworkResponse> homeworkResponseList;

    /**
     * The homework lists are not passed in here; each one is taken from its entry during binding.
     */
    public DiaryAdapter(List<StudentDiaryResponse> list, Context context, Activity activity){
        this.list=list;
        this.mActivity=activity;
        this.mContext=context;
    }

    @Override
    public MyViewHoldwer onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_diary , parent,false);
        return new MyViewHoldwer(view);
    }

    @Override
    public void onBindViewHolder(MyViewHoldwer holder, int position) {
        // The list item comes from the holder's layout position, not from the position argument.
        int pos= holder.getLayoutPosition();
        StudentDiaryResponse objData=list.get(pos);
        // The lambda captures this bind's entry. A recycled holder gets a new listener on its next
        // bind, so it opens the url of the entry it currently shows.
        holder.itemView.setOnClickListener(v -> mActivity.startActivity(new Intent(mActivity, DiaryDetailActivity.class).putExtra("url", objData.getUrl())));
        // Any exception stops binding this row silently. Views set before it keep their new values.
        try {

            // A null period shows "0". The badge uses the accent colour with white bold text.
            TextDrawable drawablePeriod = TextDrawable.builder()
                    .beginConfig()
                    .textColor(Color.WHITE)
                    .bold()
                    .endConfig()
                    .buildRound(objData.getPeriod()!=null?objData.getPeriod():"0", mContext.getResources().getColor(R.color.colorAccent));

            holder.periodNumberImageView.setImageDrawable(drawablePeriod);
            holder.teacherNameTextView.setText(objData.getTeacherName());
            homeworkResponseList = objData.getHomeworkResponse();
            holder.subjectNameTextView.setText(objData.getSubjectName());

            // Only the first homework item is shown, even if the entry has several. An empty or
            // absent list shows the no-homework text and hides the homework block.
            if(homeworkResponseList != null && homeworkResponseList.size() > 0){
                holder.chapterNameTextView.setText(homeworkResponseList.get(0).getChapter());
                holder.lessonNameTextView.setText(homeworkResponseList.get(0).getLesson());
                holder.pageNumberTextView.setText(homeworkResponseList.get(0).getPage());
                holder.exerciseNumberTextView.setText(homeworkResponseList.get(0).getHomework());
                holder.noHomeworkTextView.setVisibility(View.GONE);
                holder.homeworkLinearLayout.setVisibility(View.VISIBLE);
            }else {
                holder.noHomeworkTextView.setVisibility(View.VISIBLE);
                holder.homeworkLinearLayout.setVisibility(View.GONE);
            }

        }catch (Exception e){}

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class  MyViewHoldwer extends RecyclerView.ViewHolder{
        /**
         * These fields are looked up once when the holder is created and reused for every entry
         * bound to it.
         */
        ImageView periodNumberImageView;
        TextView teacherNameTextView, subjectNameTextView, chapterNameTextView, lessonNameTextView, pageNumberTextView, exerciseNumberTextView,
                 noHomeworkTextView;
        LinearLayout homeworkLinearLayout;

        public MyViewHoldwer(View itemView) {
            super(itemView);

            periodNumberImageView = itemView.findViewById(R.id.period_number_textview);
            teacherNameTextView = itemView.findViewById(R.id.teacher_name_textview);
            subjectNameTextView = itemView.findViewById(R.id.subject_name_textview);
            chapterNameTextView = itemView.findViewById(R.id.chapter_name_textview);
            lessonNameTextView = itemView.findViewById(R.id.lesson_name_textview);
            pageNumberTextView = itemView.findViewById(R.id.page_number_textview);
            exerciseNumberTextView = itemView.findViewById(R.id.exercise_number_textview);
            noHomeworkTextView = itemView.findViewById(R.id.no_homework_TextView);
            homeworkLinearLayout = itemView.findViewById(R.id.homework_LinearLayout);
        }
    }
}
