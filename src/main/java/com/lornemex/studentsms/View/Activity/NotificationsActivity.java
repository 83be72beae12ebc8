/*
 * Lists the user's notifications, fetched through a Retrofit ApiInterface using the stored user ID
 * and the stored FCM token. onCreate only reads both tokens and wires pull-to-refresh. The first
 * load happens in onResume, so the list is fetched again each time the screen returns to the
 * foreground. loadNotificationsList shows the progress bar and queues the call. Its callbacks show
 * either an adapter over the returned items or the no-notification layout, then hide the progress
 * bar and stop the refresh spinner. ButterKnife.bind assigns the views and must run before any of
 * them is touched.
 */
package com.lornemex.studentsms.View.Activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.lornemex.studentsms.R;
import com.lornemex.studentsms.adapter.NotificationsAdapter;
import com.lornemex.studentsms.base.BaseActivity;
import com.lornemex.studentsms.model.ApiClient;
import com.lornemex.studentsms.model.ApiInterface;
import com.lornemex.studentsms.model.NotificationsResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationsActivity extends BaseActivity {
    String fcmToken;
    String token;
    private static final String TAG = NotificationsActivity.class.getSimpleName();
    public static final String PREF_ID = "UserID";
    public static final String PREFS_NAME = "preferences";
    List<NotificationsResponse> notificationsResponseList;
    NotificationsAdapter notificationsAdapter;
    SwipeRefreshLayout swipeRefreshLayout;
    RecyclerView notificationsRecyclerView;
    LinearLayout noNewNotificationLinearLayout;
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications);
        ButterKnife.bind(this);
        getSupportActionBar().setTitle("Notifications");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        SharedPreferences fcmPref = getSharedPreferences(getString(R.string.FCM_PREF), MODE_PRIVATE);
        // A missing FCM token becomes the string "null", not a Java null. Only a missing user ID
        // therefore sends the checks below to the empty-state branch.
        fcmToken = fcmPref.getString(getString(R.string.FCM_TOKEN), "null");
        SharedPreferences pref = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        // Defaults to null, which the checks below treat as no stored user, skipping the request.
        token = pref.getString(PREF_ID, null);

        // Uses the fields read in onCreate, so a token stored later is not seen until the activity
        // is created again.
        swipeRefreshLayout.setOnRefreshListener(() -> {
             if (token != null && fcmToken != null) {
                loadNotificationsList(token, fcmToken);
            } else {
                 noNewNotificationLinearLayout.setVisibility(View.VISIBLE);

            }
        });
    }

    /**
     * Each call builds a new ApiInterface from ApiClient.getClient() and enqueues the request
     * asynchronously. Retrofit on Android delivers these callbacks on the main thread, so they can
     * touch views directly.
     */
    private void loadNotificationsList(String token, String fcmToken) {
        progressBar.setVisibility(View.VISIBLE);
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<List<NotificationsResponse>> call = apiInterface.getNotificationsResponse(token, fcmToken);
        call.enqueue(new Callback<List<NotificationsResponse>>() {
            @Override
            public void onResponse(Call<List<NotificationsResponse>> call, Response<List<NotificationsResponse>> response) {
                // Retrofit gives a null body for a non-2xx response. That null throws on size()
                // and lands in the catch, which shows the error toast.
                notificationsResponseList = response.body();
                try {
                    if (notificationsResponseList.size() > 0) {
                        // A new adapter and layout manager are set on each load with items,
                        // replacing the previous list instead of merging into it.
                        notificationsAdapter = new NotificationsAdapter(NotificationsActivity.this, notificationsResponseList);
                        notificationsRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                        notificationsRecyclerView.setAdapter(notificationsAdapter);
                        notificationsRecyclerView.setVisibility(View.VISIBLE);
                        noNewNotificationLinearLayout.setVisibility(View.GONE);
                        progressBar.setVisibility(View.GONE);
                    } else {
                        // With zero items only the empty layout is shown. The recycler view keeps
                        // whatever visibility and adapter it had.
                        noNewNotificationLinearLayout.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    Log.e(TAG, "onResponse: " + e.getMessage());
                    Toast.makeText(NotificationsActivity.this, "Error loading data, Please try again", Toast.LENGTH_SHORT).show();

                }
                // Also reached after a caught exception, so the refresh indicator and progress bar
                // stop for any response received.
                swipeRefreshLayout.setRefreshing(false);
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<List<NotificationsResponse>> call, Throwable t) {
                // Network errors and conversion failures arrive here, and the UI reset matches the
                // end of onResponse.
                Log.e(TAG, "onFailure: " + t.getLocalizedMessage());
                Toast.makeText(NotificationsActivity.this, "Error loading data, Please try again", Toast.LENGTH_SHORT).show();
                swipeRefreshLayout.setRefreshing(false);
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate on first start as well as on each return, so this is where the
        // initial load happens.
        if (token != null && fcmToken != null) {
            loadNotificationsList(token, fcmToken);
        } else {
            noNewNotificationLinearLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Home pops the screen and then falls through to the superclass handler, whose
                // result is returned.
                super.onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
