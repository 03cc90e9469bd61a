/*
 * Checks the image picker's action sheet. showActionDialog builds a ChoiceDialog from a React
 * options map, and each tap, cancel or back press is reported to an OnAction callback. A proxy
 * records every callback as its method name, followed by the second argument when there is one.
 * Each test can then compare the whole sequence of calls as a list of strings.
 */
package com.tuya.smart.rnplugin.imagepickermanager.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.widget.ListView;

import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.ReactApplicationContext;
import com.tuya.smart.rnplugin.imagepickermanager.ImagePickerManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.ChoiceDialog;

@RunWith(RobolectricTestRunner.class)
public class UITest {
    private final List<String> actions = new ArrayList<>();
    /**
     * A dynamic proxy implements OnAction, so any callback, whatever its signature, is appended to
     * actions; for example, onItemSelected with the key "scan" is recorded as "onItemSelected
     * scan".
     */
    private final UI.OnAction onAction = (UI.OnAction) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[]{UI.OnAction.class}, (proxy, method, args) -> {
                actions.add(method.getName() + (args.length > 1 ? " " + args[1] : ""));
                return null;
            });

    /**
     * The activity is always built, but it becomes the module's current activity only after
     * onHostResume; with withActivity false the module has no activity to host a dialog.
     */
    private ImagePickerManager module(boolean withActivity) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ReactApplicationContext reactContext = new ReactApplicationContext(activity);
        if (withActivity) {
            reactContext.onHostResume(activity);
        }
        return new ImagePickerManager(reactContext);
    }

    private ChoiceDialog show(JavaOnlyMap options) {
        ChoiceDialog dialog = UI.showActionDialog(module(true), options, onAction);
        // The dialog is shown before its list view and buttons are read, since an AlertDialog
        // creates its views on first show.
        dialog.show();
        return dialog;
    }

    /**
     * Reads the row labels straight from the list adapter, so the cancel title, which sits on a
     * dialog button, never appears here.
     */
    private List<String> rows(ChoiceDialog dialog) {
        List<String> rows = new ArrayList<>();
        ListView list = dialog.getListView();
        for (int i = 0; i < list.getCount(); i++) {
            rows.add((String) list.getItemAtPosition(i));
        }
        return rows;
    }

    @Test
    public void theSheetListsTheAskedButtonsAndReportsTheTappedOne() {
        // With both titles given, Camera comes before Library, and the cancel title goes on the
        // negative button rather than into the list.
        ChoiceDialog dialog = show(JavaOnlyMap.of("title", "Add a photo", "takePhotoButtonTitle", "Camera",
                "chooseFromLibraryButtonTitle", "Library", "cancelButtonTitle", "Cancel"));
        assertEquals("Add a photo", shadowOf(dialog).getTitle());
        assertEquals(Arrays.asList("Camera", "Library"), rows(dialog));
        assertEquals("Cancel", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText());

        // Tapping the first row reports onPhotoSelected and dismisses the sheet.
        shadowOf(dialog.getListView()).performItemClick(0);
        assertEquals(Arrays.asList("onPhotoSelected"), actions);
        assertEquals(false, dialog.isShowing());
    }

    @Test
    public void theLibraryRowTheCancelButtonAndBackEachReportTheirAction() {
        // Without a take-photo title, Library becomes row 0, so tapping row 0 reports
        // onLibrarySelected.
        ChoiceDialog dialog = show(JavaOnlyMap.of("chooseFromLibraryButtonTitle", "Library", "cancelButtonTitle", "Cancel"));
        shadowOf(dialog.getListView()).performItemClick(0);
        dialog = show(JavaOnlyMap.of("cancelButtonTitle", "Cancel"));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // The cancel button and the back press each report onCancel; idling the main looper lets
        // queued dialog callbacks run before the list is compared.
        show(JavaOnlyMap.of("cancelButtonTitle", "Cancel")).onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("onLibrarySelected", "onCancel", "onCancel"), actions);
    }

    @Test
    public void customButtonsReportTheirKeysAndUntitledButtonsHaveNoRow() {
        // A null take-photo title and a custom button with no title each produce no row, so "Scan
        // a code" is the only row, and tapping it reports that button's name.
        JavaOnlyMap options = JavaOnlyMap.of("takePhotoButtonTitle", null, "customButtons", JavaOnlyArray.of(
                JavaOnlyMap.of("name", "scan", "title", "Scan a code"), JavaOnlyMap.of("name", "hidden")));
        ChoiceDialog dialog = show(options);
        assertEquals(Arrays.asList("Scan a code"), rows(dialog));
        shadowOf(dialog.getListView()).performItemClick(0);
        assertEquals(Arrays.asList("onItemSelected scan"), actions);
    }

    @Test
    public void aModuleWithoutAnActivityGetsNoSheet() {
        // With no current activity, showActionDialog returns null instead of a dialog.
        assertNull(UI.showActionDialog(module(false), JavaOnlyMap.of("title", "Add a photo"), onAction));
    }
}
