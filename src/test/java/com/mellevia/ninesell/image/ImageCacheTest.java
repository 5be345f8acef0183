/*
 * Checks the two image caches. A bitmap too big for BitmapCache's memory level must land in
 * softCache and still come back from get. When FileCache saves into a folder that already holds 50
 * files, it must delete the one with the oldest modification time, so the folder keeps 50 files.
 */
package com.mellevia.ninesell.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.os.Environment;

import com.mellevia.ninesell.AppTest;

import java.io.File;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ImageCacheTest extends AppTest {

    @Test
    public void bitmapBeyondMemoryLevelMovesToSoftLevel() {
        // The instance is dropped and put, get and softCache are static, so the constructor is run
        // only for the setup it does with the context.
        new BitmapCache(RuntimeEnvironment.getApplication());
        // Larger than the first level's whole budget, so it is pushed out at once.
        Bitmap large = Bitmap.createBitmap(2048, 2048, Bitmap.Config.ARGB_8888);
        BitmapCache.put("large", large);
        assertTrue(BitmapCache.softCache.containsKey("large"));
        assertSame(large, BitmapCache.get("large"));
    }

    @Test
    public void fileCacheDropsOldestFiles() throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "ninesell/images");
        dir.mkdirs();
        for (int i = 0; i < 50; i++) {
            File file = new File(dir, "old" + i);
            file.createNewFile();
            // The times go from 1,000,000 ms for old0 to 50,000,000 ms for old49, so old0 is the
            // oldest and old1 the next.
            file.setLastModified(1000000L * (i + 1));
        }
        new FileCache().saveBitmap(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888), "http://goods.example:10086/images/red.png");
        assertFalse(new File(dir, "old0").exists());
        assertTrue(new File(dir, "old1").exists());
        // 50 old files plus the saved image, minus old0, leaves 50.
        assertEquals(50, dir.list().length);
    }
}
