/*
 * Binds one attendance record per RecyclerView row: date and day text, an Absent or Present label
 * and a Yes or No late label. Each holder caches its date view's original text colours, so a
 * recycled row can be reset before the absence check decides whether all four texts turn
 * chocolate. The absent and late flags arrive as strings and are parsed on every bind, so a row
 * shows its labels only when both flags hold integer text.
 */
package com.lornemex.studentsms.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lornemex.studentsms.R;
import com.lornemex.studentsms.mapper.ListMapper;

import java.util.List;

public class AttendanceReportAdapter extends RecyclerView.Adapter<AttendanceReportAdapter.MyViewHoldwer> {

    private List<ListMapper> list;
    private Activity mActivity;
    private Context mContext;

    public AttendanceReportAdapter(List<ListMapper> list, Context context, Activity activity){
        this.list=list;
        this.mActivity=activity;
        this.mContext=context;
    }

    @Override
    public MyViewHoldwer onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_attendance_report , parent,false);
        return new MyViewHoldwer(view);
    }

    @Override
    public void onBindViewHolder(MyViewHoldwer holder, int position) {
        // The list item is picked by the holder's current layout position, not by the position
        // argument.
        int pos= holder.getLayoutPosition();
        ListMapper objData=list.get(pos);
        // Integer.parseInt throws on a null or non-numeric flag, and the catch below then ends
        // binding, so the attendance and late texts it has not reached stay blank.
        try {
            holder.txtDate.setText(objData.getnDate());
            holder.txtDay.setText(objData.getnDay());
            holder.txtAttendance.setText("");
            holder.txtLate.setText("");
            // Resets every text to the cached colour first. Without this, a recycled row that was
            // last bound to an absent record would keep chocolate text when bound to a present
            // one.
            for (TextView t : new TextView[]{holder.txtDate, holder.txtAttendance, holder.txtDay, holder.txtLate})
                t.setTextColor(holder.presentColor);
            // Only the value 1 counts as absent; 0, 2 or any other integer shows Present. A flag
            // of "1" also turns all four texts chocolate.
            if (Integer.parseInt(objData.getAbsent()) == 1){
                holder.txtAttendance.setText("Absent");
                    holder.txtDate.setTextColor(mContext.getResources().getColor(R.color.chocolate));
                    holder.txtAttendance.setTextColor(mContext.getResources().getColor(R.color.chocolate));
                    holder.txtDay.setTextColor(mContext.getResources().getColor(R.color.chocolate));
                    holder.txtLate.setTextColor(mContext.getResources().getColor(R.color.chocolate));

            }
            else
                holder.txtAttendance.setText("Present");
            // Late follows the same rule: "1" shows Yes and any other integer shows No.
            if (Integer.parseInt(objData.getLate()) == 1)
                holder.txtLate.setText("Yes");
            else
                holder.txtLate.setText("No");

        }catch (Exception e){}

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class  MyViewHoldwer extends RecyclerView.ViewHolder{
        public TextView txtDate;
        public TextView txtDay;
        public TextView txtAttendance;
        public TextView txtLate;
        public TextView txtEarly;
        /**
         * The date view's colour list as inflated, captured once per holder and reused as the
         * default colour on every bind.
         */
        ColorStateList presentColor;

        public MyViewHoldwer(View itemView) {
            super(itemView);

            txtDay=itemView.findViewById(R.id.txtDay);
            txtDate=itemView.findViewById(R.id.txtDate);
            txtAttendance=itemView.findViewById(R.id.txtAttend);
            txtLate=itemView.findViewById(R.id.txtLate);
            presentColor=txtDate.getTextColors();

        }
    }
}
