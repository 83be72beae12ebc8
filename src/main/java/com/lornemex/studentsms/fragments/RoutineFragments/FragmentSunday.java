/*
 * Displays the class routine for a single day in a RecyclerView. onCreateView posts day=1, puts
 * the saved token in the URL query and starts the request. The anonymous callback then decides
 * between the list and the card. Unlike the other views, the list's visibility is not set before
 * the request; it is made visible only when the reply is a JSON array containing "class". Other
 * arrays, and replies that do not parse, hide the header and list and show the card, with a toast
 * in the parse-failure case. The linearLayout field and the final locals link onCreateView to the
 * callback.
 */
package com.lornemex.studentsms.fragments.RoutineFragments;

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

public class FragmentSunday extends Fragment {

    private List<ListMapper> list;
    RoutineAdapter mAdapter;
    SyncRequest asyncTask;
    AlertDialog loader;
    LinearLayout linearLayout;


    public FragmentSunday() {

        // Required empty public constructor
    }


    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment

        final View view = inflater.inflate(R.layout.fragment_routine, container, false);
        SharedPreferences sharedpreferences = getActivity().getSharedPreferences("preferences", Context.MODE_PRIVATE);
        // Missing "UserID" entries fall back to an empty string.
        String token = sharedpreferences.getString("UserID","");
        HashMap<String, String> postData = new HashMap<String, String>();
        // Form field sent in the request body; the token goes separately in the URL query.
        postData.put("day","1");
        // Assigned before the request starts, because the callback reads this field.
        linearLayout= (LinearLayout) view.findViewById(R.id.linearLayout);
        final RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        final CardView cardView=(CardView)view.findViewById(R.id.card_view_day);
        PostResponseAsyncTask task = new PostResponseAsyncTask(getContext(), postData, new AsyncResponse() {


            @Override
            public void processFinish(String output) {
                try {
                    // Throws for any text that is not a JSON array, sending it to the catch block;
                    // the value is replaced below when the check passes.
                    JSONArray jsonArray = new JSONArray(output);
                    // Matches "class" anywhere in the raw text, including inside values. "[]" does
                    // not match and leads to the card.
                    if(output.contains("class")) {
                        linearLayout.setVisibility(View.VISIBLE);
                        // The adapter is built from this second parse of the same response.
                        jsonArray = JsonParser.getJSONFromFile(output);
                        recyclerView.setHasFixedSize(true);
                        recyclerView.setItemViewCacheSize(20);
                        mAdapter = new RoutineAdapter(Utility.getMapperList(jsonArray), getContext(), getActivity());
                        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
                        recyclerView.setLayoutManager(mLayoutManager);
                        recyclerView.setItemAnimator(new DefaultItemAnimator());
                        recyclerView.setAdapter(mAdapter);
                        // The only place this view is made visible, so its state before a
                        // successful reply comes from the inflated layout.
                        recyclerView.setVisibility(View.VISIBLE);
                    }else{
                        linearLayout.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.GONE);
                        cardView.setVisibility(View.VISIBLE);
                    }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    // Error path: a toast, then the same card-only layout as an empty day.
                    Toast.makeText(getContext(), "Server Error.", Toast.LENGTH_SHORT).show();
                    linearLayout.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                    cardView.setVisibility(View.VISIBLE);
                }
            }
        });
        String url="https://portal.example/api/routine/details?token="+token;
        // The reply is handled later in processFinish, after the view below has been returned.
        task.execute(url);


    return view;

    }


}
