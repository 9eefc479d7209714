/*
 * Drives the collection flow end to end. Items are collected through DetailActivity's 收藏 button,
 * and the collection screen is opened through MainActivity's button. The rows are then checked for
 * order, de-duplication, opening their detail, and reloading after the screen was away. The
 * collection file written by one activity is read by the next within a test.
 */
package com.fenmetia.android.moneywin.shell.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.fenmetia.android.moneywin.shell.R;
import com.fenmetia.android.moneywin.shell.model.BaseModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CollectionActivityTest {

    /** Opens the detail screen as SubsSortAdapter does and taps 收藏 there. */
    private static void collect(BaseModel item, int times) {
        // Position 0 only mirrors a list tap; it does not affect what is saved.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class)
                .putExtra("data", item).putExtra("position", 0);
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        for (int i = 0; i < times; i++) {
            // Each click loads, checks and rewrites the file, so a second click for the same item
            // finds it and stores nothing.
            detail.findViewById(R.id.detail_collect).performClick();
        }
    }

    private static String text(RecyclerView list, int position) {
        // Each collection row is a bare TextView holding the item's text.
        return ((TextView) list.getChildAt(position)).getText().toString();
    }

    @Test
    public void collectedItemsShowOnceEachAndOpenTheirDetail() {
        BaseModel first = BaseModel.getWenXueList().get(0);
        BaseModel second = BaseModel.getSuYuList().get(2);
        collect(first, 2);
        collect(second, 1);

        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.main_collection).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        ActivityController<CollectionActivity> controller = Robolectric.buildActivity(CollectionActivity.class, open).setup();
        RecyclerView list = controller.get().findViewById(R.id.collection_rv);
        // Two rows, not three: the second collect of first matched type and text and returned
        // early.
        assertEquals(2, list.getChildCount());
        assertEquals(first.getDesc(), text(list, 0));
        assertEquals(second.getDesc(), text(list, 1));

        list.getChildAt(1).performClick();
        Intent detail = shadowOf(controller.get()).getNextStartedActivity();
        DetailActivity detailActivity = Robolectric.buildActivity(DetailActivity.class, detail).setup().get();
        assertEquals(second.getDesc(), ((TextView) detailActivity.findViewById(R.id.detail_desc)).getText().toString());
        // The collection row's intent carries no position extra, and DetailActivity fills
        // detail_position only when it does, so the view keeps its empty text.
        assertEquals("", ((TextView) detailActivity.findViewById(R.id.detail_position)).getText().toString());

        // Collected while the screen is away: it shows on return.
        controller.pause().stop();
        collect(BaseModel.getKeJiList().get(0), 1);
        controller.restart().resume();
        // Lets the RecyclerView lay out the new row before its children are counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, list.getChildCount());
    }

    @Test
    public void nothingCollectedShowsNoRows() {
        CollectionActivity activity = Robolectric.setupActivity(CollectionActivity.class);
        RecyclerView list = activity.findViewById(R.id.collection_rv);
        // No file exists, so loadCollection yields null, and the test expects the adapter to
        // report zero items.
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
