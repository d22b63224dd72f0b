/*
 * Robolectric tests of ITKit helpers. They cover sorting by a date getter named in a string,
 * rendering a View to an image file, saving bitmaps, and SQL clauses that match while ignoring
 * case and accents. NATIVE graphics mode makes bitmap drawing and compression real instead of
 * shadowed.
 */
package com.melnorix.leakreporter.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.melnorix.leakreporter.models.Leak;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ITKitTest {
    /**
     * The application context supplies the cache folder and creates the views.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void compareDatesAscendingPutsTheEarlierDateFirstAndNullsLast() {
        Leak early = new Leak();
        early.setId(1);
        early.setCreatedAt(new Date(1000));
        Leak late = new Leak();
        late.setId(2);
        late.setCreatedAt(new Date(2000));
        // The null element checks where nulls land: after both dates.
        List<Leak> leaks = new ArrayList<>(Arrays.asList(late, null, early));

        // "getCreatedAt" names the getter compareDates reads, and true asks for ascending order,
        // so 1000 comes before 2000.
        leaks.sort((a, b) -> ITKit.compareDates(true, a, b, "getCreatedAt"));
        assertEquals(Arrays.asList(early, late, null), leaks);
    }

    @Test
    public void aViewThatCannotBeSavedGivesNoUri() throws Exception {
        File folder = context.getCacheDir();
        // A view that was never laid out has width and height 0, so no image can be made and null
        // is expected.
        assertNull(ITKit.getUriBitmapFromView(context, new View(context), folder.getPath(), "blank.png", 100, Bitmap.CompressFormat.PNG, false, 0, 0));

        View laidOut = new View(context);
        // Gives the view a 20 by 10 pixel size so it can be drawn.
        laidOut.layout(0, 0, 20, 10);
        File notAFolder = new File(folder, "file");
        // A plain file stands where a folder is expected, so saving under it fails and null comes
        // back.
        notAFolder.createNewFile();
        assertNull(ITKit.getUriBitmapFromView(context, laidOut, notAFolder.getPath(), "view.png", 100, Bitmap.CompressFormat.PNG, false, 0, 0));
        // With a real folder, the returned Uri ends in the requested file name.
        assertEquals("view.png", ITKit.getUriBitmapFromView(context, laidOut, folder.getPath(), "view.png", 100, Bitmap.CompressFormat.PNG, false, 0, 0).getLastPathSegment());
    }

    @Test
    public void savedImagesWithoutAUriKeepTheirNames() {
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        // With a null Uri, each image is saved under its own name. The Uri path is a real file,
        // checked below.
        Uri first = ITKit.saveImage(context, "first.jpg", bitmap, null);
        Uri second = ITKit.saveImage(context, "second.jpg", bitmap, null);

        assertEquals("first.jpg", first.getLastPathSegment());
        assertNotEquals(first, second);
        assertTrue(new File(first.getPath()).exists());
    }

    @Test
    public void anAccentedSearchFindsTheRowByEitherClause() {
        // A null path makes an in-memory database.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE leak (place TEXT)");
        db.execSQL("INSERT INTO leak VALUES ('Hall élan')");
        // The WHERE clause matches nothing, so the one row found must come through the OR clause.
        // That match shows case and accents are ignored between "Élan" and "élan".
        String sql = "SELECT place FROM leak " + ITKit.whereIgnoreCaseAndAccents("place", "nothing") + ITKit.orIgnoreCaseAndAccents("place", "Élan");
        try (Cursor found = db.rawQuery(sql, null)) {
            assertEquals(1, found.getCount());
        }
    }
}
