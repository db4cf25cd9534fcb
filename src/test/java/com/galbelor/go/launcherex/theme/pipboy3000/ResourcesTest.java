/*
 * Walks every field of every nested R class by reflection. Each field's id must equal what
 * getIdentifier returns for its type and name. load then reads each resource by its kind, so a
 * broken file fails here. A fixed total guards against resources being added or lost unnoticed.
 */
package com.galbelor.go.launcherex.theme.pipboy3000;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupMenu;
import java.io.InputStream;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    @Test
    public void everyFieldOfRNamesItsResourceAndLoadsAsItsKind() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Resources resources = context.getResources();
        int count = 0;
        // A nested class's simple name is its resource type, so R.drawable yields "drawable".
        for (Class<?> kind : R.class.getDeclaredClasses()) {
            String type = kind.getSimpleName();
            for (Field field : kind.getFields()) {
                int id = field.getInt(null);
                String name = field.getName();
                // The message names the failing entry as type/name.
                assertEquals(type + "/" + name, id, resources.getIdentifier(name, type, context.getPackageName()));
                load(context, resources, type, id);
                count++;
            }
        }
        // Adding or removing any resource changes this total, which must then be updated.
        assertEquals(2900, count);
    }

    /**
     * Reads the resource with the loader for its kind; a kind with no case throws, so a new kind
     * in R fails until a case is added.
     */
    private static void load(Context context, Resources resources, String type, int id) throws Exception {
        switch (type) {
            case "drawable":
                // decodeResource returns null when the data can't be decoded as a bitmap, so every
                // drawable here must decode to one.
                assertNotNull(BitmapFactory.decodeResource(resources, id));
                break;
            case "layout":
                assertNotNull(LayoutInflater.from(context).inflate(id, null));
                break;
            case "xml":
                try (XmlResourceParser parser = resources.getXml(id)) {
                    // Parsing through to END_DOCUMENT makes malformed XML throw.
                    while (parser.next() != XmlResourceParser.END_DOCUMENT) { }
                }
                break;
            case "raw":
                try (InputStream in = resources.openRawResource(id)) {
                    // Reads the whole stream, so each raw file must be readable to its end.
                    in.readAllBytes();
                }
                break;
            case "menu":
                PopupMenu popup = new PopupMenu(context, new View(context));
                popup.getMenuInflater().inflate(id, popup.getMenu());
                // An empty menu counts as a failure.
                assertTrue(popup.getMenu().size() > 0);
                break;
            case "style":
                resources.newTheme().applyStyle(id, true);
                break;
            case "array":
                // recycle returns the TypedArray right after it is obtained.
                resources.obtainTypedArray(id).recycle();
                break;
            case "bool":
                // Each typed getter throws NotFoundException when the id holds a different type.
                resources.getBoolean(id);
                break;
            case "color":
                resources.getColor(id, null);
                break;
            case "dimen":
                resources.getDimension(id);
                break;
            case "integer":
                resources.getInteger(id);
                break;
            case "string":
                assertNotNull(resources.getString(id));
                break;
            case "id":
                // id resources carry no value, so only their type name is checked.
                assertEquals(type, resources.getResourceTypeName(id));
                break;
            default:
                throw new AssertionError("no resource kind " + type);
        }
    }
}
