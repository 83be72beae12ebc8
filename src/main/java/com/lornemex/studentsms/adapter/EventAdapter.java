/*
 * Shows school events newest-first as rows of title, HTML description and date. Tapping a row
 * opens the event detail screen with the event's url and a slide-left transition. The constructor
 * reverses the caller's list in place, so the caller sees the new order too, and a second adapter
 * built over the same list would reverse it back.
 */
package com.lornemex.studentsms.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornemex.studentsms.R;
import com.lornemex.studentsms.View.Activity.EventDetailActivity;
import com.lornemex.studentsms.mapper.ListMapper;

import java.util.Collections;
import java.util.List;

public class EventAdapter extends RecyclerView.Adapter<EventAdapter.MyViewHoldwer> {

    private List<ListMapper> list;
    private Activity mActivity;
    private Context mContext;

    public EventAdapter(List<ListMapper> list, Context context, Activity activity){
        this.list=list;
        // Example: items A, B, C are shown as C, B, A.
        Collections.reverse(this.list);
        this.mActivity=activity;
        this.mContext=context;
    }

    @Override
    public MyViewHoldwer onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_event , parent,false);
        return new MyViewHoldwer(view);
    }

    @Override
    public void onBindViewHolder(MyViewHoldwer holder, int position) {
        // The item is looked up by the holder's layout position.
        int pos= holder.getLayoutPosition();
        ListMapper objData=list.get(pos);

        holder.eventTitile.setText(objData.getEvent_Title());
        // Html.fromHtml renders tags in the description as styled text instead of showing them
        // literally.
        holder.eventDescription.setText(Html.fromHtml(objData.getEvent_Description()));
        holder.eventDate.setText(objData.getDate());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The detail screen is started from the Application context, which Android allows
                // only with FLAG_ACTIVITY_NEW_TASK, the flag set below.
                Intent intent = new Intent().setClass(mActivity.getApplication(), EventDetailActivity.class);
                intent.putExtra("url", objData.getUrl());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                mActivity.getApplication().startActivity(intent);
                // Applies the slide animation to the transition away from this activity.
                mActivity.overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);

            }
        });


    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class  MyViewHoldwer extends RecyclerView.ViewHolder{
        public TextView eventTitile;
        public ImageView imageView;
        public TextView eventDescription;
        public TextView eventDate;

        public MyViewHoldwer(View itemView) {
            super(itemView);
            eventTitile=itemView.findViewById(R.id.TitleTV);
            eventDescription=itemView.findViewById(R.id.DescriptionTV);
            eventDate=itemView.findViewById(R.id.dateTV);
            imageView=(ImageView)itemView.findViewById(R.id.image);
        }
    }


}
