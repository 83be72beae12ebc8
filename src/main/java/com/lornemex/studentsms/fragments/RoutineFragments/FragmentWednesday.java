/*
 * Builds the routine screen for the day sent as "4". It inflates the shared routine layout, posts
 * that day value through a PostResponseAsyncTask to the routine endpoint with the stored user id
 * as token, and returns the view right away. When the reply arrives, the processFinish callback
 * either fills the RecyclerView with a new RoutineAdapter or hides the list and shows an
 * empty-state card. It does the latter when the reply lacks "class" or is not a JSON array. Apart
 * from the day value, its flow matches the Tuesday fragment step for step.
 */
package com.lornemex.studentsms.fragments.RoutineFragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.lornemex.studentsms.R;
import com.lornemex.studentsms.adapter.RoutineAdapter;
import com.lornemex.studentsms.mapper.ListMapper;
import com.lornemex.studentsms.utilities.JsonParser;
import com.lornemex.studentsms.utilities.SyncRequest;
import com.lornemex.studentsms.utilities.Utility;
import com.kosalgeek.genasync12.AsyncResponse;
import com.kosalgeek.genasync12.PostResponseAsyncTask;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class FragmentWednesday extends Fragment {

    private List<ListMapper> list;
    /**
     * A new adapter is created each time a reply contains "class".
     */
    RoutineAdapter mAdapter;
    ProgressDialog dialog;
    AlertDialog loader;
    SyncRequest asyncTask;
    /**
     * Assigned in onCreateView before the request is sent, because the later callback reads it.
     */
    LinearLayout linearLayout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false leaves attaching the view to the fragment manager.
        View v = inflater.inflate(R.layout.fragment_routine, container, false);

        HashMap<String,String> map = new HashMap<>();

        // The day value is the only parameter given to the task's map.
        map.put("day","4");

        linearLayout = (LinearLayout)v.findViewById(R.id.linearLayout);
        // These views are final so they can be captured by the anonymous AsyncResponse.
        final RecyclerView recyclerView = (RecyclerView) v.findViewById(R.id.recycler_view);
        final CardView cardView = (CardView)v.findViewById(R.id.card_view_day);

        // The list is visible until a reply proves empty or malformed.
        recyclerView.setVisibility(View.VISIBLE);

        // processFinish is called once the request finishes, after onCreateView has already
        // returned.
        PostResponseAsyncTask task = new PostResponseAsyncTask(getContext(), map, new AsyncResponse() {
            @Override
            public void processFinish(String output) {


                try {
                    // Throws if the response is not a JSON array
                    new JSONArray(output);

                    // contains is a raw substring match on the whole reply. For example, "[]"
                    // shows the empty card, while any element whose text includes "class" shows
                    // the list.
                    if (output.contains("class")) {
                        linearLayout.setVisibility(View.VISIBLE);

                        JSONArray array = JsonParser.getJSONFromFile(output);

                        // The RecyclerView's own size is treated as independent of its items, and
                        // 20 off-screen item views are cached before recycling.
                        recyclerView.setHasFixedSize(true);
                        recyclerView.setItemViewCacheSize(20);

                        // The adapter is built from the parsed array and also gets the context and
                        // the activity.
                        mAdapter = new RoutineAdapter(Utility.getMapperList(array), getContext(), getActivity());
                        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
                        recyclerView.setLayoutManager(mLayoutManager);
                        recyclerView.setItemAnimator(new DefaultItemAnimator());

                        // The adapter is set after the layout manager and animator, so the first
                        // layout already uses them.
                        recyclerView.setAdapter(mAdapter);
                    } else {
                        // Hides the list and its container and shows card_view_day as the empty
                        // state.
                        linearLayout.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.GONE);
                        cardView.setVisibility(View.VISIBLE);
                    }

                } catch (JSONException e) {
                    // Reached when the reply is not a JSON array. The user sees a "Server Error."
                    // toast and the same empty card.
                    e.printStackTrace();
                    Toast.makeText(getContext(),"Server Error.",Toast.LENGTH_SHORT).show();
                    linearLayout.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                    cardView.setVisibility(View.VISIBLE);
                }
            }
        });

        // A missing "UserID" key gives "".
        SharedPreferences prefs = getActivity().getSharedPreferences("preferences", Context.MODE_PRIVATE);
        // Read from the private "preferences" file on every onCreateView.
        String userid = prefs.getString("UserID","");

        // An empty stored id still produces a request, with an empty token value.
        String url = "https://school-api.example/api/routine/details?token="+userid;

        // Starts the request asynchronously and returns without waiting.
        task.execute(url);

        // Returned before the reply arrives, so the callback updates this same view tree later.
        return v;
    }

}
