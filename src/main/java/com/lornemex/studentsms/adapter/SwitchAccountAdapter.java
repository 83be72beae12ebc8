/*
 * Lists stored student accounts so the user can switch between them. Each row shows the student
 * name and picture. For the currently active student, the row shows the active indicator and hides
 * the delete icon; every other row shows the delete icon instead. Tapping another student's card
 * goes to the click listener, which is set after construction, and tapping delete passes the row
 * to the dialog fragment's deleteUser.
 */
package com.lornemex.studentsms.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornemex.studentsms.Interfaces.RecyclerViewItemClickListener;
import com.lornemex.studentsms.R;
import com.lornemex.studentsms.View.Fragment.SwitchAccountDialogFragment;
import com.lornemex.studentsms.model.sqlite.User;
import com.squareup.picasso.Picasso;

import java.util.List;

public class SwitchAccountAdapter extends RecyclerView.Adapter<SwitchAccountAdapter.MyViewHolder> {


    private static final String TAG = SwitchAccountAdapter.class.getSimpleName();

    /**
     * May stay null: card taps are then ignored, since the click handler checks for null each
     * time.
     */
    RecyclerViewItemClickListener recyclerViewItemClickListener;
    List<User> userList;
    Context context;
    SwitchAccountDialogFragment switchAccountDialogFragment;

    /**
     * Name of the active student, compared with each row's name to find the active account.
     */
    String studentNameFromGson;


    public SwitchAccountAdapter(Context context, List<User> userList, SwitchAccountDialogFragment switchAccountDialogFragment, String studentNameFromGson) {
        this.context = context;
        this.userList = userList;
        this.switchAccountDialogFragment = switchAccountDialogFragment;
        this.studentNameFromGson = studentNameFromGson;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_switch_account_item, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Binding is done by the holder, which reads the user list and the active name from this
        // adapter.
        holder.onBind(position);
    }

    @Override
    public int getItemCount() {
        return userList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.adapter_switch_account_item_CardView)
        CardView adapterSwitchAccountItemCardView;

        @BindView(R.id.switch_account_username)
        TextView switchAccountUsername;

        @BindView(R.id.switch_account_userImage_ImageView)
        ImageView switchAccountUserImageImageView;

        @BindView(R.id.switch_account_delete_user_ImageView)
        ImageView switchAccountDeleteUserImageView;

        @BindView(R.id.active_user_TextView)
        TextView activeUserIndicatorTextView;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            // Assigns the annotated fields below from this row's views.
            ButterKnife.bind(this, itemView);
        }

        void onBind(final int position) {

            final User user = userList.get(position);

            /* Checking Current Active User. */
            if (String.valueOf(studentNameFromGson).equalsIgnoreCase(user.getStudentName())) {
                activeUserIndicatorTextView.setVisibility(View.VISIBLE);
                switchAccountDeleteUserImageView.setVisibility(View.GONE);
            } else {
                activeUserIndicatorTextView.setVisibility(View.GONE);
                switchAccountDeleteUserImageView.setVisibility(View.VISIBLE);
            }
            switchAccountUsername.setText(user.getStudentName());

            Log.d(TAG, "onBind: " + user.getUserImage());

            // An image is loaded only when the path is not null. It is resized to 50x50,
            // center-cropped, and replaced by the default user drawable on error or without a path.
            if (user.getUserImage() != null) {
                Picasso.get().load(user.getUserImage())
                        .resize(50, 50)
                        .centerCrop()
                        .error(context.getResources().getDrawable(R.drawable.user_image))
                        .into(switchAccountUserImageImageView);
            } else {
                // Cancels any image load still pending from an earlier bind of this recycled view,
                // so it cannot later replace the default picture.
                Picasso.get().cancelRequest(switchAccountUserImageImageView);
                switchAccountUserImageImageView.setImageResource(R.drawable.user_image);
            }

            adapterSwitchAccountItemCardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The active account's own card does nothing when tapped. Other cards pass the
                    // holder's position at the time of the tap.
                    if (recyclerViewItemClickListener != null && !String.valueOf(studentNameFromGson).equalsIgnoreCase(user.getStudentName())) {
                        recyclerViewItemClickListener.onClick(v, getAdapterPosition());
                    }
                }
            });

            switchAccountDeleteUserImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the position captured when the row was bound, not the holder's
                    // position at the time of the tap.
                    switchAccountDialogFragment.deleteUser(position);
                }
            });
        }
    }

    /**
     * Can be called after the adapter is attached, because the listener is read only when a card
     * is tapped.
     */
    public void setRecyclerViewItemClickListener(RecyclerViewItemClickListener recyclerViewItemClickListener) {
        this.recyclerViewItemClickListener = recyclerViewItemClickListener;
    }
}
