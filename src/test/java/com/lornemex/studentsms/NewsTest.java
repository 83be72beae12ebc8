/*
 * Checks the news list loaded through the app's network path, and the news adapter's search on its
 * own. The first test goes from the home card to the list and then to one item's detail screen.
 * The second builds a NewsAdapter from inline JSON using helpers in SchoolListsTest, so the search
 * runs with no screen and no network.
 */
package com.lornemex.studentsms;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lornemex.studentsms.adapter.NewsAdapter;
import com.lornemex.studentsms.ui.news.NewsActivity;
import com.lornemex.studentsms.ui.news.NewsDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.lornemex.studentsms.Host.text;
import static com.lornemex.studentsms.SchoolListsTest.search;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    @Test
    public void newsListShowsLatestFirstAndOpensItsDetail() {
        NewsActivity news = Host.open(Host.home(), R.id.newsCardView, NewsActivity.class);
        RecyclerView rv = news.findViewById(R.id.recycler_view);
        // The adapter is only set once the load has returned, so waiting for it waits for the
        // data.
        Host.waitUntil(() -> rv.getAdapter() != null);
        // Layout makes the rows into children; 1920 px is tall enough for both.
        Host.layout(rv, 1920);
        assertEquals(2, rv.getAdapter().getItemCount());
        View first = rv.getChildAt(0);
        assertEquals("Quiz team wins", text(first, R.id.TitleTV));
        // The list shows only the date part of created_at, while the detail screen shows the full
        // time.
        assertEquals("2026-12-09", text(first, R.id.dateTV));
        assertEquals("New library opens", text(rv.getChildAt(1), R.id.TitleTV));

        first.performClick();
        NewsDetailActivity detail = Host.next(news, NewsDetailActivity.class);
        // The detail screen fills its fields after it starts, so the title having text marks that
        // it is ready.
        Host.waitUntil(() -> text(detail.getWindow().getDecorView(), R.id.news_title_TextView).length() > 0);
        assertEquals("Quiz team wins", text(detail.getWindow().getDecorView(), R.id.news_title_TextView));
        assertEquals("2026-12-09 14:30:00", text(detail.getWindow().getDecorView(), R.id.news_date_TextView));
        // trim drops any whitespace around the words, so only the words are compared.
        assertEquals("Our team won the district quiz.", text(detail.getWindow().getDecorView(), R.id.news_description_TextView).trim());
    }

    /** Each news search starts from every item and ignores case; an empty one shows all again. */
    @Test
    public void newsSearchIgnoresCaseAndClearingShowsEveryItemAgain() throws Exception {
        RecyclerView rv = SchoolListsTest.shown(new NewsAdapter(SchoolListsTest.items(
                "[{\"news_title\":\"New library opens\",\"created_at\":\"2026-12-01 09:00:00\"},"
                        + "{\"news_title\":\"Quiz team wins\",\"created_at\":\"2026-12-09 14:30:00\"}]"), null, null));
        // The last argument is the count expected; "Library" matches "library", so case is
        // ignored.
        search(rv, "Library", 1);
        assertEquals("New library opens", text(rv.getChildAt(0), R.id.TitleTV));
        // The earlier search left only the library item, yet "Quiz" still finds its item, so each
        // search filters the full list.
        search(rv, "Quiz", 1);
        assertEquals("Quiz team wins", text(rv.getChildAt(0), R.id.TitleTV));
        // An empty query brings back both items.
        search(rv, "", 2);
    }
}
