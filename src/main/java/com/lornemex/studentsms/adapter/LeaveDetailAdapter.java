/*
 * Shows leave requests as rows with a title, an HTML-rendered description, a start date, a status
 * line and an icon. The list is shown in the order given, and rows have no click action. The
 * holder finds every view once, and onBindViewHolder writes the item's fields into them.
 */
package com.lornemex.studentsms.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornemex.studentsms.R;
import com.lornemex.studentsms.mapper.ListMapper;

import java.util.List;

public class LeaveDetailAdapter extends RecyclerView.Adapter<LeaveDetailAdapter.MyViewHoldwer > {

    private List<ListMapper> list;
    private Activity mActivity;
    private Context mContext;


    public LeaveDetailAdapter(List<ListMapper> list, Context mContext, Activity mActivity) {
        this.list = list;
        this.mActivity = mActivity;
        this.mContext = mContext;

    }

    @Override
    public MyViewHoldwer onCreateViewHolder(final ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_leave_detail, parent, false);

        return new MyViewHoldwer(view);
    }

    @Override
    public void onBindViewHolder(MyViewHoldwer holder, int position) {
        int itemPosition = holder.getLayoutPosition();

        final ListMapper objData = list.get(itemPosition);

        // If getStatus returns null, equalsIgnoreCase throws; the catch below swallows the
        // exception, and the row keeps the fields already set.
        try {

            holder.leaveTitle.setText(objData.getLeaveTitle());
            holder.leaveDescription.setText(Html.fromHtml(objData.getLeaveDescription()));
            holder.leaveDate.setText(objData.getStartDate());

            // Status codes map as follows: "1" to Approved, "0" to Pending and "3" to Declined.
            // Any other code writes nothing to the status view.
            if (objData.getStatus().equalsIgnoreCase("1")) {
                holder.status.setText("Status: Approved");
            }
            if (objData.getStatus().equalsIgnoreCase("0")) {
                holder.status.setText("Status: Pending");
            }
            if (objData.getStatus().equalsIgnoreCase("3")) {
                holder.status.setText("Status: Declined");
            }


            // The request icon is set only when Event_Title is not null; otherwise the image view
            // is left as it was.
            if (objData.getEvent_Title() != null) {
                holder.imageView.setImageResource(R.drawable.ic_request);
            }
        } catch (Exception e){

        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHoldwer extends RecyclerView.ViewHolder {

        /**
         * Looked up by id in the row layout; status and imageView are written only in some cases
         * during bind.
         */
        public TextView leaveTitle,leaveDescription,leaveDate,status;
        public ImageView imageView;

        public MyViewHoldwer(View main) {
            super(main);

            leaveTitle = (TextView)itemView.findViewById(R.id.TitleTV);
            leaveDescription = (TextView)itemView.findViewById(R.id.DescriptionTV);
            leaveDate = (TextView)itemView.findViewById(R.id.dateTV);
            status = (TextView)itemView.findViewById(R.id.statusTV);
            imageView = (ImageView)itemView.findViewById(R.id.image);
        }
    }

}
