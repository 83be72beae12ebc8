/*
 * Shows homework assignments as rows of name and HTML-rendered description, in the reverse of the
 * order given, and lets a search narrow the rows by name. The constructor reverses the caller's
 * list in place and keeps it as both the shown list and the full list. The filter builds a new
 * shown list from the full one and swaps it in. Tapping a row opens AssignmentDetailActivity with
 * the item's Url in the "url" extra.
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
import com.lornemex.studentsms.View.Activity.AssignmentDetailActivity;
import com.lornemex.studentsms.mapper.ListMapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HomeworkListAdapter extends RecyclerView.Adapter<HomeworkListAdapter.MyViewHoldwer> implements Filterable {

    /**
     * Rows currently shown: either the same object as listFull or a filtered list set by
     * publishResults.
     */
    private List<ListMapper> list;
    // Every item, kept whole while a search narrows list.
    private List<ListMapper> listFull;
    private Activity mActivity;
    private Context mContext;


    public HomeworkListAdapter(List<ListMapper> list, Context mContext, Activity mActivity) {
        this.list = list;
        // Collections.reverse reorders the caller's own list in place, so the caller sees it
        // reversed too; for example, [A, B, C] becomes [C, B, A].
        Collections.reverse(this.list);
        // listFull and list start as the same object; only publishResults later points list
        // elsewhere.
        this.listFull = this.list;
        this.mActivity = mActivity;
        this.mContext = mContext;

    }

    @Override
    public MyViewHoldwer onCreateViewHolder(final ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_homework_list, parent, false);

        return new MyViewHoldwer(view);
    }

    @Override
    public void onBindViewHolder(MyViewHoldwer holder, int position) {
        int itemPosition = holder.getLayoutPosition();

        final ListMapper objData = list.get(itemPosition);

        holder.txtHomework.setText(objData.getAssignment_Name());
        // Html.fromHtml turns the description's markup into styled text, so tags are rendered
        // rather than shown as text.
        holder.txtDetail.setText(Html.fromHtml(objData.getDescription()));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A launch from the application context needs FLAG_ACTIVITY_NEW_TASK, which is set
                // below before startActivity.
                Intent intent = new Intent().setClass(mActivity.getApplication(), AssignmentDetailActivity.class);
                intent.putExtra("url",objData.getUrl());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                mActivity.getApplication().startActivity(intent);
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
        // performFiltering runs on a worker thread and builds its result from listFull, matching
        // names case-insensitively; publishResults shows it on the UI thread. An empty query shows
        // every item again.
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
                        // Matching is a plain substring test after both sides are lower-cased; for
                        // the query "mat", the name "Maths Sheet" becomes "maths sheet" and
                        // matches.
                        if (item.getAssignment_Name().toLowerCase().contains(query))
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
                // Replaces the shown list with the result, which is listFull itself for an empty
                // query, then redraws every row.
                list = (List<ListMapper>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    public class MyViewHoldwer extends RecyclerView.ViewHolder {

        public TextView txtHomework,txtDetail;
        public ImageView pdfImageView,image,imageView;

        public MyViewHoldwer(View main) {
            super(main);

            txtHomework = (TextView)itemView.findViewById(R.id.assignmentTitle_TextView);
            txtDetail = (TextView)itemView.findViewById(R.id.assignment_description_TextView);

        }
    }

}
