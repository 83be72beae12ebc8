/*
 * Shows the class routine as seven swipeable pages under a TabLayout, with Sunday first. onCreate
 * builds all seven day fragments once, along with a parallel array of titles, and an anonymous
 * FragmentPagerAdapter serves both by index. setupWithViewPager then creates one tab per page,
 * labelled by getPageTitle.
 */
package com.lornemex.studentsms.View.Activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;

import com.lornemex.studentsms.R;
import com.lornemex.studentsms.base.BaseActivity;
import com.lornemex.studentsms.fragments.RoutineFragments.FragmentFriday;
import com.lornemex.studentsms.fragments.RoutineFragments.FragmentMonday;
import com.lornemex.studentsms.fragments.RoutineFragments.FragmentSaturday;
import com.lornemex.studentsms.fragments.RoutineFragments.FragmentSunday;
import com.lornemex.studentsms.fragments.RoutineFragments.FragmentThursday;
import com.lornemex.studentsms.fragments.RoutineFragments.FragmentTuesday;
import com.lornemex.studentsms.fragments.RoutineFragments.FragmentWednesday;

/**
 * Class routine, one tab per day from Sunday to Saturday.
 */
public class RoutineActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_routine);
        setTitle("Routine");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        // Index order here sets the page order, and it must match the titles array entry for
        // entry.
        final Fragment[] days = {new FragmentSunday(), new FragmentMonday(), new FragmentTuesday(), new FragmentWednesday(),
                new FragmentThursday(), new FragmentFriday(), new FragmentSaturday()};
        // Parallel to days: position 3 yields FragmentWednesday and the tab label "Wednesday".
        final String[] titles = {"Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"};

        ViewPager viewPager = (ViewPager) findViewById(R.id.routine_ViewPager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Returns the prebuilt instance rather than a new one; FragmentPagerAdapter asks
                // for it only when the fragment manager does not already hold that page.
                return days[position];
            }

            @Override
            public int getCount() {
                // The page count comes from days alone, so a shorter titles array would throw in
                // getPageTitle.
                return days.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        ((TabLayout) findViewById(R.id.routine_TabLayout)).setupWithViewPager(viewPager);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Right-slide exit after the activity finishes.
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow goes through onBackPressed for the same animation.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
