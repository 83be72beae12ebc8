/*
 * Shows the events list: onCreateView inflates the layout, starts a SyncRequest for the events URL
 * with the stored token, and puts up a loading dialog. The callback then hides that dialog, parses
 * the response into a JSONArray and binds an EventAdapter to the RecyclerView. The view and loader
 * fields are shared with the callback, which runs only after onCreateView has already returned the
 * view.
 */
package com.lornemex.studentsms.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lornemex.studentsms.Interfaces.ProcessEndResponse;
import com.lornemex.studentsms.R;
import com.lornemex.studentsms.adapter.EventAdapter;
import com.lornemex.studentsms.utilities.JsonParser;
import com.lornemex.studentsms.utilities.NetworkConnection;
import com.lornemex.studentsms.utilities.SyncRequest;
import com.lornemex.studentsms.utilities.Utility;

import org.json.JSONArray;

public class EventFragment extends Fragment {

    EventAdapter mAdapter;
    View view;
    SyncRequest asyncTask;
    AlertDialog loader;


    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_event, container, false);
        getActivity().setTitle("Events");
        NetworkConnection.checkCon(getActivity());
        // The callback is built here but runs only after execute below, so it can rely on view
        // (set above) and loader (set before execute).
        asyncTask=new SyncRequest(getActivity(), new ProcessEndResponse(){
            @Override
            public void processFinish(Object result) {
                try {
                    loader.hide();

                    // The result is expected to be a String array whose first element holds the
                    // response text. Any exception in this block is logged and leaves the list
                    // without an adapter.
                    JSONArray jsonArray = JsonParser.getJSONFromFile(((String[]) result)[0].toString());
                    RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
                    recyclerView.setHasFixedSize(true);
                    // Keeps up to 20 off-screen item views ready before they go to the shared
                    // recycled pool, so scrolling back over recent events needs fewer rebinds.
                    recyclerView.setItemViewCacheSize(20);
                    // Utility.getMapperList turns the parsed array into the item list the adapter
                    // displays, one entry per array element.
                    mAdapter = new EventAdapter(Utility.getMapperList(jsonArray), getContext(), getActivity());
                    RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
                    recyclerView.setLayoutManager(mLayoutManager);
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    recyclerView.setAdapter(mAdapter);
                }catch (Exception e){
                    Log.e(EventFragment.class.getSimpleName(), e.toString());
                }


            }
        });

        SharedPreferences sharedpreferences = getActivity().getSharedPreferences("preferences", Context.MODE_PRIVATE);
        // The token is read under the key "UserID" from the "preferences" file and defaults to an
        // empty string when nothing is stored.
        String token = sharedpreferences.getString("UserID", "");
        //showing loading screen
        loader=Utility.showLoading(getActivity());
        //execute list

        String url = "https://portal.example/api/events/_list?token="+token;
        // This order matters: loader must be assigned before the request starts, since the
        // callback calls loader.hide() as its first step.
        asyncTask.execute(url);
        // The view is returned at once while the request is still running, so the list stays empty
        // until processFinish binds the adapter.
        return view;
    }


}
