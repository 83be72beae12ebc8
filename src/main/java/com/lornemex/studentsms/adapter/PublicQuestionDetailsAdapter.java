/*
 * Shows a fixed number of answer rows whose look alternates by position; the adapter holds no
 * data, only the context it inflates with. onBindViewHolder passes the position to the holder's
 * onBind, which picks one of two images and one of two texts by parity.
 */
package com.lornemex.studentsms.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornemex.studentsms.R;

public class PublicQuestionDetailsAdapter extends RecyclerView.Adapter<PublicQuestionDetailsAdapter.MyViewHolder> {
    Context context;

    public PublicQuestionDetailsAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated with the adapter's context rather than the parent's, so it takes
        // that context's theme.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_public_question_details_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.onBind(position);
    }

    @Override
    public int getItemCount() {
        // The count is fixed at 6 whatever the data, so only positions 0 to 5 are ever bound.
        return 6;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.public_question_details_answer_CardView)
        RelativeLayout publicQuestionDetailsAnswerCardView;
        @BindView(R.id.imageView)
        ImageView imageView;
        @BindView(R.id.imageView2)
        ImageView imageView2;
        @BindView(R.id.public_question_details_answer_TextView)
        TextView publicQuestionDetailsAnswerTextView;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

        private void onBind(int position) {
            // Position 3 gives 3 % 2 = 1, so imageView shows and imageView2 is set to GONE, taking
            // no space; position 4 shows imageView2 instead. Both visibilities are set on every
            // bind, so a recycled row never keeps the other parity's state.
            if (position % 2 != 0){
                imageView.setVisibility(View.VISIBLE);
                imageView2.setVisibility(View.GONE);
                publicQuestionDetailsAnswerTextView.setText("I am at odd position");
            }else {
                imageView2.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.GONE);
                publicQuestionDetailsAnswerTextView.setText("I am not at odd position");
            }
        }
    }
}
