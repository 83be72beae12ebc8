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
            list.add(new ListMapper(array.optJSONObject(i), ""));
        }
        return list;
    }

    /**
     * Compares dotted version names part by part as numbers, so "1.10" is newer than "1.9". A
     * missing part counts as 0. Negative when a is older than b.
     */
    public static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (c != 0) return c;
        }
        return 0;
    }

    public static boolean isNetworkAvailable(Activity activity) {
        return NetworkChecker.checkNetworkAccess(activity);
    }
}
