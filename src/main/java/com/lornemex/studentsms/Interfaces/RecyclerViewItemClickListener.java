/*
 * Reports a click on a RecyclerView item, passing the clicked view and its position.
 */
package com.lornemex.studentsms.Interfaces;

import android.view.View;

public interface RecyclerViewItemClickListener {
    void onClick(View view, int position);
}
