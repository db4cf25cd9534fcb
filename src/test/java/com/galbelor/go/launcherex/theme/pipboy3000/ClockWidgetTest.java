/*
 * Checks the home-screen clock widget the way a launcher finds it. The test resolves the package's
 * single APPWIDGET_UPDATE receiver and reads its appwidget-provider metadata for initialLayout. It
 * then inflates that layout through RemoteViews and expects an AnalogClock inside.
 */
package com.galbelor.go.launcherex.theme.pipboy3000;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.XmlResourceParser;
import android.view.View;
import android.widget.AnalogClock;
import android.widget.FrameLayout;
import android.widget.RemoteViews;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ClockWidgetTest {

    @Test
    public void homeScreenFindsTheWidgetAndInflatesItsClock() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PackageManager packageManager = context.getPackageManager();
        Intent update = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setPackage(context.getPackageName());
        List<ResolveInfo> receivers = packageManager.queryBroadcastReceivers(update, PackageManager.GET_META_DATA);
        // Exactly one widget receiver must exist; a second or missing one fails here.
        assertEquals(1, receivers.size());
        ActivityInfo receiver = receivers.get(0).activityInfo;

        int layout = 0;
        try (XmlResourceParser provider = receiver.loadXmlMetaData(packageManager, AppWidgetManager.META_DATA_APPWIDGET_PROVIDER)) {
            // Skips START_DOCUMENT and anything else before the root element, so getName reads the
            // root tag.
            while (provider.next() != XmlResourceParser.START_TAG) { }
            assertEquals("appwidget-provider", provider.getName());
            // Falls back to 0 when initialLayout is absent, and inflating layout 0 then fails the
            // test.
            layout = provider.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "initialLayout", 0);
        }

        // Applying through RemoteViews rather than a plain inflate makes the layout pass the same
        // inflation a home screen performs.
        View widget = new RemoteViews(context.getPackageName(), layout).apply(context, new FrameLayout(context));
        assertTrue(widget.findViewById(R.id.AnalogClock) instanceof AnalogClock);
    }
}
