/*
 * Shows one page of the billing tabs. It reads the stored UserID, requests that user's billing
 * detail and shows one of three lists, chosen by the section number given to newInstance. Each
 * page keeps all three lists and fills all of them from one response, but only the adapter for its
 * own section is created and attached. The amount text is made visible on section 0 and on
 * sections above 1, where it shows the due total or the remaining advance. A failed request leaves
 * the page as it was.
 */
package com.lornemex.studentsms.ui.billing

import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.lornemex.studentsms.R
import com.lornemex.studentsms.entity.BillingDetailResponse
import com.lornemex.studentsms.entity.DueBillDataItem
import com.lornemex.studentsms.entity.TotalAdvancePaymentListItem
import com.lornemex.studentsms.entity.TotalReceiptsItem
import com.lornemex.studentsms.util.getApiService

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class BillingFragment : Fragment() {

    /**
     * Only the adapter for this fragment's section is created; the other two stay null.
     */
    var totalDueAdapter: TotalDueAdapter?= null
    /**
     * Each list is handed to its adapter by reference, so onResponse clears and refills the same
     * instance rather than assigning a new one.
     */
    var dueBillList: MutableList<DueBillDataItem> = mutableListOf()

    var allReceiptAdapter: AllReceiptAdapter?= null
    var allReceiptList: MutableList<TotalReceiptsItem> = mutableListOf()

    var advanceAdapter: AdvanceAdapter?= null
    var advanceList: MutableList<TotalAdvancePaymentListItem> = mutableListOf()

    companion object {

        private const val ARG_SECTION_NUMBER = "section_number"

        @JvmStatic
        fun newInstance(sectionNumber: Int): BillingFragment {
            return BillingFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_SECTION_NUMBER, sectionNumber)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_billing, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initialize()
    }

    private fun initialize() {

        // The user ID is read from the private "preferences" file under the key "UserID". A
        // missing key gives the empty default, which is sent as it is.
        val sharedPref = activity?.getSharedPreferences("preferences", Context.MODE_PRIVATE)
        val userID = sharedPref?.getString("UserID", "")
        // The request is enqueued before the adapters exist. Retrofit delivers the callback later
        // on the main thread, and by then initialize has finished.
        networkCall(userID!!)

        val fragmentLayoutManager = LinearLayoutManager(activity!!)
        val recycler = requireView().findViewById<RecyclerView>(R.id.activity_billing_recycler_view)
        recycler.layoutManager = fragmentLayoutManager

        // Tab 0 shows due bills, tab 1 receipts, any other tab advance payments
        when(arguments?.getInt(ARG_SECTION_NUMBER)) {
            // Section 0 also shows the amount view, which onResponse fills with the summed due
            // total.
            0 -> {
                requireView().findViewById<TextView>(R.id.activity_billing_amount_text_view).visibility = View.VISIBLE
                totalDueAdapter = TotalDueAdapter(dueBillList)
                recycler.adapter = totalDueAdapter
            }

            // Here the amount view is left as the layout sets it, although onResponse still writes
            // text into it.
            1 -> {
                allReceiptAdapter = AllReceiptAdapter(allReceiptList)
                recycler.adapter = allReceiptAdapter
            }

            else -> {
                // Section 2 from SectionsPagerAdapter, like any other number, lands here.
                requireView().findViewById<TextView>(R.id.activity_billing_amount_text_view).visibility = View.VISIBLE
                advanceAdapter = AdvanceAdapter(advanceList)
                recycler.adapter = advanceAdapter
            }
        }
    }

    private fun networkCall(userID: String) {
        // When the fragment has no activity, both apiService and call are null and no request is
        // made.
        val apiService = activity?.let { getApiService(it) }
        val call = apiService?.getBillingDetail(
            userID
        )

        call?.enqueue(object : Callback<BillingDetailResponse> {
            override fun onResponse(call: Call<BillingDetailResponse>, response: Response<BillingDetailResponse>) {
                // Clearing first keeps a repeated response from adding duplicate rows.
                dueBillList.clear()
                allReceiptList.clear()
                advanceList.clear()

                // Each dueAmount is parsed as an Int and added up. For example, "1500" and "250"
                // give 1750, shown as "Total: Rs.1750.00". Text such as "12.50" makes parseInt
                // throw NumberFormatException, and a null dueAmount fails at the non-null
                // assertion.
                var totalDueAmount = 0
                response.body()?.dueBills?.dueBillData?.forEach {
                    totalDueAmount += Integer.parseInt(it.dueAmount!!)
                    dueBillList.add(it)
                }

                // Tab 0 shows the summed due total. Every other tab shows totalAdvanceRemaining as
                // the server returns it. Once the view is destroyed there is no text to set.
                if (arguments?.get(ARG_SECTION_NUMBER) == 0) {
                    view?.findViewById<TextView>(R.id.activity_billing_amount_text_view)?.text =
                        "Total: Rs.$totalDueAmount.00"
                } else {
                    // A null body or a null field is rendered by the string template as the text
                    // "null".
                    view?.findViewById<TextView>(R.id.activity_billing_amount_text_view)?.text =
                        "Remaining: Rs.${response.body()?.totalAdvanceRemaining}"
                }

                response.body()?.totalReceipts?.forEach {
                    allReceiptList.add(it)
                }

                response.body()?.totalAdvancePaymentList?.forEach {
                    advanceList.add(it)
                }

                // The safe calls skip the null adapters, so only this section's list is refreshed.
                totalDueAdapter?.notifyDataSetChanged()
                allReceiptAdapter?.notifyDataSetChanged()
                advanceAdapter?.notifyDataSetChanged()
            }

            // On failure the lists and the amount text are left unchanged, which means empty on
            // the first load.
            override fun onFailure(call: Call<BillingDetailResponse>, t: Throwable) {
            }
        })
    }
}

/**
 * Returns the fragment's view, and is used only from onViewCreated onward, when the view is set.
 */
private fun Fragment.requireView(): View = view!!
