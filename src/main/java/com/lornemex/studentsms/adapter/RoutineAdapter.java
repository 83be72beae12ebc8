/*
 * Binds a list of class periods to RecyclerView rows, each showing the period as an ordinal word,
 * the subject name and the teacher name. onCreateViewHolder inflates a row and its holder finds
 * the three text views once. onBindViewHolder turns the period value into text and fills the views
 * from the item at the holder's position.
 */
package com.lornemex.studentsms.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornemex.studentsms.R;
import com.lornemex.studentsms.mapper.ListMapper;

import java.util.List;

public class RoutineAdapter extends RecyclerView.Adapter<RoutineAdapter.MyViewHoldwer> {

    private Context mContext;
    private Activity mActivity;
    /**
     * Holds the text of the row being bound and is overwritten by every bind before it is read, so
     * it carries no state between rows.
     */
    String periodText;
    private List<ListMapper> list;

    public RoutineAdapter(List<ListMapper> list, Context context, Activity activity) {
        this.list = list;
        this.mActivity = activity;
        this.mContext = context;
    }


    @Override
    public MyViewHoldwer onCreateViewHolder(ViewGroup parent, int viewType) {

        View routineListCustomViewLayout = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_routine, parent, false);

        MyViewHoldwer myViewHoldwer = new MyViewHoldwer(routineListCustomViewLayout);
        return myViewHoldwer;
    }

    @Override
    public void onBindViewHolder(MyViewHoldwer holder, int position) {

        // The position is read from the holder's layout position instead of the position argument.
        int i = holder.getLayoutPosition();
        ListMapper objData = list.get(i);
        // Any exception while binding is caught and dropped, so the row keeps whatever text it
        // showed before.
        try {

            // A period from "1" to "8" becomes an ordinal word, and any other string, or none,
            // shows "N/A".
            switch (String.valueOf(objData.getPeriod())) {

                case "1":
                    periodText = "First";
                    break;

                case "2":
                    periodText = "Second";
                    break;

                case "3":
                    periodText = "Third";
                    break;

                case "4":
                    periodText = "Fourth";
                    break;

                case "5":
                    periodText = "Fifth";
                    break;

                case "6":
                    periodText = "Sixth";
                    break;

                case "7":
                    periodText = "Seventh";
                    break;

                case "8":
                    periodText = "Eighth";
                    break;

                default:
                    periodText = "N/A";
                    break;

            }
            holder.period.setText(periodText);
            holder.subject.setText(objData.getSubjectName());
            holder.teacher.setText(objData.getTeacherName());



        } catch (Exception ex) {
        }


    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the row's views once when the holder is created, so binding only sets text.
     */
    public class MyViewHoldwer extends RecyclerView.ViewHolder {

        public TextView period, subject, teacher;
        public LinearLayout subjectLinearLayout;

        public MyViewHoldwer(View itemView) {
            super(itemView);
            period = itemView.findViewById(R.id.txtPeriod);
            subject = itemView.findViewById(R.id.txtSubject);
            teacher = itemView.findViewById(R.id.txtTeacher);
            subjectLinearLayout = itemView.findViewById(R.id.subject_LinearLayout);
        }


    }

}
