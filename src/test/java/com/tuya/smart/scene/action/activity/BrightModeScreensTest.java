/*
 * Exercises the two screens for choosing a lighting mode. BrightModeListActivity either returns a
 * preset at once or opens BrightModeSetActivity for the chosen BrightModeBean and passes that
 * screen's result back. On the settings screen, keys are picked on a custom keyboard, coloured
 * with a wheel and saved as one hex string; the helpers tap RecyclerView rows, touch the wheel and
 * find the toolbar's Save view. In every expected result here, the string starts with the mode
 * index plus one as two hex digits (5 gives "06", 3 gives "04", 0 gives "01"). On keyed modes,
 * each coloured key then adds six colour digits followed by its two-digit key code.
 */
package com.tuya.smart.scene.action.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.scene.action.bean.BrightModeBean;
import com.tuya.smart.scene.action.bean.KeyBoardBean;
import com.tuya.smart.scene.action.widget.keyboard.CustomKeyboardView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import unnamed.R;

@RunWith(RobolectricTestRunner.class)
public class BrightModeScreensTest {
    /**
     * Runs every queued main-looper task; this is how RecyclerView layout and posted click work
     * get done in these tests.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The idle before the click lets the list lay out so the row's view holder exists; the idle
     * after lets work posted by the click finish before anything is asserted.
     */
    private static void tapRow(RecyclerView list, int position) {
        idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    private BrightModeListActivity modeList() {
        return Robolectric.buildActivity(BrightModeListActivity.class).setup().get();
    }

    /**
     * Builds the settings screen from a BrightModeBean passed as the "data" extra; onlyColor and
     * single select the two special layouts tested below.
     */
    private BrightModeSetActivity settings(int modeIndex, boolean onlyColor, boolean single) {
        BrightModeBean mode = new BrightModeBean();
        mode.setMode("Mode " + modeIndex);
        mode.setModeIndex(modeIndex);
        mode.setOnlyColor(onlyColor);
        mode.setSingle(single);
        Intent intent = new Intent().putExtra("data", mode);
        return Robolectric.buildActivity(BrightModeSetActivity.class, intent).setup().get();
    }

    /**
     * Each position is one tap on the keyboard's inner RecyclerView, so repeating a position taps
     * that key again.
     */
    private static void tapKeys(Activity activity, int... positions) {
        for (int position : positions) {
            tapRow((RecyclerView) activity.findViewById(R.id.keyboard).findViewById(R.id.recyclerview), position);
        }
    }

    private static List<String> pickedKeys(Activity activity) {
        List<String> codes = new ArrayList<>();
        for (KeyBoardBean key : ((CustomKeyboardView) activity.findViewById(R.id.keyboard)).getSelectedKeys()) {
            codes.add(key.getIndex());
        }
        return codes;
    }

    /**
     * Touches the colour wheel at its right edge (red, hue 0) or its left edge (cyan, hue 180).
     */
    private static void pickColour(Activity activity, boolean red) {
        idle();
        View wheel = activity.findViewById(R.id.colorPickView);
        // The touch lands one pixel in from either edge at half the height; in these tests a
        // single ACTION_DOWN, with no move or up, is enough for the screen to take the colour and
        // hide the wheel.
        float x = red ? wheel.getWidth() - 1 : 1;
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, x, wheel.getHeight() / 2f, 0));
    }

    /**
     * Walks the toolbar's children to the first TextView whose text is "Save" and returns it, so
     * tests can check its visibility or click it.
     */
    private static View save(Activity activity) {
        ViewGroup toolbar = activity.findViewById(R.id.toolbar);
        for (int i = 0; ; i++) {
            if (toolbar.getChildAt(i) instanceof TextView && "Save".equals(((TextView) toolbar.getChildAt(i)).getText().toString())) {
                return toolbar.getChildAt(i);
            }
        }
    }

    /**
     * Both screens finish with result code 2000, putting the hex string under "raw_data" and the
     * mode under "modeIndex"; the default of -1 makes a missing index fail the check.
     */
    private static void assertResult(Activity activity, String rawData, int modeIndex) {
        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(2000, shadow.getResultCode());
        assertEquals(rawData, shadow.getResultIntent().getStringExtra("raw_data"));
        assertEquals(modeIndex, shadow.getResultIntent().getIntExtra("modeIndex", -1));
    }

    @Test
    public void aPresetModeReturnsAtOnce() {
        BrightModeListActivity list = modeList();
        // Row 5 is a preset: the list screen finishes at once with "06" and opens no settings
        // screen.
        tapRow((RecyclerView) list.findViewById(R.id.function_rv), 5);
        assertResult(list, "06", 5);
    }

    @Test
    public void anotherModeOpensItsSettingsAndRelaysTheirResult() {
        BrightModeListActivity list = modeList();
        // Row 3 opens the settings screen for a result, with request code 1000, and passes mode 3
        // in the "data" extra.
        tapRow((RecyclerView) list.findViewById(R.id.function_rv), 3);
        ShadowActivity.IntentForResult started = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(1000, started.requestCode);
        assertEquals(BrightModeSetActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(3, ((BrightModeBean) started.intent.getParcelableExtra("data")).getModeIndex());

        // A cancelled result leaves the list open, while a 2000 result is relayed with its data
        // unchanged.
        shadowOf(list).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        assertEquals(false, list.isFinishing());
        Intent result = new Intent().putExtra("raw_data", "04ff00000a").putExtra("modeIndex", 3);
        shadowOf(list).receiveResult(started.intent, 2000, result);
        assertResult(list, "04ff00000a", 3);
    }

    @Test
    public void aModeKeepsItsKeysThroughAParcel() {
        BrightModeBean mode = new BrightModeBean();
        mode.setModeIndex(3);
        ArrayList<KeyBoardBean> keys = new ArrayList<>();
        keys.add(new KeyBoardBean("A", true, "0a", 0xffff0000));
        mode.setKeys(keys);
        Parcel parcel = Parcel.obtain();
        // Writes the bean, rewinds to position 0 and reads it back through CREATOR, as happens
        // when the bean travels in an intent; the mode index, key code and ARGB colour must
        // survive the trip.
        mode.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        BrightModeBean copy = BrightModeBean.CREATOR.createFromParcel(parcel);
        assertEquals(3, copy.getModeIndex());
        assertEquals("0a", copy.getKeys().get(0).getIndex());
        assertEquals(0xffff0000, copy.getKeys().get(0).getColor());
    }

    @Test
    public void pickedKeysAreColouredAndSavedInTheOrderTheyWereColoured() {
        BrightModeSetActivity screen = settings(3, false, false);
        View colourArea = screen.findViewById(R.id.color_area_ll);
        View wheel = screen.findViewById(R.id.colorPickView);
        assertEquals(View.GONE, colourArea.getVisibility());
        // Keys 2 and 16 are picked, and 45 is tapped twice so it ends unpicked; a pick shows the
        // colour area, while Save stays hidden until a colour is chosen.
        tapKeys(screen, 2, 16, 45, 45);
        assertEquals(View.VISIBLE, colourArea.getVisibility());
        assertEquals(View.GONE, save(screen).getVisibility());

        // Clicking the colour area shows the wheel with the mask behind it; choosing a colour
        // hides the wheel and shows Save.
        colourArea.performClick();
        assertEquals(View.VISIBLE, wheel.getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.mask).getVisibility());
        pickColour(screen, true);
        assertEquals(View.GONE, wheel.getVisibility());
        assertEquals(View.VISIBLE, save(screen).getVisibility());

        // Key 31 is picked after the first colour and gets cyan, so the saved string lists red
        // "0a" and "06" first, then cyan "07".
        tapKeys(screen, 31);
        colourArea.performClick();
        pickColour(screen, false);
        save(screen).performClick();
        assertResult(screen, "04" + "ff00000a" + "ff000006" + "00ffff07", 3);
    }

    @Test
    public void aTenthKeyIsRefused() {
        BrightModeSetActivity screen = settings(3, false, false);
        // Ten taps on ten different keys leave nine picked and show the limit toast for the tenth.
        tapKeys(screen, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10);
        assertEquals(9, pickedKeys(screen).size());
        assertEquals(screen.getString(R.string.hengyu_select_limit_tip), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theSingleKeyModeKeepsOnlyTheLastTappedKey() {
        BrightModeSetActivity screen = settings(2, false, true);
        // In single mode, tapping 16 after 2 replaces the pick with key "06"; tapping 16 again
        // clears it and hides the colour area.
        tapKeys(screen, 2, 16);
        assertEquals(List.of("06"), pickedKeys(screen));
        tapKeys(screen, 16);
        assertEquals(List.of(), pickedKeys(screen));
        assertEquals(View.GONE, screen.findViewById(R.id.color_area_ll).getVisibility());

        // Key 2 coloured red in mode 2 saves "03", then "ff0000", then "0a".
        tapKeys(screen, 2);
        screen.findViewById(R.id.color_area_ll).performClick();
        pickColour(screen, true);
        save(screen).performClick();
        assertResult(screen, "03ff00000a", 2);
    }

    @Test
    public void theColourOnlyModeSavesOneColour() {
        BrightModeSetActivity screen = settings(0, true, false);
        // In colour-only mode the keyboard is hidden and the wheel shows at once; Save appears
        // only after a colour is chosen, and the result holds "01" and "00ffff" with no key code.
        assertEquals(View.GONE, screen.findViewById(R.id.keyboard).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.colorPickView).getVisibility());
        assertEquals(View.GONE, save(screen).getVisibility());
        pickColour(screen, false);
        save(screen).performClick();
        assertResult(screen, "0100ffff", 0);
    }
}
