/*
 * Pages through images in a ViewPager; each page inflates pager_image and loads an address into
 * its WebView. It serves either a list of items or a single url. When the list is null, the
 * adapter reports one page and loads the url. Each page is keyed by its own root view, which
 * instantiateItem adds and destroyItem removes, so that root must be a LinearLayout for the casts
 * to hold.
 */
package com.lornemex.studentsms.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.lornemex.studentsms.R;
import com.lornemex.studentsms.View.Activity.ImageActivity;
import com.lornemex.studentsms.mapper.ListMapper;

import java.util.List;

public class FullImageAdapter extends PagerAdapter {

    private List<ListMapper> list;
    Activity mActivity;
    Context mContext;
    String ImagesData;
    LayoutInflater mLayoutInflater;
    String image;

    /**
     * The Images text is kept in ImagesData; Orientation and Title are accepted but not stored.
     */
    public FullImageAdapter(List<ListMapper> list, String Images,Context context, String Orientation, String Title, Activity activity){
        this.list=list;
        this.ImagesData = Images;
        this.mActivity=activity;
        this.mContext=context;
        mLayoutInflater = (LayoutInflater)mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    /**
     * One page showing url.
     */
    public FullImageAdapter(String url, Context mContext, ImageActivity imageActivity) {
        image = url;
        this.mContext=mContext;
        mActivity =imageActivity;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    public FullImageAdapter(List<ListMapper> list, Context context, Activity activity){
        this.list=list;
        this.mActivity=activity;
        this.mContext=context;
        mLayoutInflater = (LayoutInflater)mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        // Example: a list of three items gives pages 0 to 2, while the url constructor leaves the
        // list null and gives exactly one page.
        return list == null ? 1 : list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // True only when the page view is the same object that instantiateItem returned for it.
        return view == ((LinearLayout)object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = mLayoutInflater.inflate(R.layout.pager_image, container, false);

        WebView webView = (WebView) itemView.findViewById(R.id.webview);
        // The url form has one page; the list forms load each item's image_name.
        webView.loadUrl(list == null ? image : list.get(position).getImage_Name());
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((LinearLayout) object);
    }

}
