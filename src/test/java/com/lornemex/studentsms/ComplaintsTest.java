/*
 * Robolectric tests of the complaints screens: the conversation list, the teacher picker and the
 * message thread, all reached from a signed-in home screen through the shared Host helpers. Each
 * test opens screens by clicking, as a user would. It then reads rows back through rows and row,
 * which wait for a filled adapter, lay the RecyclerView out tall enough to create its children,
 * and match a row by one of its text fields. Two tests store the value "expired" under UserID in
 * the "preferences" file before opening a screen, which reaches the error branches. Another test
 * signs in through LoginActivity with its own credentials to reach the empty branches.
 */
package com.lornemex.studentsms;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lornemex.studentsms.View.Activity.LoginActivity;
import com.lornemex.studentsms.View.Activity.MainActivity;
import com.lornemex.studentsms.entity.TeacherIndexResponse;
import com.lornemex.studentsms.model.TeacherStudentsMessagesResponse;
import com.lornemex.studentsms.ui.complaintsModule.ComplaintsDetailsActivity;
import com.lornemex.studentsms.ui.complaintsModule.ComplaintsReportAdapter;
import com.lornemex.studentsms.ui.complaintsModule.ComplaintsReportActivity;
import com.lornemex.studentsms.ui.complaintsModule.SelectTeacherActivity;
import com.lornemex.studentsms.ui.complaintsModule.SelectTeacherAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.lornemex.studentsms.Host.text;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ComplaintsTest {

    /** Complaints list and thread: each teacher's latest message, a tap opens the whole thread. */
    @Test
    public void conversationListShowsLatestMessageAndOpensThread() {
        MainActivity home = Host.home();
        // Opening the list by the home card's click, rather than building it directly, also covers
        // the card's click wiring.
        ComplaintsReportActivity list = Host.open(home, R.id.complaintsCardView, ComplaintsReportActivity.class);
        // row fails the test with an AssertionError if no laid-out row shows this name, so this
        // line also checks that the teacher is listed.
        View sita = row(list, R.id.teacher_student_messages_RecyclerView, R.id.name, "Sita Karki");
        assertEquals("Yes, Monday is fine.", text(sita, R.id.last_message));
        assertEquals("09:30 AM", text(sita, R.id.date));
        // The empty-state text must stay hidden once at least one conversation has loaded.
        assertEquals(View.GONE, list.findViewById(R.id.no_recent_message_text_view).getVisibility());

        // The tap goes to the row's container child, and the thread screen it starts must carry
        // the teacher's name as its title.
        sita.findViewById(R.id.container).performClick();
        ComplaintsDetailsActivity chat = Host.next(list, ComplaintsDetailsActivity.class);
        assertEquals("Sita Karki", chat.getTitle().toString());
        // Thread rows are read in adapter order: the student's question first as an outgoing
        // bubble, then the reply as an incoming one, so indices 0 and 1 fix that ordering.
        List<View> rows = rows(chat, R.id.recycler_view);
        assertEquals("May I submit the worksheet on Monday?", text(rows.get(0), R.id.item_outgoing_message_text));
        assertEquals("08:10 AM", text(rows.get(0), R.id.item_outgoing_message_time));
        assertEquals("Yes, Monday is fine.", text(rows.get(1), R.id.item_incoming_message_text));
    }

    /** Select teacher and send: a teacher picked from the list gets the message; it stays in a fresh read and in the list. */
    @Test
    public void pickedTeacherGetsTheSentMessage() {
        MainActivity home = Host.home();
        ComplaintsReportActivity list = Host.open(home, R.id.complaintsCardView, ComplaintsReportActivity.class);
        SelectTeacherActivity teachers = Host.open(list, R.id.add_complaints_fab, SelectTeacherActivity.class);
        // Only checks that this teacher is listed; row throws if it is absent.
        row(teachers, R.id.recycler_view, R.id.teacher_name, "Sita Karki");
        View hari = row(teachers, R.id.recycler_view, R.id.teacher_name, "Hari Joshi");
        assertEquals("hari@demo-school.example", text(hari, R.id.teacher_email));
        assertEquals("9800000022", text(hari, R.id.teacher_phone));

        // Unlike the conversation list, here the picker row itself takes the click.
        hari.performClick();
        ComplaintsDetailsActivity chat = Host.next(teachers, ComplaintsDetailsActivity.class);
        assertEquals("Hari Joshi", chat.getTitle().toString());
        // The test waits for the thread adapter before sending, so the send does not race the
        // screen's first load.
        Host.waitUntil(() -> ((RecyclerView) chat.findViewById(R.id.recycler_view)).getAdapter() != null);

        // System.nanoTime makes the note unique, so a match below cannot come from an earlier
        // send.
        String note = "Can we meet on Friday? " + System.nanoTime();
        ((TextView) chat.findViewById(R.id.message_EditText)).setText(note);
        // The send icon is expected to be visible once the field holds text.
        assertEquals(View.VISIBLE, chat.findViewById(R.id.send_ImageView).getVisibility());
        chat.findViewById(R.id.send_ImageView).performClick();
        // The field must already be empty right after the click, before any server answer.
        assertEquals("", text(chat.getWindow().getDecorView(), R.id.message_EditText));
        // A one-element array lets the anonymous observer set a flag that the waitUntil lambda can
        // read, since both need an effectively final reference.
        boolean[] answered = new boolean[1];
        RecyclerView.Adapter<?> adapter = ((RecyclerView) chat.findViewById(R.id.recycler_view)).getAdapter();
        // The observer is registered after the send, so onChanged only records a later refresh of
        // the data, taken here as the answer to the send.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                answered[0] = true;
            }
        });
        List<View> rows = rows(chat, R.id.recycler_view);
        // The note must already be the last outgoing row before that answer arrives.
        assertEquals(note, text(rows.get(rows.size() - 1), R.id.item_outgoing_message_text));
        // Waiting for the refresh makes sure the send has finished before a fresh screen reads the
        // thread back.
        Host.waitUntil(() -> answered[0]);

        // A new activity built from the same intent loads the thread again, so finding the note
        // last there shows it was stored and not only added on screen.
        ComplaintsDetailsActivity again = Robolectric.buildActivity(ComplaintsDetailsActivity.class, chat.getIntent()).setup().get();
        rows = rows(again, R.id.recycler_view);
        assertEquals(note, text(rows.get(rows.size() - 1), R.id.item_outgoing_message_text));

        // Reopening the list from home must show the note as this conversation's latest message.
        ComplaintsReportActivity list2 = Host.open(home, R.id.complaintsCardView, ComplaintsReportActivity.class);
        assertEquals(note, text(row(list2, R.id.teacher_student_messages_RecyclerView, R.id.name, "Hari Joshi"), R.id.last_message));
    }

    /** Empty branches: a student with no messages is told so, in the list and in a new chat. */
    @Test
    public void noMessagesYetIsTold() {
        Host.boot();
        // The test starts from the sign-in screen instead of Host.home, so it runs under a
        // different account.
        LoginActivity login = Host.launch();
        Host.signIn(login, "ravi", "ravi123", "demo-school");
        MainActivity home = Host.next(login, MainActivity.class);
        ComplaintsReportActivity list = Host.open(home, R.id.complaintsCardView, ComplaintsReportActivity.class);
        // The list loads asynchronously, so the empty text is waited for rather than asserted at
        // once.
        Host.waitUntil(() -> list.findViewById(R.id.no_recent_message_text_view).getVisibility() == View.VISIBLE);
        SelectTeacherActivity teachers = Host.open(list, R.id.add_complaints_fab, SelectTeacherActivity.class);
        row(teachers, R.id.recycler_view, R.id.teacher_name, "Sita Karki").performClick();
        ComplaintsDetailsActivity chat = Host.next(teachers, ComplaintsDetailsActivity.class);
        Host.waitUntil(() -> chat.findViewById(R.id.no_message_text_view).getVisibility() == View.VISIBLE);
    }

    /** Error path: a token the server refuses gets the list's error toast, not a crash. */
    @Test
    public void refusedTokenIsTold() {
        MainActivity home = Host.home();
        // The stored UserID token is replaced with a value the server refuses, which drives the
        // list into its error branch; commit writes it before the screen reads it.
        home.getSharedPreferences("preferences", Context.MODE_PRIVATE).edit().putString("UserID", "expired").commit();
        Host.open(home, R.id.complaintsCardView, ComplaintsReportActivity.class);
        Host.waitUntil(() -> "Error loading data".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A refused thread load is told; a send before the answer, or after the refusal, keeps the chat open. */
    @Test
    public void refusedThreadLoadIsToldAndSendStaysOpen() {
        MainActivity home = Host.home();
        home.getSharedPreferences("preferences", Context.MODE_PRIVATE).edit().putString("UserID", "expired").commit();
        // The chat is built directly from an intent carrying the teacher_id and name extras,
        // bypassing the picker.
        Intent open = new Intent(home, ComplaintsDetailsActivity.class).putExtra("teacher_id", "1").putExtra("name", "Sita Karki");
        ComplaintsDetailsActivity chat = Robolectric.buildActivity(ComplaintsDetailsActivity.class, open).setup().get();
        ((TextView) chat.findViewById(R.id.message_EditText)).setText("Hello");
        // This send happens while the refused load is still pending.
        chat.findViewById(R.id.send_ImageView).performClick();
        Host.waitUntil(() -> "Failed to load".equals(ShadowToast.getTextOfLatestToast()));
        ((TextView) chat.findViewById(R.id.message_EditText)).setText("Hello again");
        chat.findViewById(R.id.send_ImageView).performClick();
        SignInTest.quiet();
        // The field clears after the second send too, which shows the chat still handles clicks
        // after the refusal.
        assertEquals("", text(chat.getWindow().getDecorView(), R.id.message_EditText));
    }

    /** Teachers without a photo and conversations bind for names with odd spaces, empty or missing. */
    @Test
    public void oddNamesBindTheirRows() {
        MainActivity home = Host.home();
        List<TeacherIndexResponse> teachers = new ArrayList<>();
        // The four names are a double space, a trailing space, a blank and null. Each builds a
        // teacher with empty email and phone and a null last argument.
        for (String name : new String[]{"Sita  Karki", "Hari ", " ", null}) teachers.add(new TeacherIndexResponse("1", name, "", "", null));
        // All four rows must be laid out, so no name makes binding throw.
        assertEquals(4, bound(home, new SelectTeacherAdapter(teachers)).getChildCount());
        List<TeacherStudentsMessagesResponse> talks = new ArrayList<>();
        talks.add(new TeacherStudentsMessagesResponse("1", "teacher", "", "Hi", "2026-12-01 09:30:00", "", null));
        // The row shows only the time part of the timestamp, on the twelve-hour clock: 09:30:00
        // becomes 09:30 AM.
        assertEquals("09:30 AM", text(bound(home, new ComplaintsReportAdapter(home, talks)).getChildAt(0), R.id.date));
    }

    /**
     * Binds an adapter to a detached RecyclerView with a vertical LinearLayoutManager and lays it
     * out 1920 tall. Its rows are then created without any screen, and the view is returned so its
     * children can be read.
     */
    private static RecyclerView bound(Activity activity, RecyclerView.Adapter<?> adapter) {
        RecyclerView rv = new RecyclerView(activity);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);
        Host.layout(rv, 1920);
        return rv;
    }

    /** The laid-out rows of a RecyclerView, once its adapter has some. */
    private static List<View> rows(Activity activity, int recyclerId) {
        RecyclerView rv = activity.findViewById(recyclerId);
        // Waiting for a non-empty adapter keeps rows from being read before the asynchronous load
        // fills it.
        Host.waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        // A RecyclerView only creates children that fit its height, so 1920 * 4 = 7680 leaves room
        // for long threads; rows beyond that height would be missing from the list.
        Host.layout(rv, 1920 * 4);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) rows.add(rv.getChildAt(i));
        return rows;
    }

    /**
     * Returns the first laid-out row whose textId view reads exactly value; if none does, it fails
     * the test with an AssertionError naming the value.
     */
    private static View row(Activity activity, int recyclerId, int textId, String value) {
        for (View row : rows(activity, recyclerId)) if (value.equals(text(row, textId))) return row;
        throw new AssertionError("no row " + value);
    }
}
