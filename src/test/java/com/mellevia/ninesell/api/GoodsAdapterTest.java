/*
 * Checks how goods rows get their thumbnails. A row starts with the placeholder drawable and is
 * filled once the image loads, and the image then lands in both BitmapCache and FileCache. A row
 * whose thumbnail view has been retagged to another address keeps the placeholder. Each test first
 * drops every cached image, so that a new load can be observed.
 */
package com.mellevia.ninesell.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.mellevia.ninesell.AppTest;
import com.mellevia.ninesell.R;
import com.mellevia.ninesell.bean.GoodsBean;
import com.mellevia.ninesell.controller.MainActivity;
import com.mellevia.ninesell.image.BitmapCache;
import com.mellevia.ninesell.image.FileCache;

import java.io.File;

import org.junit.Test;

public class GoodsAdapterTest extends AppTest {

    /**
     * Returns the resource a row's thumbnail drawable was made from, which tells the placeholder
     * apart from a loaded image.
     */
    private static int shownResource(View row) {
        return shadowOf(((ImageView) row.findViewById(R.id.item_thumbnail)).getDrawable()).getCreatedFromResId();
    }

    /** Starts the app, lets the list's own rows load their images, then forgets every image. */
    private static ListView startWithoutImages() throws Exception {
        MainActivity activity = startMain().get();
        ListView list = goodsList(activity);
        // Waits for the start's own loads to end first, so that none of them refills the caches
        // after they are emptied.
        waitFor(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (shownResource(list.getChildAt(i)) == R.drawable.placeholder) {
                    return false;
                }
            }
            return true;
        });
        // Building a new BitmapCache, together with deleting the image files, is how this helper
        // forgets the images.
        new BitmapCache(activity);
        // This is the same directory that FileCache writes into.
        for (File file : new File(Environment.getExternalStorageDirectory(), "ninesell/images").listFiles()) {
            file.delete();
        }
        return list;
    }

    @Test
    public void thumbnailIsFetchedThenShownFromCache() throws Exception {
        ListView list = startWithoutImages();
        String url = ((GoodsBean) list.getAdapter().getItem(0)).getImgUri();
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(R.drawable.placeholder, shownResource(row));
        waitFor(() -> shownResource(row) != R.drawable.placeholder);
        // The 120-pixel stub image is decoded at half its size.
        assertEquals(60, BitmapCache.get(url).getWidth());
        assertNotNull(FileCache.getBitmap(url));
        // A row made after the load shows the image at once instead of the placeholder.
        assertNotEquals(R.drawable.placeholder, shownResource(list.getAdapter().getView(0, null, list)));
    }

    @Test
    public void thumbnailSkipsRowBoundToAnotherGoods() throws Exception {
        ListView list = startWithoutImages();
        View rebound = list.getAdapter().getView(1, null, list);
        // Changing the tag makes the row look bound to another goods, as when the list recycles
        // it.
        rebound.findViewById(R.id.item_thumbnail).setTag("http://goods.example:10086/images/other.png");
        View row = list.getAdapter().getView(1, null, list);
        // The image tasks run one after another, so the rebound row's has ended when this one's has.
        waitFor(() -> shownResource(row) != R.drawable.placeholder);
        assertEquals(R.drawable.placeholder, shownResource(rebound));
    }
}
