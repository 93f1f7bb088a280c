/*
 * Runs a cold start under Robolectric at a fixed 360x640dp xhdpi screen, with native graphics so
 * that screenshots render. It asserts that the launcher intent names SplashActivity and that
 * accepting consent starts MainActivity and finishes the splash. Each of the three bottom tabs
 * must then move the pager to its own index, and the feedback entry text must be in the window.
 * TestSupport is reset before the test.
 */
package com.syrodor.chargingtoneapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.syrodor.chargingtoneapp.activity.SplashActivity;
import com.syrodor.chargingtoneapp.width.BottomTabView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start (README): launches the app from its launcher activity with the backend stand-in up, agrees to the
 * consent dialog, reaches MainActivity, prints what each screen shows and saves it under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStartTest {

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    @Test
    public void startsFromTheLauncherToTheThreeTabs() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // SplashActivity's setup shows the consent dialog, so it is the latest dialog here.
        AlertDialog consent = (AlertDialog) ShadowDialog.getLatestDialog();
        show("consent", consent.getWindow().getDecorView(), consent.getWindow().getDecorView());
        consent.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The start of the next activity is awaited instead of being read right after the click.
        TestSupport.waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        TestSupport.waitUntil(() -> true);
        System.out.println("Reached " + main.getClass().getSimpleName());
        BottomTabView tabs = main.findViewById(R.id.bottomTabView);
        ViewPager pager = main.findViewById(R.id.viewPager);
        // Three children, one per tab; the loop below relies on tab indexes 0 to 2 matching pager
        // pages 0 to 2.
        assertEquals(3, tabs.getChildCount());
        String[] names = {"square", "cuetone", "personal"};
        for (int i = 0; i < 3; i++) {
            tabs.getChildAt(i).performClick();
            TestSupport.waitUntil(() -> true);
            assertEquals(i, pager.getCurrentItem());
            // Takes the page's fragment from the adapter so the printed text is that page alone,
            // while the screenshot covers the whole window.
            View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
            show("main-" + names[i], page, main.getWindow().getDecorView());
        }
        System.out.println("== tabs: " + TestSupport.texts(tabs));
        // The feedback entry text must appear somewhere in the window once every tab has been
        // visited.
        assertTrue(TestSupport.texts(main.getWindow().getDecorView()).contains("意见反馈"));
    }

    /**
     * content decides the printed text and decor decides the screenshot; for the dialog both are
     * its own window.
     */
    private static void show(String name, View content, View decor) throws Exception {
        System.out.println("== screen " + name + ": " + TestSupport.texts(content));
        TestSupport.screenshot(decor, name);
    }
}
