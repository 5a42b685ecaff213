/*
 * Checks the NewsBrowser reader and the NewsArticle parcel round trip under Robolectric, and holds
 * the fixtures that MainActivityTest reuses. ARTICLE is parsed with Gson into a NewsArticle, which
 * openReader passes to NewsBrowser under "PASS_TO_NEWSBROWSER" before running setup. The reader's
 * list holds a header row followed by one row per content paragraph.
 */
package com.news.fanabc;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.news.fanabc.NewsBrowser.NewsBrowser;

import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NewsBrowserTest {

    /** 1797249600000 is 12/14/2026, noon UTC. */
    static final String ARTICLE = "{\"_id\":\"a1\",\"author\":\"Hana\",\"content\":[\"One.\",\"Two.\"],"
            + "\"iframe\":null,\"image\":\"\",\"published_date\":1797249600000,\"title\":\"Buses\",\"shared\":false}";

    @Before
    public void fixTimeZone() {
        // The header date is formatted in the default zone; UTC makes 1797249600000 print as
        // 12/14/2026.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
    }

    static NewsArticle article(String json) {
        return new Gson().fromJson(json, NewsArticle.class);
    }

    static NewsBrowser openReader(NewsArticle article) {
        // This extra key must match the one MainActivity uses, which MainActivityTest.opened
        // checks.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsBrowser.class)
                .putExtra("PASS_TO_NEWSBROWSER", article);
        return Robolectric.buildActivity(NewsBrowser.class, intent).setup().get();
    }

    /**
     * Throws if the id is missing from the row or is not a TextView.
     */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void readerShowsHeaderThenEachParagraph() {
        RecyclerView rows = openReader(article(ARTICLE)).findViewById(R.id.news_browser_recycler_view);
        // The three children are the header plus the two paragraphs; the header joins date and
        // author with " | ".
        assertEquals(3, rows.getChildCount());
        assertEquals("Buses", text(rows.getChildAt(0), R.id.news_browser_first_view_title));
        assertEquals("12/14/2026 | Hana", text(rows.getChildAt(0), R.id.news_browser_first_view_date_and_authoer));
        assertEquals("One.", text(rows.getChildAt(1), R.id.news_browser_paragraph_single));
        assertEquals("Two.", text(rows.getChildAt(2), R.id.news_browser_paragraph_single));
    }

    @Test
    public void articleWithoutParagraphsShowsTheHeaderAlone() {
        // An empty content array still yields the header, so the reader needs no paragraphs to
        // show a title.
        NewsArticle article = article(ARTICLE.replace("[\"One.\",\"Two.\"]", "[]"));
        RecyclerView rows = openReader(article).findViewById(R.id.news_browser_recycler_view);
        assertEquals(1, rows.getChildCount());
        assertEquals("Buses", text(rows.getChildAt(0), R.id.news_browser_first_view_title));
    }

    @Test
    public void articleSurvivesAParcelWithAndWithoutNulls() {
        // serializeNulls puts null fields into the JSON, so a null that came back as a default
        // value, or the reverse, makes the strings differ.
        Gson gson = new GsonBuilder().serializeNulls().create();
        String nulls = "{\"_id\":\"a2\",\"author\":null,\"content\":null,\"iframe\":null,\"image\":null,"
                + "\"published_date\":null,\"title\":\"T\",\"shared\":null}";
        for (String json : new String[] {ARTICLE, nulls}) {
            Parcel parcel = Parcel.obtain();
            article(json).writeToParcel(parcel, 0);
            // Rewinds to the start so createFromParcel reads what writeToParcel wrote, not from
            // the end of the data.
            parcel.setDataPosition(0);
            NewsArticle read = NewsArticle.CREATOR.createFromParcel(parcel);
            // The two objects are compared as Gson's JSON, so every field Gson serializes is
            // checked.
            assertEquals(gson.toJson(article(json)), gson.toJson(read));
        }
    }
}
