/*
 * Lists a fixed number of question rows, each titled with its own position number, and opens
 * PublicQuestionDetailsActivity when a row's card is tapped. Each holder binds its views and sets
 * up its click listener once, when it is created, so bind only has to update the title text.
 */
package com.lornemex.studentsms.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornemex.studentsms.R;
import com.lornemex.studentsms.View.QuestionAnswerSection.PublicQuestionSection.PublicQuestionDetailsActivity;

public class PublicQuestionsAdapter extends RecyclerView.Adapter<PublicQuestionsAdapter.MyViewHolder> {

    Context context;

    public PublicQuestionsAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_public_questions_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        // There are always ten rows, which bind numbers 0 to 9, independent of any data.
        return 10;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.public_question_title)
        TextView publicQuestionTitle;
        @BindView(R.id.public_question_CardView)
        CardView publicQuestionCardView;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // The listener is attached once per holder and does not use the bound position, so
            // every row opens the same details screen.
            publicQuestionCardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A short toast is shown, then the activity is started from the adapter's
                    // context with no flags or extras.
                    Toast.makeText(context, "ready to race", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(context, PublicQuestionDetailsActivity.class);
                    context.startActivity(intent);
                }
            });
        }

        public void bind(int position) {
            // String.valueOf is needed because setText(int) would treat the number as a string
            // resource id.
            publicQuestionTitle.setText(String.valueOf(position));
        }
    }
}
