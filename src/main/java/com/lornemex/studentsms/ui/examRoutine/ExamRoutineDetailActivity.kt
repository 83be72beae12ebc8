/*
 * Shows the subjects of one exam routine. It reads the routine passed in the "list" extra and
 * feeds its routine items to ExamRoutineDetailAdapter. No network call is made, because every row
 * comes from the model handed over by ExamRoutineAdapter. Back and Up both call onBackPressed, so
 * the same slide-right transition plays. The screen keeps the same "Exam Routine" title as the
 * list screen.
 */
package com.lornemex.studentsms.ui.examRoutine

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.view.MenuItem
import com.lornemex.studentsms.R
import com.lornemex.studentsms.entity.ExamRoutineModel
import kotlinx.android.synthetic.main.activity_exam_routine_detail.*

class ExamRoutineDetailActivity : AppCompatActivity() {

    var examRoutineList = mutableListOf<ExamRoutineModel>()
    lateinit var  adapter: ExamRoutineDetailAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_exam_routine_detail)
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
        // The cast to a non-null type throws if the extra is absent, so the activity must be
        // started with a "list" extra.
        val examRoutine = intent.getSerializableExtra("list") as ExamRoutineModel
        // A routine with a null item list crashes here. An empty list simply shows no rows.
        val routineItems = examRoutine.routine!!

        adapter = ExamRoutineDetailAdapter(routineItems)
        recycler_view.layoutManager = LinearLayoutManager(this)
        recycler_view.adapter = adapter
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }
}
