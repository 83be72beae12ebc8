/*
 * Covers the question and answer section: the subject quiz with its spinners and scoring, the IQ
 * test from levels through categories to timed questions, and public questions with their detail
 * screen. Each test opens the section from the home drawer. later drives the IQ timer by moving
 * the Robolectric clock and running the main looper, so no real time passes. submit waits for a
 * new AlertDialog to appear after submit is tapped and returns its message.
 */
package com.lornemex.studentsms;

import android.app.Activity;
import android.app.Dialog;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.Spinner;

import com.lornemex.studentsms.View.Activity.MainActivity;
import com.lornemex.studentsms.View.Activity.QuestionActivity;
import com.lornemex.studentsms.View.QuestionAnswerSection.IQ.IqCategoriesActivity;
import com.lornemex.studentsms.View.QuestionAnswerSection.IQ.IqDifficultyActivity;
import com.lornemex.studentsms.View.QuestionAnswerSection.IQ.IqQuestionsActivity;
import com.lornemex.studentsms.View.QuestionAnswerSection.PublicQuestionSection.PublicQuestionDetailsActivity;
import com.lornemex.studentsms.View.QuestionAnswerSection.PublicQuestionSection.PublicQuestionsActivity;
import com.lornemex.studentsms.View.QuestionAnswerSection.QuestionAnswerSectionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static com.lornemex.studentsms.Host.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QuestionTest {

    @Test
    public void quizListsSubjectUnitQuestionsAndShowsTheScore() {
        // The first card opens the subject quiz.
        QuestionActivity quiz = Host.open(section(), R.id.card_view_1, QuestionActivity.class);
        // Waits for the first subject's two questions to load.
        ListView questions = questions(quiz, 2);
        Spinner subjects = quiz.findViewById(R.id.spinner1);
        assertEquals("Maths", subjects.getItemAtPosition(0));
        assertEquals("Science", subjects.getItemAtPosition(1));
        // The second spinner lists the units of the selected subject.
        assertEquals("Fractions", ((Spinner) quiz.findViewById(R.id.spinner2)).getItemAtPosition(0));
        // Question numbering starts at 1, though rows are counted from 0.
        assertEquals("Question No : 1", text(row(questions, 0), R.id.txtSn));
        assertEquals("1/2 + 1/2 = ?", text(row(questions, 0), R.id.questionTv));
        assertEquals("1/3", text(row(questions, 1), R.id.ansA));

        // Picking the second subject reloads units and questions; the first unit changing marks
        // that the reload has happened.
        subjects.setSelection(1);
        Host.waitUntil(() -> "Plants".equals(((Spinner) quiz.findViewById(R.id.spinner2)).getItemAtPosition(0)));
        // The list must shrink to the one question of the new subject.
        questions = questions(quiz, 1);
        assertEquals("Plants make food in their", text(row(questions, 0), R.id.questionTv));
        row(questions, 0).findViewById(R.id.ansC).performClick();
        // The result message puts right and wrong counts on two lines with a blank line between.
        assertEquals("Right Answer :1\n\nWrong Answer :0", submit(quiz));
        assertEquals("Answers Posted Successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void scoreCountsOnlyTheOneChosenRightAnswer() {
        QuestionActivity quiz = Host.open(section(), R.id.card_view_1, QuestionActivity.class);
        ListView questions = questions(quiz, 2);
        // By the final score, answer B is the right one for the first question.
        CheckBox right = row(questions, 0).findViewById(R.id.ansB);
        right.performClick();
        // Ticking A unticks B, so only one answer per question is ever chosen.
        row(questions, 0).findViewById(R.id.ansA).performClick();
        assertFalse(right.isChecked());
        // A is wrong and the second question is unanswered, so both count as wrong: 0 right, 2
        // wrong.
        assertEquals("Right Answer :0\n\nWrong Answer :2", submit(quiz));
        // Submitting again recounts from the current choices: B and then A on the second question
        // give 2 right, 0 wrong, not totals added to the first submit.
        right.performClick();
        row(questions, 1).findViewById(R.id.ansA).performClick();
        assertEquals("Right Answer :2\n\nWrong Answer :0", submit(quiz));
    }

    @Test
    public void iqTestGoesFromLevelsToCategoriesToFiveQuestions() {
        // The second card opens the IQ levels.
        IqDifficultyActivity levels = Host.open(section(), R.id.card_view_2, IqDifficultyActivity.class);
        RecyclerView rv = levels.findViewById(R.id.iq_difficulty_recyclerview);
        Host.layout(rv, 1920);
        assertEquals(6, rv.getAdapter().getItemCount());
        for (int i = 0; i < 2; i++) {
            assertEquals(String.valueOf(i + 1), text(rv.getChildAt(i), R.id.iq_difficulty_TextView));
            // A delta of 0 makes the rating an exact match: level 1 has one star, level 2 has two.
            assertEquals(i + 1, ((RatingBar) rv.getChildAt(i).findViewById(R.id.iq_difficulty_RatingBar)).getRating(), 0);
        }
        IqQuestionsActivity quiz = iqQuestions(levels);
        // The quiz's other button reports the index of the question shown, which starts at 0.
        quiz.findViewById(R.id.next_Button).performClick();
        assertEquals("Data from 0", ShadowToast.getTextOfLatestToast());
        // Taps for i = 1 to 4 show questions 1 to 4, so with question 0 there are five questions.
        for (int i = 1; i < 5; i++) {
            quiz.findViewById(R.id.iq_questions_next_Button).performClick();
            shadowOf(getMainLooper()).idle();
            assertEquals(String.valueOf(i), text(quiz.getWindow().getDecorView(), R.id.textview));
        }
        // The fifth tap goes past the last question: next hides, result shows and the question
        // view is removed from the screen.
        quiz.findViewById(R.id.iq_questions_next_Button).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(View.GONE, quiz.findViewById(R.id.iq_questions_next_Button).getVisibility());
        assertEquals(View.VISIBLE, quiz.findViewById(R.id.iq_questions_result_Button).getVisibility());
        assertNull(quiz.findViewById(R.id.textview));
    }

    @Test
    public void nextBeforeTheTimeIsUpStopsTheOldTimer() {
        IqDifficultyActivity levels = Host.open(section(), R.id.card_view_2, IqDifficultyActivity.class);
        Host.layout(levels.findViewById(R.id.iq_difficulty_recyclerview), 1920);
        IqQuestionsActivity quiz = iqQuestions(levels);
        View page = quiz.getWindow().getDecorView();
        // Five seconds into the first question the remaining time reads in the twenties.
        later(5);
        assertTrue(text(page, R.id.time_TextView).startsWith("00 : 2"));
        // Moving on before the time is up starts a new timer for question 1.
        quiz.findViewById(R.id.iq_questions_next_Button).performClick();
        // Twenty-six seconds have passed since the first question began; question 1 still showing
        // means the old timer did not run out over it.
        later(21);
        assertEquals("1", text(page, R.id.textview));
        assertTrue(text(page, R.id.time_TextView).startsWith("00 : 0"));
        // Ten more seconds end the new question's own timer, which replaces the question text.
        later(10);
        assertEquals("time is up", text(page, R.id.textview));
    }

    @Test
    public void publicQuestionsListDetailsAndAddDialog() {
        PublicQuestionsActivity list = Host.open(section(), R.id.card_view_3, PublicQuestionsActivity.class);
        RecyclerView rv = list.findViewById(R.id.public_questions_RecyclerView);
        Host.layout(rv, 1920);
        // Ten items are listed, and the row at index 1 has the title "1".
        assertEquals(10, rv.getAdapter().getItemCount());
        assertEquals("1", text(rv.getChildAt(1), R.id.public_question_title));

        list.findViewById(R.id.public_questions_FAB).performClick();
        // Running the looper lets the dialog show before it is checked.
        shadowOf(getMainLooper()).idle();
        Dialog add = ShadowDialog.getLatestDialog();
        assertTrue(add.isShowing());
        assertEquals("Add Question", shadowOf(add).getTitle());
        // Tapping add with nothing typed still closes the dialog.
        add.findViewById(R.id.add_public_question_Button).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(add.isShowing());

        rv.getChildAt(1).findViewById(R.id.public_question_CardView).performClick();
        // The tap posts a toast as well as opening the details screen.
        assertEquals("ready to race", ShadowToast.getTextOfLatestToast());
        PublicQuestionDetailsActivity details = Host.next(list, PublicQuestionDetailsActivity.class);
        RecyclerView answers = details.findViewById(R.id.public_question_details_RecyclerView);
        Host.layout(answers, 1920);
        // Answers alternate between the two texts by position, starting with the even one.
        assertEquals("I am not at odd position", text(answers.getChildAt(0), R.id.public_question_details_answer_TextView));
        assertEquals("I am at odd position", text(answers.getChildAt(1), R.id.public_question_details_answer_TextView));
        EditText message = details.findViewById(R.id.public_question_message_EditText);
        // Typing swaps the mic for the send icon; clearing hides send and shows the file icon.
        message.setText("Why?");
        assertEquals(View.VISIBLE, details.findViewById(R.id.send_ImageView).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.mic_ImageView).getVisibility());
        message.setText("");
        assertEquals(View.GONE, details.findViewById(R.id.send_ImageView).getVisibility());
        assertEquals(View.VISIBLE, details.findViewById(R.id.file_ImageView).getVisibility());
    }

    /** Taps the first level card, then the first category card; the first question is shown. */
    private static IqQuestionsActivity iqQuestions(Activity levels) {
        ((RecyclerView) levels.findViewById(R.id.iq_difficulty_recyclerview)).getChildAt(0).findViewById(R.id.iq_difficulty_CardView).performClick();
        // Host.next waits for the categories screen started by the level tap.
        IqCategoriesActivity categories = Host.next(levels, IqCategoriesActivity.class);
        RecyclerView rv = categories.findViewById(R.id.iq_categories_RecyclerView);
        Host.layout(rv, 1920);
        // Each level offers five categories.
        assertEquals(5, rv.getAdapter().getItemCount());
        rv.getChildAt(0).findViewById(R.id.iq_categories_CardView).performClick();
        IqQuestionsActivity quiz = Host.next(categories, IqQuestionsActivity.class);
        // Running the looper lets the first question appear before it is checked.
        shadowOf(getMainLooper()).idle();
        assertEquals("0", text(quiz.getWindow().getDecorView(), R.id.textview));
        return quiz;
    }

    /** Moves the clock on and runs what is due then, as after a pause of that many seconds. */
    private static void later(int seconds) {
        // Runs work due at the current time first, so the clock move only fires what falls inside
        // the pause.
        shadowOf(getMainLooper()).idle();
        // Moving the clock makes delayed looper messages due without real waiting.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(seconds));
        shadowOf(getMainLooper()).idle();
    }

    /** Taps submit and returns the message of the result dialog that follows the progress dialog. */
    private static String submit(Activity quiz) {
        // The current dialog is kept so an older result dialog is not taken for the new one.
        Dialog before = ShadowDialog.getLatestDialog();
        quiz.findViewById(R.id.buttonSubmit).performClick();
        // The type check lets the wait pass over the progress dialog, which comes first.
        Host.waitUntil(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof AlertDialog);
        // android.R.id.message is the AlertDialog's message text.
        return text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), android.R.id.message);
    }

    private static QuestionAnswerSectionActivity section() {
        MainActivity home = Host.home();
        NavigationView nav = home.findViewById(R.id.nav_view);
        // Calls the drawer's item handler directly, as openLeave does for the leave screen.
        home.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_question));
        return Host.next(home, QuestionAnswerSectionActivity.class);
    }

    private static ListView questions(Activity quiz, int count) {
        ListView list = quiz.findViewById(R.id.recycler_view);
        // Waiting for the exact count keeps the list from an earlier load, such as the two
        // questions before a subject change, from passing.
        Host.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
        Host.layout(list, 1920);
        return list;
    }

    private static View row(ListView list, int i) {
        // Rows are children by index, so this only works after questions has laid the list out.
        return list.getChildAt(i);
    }
}
