/*
 * Starts the app as the app list would. The test takes the launch intent the manifest declares,
 * loads its activity by class name and runs it through setup. It then checks the main layout's
 * views and the options menu, so renaming an id or changing the launcher entry breaks it.
 */
package com.galbelor.go.launcherex.theme.pipboy3000;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.Menu;
import android.widget.AnalogClock;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void appListStartsTheMainScreenWithItsViewsAndMenu() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Android 14 refuses to install a package that targets below 23; the code is built against 34
        assertEquals(Build.VERSION_CODES.UPSIDE_DOWN_CAKE, context.getApplicationInfo().targetSdkVersion);
        // getLaunchIntentForPackage resolves the MAIN/LAUNCHER activity; without one it returns
        // null and the next line throws.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> screen =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup drives the activity through create, start and resume, so setContentView has run
        // before the lookups below.
        Activity activity = Robolectric.buildActivity(screen, launch).setup().get();

        // The clock is searched for within the Widget view, so it must be nested inside it.
        assertTrue(activity.findViewById(R.id.Widget).findViewById(R.id.AnalogClock) instanceof AnalogClock);
        assertTrue(activity.findViewById(R.id.header) instanceof ImageView);
        assertTrue(activity.findViewById(R.id.imageView1) instanceof ImageView);
        // texts and buttons are paired by index and both hold 8 ids; the loop bounds on
        // buttons.length, so the two arrays must stay the same length.
        int[] texts = {R.id.textView, R.id.textView1, R.id.textView2, R.id.textView3,
                R.id.textView4, R.id.textView5, R.id.textView6, R.id.textView7};
        int[] buttons = {R.id.button, R.id.button1, R.id.button2, R.id.button3,
                R.id.button4, R.id.button5, R.id.button6, R.id.button7};
        for (int i = 0; i < buttons.length; i++) {
            assertTrue(activity.findViewById(texts[i]) instanceof TextView);
            assertTrue(activity.findViewById(buttons[i]) instanceof Button);
        }

        // onCreateOptionsMenu is called directly on a RoboMenu, so the menu resource is inflated
        // without a real action bar.
        Menu menu = new RoboMenu(activity);
        assertTrue(activity.onCreateOptionsMenu(menu));
        // The menu must hold exactly one item, action_settings, titled with its string resource.
        assertEquals(1, menu.size());
        assertEquals(R.id.action_settings, menu.getItem(0).getItemId());
        assertEquals(activity.getString(R.string.action_settings), menu.getItem(0).getTitle().toString());
    }
}
