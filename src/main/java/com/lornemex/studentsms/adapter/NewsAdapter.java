/*
 * Shows news items as rows of title, HTML-rendered description, a ten-character date taken from
 * the creation value, and a news icon, with a search filter on titles. The constructor reverses
 * the caller's list in place and keeps that same list as both the shown list and the full list.
 * Filtering builds a new shown list from the full one and redraws it. Tapping a row opens
 * NewsDetailActivity with the item's Url in the "url" extra.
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
import com.lornemex.studentsms.mapper.ListMapper;
import com.lornemex.studentsms.ui.news.NewsDetailActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.MyViewHoldwer> implements Filterable {

    private List<ListMapper> list;
    // Every item, kept whole while a search narrows list.
    private List<ListMapper> listFull;
    private Activity mActivity;
    private Context mContext;


    public NewsAdapter(List<ListMapper> list, Context mContext, Activity mActivity) {
        this.list = list;
        // The reversal happens in place on the passed list, so the caller's list changes order
        // too; [N1, N2] becomes [N2, N1].
        Collections.reverse(list);
        this.listFull = list;
        this.mActivity = mActivity;
        this.mContext = mContext;

    }

    @Override
    public MyViewHoldwer onCreateViewHolder(final ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_news, parent, false);

        return new MyViewHoldwer(view);
    }

    @Override
    public void onBindViewHolder(MyViewHoldwer holder, int position) {
        // Uses the holder's layout position as the index into list, in place of the position
        // argument.
        int itemPosition = holder.getLayoutPosition();

        final ListMapper objData = list.get(itemPosition);

        holder.newsTitile.setText(objData.getNews_Title());
        holder.newsDescription.setText(Html.fromHtml(objData.getNews_Description()));
        // Keeps the first ten characters of Created_At; the value must be at least ten characters
        // long, or substring throws.
        holder.dateTV.setText(objData.getCreated_At().substring(0,10));

        // The news icon is set only for items whose title is not null.
        if (objData.getNews_Title() != null ) {
            holder.imageView.setImageResource(R.drawable.ic_news);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent().setClass(mActivity.getApplication(), NewsDetailActivity.class);
                intent.putExtra("url",objData.getUrl());
                // A launch from the application context needs FLAG_ACTIVITY_NEW_TASK, so the flag
                // is set before the launch.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                mActivity.getApplication().startActivity(intent);
                // Called right after startActivity so the slide transition applies to this launch.
                mActivity.overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
            }
        });

    }

    @Override
    public Filter getFilter() {
        // performFiltering runs off the UI thread and builds its result from listFull, matching
        // titles case-insensitively. An empty query shows every item again.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Lower-casing the query here and each title below makes matching
                // case-insensitive: the query "EXAM" becomes "exam" and matches the title "Exam
                // Results".
                String query = charSequence.toString().toLowerCase();
                List<ListMapper> result;
                if (query.isEmpty()) {
                    // An empty query reuses the listFull object itself rather than a copy.
                    result = listFull;
                } else {
                    List<ListMapper> filterList = new ArrayList<>();
                    for (ListMapper item : listFull) {
                        if (item.getNews_Title().toLowerCase().contains(query))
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
                // publishResults runs on the UI thread, so list is replaced only here, never
                // during performFiltering.
                list = (List<ListMapper>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public int getItemCount() {
        // Counts the shown list, so the count drops while a search is active.
        return list.size();
    }

    public class MyViewHoldwer extends RecyclerView.ViewHolder {

        public TextView newsTitile,newsDescription,dateTV;
        public ImageView imageView;

        public MyViewHoldwer(View main) {
            super(main);

            newsTitile = (TextView)itemView.findViewById(R.id.TitleTV);
            newsDescription = (TextView)itemView.findViewById(R.id.DescriptionTV);
            imageView = (ImageView)itemView.findViewById(R.id.image);
            dateTV = (TextView)itemView.findViewById(R.id.dateTV);
        }
    }

}
