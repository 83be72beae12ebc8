/*
 * Static helpers for activities: a modal loading dialog, a JSONArray turned into ListMapper items,
 * and a network check passed on to NetworkChecker.
 */
package com.lornemex.studentsms.utilities;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.widget.ProgressBar;

import com.lornemex.studentsms.mapper.ListMapper;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

public class Utility {

    /**
     * Shows a blocking loading dialog; the caller hides or dismisses it.
     */
    public static AlertDialog showLoading(Activity activity) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setMessage("Loading...")
                .setView(new ProgressBar(activity))
                .setCancelable(false)
                .create();
        dialog.show();
        return dialog;
    }

    /**
     * One ListMapper per array element, in order, in a mutable list.
     */
    public static List<ListMapper> getMapperList(JSONArray array) {
        List<ListMapper> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            // optJSONObject yields null for an element that is not an object, and that null goes
            // to ListMapper unchanged; an empty array gives an empty list.
            list.add(new ListMapper(array.optJSONObject(i), ""));
        }
        return list;
    }

    public static boolean isNetworkAvailable(Activity activity) {
        return NetworkChecker.checkNetworkAccess(activity);
    }
}
