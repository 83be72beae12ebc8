/*
 * Robolectric tests for the events, gallery, lectures and notices screens, plus their adapters'
 * search filters. Each screen test opens its screen from a home-screen card, then uses rows() to
 * wait until the list holds an exact number of rows and lay it out. It checks the row texts, taps
 * a row and waits on the detail screen's title before checking the rest. Further tests cover
 * missing keys, push-opened notices and failed replies. The search test builds adapters straight
 * from JSON with items() and shown(), then runs each query through search(). search() first checks
 * that filtering alone changes nothing on screen and then waits for the published result.
 */
package com.lornemex.studentsms;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;

import com.lornemex.studentsms.View.Activity.EventActivity;
import com.lornemex.studentsms.View.Activity.EventDetailActivity;
import com.lornemex.studentsms.View.Activity.GalleryActivity;
import com.lornemex.studentsms.View.Activity.GalleryDetailActivity;
import com.lornemex.studentsms.View.Activity.ImageActivity;
import com.lornemex.studentsms.View.Activity.LectureActivity;
import com.lornemex.studentsms.View.Activity.LectureDetailActivity;
import com.lornemex.studentsms.View.Activity.MainActivity;
import com.lornemex.studentsms.View.Activity.NoticeActivity;
import com.lornemex.studentsms.View.Activity.NoticeDetailActivity;
import com.lornemex.studentsms.adapter.GalleryAdapter;
import com.lornemex.studentsms.adapter.HomeworkListAdapter;
import com.lornemex.studentsms.adapter.LectureAdapter;
import com.lornemex.studentsms.adapter.NoticeAdapter;
import com.lornemex.studentsms.mapper.ListMapper;
import com.lornemex.studentsms.utilities.Utility;

import org.json.JSONArray;
import org.junit.Test;

