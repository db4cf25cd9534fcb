/*
 * Opens the wallpaper chooser through the system ACTION_SET_WALLPAPER intent and runs its whole
 * flow. It checks that the gallery holds every name from both arrays and selects the third item,
 * expecting its preview. A screen-sized image must still leave the gallery and the set button
 * visible. Pressing set must store that wallpaper and close the screen.
 */
package com.galbelor.go.launcherex.theme.pipboy3000;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.Gallery;
import android.widget.ImageView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WallpaperChooserTest {

    @Test
    public void systemPickerStartsTheChooserWhichSetsTheSelectedWallpaper() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // setPackage limits resolution to this app's own activity.
        Intent pick = new Intent(Intent.ACTION_SET_WALLPAPER).setPackage(context.getPackageName());
        ResolveInfo chooser = context.getPackageManager().resolveActivity(pick, 0);
        Class<? extends Activity> screen = Class.forName(chooser.activityInfo.name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, pick).setup().get();

        Resources resources = activity.getResources();
        String[] names = resources.getStringArray(R.array.wallpapers);
        Gallery gallery = activity.findViewById(R.id.gallery);
        // findWallpapers drops incomplete names, so equal counts mean every listed name has both
        // its image and its _small thumbnail.
        assertEquals(names.length + resources.getStringArray(R.array.extra_wallpapers).length,
                gallery.getAdapter().getCount());
        // Only the first array is compared by index, since its entries occupy the first gallery
        // positions.
        for (int i = 0; i < names.length; i++) {
            assertEquals(resources.getIdentifier(names[i], "drawable", activity.getPackageName()),
                    gallery.getAdapter().getItem(i));
        }

        // Position 2 is the third entry of wallpapers, default_wallpaper3.
        gallery.setSelection(2);
        // Runs the posted selection callback, which calls onItemSelected and updates the preview.
        shadowOf(Looper.getMainLooper()).idle();
        ImageView wallpaper = activity.findViewById(R.id.wallpaper);
        // The shadow records the resource id the drawable was created from.
        assertEquals(R.drawable.default_wallpaper3, shadowOf(wallpaper.getDrawable()).getCreatedFromResId());

        // a wallpaper as large as the screen still leaves the gallery and set on it
        wallpaper.setImageBitmap(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888));
        // Measures and lays out the content view at exactly 1080 by 1920, so the heights checked
        // below are real.
        View content = activity.findViewById(android.R.id.content);
        content.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY));
        content.layout(0, 0, 1080, 1920);
        assertTrue(gallery.getHeight() > 0 && activity.findViewById(R.id.set).getHeight() > 0);

        // Clicks set with position 2 still selected.
        activity.findViewById(R.id.set).performClick();
        // The WallpaperManager shadow records the resource passed to setResource.
        assertTrue(WallpaperManager.getInstance(activity).hasResourceWallpaper(R.drawable.default_wallpaper3));
        // isFinishing is true only if finish ran, which happens only after setResource succeeds.
        assertTrue(activity.isFinishing());
    }
}
