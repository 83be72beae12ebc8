package com.lornemex.studentsms;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lornemex.studentsms.ui.news.NewsActivity;
import com.lornemex.studentsms.ui.news.NewsDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void newsListShowsLatestFirstAndOpensItsDetail() {
        NewsActivity news = Host.open(Host.home(), R.id.newsCardView, NewsActivity.class);
        RecyclerView rv = news.findViewById(R.id.recycler_view);
        Host.waitUntil(() -> rv.getAdapter() != null);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        assertEquals(2, rv.getAdapter().getItemCount());
        View first = rv.getChildAt(0);
        assertEquals("Quiz team wins", text(first, R.id.TitleTV));
        assertEquals("2026-12-09", text(first, R.id.dateTV));
        assertEquals("New library opens", text(rv.getChildAt(1), R.id.TitleTV));

        first.performClick();
        NewsDetailActivity detail = Host.next(news, NewsDetailActivity.class);
        Host.waitUntil(() -> text(detail.getWindow().getDecorView(), R.id.news_title_TextView).length() > 0);
        assertEquals("Quiz team wins", text(detail.getWindow().getDecorView(), R.id.news_title_TextView));
        assertEquals("2026-12-09 14:30:00", text(detail.getWindow().getDecorView(), R.id.news_date_TextView));
        assertEquals("Our team won the district quiz.", text(detail.getWindow().getDecorView(), R.id.news_description_TextView).trim());
    }
}
