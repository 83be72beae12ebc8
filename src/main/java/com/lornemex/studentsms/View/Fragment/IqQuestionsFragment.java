/*
 * Runs a 30-second countdown for one question screen and hands the text it was given to the host
 * activity when Next is pressed. The text comes from the fragment arguments in onCreate and is
 * shown once the views are bound in onCreateView. onActivityCreated then starts a CountDownTimer
 * whose ticks advance the progress bar and the minute:second readout through performActionOnTick.
 * Ten seconds before the end, the readout changes colour and the device vibrates. The host must
 * implement HeadlineListener or onAttach throws, and the timer is cancelled in onDestroyView so
 * its callbacks stop reaching the views.
 */
package com.lornemex.studentsms.View.Fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornemex.studentsms.R;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class IqQuestionsFragment extends Fragment {


    /**
     * Argument key read in onCreate; its value becomes mParam1.
     */
    private static final String ARG_STRING = "string";
    @BindView(R.id.textview)
    TextView textView;
    @BindView(R.id.time_TextView)
    TextView timeTextView;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.next_Button)
    Button nextButton;

    /**
     * Host activity, cast in onAttach; the Next button passes mParam1 to it.
     */
    HeadlineListener mCallback;

    private String mParam1;
    /**
     * Milliseconds shown as elapsed on the bar; each tick adds 1000 toward the maximum of 30000.
     */
    int progress = 0;
    /**
     * Created and started in onActivityCreated, cancelled in onDestroyView.
     */
    CountDownTimer timer;

    public IqQuestionsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try{
            // A host that does not implement the interface fails here, rethrown with a message
            // naming the activity.
            mCallback = (HeadlineListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement HeadlineListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments mParam1 stays null, and both the label and the Next callback get null.
        if(getArguments()!=null){
            mParam1 = getArguments().getString(ARG_STRING);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_iq_questions, container,false);
        ButterKnife.bind(this,view);

        // Turns the bar a quarter-turn from its normal orientation; only the view is rotated, not
        // the progress values.
        progressBar.setRotation(270);
        textView.setText(mParam1);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        progressBar.setProgress(0);   // Main Progress
        // Secondary progress equals the maximum, so the secondary track always fills the whole bar
        // behind the main progress.
        progressBar.setSecondaryProgress(30000); // Secondary Progress
        progressBar.setMax(30000); // Maximum Progress

        // 30000 ms total with a 1000 ms interval, so roughly thirty ticks reach
        // performActionOnTick before onFinish.
        timer = new CountDownTimer(30000,1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                performActionOnTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                // Only the question label changes on finish; the time readout keeps its last tick
                // value.
                textView.setText("time is up");
            }
        }.start();

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(getActivity(),"hello " , Toast.LENGTH_SHORT).show();

                mCallback.onArticleSelected(mParam1);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops further ticks from touching views and the context after the view is gone.
        timer.cancel();
    }

    private void performActionOnTick(long millisUntilFinished) {
        // Counts ticks rather than reading millisUntilFinished, so after 12 ticks the bar sits at
        // 12000 of 30000.
        progress = progress+1000;
        progressBar.setProgress(progress);

        // Seconds are truncated, so a tick at 10900 ms counts as 10 and every later tick keeps the
        // warning colour.
        if(TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) <= 10)
            timeTextView.setTextColor(getContext().getResources().getColor(R.color.chocolate));

        // Equality on truncated seconds means the vibration fires only on a tick whose remaining
        // time falls in the 10000–10999 ms window.
        if(TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) ==  10) {
            // VibrationEffect exists only from API 26; older devices take the plain duration call.
            if (Build.VERSION.SDK_INT >= 26) {
                ((Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE)).vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                ((Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE)).vibrate(500);
            }
        }

            // Remaining time split into whole minutes and leftover seconds, e.g. 25400 ms gives 0
            // minutes and 25 seconds, printed "00 : 25 ".
            timeTextView.setText(String.format(Locale.getDefault(), "%02d : %02d ",
                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished), TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));


    }

    /**
     * Contract the host activity must meet; it receives the fragment's text when Next is pressed.
     */
    public interface HeadlineListener{
        public void onArticleSelected(String details);
    }

}
