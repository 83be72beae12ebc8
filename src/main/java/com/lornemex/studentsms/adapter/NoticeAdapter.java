/*
 * Shows notices in a RecyclerView and lets the user narrow them by title. The constructor stores
 * the given list as both the shown list and the full list. The filter from getFilter builds a
 * narrowed list from the full one and swaps it into list, after which getItemCount and
 * onBindViewHolder read from it. Binding fills in the title, the HTML-rendered description and the
 * date, and tapping a row opens NoticeDetailActivity with that notice's url.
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
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornemex.studentsms.R;
import com.lornemex.studentsms.View.Activity.NoticeDetailActivity;
import com.lornemex.studentsms.mapper.ListMapper;

import java.util.ArrayList;
import java.util.List;

public class NoticeAdapter extends RecyclerView.Adapter<NoticeAdapter.MyViewHoldwer> implements Filterable {
    /**
     * Items currently shown. publishResults replaces this whole list, so it is either listFull
     * itself or a new filtered list, and no code here changes it in place.
     */
    private List<ListMapper> list;
    // unfiltered data, restored when the search query is empty
    private List<ListMapper> listFull;
    private Activity mActivity;
    private Context mContext;

    public NoticeAdapter(List<ListMapper> data, Context context, Activity activity) {
        this.list = data;
        // Both fields start as the same object, so anything the caller later changes in data
        // appears in both until a filter replaces list.
        this.listFull = data;
        this.mActivity = activity;
        this.mContext = context;
    }

    public MyViewHoldwer onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new MyViewHoldwer(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_notice, viewGroup, false));
    }

    public void onBindViewHolder(MyViewHoldwer myViewHoldwer, int i) {

        // The holder's layout position indexes the current list, so after filtering it selects
        // from the filtered items.
        final int position = myViewHoldwer.getLayoutPosition();

        final ListMapper objData = list.get(position);

        myViewHoldwer.eventTitile.setText(objData.getNotice_Title());
        // Html.fromHtml turns markup in the description into styled text, so tags are rendered
        // rather than shown literally.
        myViewHoldwer.eventDescription.setText(Html.fromHtml(objData.getNotice_Description()));
        myViewHoldwer.eventDate.setText(objData.getPublish_Date());
         // The notice icon is set only when the title is non-null; otherwise the view keeps the
         // image it already has.
         if(objData.getNotice_Title() != null){
            myViewHoldwer.imageView.setImageResource(R.drawable.ic_notice);
        }
        myViewHoldwer.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                // Starting an activity from the Application context, which is not an Activity,
                // requires FLAG_ACTIVITY_NEW_TASK. Adding MULTIPLE_TASK makes each tap start a new
                // task instead of reusing an existing one. The detail screen gets the notice's url
                // under the key "url".
                Intent intent = new Intent().setClass(mActivity.getApplication(),  NoticeDetailActivity.class);
                intent.putExtra("url", objData.getUrl());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                mActivity.getApplication().startActivity(intent);
                // The slide transition goes through the Activity, because Application has no
                // overridePendingTransition method.
                mActivity.overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
            }
        });
    }

    public int getItemCount() {
        return this.list.size();
    }

    public  class MyViewHoldwer extends RecyclerView.ViewHolder {
        public TextView eventTitile, eventDescription,eventDate;
        public ImageView imageView;
        public MyViewHoldwer(View view) {
            super(view);
            this.eventTitile = (TextView) view.findViewById(R.id.TitleTV);
            this.eventDescription = (TextView) view.findViewById(R.id.DescriptionTV);
            this.eventDate = (TextView) view.findViewById(R.id.dateTV);
            this.imageView = (ImageView) view.findViewById(R.id.image);
        }
    }

    public Filter getFilter() {
        return new Filter() {
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Runs on a worker thread, so list is left alone until publishResults. An empty
                // query restores the full list. Otherwise, items whose notice title contains the
                // query, ignoring case, are kept, in their original order.
                String query = charSequence.toString().toLowerCase();
                List<ListMapper> result;
                if (query.isEmpty()) {
                    // An empty query returns listFull itself, not a copy, so list becomes the same
                    // object as listFull again.
                    result = listFull;
                } else {
                    List<ListMapper> filterList = new ArrayList<>();
                    // For the query "Exam", lowercased to "exam", a title "Final EXAM Dates"
                    // becomes "final exam dates" and is kept; items with a null title are skipped.
                    for (ListMapper listData : listFull) {
                        if (listData.getNotice_Title() != null && listData.getNotice_Title().toLowerCase().contains(query)) {
                            filterList.add(listData);
                        }
                    }
                    result = filterList;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Assigning list on the UI thread and notifying makes RecyclerView redraw using the
                // new count from getItemCount.
                list = (List<ListMapper>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }
}
