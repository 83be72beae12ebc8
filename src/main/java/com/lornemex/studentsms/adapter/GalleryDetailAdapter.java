/*
 * Shows a list of items as image tiles, loading each image with Picasso from the item's Image_Name
 * value. onCreateViewHolder inflates a row, and its holder finds the ImageView; onBindViewHolder
 * fills that view for one item. Tapping a loaded image starts ImageActivity with the same value in
 * the "image" extra, using the hosting activity's slide animation.
 */
package com.lornemex.studentsms.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornemex.studentsms.R;
import com.lornemex.studentsms.View.Activity.ImageActivity;
import com.lornemex.studentsms.mapper.ListMapper;
import com.squareup.picasso.Picasso;

import java.util.List;

public class GalleryDetailAdapter extends RecyclerView.Adapter<GalleryDetailAdapter.MyViewHoldwer> {

    /**
     * Backing items, held as given; the adapter never copies or changes it, so the caller's edits
     * appear after a notify call.
     */
    private List<ListMapper> list;
    private Activity mActivity;
    private Context mContext;


    public GalleryDetailAdapter(List<ListMapper> list, Context mContext, Activity mActivity) {
        this.list = list;
        this.mActivity = mActivity;
        this.mContext = mContext;

    }

    @Override
    public MyViewHoldwer onCreateViewHolder(final ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_gallery_detail, parent, false);

        return new MyViewHoldwer(view);
    }

    @Override
    public void onBindViewHolder(MyViewHoldwer holder, int position) {
        // The row index comes from the holder's layout position, not from the position argument.
        int itemPosition = holder.getLayoutPosition();

        final ListMapper objData = list.get(itemPosition);

        // An empty image name skips the load and the click listener, and clears what a recycled
        // holder showed.
        if(!objData.getImage_Name().isEmpty()) {

            // Picasso fetches the image asynchronously and sets it on the view when it is ready;
            // the item's value is used directly as the load path.
            Picasso.get().load(objData.getImage_Name())
                    .into(holder.imageView);

            holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The launch goes through the application context, which is not an Activity,
                    // so the FLAG_ACTIVITY_NEW_TASK set below is required for startActivity to
                    // succeed.
                    Intent intent = new Intent().setClass(mActivity.getApplication(), ImageActivity.class);
                    intent.putExtra("image",objData.getImage_Name());
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    mActivity.getApplication().startActivity(intent);
                    // overridePendingTransition applies only when called right after
                    // startActivity, so it must stay after the launch.
                    mActivity.overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
                }
            });

        } else {
            Picasso.get().cancelRequest(holder.imageView);
            holder.imageView.setImageDrawable(null);
            holder.imageView.setOnClickListener(null);
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHoldwer extends RecyclerView.ViewHolder {

        public TextView eventTitile;
        public ImageView imageView;

        public MyViewHoldwer(View main) {
            super(main);

            imageView = (ImageView)itemView.findViewById(R.id.img);

        }
    }

}
