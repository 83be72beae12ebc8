/*
 * Shows the image named by the "image" extra in a ViewPager whose pages FullImageAdapter builds
 * from that single string. Both the back key and the up arrow leave with the right-slide
 * animation.
 */
package com.lornemex.studentsms.View.Activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;

import com.lornemex.studentsms.R;
import com.lornemex.studentsms.adapter.FullImageAdapter;
import com.lornemex.studentsms.base.BaseActivity;

/**
 * Shows the gallery image passed in the "image" extra in a full-screen pager.
 */
public class ImageActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image);
        setTitle("Gallery");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        ViewPager viewPager = (ViewPager) findViewById(R.id.image_ViewPager);
        // The extra string goes to the adapter unchanged, and the activity is passed for both of
        // the adapter's other arguments.
        viewPager.setAdapter(new FullImageAdapter(getIntent().getExtras().getString("image"), this, this));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Applied after super.onBackPressed so the closing screen uses the right-slide animation
        // pair.
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow goes through onBackPressed and shares its animation.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
