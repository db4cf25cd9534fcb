/*
 * Collects the package's wallpapers into two parallel lists of drawable ids, full images and
 * thumbnails, shows the thumbnails in a Gallery and sets the chosen full image as the system
 * wallpaper. onCreate fills both lists from the arrays wallpapers and then extra_wallpapers. The
 * ThumbnailAdapter and both listeners all index those lists by gallery position. Selecting an item
 * previews its full image in the wallpaper view, and the set button passes the selected id to
 * WallpaperManager and then closes the screen.
 */
package com.galbelor.go.launcherex.theme.pipboy3000;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Lists the package's wallpapers (arrays wallpapers, extra_wallpapers) and sets the chosen one. */
public class WallpaperChooser extends Activity
        implements AdapterView.OnItemSelectedListener, View.OnClickListener {
    private static final String TAG = "WallpaperChooser";

    /**
     * images and thumbs stay aligned by index, because findWallpapers adds to both or to neither;
     * the adapter counts thumbs while the listeners read images at the same position.
     */
    private final List<Integer> images = new ArrayList<>();
    private final List<Integer> thumbs = new ArrayList<>();
    private Gallery gallery;
    private ImageView wallpaper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Gallery positions follow this call order, so every entry of wallpapers comes before any
        // entry of extra_wallpapers.
        findWallpapers(R.array.wallpapers);
        findWallpapers(R.array.extra_wallpapers);
        setContentView(R.layout.wallpaper_chooser);
        wallpaper = findViewById(R.id.wallpaper);
        gallery = findViewById(R.id.gallery);
        gallery.setAdapter(new ThumbnailAdapter());
        gallery.setOnItemSelectedListener(this);
        findViewById(R.id.set).setOnClickListener(this);
    }

    /** Adds each named wallpaper that the package holds with its _small thumbnail. */
    private void findWallpapers(int list) {
        Resources resources = getResources();
        String packageName = getPackageName();
        for (String name : resources.getStringArray(list)) {
            int image = resources.getIdentifier(name, "drawable", packageName);
            int thumb = resources.getIdentifier(name + "_small", "drawable", packageName);
            // getIdentifier returns 0 when no such drawable exists, so a name lacking either its
            // full image or its _small thumbnail is dropped, and the gallery can hold fewer items
            // than the arrays list.
            if (image != 0 && thumb != 0) {
                images.add(image);
                thumbs.add(thumb);
            }
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // position is the adapter position, which indexes images directly.
        wallpaper.setImageResource(images.get(position));
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public void onClick(View view) {
        try {
            // finish runs only after setResource returns; on IOException the screen stays open and
            // the error is only logged.
            WallpaperManager.getInstance(this).setResource(images.get(gallery.getSelectedItemPosition()));
            finish();
        } catch (IOException e) {
            Log.e(TAG, "Failed to set wallpaper", e);
        }
    }

    private class ThumbnailAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return thumbs.size();
        }

        /** The full-size wallpaper's drawable id. */
        @Override
        public Object getItem(int position) {
            return images.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is the position itself, since items have no other key.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the view the Gallery hands back for recycling; otherwise it inflates without
            // attaching, because the Gallery adds the returned view itself.
            View item = convertView != null ? convertView
                    : getLayoutInflater().inflate(R.layout.wallpaper_item, parent, false);
            ((ImageView) item.findViewById(R.id.wallpaper_image)).setImageResource(thumbs.get(position));
            return item;
        }
    }
}
