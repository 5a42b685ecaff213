/*
 * Drives MainActivity under Robolectric against a MockWebServer. Each test queues responses,
 * points the static RetrofitClientInstance.BASE_URL at the server, launches the activity and waits
 * in AppStart.awaitLoad until the shimmer is hidden. It then checks the rows, the error snackbar
 * and its retry, the shimmer across pause and resume, and taps that open NewsBrowser. It also
 * reads AdManager's private singleton fields by reflection to check the ads on each screen.
 * BASE_URL, the default time zone and the AdManager singleton are static, so each test sets
 * whatever it relies on before launching.
 */
package com.news.fanabc;

import static com.news.fanabc.NewsBrowserTest.article;
import static com.news.fanabc.NewsBrowserTest.openReader;
import static com.news.fanabc.NewsBrowserTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.news.fanabc.NewsBrowser.NewsBrowser;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.TimeZone;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Dates are 01/01/1970, 12/14/2026 and 12/31/2026, noon UTC. */
    private static final String ARTICLES = "["
            + NewsBrowserTest.ARTICLE.replace("Buses", "First").replace("1797249600000", "43200000") + ","
            + NewsBrowserTest.ARTICLE.replace("Buses", "Second") + ","
            + NewsBrowserTest.ARTICLE.replace("Buses", "Third").replace("1797249600000", "1798718400000") + "]";

    /**
     * JUnit makes a new test instance per test, so each test gets its own server, released again
     * in stopServer.
     */
    private final MockWebServer server = new MockWebServer();

    @Before
    public void fixTimeZone() {
        // Dates are formatted in the default zone, so with UTC the noon timestamp 43200000 prints
        // as 01/01/1970; a zone twelve or more hours off could shift the printed day.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
    }

    @After
    public void stopServer() throws IOException {
        server.shutdown();
    }

    /**
     * Queues exactly one response, so the activity's first load consumes it; the request path
     * "/api" is resolved against the server root set here.
     */
    private ActivityController<MainActivity> start(String articles) throws Exception {
        server.enqueue(new MockResponse().setBody(articles));
        RetrofitClientInstance.BASE_URL = server.url("/").toString();
        return launch();
    }

    /** Starts MainActivity against RetrofitClientInstance.BASE_URL and lets its load end. */
    private static ActivityController<MainActivity> launch() throws InterruptedException {
        // setup() takes the activity through create, start and resume, which begins the load;
        // awaitLoad then idles the main looper until the shimmer leaves View.VISIBLE.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        AppStart.awaitLoad(controller.get());
        return controller;
    }

    private MainActivity open(String articles) throws Exception {
        return start(articles).get();
    }

    /**
     * findViewHolderForAdapterPosition gives null for a position not laid out, so callers ask only
     * for rows shown after awaitLoad's final idle.
     */
    private static View row(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.main_recycler_view);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void appStartsWithItsApplicationThemeAndAnalytics() throws Exception {
        // MainActivity's onCreate runs the real FirebaseAnalytics.getInstance.
        MainActivity activity = open("[]");
        assertTrue(RuntimeEnvironment.getApplication() instanceof FanaBCApplication);
        assertTrue(AudienceNetworkAds.isInitialized(activity));
        assertEquals("FanaBC", activity.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void listShowsServedArticlesInOrderOnceLoaded() throws Exception {
        MainActivity activity = open(ARTICLES);
        // Retrofit appends "api" to the base URL, so the recorded path is "/api".
        assertEquals("/api", server.takeRequest().getPath());
        assertEquals(View.GONE, activity.findViewById(R.id.shimmer_view_container).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.main_recycler_view).getVisibility());
        // Position 0 uses the first_item_* views and later positions use others_list/other_list
        // views, so each row is read through its own ids; dates are month first.
        assertEquals("First", text(row(activity, 0), R.id.first_item_title));
        assertEquals("01/01/1970", text(row(activity, 0), R.id.first_item_date));
        assertEquals("Second", text(row(activity, 1), R.id.others_list_title));
        assertEquals("12/14/2026", text(row(activity, 1), R.id.other_list_date));
        assertEquals("Third", text(row(activity, 2), R.id.others_list_title));
        assertEquals("12/31/2026", text(row(activity, 2), R.id.other_list_date));
    }

    @Test
    public void failedLoadOrErrorStatusShowsSnackbarWhoseTryAgainLoadsAgain() throws Exception {
        // Binding port 0 picks a free port and closing the socket leaves nothing listening there,
        // so the first load is refused and shows "Unable to connect."
        int port;
        try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        RetrofitClientInstance.BASE_URL = "http://localhost:" + port + "/";
        MainActivity activity = launch().get();
        assertEquals("Unable to connect.",
                text(activity.getWindow().getDecorView(), com.google.android.material.R.id.snackbar_text));
        assertEquals(View.GONE, activity.findViewById(R.id.main_recycler_view).getVisibility());

        // The first retry gets status 500, which must also leave the list hidden and offer the
        // snackbar again; only the second retry receives the articles.
        server.enqueue(new MockResponse().setResponseCode(500));
        server.enqueue(new MockResponse().setBody(ARTICLES));
        // The server is started on the port the failed load used, since BASE_URL still names that
        // port.
        server.start(port);
        tryAgain(activity);
        assertEquals(View.GONE, activity.findViewById(R.id.main_recycler_view).getVisibility());
        tryAgain(activity);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.main_recycler_view).getVisibility());
        assertEquals("First", text(row(activity, 0), R.id.first_item_title));
    }

    /**
     * Clicking the snackbar's action starts a new load, and awaitLoad idles until it has ended.
     */
    private static void tryAgain(Activity activity) throws InterruptedException {
        activity.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        AppStart.awaitLoad(activity);
    }

    @Test
    public void pauseStopsTheShimmerAndResumeStartsIt() throws Exception {
        // After the load has ended the shimmer is stopped, so starting it again needs a resume
        // after a pause.
        ActivityController<MainActivity> controller = start("[]");
        ShimmerFrameLayout shimmer = controller.get().findViewById(R.id.shimmer_view_container);
        // The load has stopped the shimmer: resume starts it again, and pause stops it.
        controller.pause().resume();
        assertTrue(shimmer.isShimmerStarted());
        controller.pause();
        assertFalse(shimmer.isShimmerStarted());
    }

    @Test
    public void clickingATitleOrAnImageOpensTheReaderWithThatRowsArticle() throws Exception {
        // Row 0 is opened through its title and row 2 through its image, covering both layouts and
        // both click targets.
        MainActivity activity = open(ARTICLES);
        row(activity, 0).findViewById(R.id.first_item_title).performClick();
        assertEquals("First", opened(activity).getTitle());
        row(activity, 2).findViewById(R.id.other_item_image).performClick();
        assertEquals("Third", opened(activity).getTitle());
    }

    /**
     * getNextStartedActivity removes the intent it returns, so successive calls see successive
     * launches; the article travels as the parcelable extra "PASS_TO_NEWSBROWSER".
     */
    private static NewsArticle opened(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsBrowser.class.getName(), intent.getComponent().getClassName());
        return intent.getParcelableExtra("PASS_TO_NEWSBROWSER");
    }

    @Test
    public void eachScreenHoldsABannerAndShowsANewInterstitial() throws Exception {
        // Starts from no interstitial, as after an earlier screen was destroyed.
        AdManager.getInstance(null).DestroyInterstitial();
        // With no interstitial left over, MainActivity must create one; the stub's load succeeds
        // at once, so isShown shows that show() was called after loading.
        ActivityController<MainActivity> main = start("[]");
        assertTrue(((ViewGroup) main.get().findViewById(R.id.banner_container)).getChildAt(0) instanceof AdView);
        InterstitialAd first = (InterstitialAd) adManager("interstitialAd");
        assertTrue(first.isShown());

        // Destroying the list screen must clear AdManager's activity; the reader then registers
        // itself and gets a new interstitial rather than reusing the first.
        main.destroy();
        assertNull(adManager("activity"));
        NewsBrowser reader = openReader(article(NewsBrowserTest.ARTICLE));
        assertTrue(((ViewGroup) reader.findViewById(R.id.banner_container_reader)).getChildAt(0) instanceof AdView);
        assertSame(reader, adManager("activity"));
        InterstitialAd second = (InterstitialAd) adManager("interstitialAd");
        assertNotSame(first, second);
        assertTrue(second.isShown());
    }

    /**
     * Reads a private field of AdManager's static "instance" (hence get(null)), so renaming either
     * field fails here with NoSuchFieldException.
     */
    private static Object adManager(String name) throws Exception {
        Field instance = AdManager.class.getDeclaredField("instance");
        Field field = AdManager.class.getDeclaredField(name);
        instance.setAccessible(true);
        field.setAccessible(true);
        return field.get(instance.get(null));
    }
}
