/*
 * Shows lectures as rows of title and HTML-rendered notes, in the reverse of the order given, with
 * a search filter on titles. The constructor reverses the passed list in place and keeps it both
 * as the shown list and as the full list that the filter reads. Each search result replaces the
 * shown list on the UI thread and triggers a full redraw. Tapping a row opens
 * LectureDetailActivity with the lecture's Url in the "url" extra.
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
import com.lornemex.studentsms.View.Activity.LectureDetailActivity;
import com.lornemex.studentsms.mapper.ListMapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LectureAdapter extends RecyclerView.Adapter<LectureAdapter.MyViewHoldwer> implements Filterable {

    /**
     * Shown rows; starts as listFull and is replaced by each published filter result.
     */
    private List<ListMapper> list;
    // Every item, kept whole while a search narrows list.
    private List<ListMapper> listFull;
    private Activity mActivity;
    private Context mContext;


    public LectureAdapter(List<ListMapper> list, Context mContext, Activity mActivity) {
        this.list = list;
        // Reverses the caller's list object in place, not a copy: a list [L1, L2, L3] is shown and
        // kept as [L3, L2, L1].
        Collections.reverse(list);
        this.listFull = list;
        this.mActivity = mActivity;
        this.mContext = mContext;

    }

    @Override
    public MyViewHoldwer onCreateViewHolder(final ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_lecture, parent, false);

        return new MyViewHoldwer(view);
    }

    @Override
    public void onBindViewHolder(MyViewHoldwer holder, int position) {
        // The row index comes from the holder's layout position, not from the position argument.
        int itemPosition = holder.getLayoutPosition();

        final ListMapper objData = list.get(itemPosition);

        holder.lectureTitleTextView.setText(objData.getLecture_Title());
        // Notes are parsed as HTML, so markup shows as formatting.
        holder.lectureDescriptionTextView.setText(Html.fromHtml(objData.getNotes()));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent().setClass(mActivity.getApplication(), LectureDetailActivity.class);
                intent.putExtra("url",objData.getUrl());
                // NEW_TASK is needed because the launch goes through the application context, not
                // an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                mActivity.getApplication().startActivity(intent);
                // Must run right after startActivity for the slide animation to apply.
                mActivity.overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public Filter getFilter() {
        // Filtering runs on a worker thread and builds its result from listFull, matching titles
        // case-insensitively; publishing shows it on the UI thread. An empty query shows every
        // lecture again.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String query = charSequence.toString().toLowerCase();
                List<ListMapper> result;
                if (query.isEmpty()) {
                    result = listFull;
                } else {
                    List<ListMapper> filterList = new ArrayList<>();
                    for (ListMapper item : listFull) {
                        // A title matches when its lower-cased form contains the lower-cased
                        // query; the query "alg" matches "Linear Algebra" through "linear
                        // algebra".
                        if (item.getLecture_Title().toLowerCase().contains(query))
                            filterList.add(item);
                    }

                    result = filterList;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The unchecked cast holds because performFiltering only ever puts a
                // List<ListMapper> in values.
                list = (List<ListMapper>) filterResults.values;
                // notifyDataSetChanged redraws all rows, since the filtered list can differ from
                // the old one at any position.
                notifyDataSetChanged();
            }
        };
    }

    public class MyViewHoldwer extends RecyclerView.ViewHolder {

        public TextView lectureTitleTextView, lectureDescriptionTextView;
        public ImageView imageView;

        public MyViewHoldwer(View main) {
            super(main);

            lectureTitleTextView = (TextView)itemView.findViewById(R.id.lectureTitle_TextView);
            lectureDescriptionTextView = (TextView)itemView.findViewById(R.id.lecture_description_TextView);

        }
    }

}
