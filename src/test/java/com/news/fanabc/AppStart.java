package com.news.fanabc;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app under Robolectric as a phone does, for the README's start command: launches the
 * manifest's launcher activity, lets the news load end and prints the text the screen shows; given
 * an article's number, taps that row's title and prints the reader screen. It asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    public static void main(String[] args) {
        System.setProperty("article", args.length > 0 ? args[0] : "");
        Result result = JUnitCore.runClasses(AppStart.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        // Robolectric's and Glide's threads would keep the JVM alive.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        Activity list = launch(application.getPackageManager()
                .getLaunchIntentForPackage(application.getPackageName()));
        awaitLoad(list);
        print(list.getWindow().getDecorView());
        String article = System.getProperty("article", "");
        if (!article.isEmpty()) {
            RecyclerView rows = list.findViewById(R.id.main_recycler_view);
            View row = rows.findViewHolderForAdapterPosition(Integer.parseInt(article) - 1).itemView;
            View title = row.findViewById(R.id.first_item_title);
            (title != null ? title : row.findViewById(R.id.others_list_title)).performClick();
            System.out.println("----");
            Activity reader = launch(shadowOf(list).getNextStartedActivity());
            print(reader.getWindow().getDecorView());
        }
    }

    /** Runs the main looper until the list activity's load has ended, in success or failure. */
    static void awaitLoad(Activity activity) throws InterruptedException {
        View shimmer = activity.findViewById(R.id.shimmer_view_container);
        while (shimmer.getVisibility() == View.VISIBLE) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // Lets the next frames lay out what the load has shown.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void print(View view) {
        if (view instanceof TextView && view.isShown()) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
