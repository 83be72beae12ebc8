/*
 * Shows a fixed set of IQ category cards, and tapping any card opens IqQuestionsActivity. Each
 * holder binds its card through ButterKnife when it is created, and onBindViewHolder attaches the
 * row's click listener.
 */
package com.lornemex.studentsms.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.lornemex.studentsms.R;
import com.lornemex.studentsms.View.QuestionAnswerSection.IQ.IqQuestionsActivity;

public class IqCategoriesAdapter extends RecyclerView.Adapter<IqCategoriesAdapter.MyViewHolder> {

    //CONTEXT
    Context context;

    //constructor

    public IqCategoriesAdapter(Context context) {
        // This context both inflates the rows and starts the question activity.
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(context)
                .inflate(R.layout.adapter_iq_categories_item,viewGroup,false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int i) {
        myViewHolder.onBind(i);
    }

    @Override
    public int getItemCount() {
        // The row count is fixed at five and does not depend on any data.
        return 5;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        // bound in IqCategoriesAdapter$MyViewHolder_ViewBinding
        CardView iqCategoriesCardView;

        public MyViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind runs the generated binding, which assigns iqCategoriesCardView
            // directly, so that field must stay visible within the package.
            ButterKnife.bind(this,itemView);
        }

        void onBind(final int pos){

            iqCategoriesCardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Every card starts the same activity with no extra, whatever pos is.
                    context.startActivity(new Intent(context, IqQuestionsActivity.class));
                }
            });

        }
    }
}
