/*
 * Shows gallery albums as rows of title, summary and creation date, and narrows them by a title
 * search. Two references share the data: list holds what the rows show and listFull keeps every
 * item. Filtering builds a new list from listFull and publishResults swaps it into list, so
 * listFull is never changed and an empty query brings all rows back. Tapping a row opens the
 * gallery detail screen with the item's url.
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
import com.lornemex.studentsms.View.Activity.GalleryDetailActivity;
import com.lornemex.studentsms.mapper.ListMapper;

import java.util.ArrayList;
import java.util.List;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.MyViewHoldwer> implements Filterable {

    private List<ListMapper> list;
    // Unfiltered items, used to restore and re-filter the list
    private List<ListMapper> listFull;
    private Activity mActivity;
    private Context mContext;

    public GalleryAdapter(List<ListMapper> list, Context context, Activity activity){
        this.list=list;
        // Both fields start as the same list object. The filter replaces list with another object
        // rather than removing items from it, which keeps listFull whole.
        this.listFull=list;
        this.mActivity=activity;
        this.mContext=context;
    }

    @Override
    public MyViewHoldwer onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_gallery , parent,false);
        return new MyViewHoldwer(view);
    }

    @Override
    public void onBindViewHolder(MyViewHoldwer holder, int position) {
        // The item is taken from the holder's layout position, so it indexes the current, possibly
        // filtered, list.
        int pos= holder.getLayoutPosition();
        ListMapper objData=list.get(pos);

        holder.eventTitile.setText(objData.getTitle());
        // Both a real null and the text "null" count as no summary and show N/A; any other summary
        // is rendered as HTML.
        if(objData.getSummary()!=null && !objData.getSummary().equals("null")) {
            holder.summary.setText(Html.fromHtml(objData.getSummary()));
        }
        else{
            holder.summary.setText("N/A");
        }

        holder.date.setText(objData.getCreated_At());
        // The placeholder image is set only for items that have a title.
        if(objData.getTitle()!=null){
            holder.imageView.setImageResource(R.drawable.ic_image);
        }
        holder.itemView.setOnClickListener(view -> {
            Intent intent = new Intent().setClass(mActivity.getApplication(), GalleryDetailActivity.class);
            intent.putExtra("url", objData.getUrl());
            // The detail screen is started from the Application context, which requires
            // FLAG_ACTIVITY_NEW_TASK; the activity still supplies the slide transition.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            mActivity.getApplication().startActivity(intent);
             mActivity.overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);

        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public Filter getFilter() {
        // Each call builds a new Filter, and every one of them reads and writes the same adapter
        // fields.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String search = charSequence.toString().toLowerCase();
                // Runs on a worker thread, so list is left alone until publishResults. An empty
                // query restores the full list.
                List<ListMapper> result;
                if (search.isEmpty()) {
                    result = listFull;
                } else {
                    List<ListMapper> filterList = new ArrayList<>();
                    for (ListMapper item : listFull) {
                        // Title and query are both lowercased, so "Spo" and "spo" match
                        // "Sports Day". A row without a title matches nothing.
                        if (item.getTitle() != null && item.getTitle().toLowerCase().contains(search)) {
                            filterList.add(item);
                        }
                    }
                    result = filterList;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }
            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Runs on the UI thread. The unchecked cast holds because performFiltering stores
                // only a List of ListMapper.
                list = (List<ListMapper>) filterResults.values;
                // A full refresh is used because any number of rows can appear or vanish between
                // two queries.
                notifyDataSetChanged();
            }
        };
    }

    public class  MyViewHoldwer extends RecyclerView.ViewHolder{
        public TextView eventTitile;
        public ImageView imageView;
        public TextView summary;
        public TextView date;

        public MyViewHoldwer(View itemView) {
            super(itemView);
            eventTitile=itemView.findViewById(R.id.TitleTV);
            summary=itemView.findViewById(R.id.DescriptionTV);
            date = itemView.findViewById(R.id.DateTV);
            imageView=itemView.findViewById(R.id.image);
        }
    }


}
