/*
 * Shows the teachers returned by the API so the user can pick one, and reloads them on pull-down.
 * onCreate builds the adapter over the activity's own list before initialize attaches it.
 * networkCall later clears and refills that same list and notifies the adapter, so the adapter is
 * never replaced.
 */
package com.lornemex.studentsms.ui.complaintsModule

import android.content.Context
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager

import com.lornemex.studentsms.R
import com.lornemex.studentsms.entity.TeacherIndexResponse
import com.lornemex.studentsms.util.getApiService

import kotlinx.android.synthetic.main.activity_select_teacher.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SelectTeacherActivity : AppCompatActivity(), SwipeRefreshLayout.OnRefreshListener{

    var token : String? = null
    var list : MutableList<TeacherIndexResponse> = mutableListOf()
    lateinit var adapter : SelectTeacherAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_teacher)

        adapter = SelectTeacherAdapter(list)

        initialize()

    }

    private fun initialize() {

        val preferences = getSharedPreferences("preferences", Context.MODE_PRIVATE)
        // The saved "UserID" is sent as the token for getTeacherList, and an empty string is sent
        // if none is stored.
        token = preferences?.getString("UserID", "")

        recycler_view.layoutManager = LinearLayoutManager(this)
        recycler_view.adapter = adapter

        swipe_refresh.setOnRefreshListener(this)


        title = "Select Teacher"

        networkCall()
    }

    private fun networkCall() {

        val apiService = getApiService(this)

        val call = apiService.getTeacherList(token)

        call.enqueue(object : Callback<List<TeacherIndexResponse>> {
            // A failure is only printed, so the list keeps what it showed before.
            override fun onFailure(call: Call<List<TeacherIndexResponse>>, t: Throwable) {
                t.printStackTrace()
            }

            override fun onResponse(call: Call<List<TeacherIndexResponse>>, response: Response<List<TeacherIndexResponse>>) {
                // An unsuccessful response leaves the list as it was. A successful one with a null
                // body leaves it empty, because clear runs first.
                if (response.isSuccessful){
                    list.clear()
                    response.body()?.forEach {
                        list.add(it)
                    }

                    adapter.notifyDataSetChanged()
                }
            }

        })

    }

    override fun onRefresh() {
        networkCall()
        // The spinner is hidden as soon as the request is queued, before any response arrives.
        swipe_refresh.isRefreshing = false
    }

}
