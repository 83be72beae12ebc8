/*
 * Loads one day's class routine into a list. onCreateView sends day=2 as POST data to the routine
 * details URL, with the saved token in the query string. When the response arrives, the anonymous
 * AsyncResponse chooses what to show. A JSON array containing the text "class" is turned into a
 * RoutineAdapter and shown with its header. Any other array, or text that fails to parse, hides
 * the header and list and reveals the card, and a parse failure also pops up a "Server Error."
 * toast. The linearLayout field and the final recyclerView and cardView locals carry state into
 * the callback.
 */
package com.lornemex.studentsms.fragments.RoutineFragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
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

public class FragmentMonday extends Fragment {
    private List<ListMapper> list;
    RoutineAdapter mAdapter;
    SyncRequest asyncTask;
    AlertDialog loader;
    ProgressDialog dialog;
    LinearLayout linearLayout;

    public FragmentMonday() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_routine, container, false);

        SharedPreferences sharedpreferences = getActivity().getSharedPreferences("preferences",
                Context.MODE_PRIVATE);
        // Falls back to an empty string when no "UserID" entry exists in the "preferences" file.
        String token = sharedpreferences.getString("UserID", "");
        HashMap<String, String> postData = new HashMap<String, String>();
        // The day travels as form data in the request body, separate from the token, which is in
        // the URL.
        postData.put("day", "2");
        final CardView cardView = (CardView) view.findViewById(R.id.card_view_day);
        linearLayout = (LinearLayout) view.findViewById(R.id.linearLayout);
        final RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        // Shown up front so that a successful response only has to attach the adapter; the other
        // branches set it to GONE.
        recyclerView.setVisibility(View.VISIBLE);
        PostResponseAsyncTask task = new PostResponseAsyncTask(getContext(), postData, new AsyncResponse() {


            @Override
            public void processFinish(String output) {
                try {
                    // Acts as the validity check: a response that is not a JSON array throws here
                    // and lands in the catch block.
                    JSONArray jsonArray = new JSONArray(output);
                    // Checks the raw response text for the substring "class" anywhere. For
                    // example, "[]" fails the check and shows the card, while an array of objects
                    // with a "class" key passes.
                    if (output.contains("class")) {
                        linearLayout.setVisibility(View.VISIBLE);
                        // The array is parsed again from the same text; the adapter uses this
                        // second result.
                        jsonArray = JsonParser.getJSONFromFile(output);
                        recyclerView.setHasFixedSize(true);
                        recyclerView.setItemViewCacheSize(20);
                        mAdapter = new RoutineAdapter(Utility.getMapperList(jsonArray), getContext(), getActivity());
                        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
                        recyclerView.setLayoutManager(mLayoutManager);
                        recyclerView.setItemAnimator(new DefaultItemAnimator());
                        recyclerView.setAdapter(mAdapter);
                    } else {
                        linearLayout.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.GONE);
                        cardView.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Same visibility changes as the else branch, plus a toast, so a bad response
                    // and an empty day look alike apart from the message.
                    Toast.makeText(getContext(), "Server Error.", Toast.LENGTH_SHORT).show();
                    linearLayout.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                    cardView.setVisibility(View.VISIBLE);
                }
            }
        });
        String url = "https://portal.example/api/routine/details?token=" + token;
        // Starts the request; processFinish fires later, after onCreateView has returned.
        task.execute(url);
        return view;
    }


}
