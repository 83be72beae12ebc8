/*
 * Loads and renders one day's class routine. onCreateView posts day=5 to the routine details
 * endpoint, with the stored token as a query parameter, and returns the view before any reply
 * arrives. The callback parses the reply as a JSON array. When the text contains "class", it fills
 * the RecyclerView from a RoutineAdapter and shows the header. Otherwise it swaps both for the
 * card. A reply that fails to parse also swaps to the card and adds a toast. The linearLayout
 * field and the final recyclerView and cardView locals are what that callback reads.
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

public class FragmentThursday extends Fragment {
    private List<ListMapper> list;
    RoutineAdapter mAdapter;
    SyncRequest asyncTask;
    AlertDialog loader;
    ProgressDialog dialog;
    LinearLayout linearLayout;

    public FragmentThursday() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.fragment_routine, container, false);
        SharedPreferences sharedpreferences = getActivity().getSharedPreferences("preferences", Context.MODE_PRIVATE);
        // The saved token, or an empty string when "UserID" is not stored.
        String token = sharedpreferences.getString("UserID", "");
        HashMap<String, String> postData = new HashMap<String, String>();
        // Request-body field; the token is sent only through the URL query string.
        postData.put("day", "5");
        linearLayout = (LinearLayout) view.findViewById(R.id.linearLayout);
        final RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        final CardView cardView = (CardView) view.findViewById(R.id.card_view_day);
        // Visible from the start, so a good reply only needs the adapter attached; the other
        // branches set it to GONE.
        recyclerView.setVisibility(View.VISIBLE);
        PostResponseAsyncTask task = new PostResponseAsyncTask(getContext(), postData, new AsyncResponse() {


            @Override
            public void processFinish(String output) {
                try {
                    // Malformed text fails here and goes to the catch block; on success, this
                    // array is overwritten below.
                    JSONArray jsonArray = new JSONArray(output);
                    // A substring match on the unparsed reply. For example, "[]" does not match
                    // and shows the card, while a reply with a "class" key anywhere does match.
                    if (output.contains("class")) {
                        linearLayout.setVisibility(View.VISIBLE);
                        jsonArray = JsonParser.getJSONFromFile(output);
                        recyclerView.setHasFixedSize(true);
                        recyclerView.setItemViewCacheSize(20);
                        // Utility.getMapperList turns each array element into one row for the
                        // adapter.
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
                    // After the toast, the layout switches to the same card-only state as the
                    // no-match branch.
                    Toast.makeText(getContext(), "Server Error.", Toast.LENGTH_SHORT).show();
                    linearLayout.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                    cardView.setVisibility(View.VISIBLE);
                }
            }
        });
        String url = "https://portal.example/api/routine/details?token=" +token;
        // Runs asynchronously, so processFinish updates these views only after onCreateView has
        // returned.
        task.execute(url);
        return view;

    }

}