import java.time.Duration;
import java.util.List;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import static android.os.Looper.getMainLooper;
import static com.lornemex.studentsms.Host.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SchoolListsTest {

    @Test
    public void eventsListNewestFirstAndDetail() {
        EventActivity events = Host.open(Host.home(), R.id.eventCardView, EventActivity.class);
        // rows() waits for exactly two rows, so an extra or missing event fails here, before any
        // text is read.
        RecyclerView rv = rows(events, R.id.recycler_view, 2);
        // Row 0 is the later event and row 1 the earlier one, which is newest-first.
        assertEquals("Science fair", text(rv.getChildAt(0), R.id.TitleTV));
        assertEquals("Projects from every class.", text(rv.getChildAt(0), R.id.DescriptionTV).trim());
        assertEquals("2026-12-18", text(rv.getChildAt(0), R.id.dateTV));
        rv.getChildAt(1).performClick();
        EventDetailActivity detail = Host.next(events, EventDetailActivity.class);
        View page = detail.getWindow().getDecorView();
        // The detail screen loads the tapped event by itself, so its title shows up only after
        // that reply has been handled.
        Host.waitUntil(() -> "Sports day".equals(text(page, R.id.event_title_textview)));
        assertEquals("Races and games on the main ground.", text(page, R.id.event_description_textview).trim());
        assertEquals("2026-12-04", text(page, R.id.date_TextView));
        // The published-on label is shown alongside the date once the event has loaded.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.published_on_TextView).getVisibility());
    }

    @Test
    public void galleryAlbumImagesAndFullImage() {
        GalleryActivity gallery = Host.open(Host.home(), R.id.galleryCardView, GalleryActivity.class);
        RecyclerView albums = rows(gallery, R.id.recycler_view, 2);
        assertEquals("Sports day", text(albums.getChildAt(0), R.id.TitleTV));
        assertEquals("Photos from the ground.", text(albums.getChildAt(0), R.id.DescriptionTV).trim());
        // The album row's date sits in DateTV, with a capital D, unlike the dateTV used by event
        // and notice rows.
        assertEquals("2026-12-05", text(albums.getChildAt(0), R.id.DateTV));
        assertEquals("Science fair", text(albums.getChildAt(1), R.id.TitleTV));
        albums.getChildAt(0).performClick();
        GalleryDetailActivity album = Host.next(gallery, GalleryDetailActivity.class);
        RecyclerView images = rows(album, R.id.imagegallery, 2);
        // Each image row is itself an ImageView, so the child view can be cast directly.
        ImageView first = (ImageView) images.getChildAt(0);
        // Picasso batches its results on a 200 ms timer, so the clock moves on while waiting.
        Host.waitUntil(() -> {
            // Each poll moves the looper clock 100 ms, so a 200 ms batch timer fires within two
            // polls and the drawable can be set.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            return first.getDrawable() != null;
        });
        // Tapping a loaded image opens the full-image viewer with a ViewPager of WebViews.
        first.performClick();
        ImageActivity full = Host.next(album, ImageActivity.class);
        ViewPager pager = full.findViewById(R.id.image_ViewPager);
        Host.layout(pager, 1920);
        assertEquals(1, pager.getAdapter().getCount());
        // The WebView on the shown page must have loaded the server's image address built from the
        // picture's file name.
        assertEquals("https://portal.example/api/image?name=sports1.png",
                shadowOf((android.webkit.WebView) pager.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void lecturesListAndDetailWithAttachment() {
        LectureActivity lectures = Host.open(Host.home(), R.id.lectureCardView, LectureActivity.class);
        RecyclerView rv = rows(lectures, R.id.recycleViewHomework, 2);
        assertEquals("Plants", text(rv.getChildAt(0), R.id.lectureTitle_TextView));
        assertEquals("Fractions", text(rv.getChildAt(1), R.id.lectureTitle_TextView));
        assertEquals("A fraction is a part of a whole.", text(rv.getChildAt(1), R.id.lecture_description_TextView).trim());
        rv.getChildAt(1).performClick();
        LectureDetailActivity detail = Host.next(lectures, LectureDetailActivity.class);
        View page = detail.getWindow().getDecorView();
        Host.waitUntil(() -> "Fractions".equals(text(page, R.id.lectureNote_title_textview)));
        assertEquals("A fraction is a part of a whole.", text(page, R.id.lectureNote_description_textview).trim());
        // This lecture has an image attached, so the attachment card and the image link are shown
        // while the PDF link stays hidden.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.attachedFiles_CardView).getVisibility());
        assertEquals("https://portal.example/api/image?name=fractions.png", text(page, R.id.attached_image_TextView));
        assertEquals(View.GONE, detail.findViewById(R.id.attached_pdf_TextView).getVisibility());
    }

    /** Rule: ListMapper reads a key the row lacks as "" (a null would stop the screen half-way). */
    @Test
    public void missingKeysReadEmptyOnLectureWithoutFiles() {
        LectureActivity lectures = Host.open(Host.home(), R.id.lectureCardView, LectureActivity.class);
        // Row 0 is the lecture whose server row has no file keys, so its detail screen must hide
        // the whole attachment card.
        rows(lectures, R.id.recycleViewHomework, 2).getChildAt(0).performClick();
        LectureDetailActivity detail = Host.next(lectures, LectureDetailActivity.class);
        Host.waitUntil(() -> "Plants".equals(text(detail.getWindow().getDecorView(), R.id.lectureNote_title_textview)));
        assertEquals(View.GONE, detail.findViewById(R.id.attached_pdf_TextView).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.attached_image_TextView).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.attachedFiles_CardView).getVisibility());
    }

    @Test
    public void noticesInServerOrderSearchAndDetail() {
        NoticeActivity notices = Host.open(Host.home(), R.id.noticeCardView, NoticeActivity.class);
        RecyclerView rv = rows(notices, R.id.recycler_view, 2);
        assertEquals("Winter holiday", text(rv.getChildAt(0), R.id.TitleTV));
        assertEquals("2026-12-10", text(rv.getChildAt(0), R.id.dateTV));
        assertEquals("Parents meeting", text(rv.getChildAt(1), R.id.TitleTV));
        ((Filterable) rv.getAdapter()).getFilter().filter("parents");
        Host.waitUntil(() -> rv.getAdapter().getItemCount() == 1);
        // rows() is called again because the list's children must be laid out afresh for the
        // filtered count.
        assertEquals("Parents meeting", text(rows(notices, R.id.recycler_view, 1).getChildAt(0), R.id.TitleTV));
        ((Filterable) rv.getAdapter()).getFilter().filter("");
        Host.waitUntil(() -> rv.getAdapter().getItemCount() == 2);
        rows(notices, R.id.recycler_view, 2).getChildAt(0).performClick();
        NoticeDetailActivity detail = Host.next(notices, NoticeDetailActivity.class);
        View page = detail.getWindow().getDecorView();
        Host.waitUntil(() -> "Winter holiday".equals(text(page, R.id.notice_title_textview)));
        assertEquals("School stays closed from 2026-12-25 to 2027-01-02.", text(page, R.id.notice_description_textview).trim());
        assertEquals("2026-12-10", text(page, R.id.date_TextView));
    }

    /** A notice opened with a push's nested "notificationContent" shows that title and body. */
    @Test
    public void noticeDetailShowsNotificationContent() {
        Bundle content = new Bundle();
        content.putString("title", "Winter holiday");
        content.putString("body", "School stays closed.");
        // The activity is built directly with an intent, as a push notification would open it: the
        // title and body come from the nested bundle, not from a server request.
        NoticeDetailActivity detail = Robolectric.buildActivity(NoticeDetailActivity.class,
                new Intent().putExtra("notificationContent", content)).setup().get();
        View page = detail.getWindow().getDecorView();
        assertEquals("Winter holiday", text(page, R.id.notice_title_textview));
        assertEquals("School stays closed.", text(page, R.id.notice_description_textview));
    }

    /** Failed replies are told: an unknown event shows the empty message, a failed lecture list a toast. */
    @Test
    public void failedRepliesAreTold() {
        MainActivity home = Host.home();
        // The token is read back from preferences so that the hand-built detail URL carries the
        // same valid token that the screen's own requests use.
        String token = home.getSharedPreferences("preferences", 0).getString("UserID", "");
        EventDetailActivity event = Robolectric.buildActivity(EventDetailActivity.class, new Intent()
                .putExtra("url", "https://school-api.example/api/events/details?id=99&token=" + token)).setup().get();
        Host.waitUntil(() -> event.findViewById(R.id.empty_textview).getVisibility() == View.VISIBLE);
        // When the reply has no event, the title and description card stays hidden and the empty
        // message is shown instead.
        assertEquals(View.GONE, event.findViewById(R.id.title_description_cardview).getVisibility());
        // The latest dialog must be dismissed once the reply is handled, so a failed reply does
        // not leave it on screen.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Swapping in a token the server refuses makes the lecture list request fail, which is
        // reported as a toast.
        home.getSharedPreferences("preferences", 0).edit().putString("UserID", "expired").commit();
        Host.open(home, R.id.lectureCardView, LectureActivity.class);
        Host.waitUntil(() -> "Error fetching the data".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Each search of notices, lectures, assignments and albums starts from every row and ignores case; an empty one shows all again. */
    @Test
    public void searchesIgnoreCaseAndClearingShowsEveryRowAgain() throws Exception {
        // The %1$s slot is filled with each adapter's own title key, so the same three rows serve
        // all four adapters.
        String rows = "[{\"%1$s\":\"Winter holiday\"},{\"%1$s\":\"Parents meeting\"},{\"%1$s\":\"Sports day\"}]";
        List<ListMapper> albums = items(String.format(rows, "title"));
        // The album list gets a fourth row with no keys, so search must pass over a row without a
        // title; for that list, all is 4, while the others have 3.
        albums.add(new ListMapper());
        RecyclerView[] lists = {shown(new NoticeAdapter(items(String.format(rows, "notice_title")), null, null)),
                shown(new LectureAdapter(items(String.format(rows, "lecture_title")), null, null)),
                shown(new HomeworkListAdapter(items(String.format(rows, "assignment_name")), null, null)),
                shown(new GalleryAdapter(albums, null, null))};
        // Title view ids line up with lists by index; notices and albums both use TitleTV.
        int[] titles = {R.id.TitleTV, R.id.lectureTitle_TextView, R.id.assignmentTitle_TextView, R.id.TitleTV};
        for (int i = 0; i < lists.length; i++) {
            // The full count is taken before any search, so the final empty query must bring back
            // exactly this many rows.
            int all = lists[i].getAdapter().getItemCount();
            search(lists[i], "Parents", 1);
            assertEquals("Parents meeting", text(lists[i].getChildAt(0), titles[i]));
            // "SPORTS" still matches after "Parents" narrowed the list to one row, which shows two
            // things: case is ignored, and each search starts from every row, not from the last
            // result.
            search(lists[i], "SPORTS", 1);
            assertEquals("Sports day", text(lists[i].getChildAt(0), titles[i]));
            search(lists[i], "", all);
        }
    }

    /** Rows as ListMapper reads them from the server's JSON array. */
    static List<ListMapper> items(String json) throws Exception {
        // Utility.getMapperList turns each JSON object into a ListMapper, which is the form the
        // adapters take.
        return Utility.getMapperList(new JSONArray(json));
    }

    /** Shows the adapter in a list laid out as on a screen. */
    static RecyclerView shown(RecyclerView.Adapter<?> adapter) {
        RecyclerView rv = new RecyclerView(RuntimeEnvironment.getApplication());
        rv.setLayoutManager(new LinearLayoutManager(rv.getContext()));
        rv.setAdapter(adapter);
        // Laying out the new list creates its row views, so getChildAt works right away.
        Host.layout(rv, 1920);
        return rv;
    }

    /**
     * Searches the list: filtering, a worker thread's part on a device (the host runs it in place), leaves the rows
     * shown alone; publishing shows n rows.
     */
    static void search(RecyclerView rv, String query, int n) {
        Filter filter = ((Filterable) rv.getAdapter()).getFilter();
        int shown = rv.getAdapter().getItemCount();
        // performFiltering is protected, so it is called through reflection; it only computes the
        // result, and the item count checked next must not move until publishResults applies it.
        ReflectionHelpers.callInstanceMethod(filter, "performFiltering", ClassParameter.from(CharSequence.class, query));
        assertEquals(shown, rv.getAdapter().getItemCount());
        filter.filter(query);
        // filter() hands its result back through a handler, so the count is polled until it
        // reaches n.
        Host.waitUntil(() -> rv.getAdapter().getItemCount() == n);
        Host.layout(rv, 1920);
        // The child count after layout confirms that the list on screen, not just the adapter,
        // shows n rows.
        assertEquals(n, rv.getChildCount());
    }

    /** Waits for the list's adapter to hold n rows, lays the list out and returns it. */
    static RecyclerView rows(Activity activity, int id, int n) {
        RecyclerView rv = activity.findViewById(id);
        // The adapter may be set before its data arrives, so the wait needs both a non-null
        // adapter and exactly n items.
        Host.waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == n);
        Host.layout(rv, 1920);
        assertEquals(n, rv.getChildCount());
        return rv;
    }
}
