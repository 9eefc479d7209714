/*
 * Exercises the launcher screen under Robolectric: the category list with its single expanded row,
 * opening an item's detail, and the consent dialog's links, agree path and disagree path. Each
 * test starts MainActivity afresh and reads the dialog through ShadowDialog.getLatestDialog. The
 * singleton reset in setUp keeps one test's dialog out of the next. Whether a new dialog appeared
 * is judged by comparing the latest dialog with an earlier one.
 */
package com.fenmetia.android.moneywin.shell.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.fenmetia.android.moneywin.shell.R;
import com.fenmetia.android.moneywin.shell.constant.Constant;
import com.fenmetia.android.moneywin.shell.dialog.PrivateDialog;
import com.fenmetia.android.moneywin.shell.model.BaseModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.Field;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        // The dialog is a process-wide singleton; each test starts as a new process would, some
        // time after boot.
        Field instance = PrivateDialog.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // With the field cleared, the next getInstance call cannot hand back the previous test's
        // dialog.
        instance.set(null, null);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
    }

    private static View row(RecyclerView categories, int position) {
        // Rows below the fold have no view until scrolled to and laid out; idling the main looper
        // runs that layout so findViewByPosition returns the row.
        categories.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return categories.getLayoutManager().findViewByPosition(position);
    }

    private static RecyclerView items(RecyclerView categories, int position) {
        // Each category row holds its own nested item list.
        return row(categories, position).findViewById(R.id.item_rv);
    }

    @Test
    public void startListsCategoriesWithFirstExpandedAndAsksConsent() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        RecyclerView categories = activity.findViewById(R.id.main_rv);

        String[] types = {"常识", "文学", "科技", "休闲", "俗语"};
        // One row per type built in MainActivity.onCreate.
        assertEquals(5, categories.getAdapter().getItemCount());
        for (int i = 0; i < types.length; i++) {
            assertEquals(types[i], ((TextView) row(categories, i).findViewById(R.id.item_type)).getText().toString());
        }
        RecyclerView first = items(categories, 0);
        // Row 0 is open because MainActivity marks its model chosen before setting the data.
        assertEquals(View.VISIBLE, first.getVisibility());
        assertEquals(BaseModel.getChangShiList().get(0).getDesc(), ((TextView) first.getChildAt(0)).getText().toString());
        assertEquals(View.GONE, row(categories, 1).findViewById(R.id.item_rv).getVisibility());
        // No consent is stored in a fresh test, so onCreate created the dialog.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void tapCategoryExpandsItAndAgainCollapsesItAndItemOpensDetail() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        RecyclerView categories = activity.findViewById(R.id.main_rv);

        // Tapping the row's item_layout expands that category.
        row(categories, 2).findViewById(R.id.item_layout).performClick();
        RecyclerView keJi = items(categories, 2);
        assertEquals(View.VISIBLE, keJi.getVisibility());
        // Every category list built by BaseModel holds three items.
        assertEquals(3, keJi.getChildCount());
        assertEquals(BaseModel.getKeJiList().get(1).getDesc(), ((TextView) keJi.getChildAt(1)).getText().toString());

        // Tapping the second item starts DetailActivity with its model and position 1.
        keJi.getChildAt(1).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        DetailActivity detailActivity = Robolectric.buildActivity(DetailActivity.class, detail).setup().get();
        assertEquals("科技", ((TextView) detailActivity.findViewById(R.id.detail_type)).getText().toString());
        assertEquals(BaseModel.getKeJiList().get(1).getDesc(), ((TextView) detailActivity.findViewById(R.id.detail_desc)).getText().toString());
        // Position 1 plus one gives 2, which R.string.detail_position formats as 第2条.
        assertEquals("第2条", ((TextView) detailActivity.findViewById(R.id.detail_position)).getText().toString());

        row(categories, 2).findViewById(R.id.item_layout).performClick();
        // A second tap on the open category collapses it.
        assertEquals(View.GONE, items(categories, 2).getVisibility());
    }

    @Test
    public void tapAnotherCategoryCollapsesTheOpenOneAndEachShowsItsOwnItems() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        RecyclerView categories = activity.findViewById(R.id.main_rv);

        row(categories, 1).findViewById(R.id.item_layout).performClick();
        row(categories, 2).findViewById(R.id.item_layout).performClick();
        // Only one category stays open: opening row 1 closed row 0, and opening row 2 closed row
        // 1.
        assertEquals(View.GONE, items(categories, 0).getVisibility());
        assertEquals(View.GONE, items(categories, 1).getVisibility());

        // A refresh binds the open row into another holder.
        categories.getAdapter().notifyItemChanged(2);
        RecyclerView keJi = items(categories, 2);
        // The rebound holder still shows row 2 expanded with three KeJi items, so the open state
        // and the item list follow the data rather than the old holder.
        assertEquals(View.VISIBLE, keJi.getVisibility());
        assertEquals(3, keJi.getChildCount());
        assertEquals(BaseModel.getKeJiList().get(0).getDesc(), ((TextView) keJi.getChildAt(0)).getText().toString());

        row(categories, 1).findViewById(R.id.item_layout).performClick();
        RecyclerView wenXue = items(categories, 1);
        assertEquals(BaseModel.getWenXueList().get(0).getDesc(), ((TextView) wenXue.getChildAt(0)).getText().toString());
        // Reopening row 1 shows WenXue text rather than the KeJi list shown last, and it closes
        // row 2.
        assertEquals(View.GONE, items(categories, 2).getVisibility());
    }

    @Test
    public void consentLinksOpenPagesAndAgreeIsRemembered() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog.findViewById(R.id.dialog_message);
        Spanned text = (Spanned) message.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // Links are taken in text order: the first span covers 《用户协议》 and the second covers
        // 《隐私政策》.
        assertEquals("《用户协议》", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        assertEquals("《隐私政策》", text.subSequence(text.getSpanStart(links[1]), text.getSpanEnd(links[1])).toString());

        links[0].onClick(message);
        Intent service = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, service.getAction());
        // The 用户协议 link opens serviceUrl, the URL that MainActivity.userClick starts.
        assertEquals(Constant.serviceUrl, service.getDataString());
        links[1].onClick(message);
        assertEquals(Constant.privacyUrl, shadowOf(activity).getNextStartedActivity().getDataString());

        // dispatchKeyEvent returning true means the dialog consumed the search key, and the dialog
        // stays open.
        assertTrue(dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SEARCH)));
        assertTrue(dialog.isShowing());

        // Confirming dismisses the dialog and, unlike cancel, leaves the activity running.
        dialog.findViewById(R.id.dialog_confirg).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        Robolectric.setupActivity(MainActivity.class);
        // The latest dialog is still the old one: with the agreed flag stored, the new
        // MainActivity never called create.
        assertEquals(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void disagreeClosesAppAndConsentReturnsOnlyAfterHalfASecond() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();

        dialog.findViewById(R.id.dialog_cancel).performClick();
        assertFalse(dialog.isShowing());
        // Cancel closes the dialog and finishes the activity through cancelClick.
        assertTrue(activity.isFinishing());

        Robolectric.setupActivity(MainActivity.class);
        // The flag is still false, so MainActivity calls create again, yet no new dialog appears
        // right away.
        assertEquals(dialog, ShadowDialog.getLatestDialog());

        // After 500 ms of simulated time, a fresh start shows the consent again.
        ShadowSystemClock.advanceBy(Duration.ofMillis(500));
        Robolectric.setupActivity(MainActivity.class);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
