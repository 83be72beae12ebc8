/*
 * Shows the list of exam routines for the user whose ID is stored in the "preferences" shared
 * preferences. onCreate sets the layout and Up button, then calls initialize. initialize binds an
 * adapter to examRoutineList before it starts an asynchronous request. The response callback
 * appends results to that same list and notifies the adapter. Back and Up both end in
 * onBackPressed, so the slide-right transition plays either way.
 */
package com.lornemex.studentsms.ui.examRoutine

import android.content.Context
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.view.MenuItem
import com.lornemex.studentsms.R
import com.lornemex.studentsms.entity.ExamRoutineModel
import com.lornemex.studentsms.util.getApiService
import kotlinx.android.synthetic.main.activity_exam_routine.*
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ExamRoutineActivity : AppCompatActivity() {
    /**
     * The adapter holds this exact list object, so results must be added to it; assigning a new
     * list would leave the screen empty.
     */
    var examRoutineList = mutableListOf<ExamRoutineModel>()

    lateinit var  adapter: ExamRoutineAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_exam_routine)
        title = "Exam Routine"
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeButtonEnabled(true)
        initialize()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out)
    }

    private fun initialize() {
        // The adapter must exist before networkCall runs, because the response callback calls
        // notifyDataSetChanged on it.
        adapter = ExamRoutineAdapter(examRoutineList)
        recycler_view.layoutManager = LinearLayoutManager(this)
        recycler_view.adapter = adapter

        val sharedPreferences = getSharedPreferences("preferences", Context.MODE_PRIVATE)
        // A missing key yields "", and that empty ID is still sent in the request.
        val id = sharedPreferences.getString("UserID","")!!

        networkCall(id)
    }

    private fun networkCall(id: String) {
        // enqueue returns at once. On Android, Retrofit delivers these callbacks on the main
        // thread, so touching the list and adapter here is allowed.
        getApiService(this).getExamRoutine(id).enqueue(object : Callback<List<ExamRoutineModel>>{
            override fun onFailure(call: Call<List<ExamRoutineModel>>, t: Throwable) {
                // Failures are only logged, so the list stays empty and no message is shown.
                t.printStackTrace()
            }

            override fun onResponse(call: Call<List<ExamRoutineModel>>, response: Response<List<ExamRoutineModel>>) {
                val list = response.body()
                // A null body, as for a non-2xx response, adds nothing, but the notify below still
                // runs.
                if (list != null){
                    for (item in list){
                        examRoutineList.add(item)
                    }
                }
                adapter.notifyDataSetChanged()
            }
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            // Up is routed through onBackPressed so it uses the same exit animation as Back.
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }
}
