/*
 * Lists notifications and turns each one's click-action string into both an icon and a target
 * screen. Each holder binds its views when it is created and registers itself as the click
 * listener for its card. bind fills in the title and body and stores the click action and position
 * on the holder. A tap reads those stored values back in redirectToDetailsActivity to choose the
 * activity and pass the title and body along.
 */
package com.lornemex.studentsms.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornemex.studentsms.R;
import com.lornemex.studentsms.View.Activity.AssignmentActivity;
import com.lornemex.studentsms.View.Activity.AttendanceReportActivity;
import com.lornemex.studentsms.View.Activity.DiaryActivity;
import com.lornemex.studentsms.View.Activity.EventDetailActivity;
import com.lornemex.studentsms.View.Activity.GalleryActivity;
import com.lornemex.studentsms.View.Activity.LeaveActivity;
import com.lornemex.studentsms.View.Activity.LectureActivity;
import com.lornemex.studentsms.View.Activity.MainActivity;
import com.lornemex.studentsms.View.Activity.NoticeDetailActivity;
import com.lornemex.studentsms.model.NotificationsResponse;
import com.lornemex.studentsms.ui.news.NewsDetailActivity;

import java.util.List;

public class NotificationsAdapter extends RecyclerView.Adapter<NotificationsAdapter.MyViewHolder> {

    Context context;
    /**
     * Indexed by adapter position both in bind and later in redirectToDetailsActivity.
     */
    List<NotificationsResponse> notificationResponseList;

    public NotificationsAdapter(Context context, List<NotificationsResponse> notificationResponseList) {
        this.context = context;
        this.notificationResponseList = notificationResponseList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_notification_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return notificationResponseList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.notification_title_TextView)
        TextView notificationTitleTextView;
        @BindView(R.id.notification_body_TextView)
        TextView notificationBodyTextView;
        @BindView(R.id.notification_type_ImageView)
        ImageView notificationTypeImageView;
        @BindView(R.id.individual_notification_item_CardView)
        CardView individualNotificationItemCardView;

        /**
         * Per-holder state that bind sets and onClick reads. A recycled holder carries the values
         * of the item it was last bound to.
         */
        String notificationClickAction;
        int position;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            // ButterKnife.bind must run before the next line, because it assigns
            // individualNotificationItemCardView; without it that field would be null.
            ButterKnife.bind(this, itemView);
            // The holder is its own listener, so one listener serves for the holder's lifetime and
            // acts on whichever item is bound at tap time.
            individualNotificationItemCardView.setOnClickListener(this);
        }

        private void bind(int position) {

            this.position = position;
            notificationTitleTextView.setText(notificationResponseList.get(position).getTitle());
            notificationBodyTextView.setText(notificationResponseList.get(position).getBody());
            notificationClickAction = notificationResponseList.get(position).getClickAction();
                // A switch on a String throws NullPointerException if getClickAction returned
                // null. Matching is exact and case-sensitive, so "News" falls through to default.
                switch (notificationClickAction) {
                    case "news": {
                        notificationTypeImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.news));
                        break;
                    }
                    case "events": {
                        notificationTypeImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.events1));
                        break;
                    }
                    // notice1, notification, student_leave and any unknown action all use the
                    // notice1 icon.
                    case "notice1": {
                        notificationTypeImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.notice1));
                        break;
                    }
                    case "gallery": {
                        notificationTypeImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.gallery));
                        break;
                    }
                    case "attendance": {
                        notificationTypeImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.attendance));
                        break;
                    }
                    case "notification": {
                        notificationTypeImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.notice1));
                        break;
                    }
                    case "diary": {
                        notificationTypeImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.diary));
                        break;
                    }
                    case "lecture": {
                        notificationTypeImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.lecturenotes));
                        break;
                    }
                    case "assignment": {
                        notificationTypeImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.assignments));
                        break;
                    }
                    case "student_leave": {
                        notificationTypeImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.notice1));
                        break;
                    }
                    default : {
                        notificationTypeImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.notice1));
                        break;
                    }
                }
        }

        @Override
        public void onClick(View v) {
            // Only clicks from the card view lead to navigation; any other view routed here is
            // ignored.
            if (v.getId() == R.id.individual_notification_item_CardView) {
                redirectToDetailsActivity();
            }
        }

        private void redirectToDetailsActivity() {
            Intent i;
            // This uses the same action strings as bind but a separate mapping. For example,
            // "diary" opens DiaryActivity and "student_leave" opens LeaveActivity, while
            // "notification" and any unknown action both open MainActivity.
            switch (notificationClickAction) {
                case "news": {
                    i = new Intent(context, NewsDetailActivity.class);
                    break;
                }
                case "events": {
                    i = new Intent(context, EventDetailActivity.class);
                    break;
                }
                case "notice1": {
                    i = new Intent(context, NoticeDetailActivity.class);
                    break;
                }
                case "gallery": {
                    i = new Intent(context, GalleryActivity.class);
                    break;
                }
                case "attendance": {
                    i = new Intent(context, AttendanceReportActivity.class);
                    break;
                }
                case "lecture": {
                    i = new Intent(context, LectureActivity.class);
                    break;
                }
                case "assignment": {
                    i = new Intent(context, AssignmentActivity.class);
                    break;
                }
                case "diary": {
                    i = new Intent(context, DiaryActivity.class);
                    break;
                }
                case "student_leave": {
                    i = new Intent(context, LeaveActivity.class);
                    break;
                }
                case "notification": {
                    i = new Intent(context, MainActivity.class);
                    break;
                }
                default:
                    i = new Intent(context, MainActivity.class);
            }

            // Every target receives the notification's title and body under "title" and "body",
            // whichever activity it is. The list is indexed by the position saved at the last
            // bind.
            Bundle extras = new Bundle();
            extras.putString("title", notificationResponseList.get(position).getTitle());
            extras.putString("body", notificationResponseList.get(position).getBody());
            i.putExtras(extras);
            // The activity starts from the context passed to the constructor, with no extra intent
            // flags.
            context.startActivity(i);
        }
    }
}
