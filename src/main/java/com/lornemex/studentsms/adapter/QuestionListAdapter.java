/*
 * Shows a multiple-choice quiz in a list, with one row per question holding its text and four
 * answer checkboxes A to D. The constructor makes four flag lists, one per option and as long as
 * the question list, all false. getView fills each recycled row from the question and the flags,
 * then attaches listeners. A listener records the chosen answer text in the question object and
 * updates the flags. Checking one option unchecks the other three, so each question keeps at most
 * one answer.
 */
package com.lornemex.studentsms.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.lornemex.studentsms.R;
import com.lornemex.studentsms.mapper.ListMapper;

import java.util.ArrayList;
import java.util.List;

public class QuestionListAdapter extends BaseAdapter {

    private Context mContext;
    private Activity mActivity;
    /**
     * Public, because the chosen answers are written into these items and read back from this
     * list.
     */
    public List<ListMapper> list;
    /**
     * Static, so each new adapter replaces the inflater that every instance uses.
     */
    private static LayoutInflater inflater = null;
    private volatile int positionCheck;
    /**
     * Flag lists kept in step with the question list: entry i of list A is true while option A of
     * question i is checked. They are sized once, so the question list must not grow after
     * construction, or get(i) in getView throws for the new rows.
     */
    ArrayList<Boolean> positionArrayA, positionArrayB, positionArrayC, positionArrayD;


    public QuestionListAdapter(List<ListMapper> list, Context context, Activity activity) {
        this.list = list;
        this.mActivity = activity;
        this.mContext = context;
        // Starts every question with no option checked.
        positionArrayA = new ArrayList<Boolean>(list.size());
        Boolean a = false;
        for (int i = 0; i< list.size(); i++) {
            positionArrayA.add(a);
        }


        positionArrayB = new ArrayList<Boolean>(list.size());
        Boolean b = false;
        for (int i = 0; i< list.size(); i++) {
            positionArrayB.add(b);
        }

        positionArrayC = new ArrayList<Boolean>(list.size());
        Boolean c = false;
        for (int i = 0; i< list.size(); i++) {
            positionArrayC.add(c);
        }


        positionArrayD = new ArrayList<Boolean>(list.size());
        Boolean d = false;
        for (int i = 0; i< list.size(); i++) {
            positionArrayD.add(d);
        }


        // The inflater comes from the activity, not from the separately passed context.
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as the id.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        View vi = view;
        final ViewHolder holder;
        final ListMapper objData = list.get(i);


        // A new row is inflated and its views looked up once, then kept in the tag for later
        // reuse.
        if (vi == null) {

            vi = inflater.inflate(R.layout.adapter_question, null);

            holder = new ViewHolder();

            holder.txtSn = vi.findViewById(R.id.txtSn);
            holder.txtQuestion = vi.findViewById(R.id.questionTv);
            holder.chkA = vi.findViewById(R.id.ansA);
            holder.chkB = vi.findViewById(R.id.ansB);
            holder.chkC = vi.findViewById(R.id.ansC);
            holder.chkD = vi.findViewById(R.id.ansD);
            vi.setTag(holder);
        } else {
            holder = (ViewHolder) vi.getTag();


            // A recycled row still carries listeners bound to its old position; without clearing
            // them, the setChecked calls below would fire those listeners and overwrite the old
            // question's answer and flags.
            holder.chkA.setOnCheckedChangeListener(null);
            holder.chkB.setOnCheckedChangeListener(null);
            holder.chkC.setOnCheckedChangeListener(null);
            holder.chkD.setOnCheckedChangeListener(null);
        }



        // Numbering is 1-based: position 0 shows "Question No : 1".
        holder.txtSn.setText("Question No : " + String.valueOf(i + 1));
        holder.txtQuestion.setText(objData.getQuestion());
        holder.chkA.setText(objData.getAnswer_A());
        holder.chkB.setText(objData.getAnswer_B());
        holder.chkC.setText(objData.getAnswer_C());
        holder.chkD.setText(objData.getAnswer_D());

        //if true, your checkbox will be selected, else unselected
        holder.chkA.setChecked(positionArrayA.get(i));
        holder.chkB.setChecked(positionArrayB.get(i));
        holder.chkC.setChecked(positionArrayC.get(i));
        holder.chkD.setChecked(positionArrayD.get(i));



        // Checking A stores answer A's text and unchecks B, C and D. Each of those unchecks fires
        // its own listener with false, which clears that answer to "" and its flag. For example,
        // moving from B to A on question 3 leaves ansA set, ansB set to "", and only flag A true
        // at index 2.
        holder.chkA.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    list.get(i).setAnsA(objData.getAnswer_A());
                    holder.chkB.setChecked(false);
                    holder.chkC.setChecked(false);
                    holder.chkD.setChecked(false);
                    positionArrayA.set(i,true);
                } else {
                    // Unchecking clears the stored answer to an empty string rather than null.
                    list.get(i).setAnsA("");
                    positionArrayA.set(i,false);
                }
            }
        });



        holder.chkB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    list.get(i).setAnsB(objData.getAnswer_B());
                    holder.chkA.setChecked(false);
                    holder.chkC.setChecked(false);
                    holder.chkD.setChecked(false);
                    positionArrayB.set(i,true);
                } else {
                    list.get(i).setAnsB("");
                    positionArrayB.set(i,false);
                }
            }
        });


        holder.chkC.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    list.get(i).setAnsC(objData.getAnswer_C());
                    holder.chkB.setChecked(false);
                    holder.chkA.setChecked(false);
                    holder.chkD.setChecked(false);
                    positionArrayC.set(i,true);
                } else {
                    list.get(i).setAnsC("");
                    positionArrayC.set(i,false);
                }
            }
        });


        holder.chkD.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    list.get(i).setAnsD(objData.getAnswer_D());
                    holder.chkB.setChecked(false);
                    holder.chkC.setChecked(false);
                    holder.chkA.setChecked(false);
                    positionArrayD.set(i,true);
                } else {
                    list.get(i).setAnsD("");
                    positionArrayD.set(i,false);
                }

            }
        });


        return vi;
    }


    static class ViewHolder {
        TextView txtSn, txtQuestion;
        CheckBox chkA, chkB, chkC, chkD;
    }
}
