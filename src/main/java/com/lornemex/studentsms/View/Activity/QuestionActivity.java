/*
 * Runs a question-and-answer quiz driven by three chained network requests. Opening the screen
 * fetches the subject list into the first spinner. Choosing a subject fetches its units into the
 * second spinner, and choosing a unit fetches its questions into a list view and wires the submit
 * button. Submitting turns the adapter's question list into a JSON array, posts it and shows the
 * right and wrong counts the server returns. The subject and unit lists stay in fields because
 * submission reads the ids at the spinners' current positions.
 */
package com.lornemex.studentsms.View.Activity;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import com.lornemex.studentsms.Interfaces.ProcessEndResponse;
import com.lornemex.studentsms.R;
import com.lornemex.studentsms.adapter.QuestionListAdapter;
import com.lornemex.studentsms.base.BaseActivity;
import com.lornemex.studentsms.mapper.ListMapper;
import com.lornemex.studentsms.utilities.JsonParser;
import com.lornemex.studentsms.utilities.SyncRequest;
import com.lornemex.studentsms.utilities.Utility;
import com.kosalgeek.genasync12.AsyncResponse;
import com.kosalgeek.genasync12.PostResponseAsyncTask;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuestionActivity extends BaseActivity {

    /**
     * Replaced each time a unit's questions load; the submit handler reads its list, so answers
     * are taken from the most recent question set.
     */
    QuestionListAdapter mAdapter;
    /**
     * One request per level; the unit and question fields get a new SyncRequest on every spinner
     * selection.
     */
    SyncRequest asyncTaskSub, asyncTaskUnit, asyncTaskQuestion;
    /**
     * Parallel to the spinner entries: position i in spinner1 or spinner2 is entry i in lstSub or
     * lstUnit, which submission relies on to find subject and unit ids.
     */
    List<ListMapper> lstSub, lstUnit;
    private Spinner spinner1, spinner2;
    Button submit;
    /**
     * loader covers the first subject fetch and is dismissed when it finishes; loading covers an
     * answer post from its start until the server replies.
     */
    AlertDialog loader;
    ProgressDialog loading;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question);

        // tool-bar
        getSupportActionBar().setTitle("Question & Answer");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        spinner1 = findViewById(R.id.spinner1);
        spinner2 = findViewById(R.id.spinner2);

        // Loads the subject list. The loader shown before execute is dismissed here.
        asyncTaskSub = new SyncRequest(this, new ProcessEndResponse() {
            @Override
            public void processFinish(Object output) {

                try {
                    loader.dismiss();
                    // SyncRequest hands back a String array whose first element is parsed by
                    // JsonParser into a JSONArray. Any exception in this handler is only printed,
                    // so a failed subject load leaves the spinner without entries.
                    String[] arg = (String[]) output;
                    JSONArray jsonArraySub = JsonParser.getJSONFromFile(arg[0].toString());
                    lstSub = Utility.getMapperList(jsonArraySub);

                    // The loop bounds come from the JSON array while items come from lstSub, so
                    // getMapperList must return one mapper per element. Names and unit URLs share
                    // indexes: with subjects [Math, Science], picking position 1 loads Science's
                    // unit URL.
                    String[] spinnerArray = new String[jsonArraySub.length()];
                    String[] unit_url_arr = new String[jsonArraySub.length()];

                    for (int i = 0; i < jsonArraySub.length(); i++) {
                        ListMapper subject = lstSub.get(i);
                        spinnerArray[i] = subject.getSubjectName();
                        unit_url_arr[i] = subject.getUnit_Url();

                    }

                    ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(
                            getApplicationContext(),
                            R.layout.spinner_class,
                            R.id.tv_class,
                            spinnerArray);
                    spinnerArrayAdapter.setDropDownViewResource(R.layout.spinner_class);
                    spinner1.setAdapter(spinnerArrayAdapter);

                    // A spinner reports its first item once an adapter is set, so the units of the
                    // first subject load without a tap, and every later change of subject reloads
                    // the unit spinner.
                    spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                            // Sync Request
                            asyncTaskUnit = new SyncRequest(QuestionActivity.this, new ProcessEndResponse() {
                                @Override
                                public void processFinish(Object output) {

                                    try {
                                        // Units are parsed the same way as subjects, and their
                                        // names and question URLs again share indexes with
                                        // lstUnit.
                                        String[] arg = (String[]) output;
                                        JSONArray jsonArrayUnit = JsonParser.getJSONFromFile(arg[0].toString());
                                        lstUnit = Utility.getMapperList(jsonArrayUnit);

                                        String[] spinnerArray = new String[jsonArrayUnit.length()];
                                        String[] question_url_arr = new String[jsonArrayUnit.length()];

                                        for (int i = 0; i < jsonArrayUnit.length(); i++) {
                                            ListMapper unit = lstUnit.get(i);
                                            spinnerArray[i] = unit.getUnit_Name();
                                            question_url_arr[i] = unit.getQuestion_Url();

                                        }

                                        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(
                                                getApplicationContext(),
                                                R.layout.spinner_class,
                                                R.id.tv_class,
                                                spinnerArray);

                                        spinnerArrayAdapter.setDropDownViewResource(R.layout.spinner_class);
                                        // Each subject change installs a fresh adapter and
                                        // listener on spinner2, and its first unit's questions
                                        // then load without a tap.
                                        spinner2.setAdapter(spinnerArrayAdapter);

                                        spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                            @Override
                                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                                                // Each unit selection sends a new question request
                                                // for the URL at the same index as the chosen unit.
                                                asyncTaskQuestion = new SyncRequest(QuestionActivity.this, new ProcessEndResponse() {
                                                    @Override
                                                    public void processFinish(Object output) {
                                                        try {
                                                            // The subject request already dismissed this
                                                            // loader, so hiding it here changes nothing.
                                                            loader.hide();
                                                            String[] arg = (String[]) output;

                                                            JSONArray jsonArrayQuestion = JsonParser.getJSONFromFile(arg[0].toString());

                                                            // The list view with id recycler_view gets a new
                                                            // adapter built from the question list, replacing
                                                            // any questions shown before.
                                                            ListView listView = findViewById(R.id.recycler_view);

                                                            mAdapter = new QuestionListAdapter(Utility.getMapperList(jsonArrayQuestion), getApplicationContext(), QuestionActivity.this);
                                                            listView.setAdapter(mAdapter);

                                                            // button

                                                            submit = findViewById(R.id.buttonSubmit);
                                                            // The click listener is set again on every question
                                                            // load, replacing the previous one, so a submit
                                                            // always posts the current adapter's list.
                                                            submit.setOnClickListener(new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View v) {

                                                                    // Builds one JSON object per question and collects
                                                                    // them into a single array, posted as the form field
                                                                    // "data".
                                                                    Map<String, String> postDataAnswer = new HashMap<String, String>();
                                                                    JSONArray array = new JSONArray();
                                                                    List<ListMapper> questions = mAdapter.list;

                                                                    for (int i = 0; i < questions.size(); i++) {

                                                                        JSONObject jsonvalue = new JSONObject();
                                                                        try {

                                                                            jsonvalue.put("question_id", questions.get(i).getQuestion_Id());
                                                                            String ans = null;

                                                                            // If Single One Answer
                                                                            if ((questions.get(i).getAnsA().equals("")) & (questions.get(i).getAnsC().equals("")) & (questions.get(i).getAnsD().equals("")))
                                                                                ans = questions.get(i).getAnsB();
                                                                            else if ((questions.get(i).getAnsB().equals("")) & (questions.get(i).getAnsC().equals("")) & (questions.get(i).getAnsD().equals("")))
                                                                                ans = questions.get(i).getAnsA();
                                                                            else if ((questions.get(i).getAnsC().equals("")) & (questions.get(i).getAnsB().equals("")) & (questions.get(i).getAnsA().equals("")))
                                                                                ans = questions.get(i).getAnsD();
                                                                            else if ((questions.get(i).getAnsD().equals("")) & (questions.get(i).getAnsB().equals("")) & (questions.get(i).getAnsA().equals("")))
                                                                                ans = questions.get(i).getAnsC();

                                                                            // ans is the only non-empty option among A to D: A
                                                                            // "", B "Paris", C "", D "" gives "Paris". If all
                                                                            // four are empty, the first test matches and ans is
                                                                            // B's empty text. If two or more are filled, ans
                                                                            // stays null and org.json's put drops the "answer"
                                                                            // key.
                                                                            jsonvalue.put("answer", ans);
                                                                            jsonvalue.put("class_id", questions.get(i).getClass_Id());
                                                                            jsonvalue.put("section_id", questions.get(i).getSection_Id());

                                                                            // Subject and unit ids are read from the spinners'
                                                                            // current positions at click time, so every row
                                                                            // carries the same pair.
                                                                            jsonvalue.put("subject_id", lstSub.get(spinner1.getSelectedItemPosition()).getSubject_Id());
                                                                            jsonvalue.put("unit_id", lstUnit.get(spinner2.getSelectedItemPosition()).getUnit_Id());
                                                                            array.put(jsonvalue);

                                                                        } catch (JSONException e) {
                                                                            // A JSON error skips only this question; the rest
                                                                            // are still added to the array and sent.
                                                                            e.printStackTrace();
                                                                        }

                                                                    }

                                                                    //convert the JSON Array to string
                                                                    postDataAnswer.put("data", array.toString());
                                                                    PostResponseAsyncTask task = new PostResponseAsyncTask(QuestionActivity.this, postDataAnswer, new AsyncResponse() {
                                                                        @Override
                                                                        public void processFinish(String result) {
                                                                            // The progress dialog is dismissed first, so it
                                                                            // closes whether the reply parses or not.
                                                                            loading.dismiss();
                                                                            try {

                                                                                JSONObject jsonObject = new JSONObject(result);

                                                                                // Any reply with a "success" key counts as success,
                                                                                // whatever its value. right_count and wrong_count
                                                                                // must also be present, since getString throws
                                                                                // JSONException for a missing key and that lands in
                                                                                // the Server Error branch.
                                                                                if(jsonObject.has("success")){

                                                                                    String r_ans=jsonObject.getString("right_count");
                                                                                    String w_ans=jsonObject.getString("wrong_count");

                                                                                    Toast.makeText(getApplicationContext(), "Answers Posted Successfully", Toast.LENGTH_LONG).show();
                                                                                    AlertDialog.Builder builder = new AlertDialog.Builder(QuestionActivity.this);
                                                                                    builder.setTitle("Result")
                                                                                            .setMessage("Right Answer :"+r_ans+"\n\nWrong Answer :"+w_ans);

                                                                                    builder.show();



                                                                                }else{
                                                                                    Toast.makeText(getApplicationContext(), "Error while posting.", Toast.LENGTH_SHORT).show();
                                                                                }
                                                                            } catch (JSONException e) {

                                                                                e.printStackTrace();
                                                                                Toast.makeText(getApplicationContext(), "Server Error.", Toast.LENGTH_SHORT).show();

                                                                            }
                                                                        }
                                                                    });
                                                                    // Assigned before execute so that the callback's
                                                                    // loading.dismiss finds it; the last argument lets
                                                                    // the user cancel the dialog.
                                                                    loading = ProgressDialog.show(QuestionActivity.this, "Please Wait", null, true, true);

                                                                    SharedPreferences settings = getSharedPreferences("preferences", MODE_PRIVATE);

                                                                    // The user id saved at login is sent as the token
                                                                    // query parameter; with none saved the token is
                                                                    // empty.
                                                                    String userId = settings.getString("UserID", "");
                                                                    String url = "https://school-portal.example/api/question/answer?token=" + userId;

                                                                    task.execute(url);

                                                                }
                                                            });

                                                        } catch (Exception e) {
                                                            // Any failure while showing the questions or wiring
                                                            // the button stops the setup at that point and shows
                                                            // Server Error.
                                                            e.printStackTrace();
                                                            Toast.makeText(getApplicationContext(), "Server Error.", Toast.LENGTH_SHORT).show();
                                                        }
                                                    }
                                                });
                                                asyncTaskQuestion.execute(question_url_arr[i]);
                                            }

                                            @Override
                                            public void onNothingSelected(AdapterView<?> adapterView) {

                                            }
                                        });
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        Toast.makeText(getApplicationContext(), "Server Error.", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });

                            // i is the chosen subject position, and its unit URL comes from the
                            // array built alongside the spinner names.
                            asyncTaskUnit.execute(unit_url_arr[i]);
                        }


                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {
                            Toast.makeText(getApplicationContext(), "Please Select Subject", Toast.LENGTH_SHORT).show();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        });


        // The subject request uses the saved user id as its token, and the loader shown first
        // stays up until the subject callback dismisses it.
        SharedPreferences settings = getSharedPreferences("preferences", MODE_PRIVATE);
        String userId = settings.getString("UserID", "");
        loader = Utility.showLoading(QuestionActivity.this);
        String subjectUrl = "https://school-portal.example/api/subjectbyclass/_list?token=" + userId;
        asyncTaskSub.execute(subjectUrl);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Set right after super.onBackPressed finishes the activity, so the slide-right animation
        // replaces the default exit transition.
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) { // toolbar back button
        int id = item.getItemId();
        // Handling the up arrow returns true, which marks the item as consumed and skips the
        // superclass.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


}
