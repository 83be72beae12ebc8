/*
 * Shows six difficulty cards, each with a star rating and a number one higher than its position.
 * Tapping a card opens IqCategoriesActivity with a slide animation. Holders bind their views
 * through ButterKnife when they are created, and onBindViewHolder passes each holder its position
 * to fill in and wire up.
 */
package com.lornemex.studentsms.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lornemex.studentsms.R;
import com.lornemex.studentsms.View.QuestionAnswerSection.IQ.IqCategoriesActivity;

public class IqDifficultyAdapter extends RecyclerView.Adapter<IqDifficultyAdapter.MyViewHolder> {
    
    //CONTEXT
    Context context;
    /**
     * Needed because the transition call below is an Activity method.
     */
    Activity activity;

    public IqDifficultyAdapter(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        // views bound in IqDifficultyAdapter$MyViewHolder_ViewBinding
        RatingBar iqDifficultyRatingBar;

        TextView iqDifficultyTextView;

        CardView iqDifficultyCardView;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Fills the three view fields, which must be bound before bind is called.
            ButterKnife.bind(this,itemView);
        }

        public void bind(int position){

            // Only the last pass of the loop is visible, so position p shows rating and text p+1.
            // For example, position 3 writes 1, 2, 3, 4 and shows 4.
            for (int i = 0; i <= position; i++) {
                iqDifficultyRatingBar.setRating(i+1);
                iqDifficultyTextView.setText(String.valueOf(i+1));
            }

            iqDifficultyCardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The transition call must follow startActivity right away to apply to this
                    // launch.
                    activity.startActivity(new Intent(context,IqCategoriesActivity.class));
                    activity.overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
                }
            });

        }

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // Rows are inflated with the stored context rather than the parent's.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.adapter_iq_difficulty_item,viewGroup,false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int i) {
        myViewHolder.bind(i);
    }

    @Override
    public int getItemCount() {
        // Six rows, so ratings and labels run from 1 at position 0 to 6 at position 5.
        return 6;
    }
}
