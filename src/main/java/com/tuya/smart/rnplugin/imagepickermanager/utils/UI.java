/*
 * Builds the image picker's action dialog from a React Native options map and routes each choice
 * to an OnAction callback. Row labels and their keys come from PickerOptions; a tapped row's key
 * "cancel", "photo" or "library" selects the matching callback, and any other key goes to
 * onItemSelected with that key. The negative button and cancelling the dialog both report
 * onCancel. The dialog is returned unshown, so the caller must show it.
 */
package com.tuya.smart.rnplugin.imagepickermanager.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import com.facebook.react.bridge.ReadableMap;
import com.tuya.android.tracker.core.ViewTrackerAgent;
import com.tuya.smart.rnplugin.imagepickermanager.ImagePickerManager;

import java.lang.ref.WeakReference;
import java.util.List;

import unnamed.ChoiceDialog;
import unnamed.PickerOptions;
import unnamed.R;
import unnamed.ReadableMapUtils;

public class UI {

    /**
     * Returns null when the module has no activity; callers must check before showing.
     */
    public static ChoiceDialog showActionDialog(ImagePickerManager module, ReadableMap options, UI.OnAction onAction) {
        Activity activity = module.getActivity();
        if (activity == null) {
            return null;
        }

        // The module is held weakly, so each callback passes weakReference.get(), which is null
        // once the module has been collected; OnAction implementations must accept a null module.
        final WeakReference<ImagePickerManager> weakReference = new WeakReference<>(module);
        PickerOptions pickerOptions = PickerOptions.fromMap(options);
        final List<String> items = pickerOptions.getItems();
        // Items and keys are matched by position: with keys [photo, library, cancel], tapping row
        // 1 calls onLibrarySelected. A keys list shorter than items makes keys.get throw for the
        // extra rows.
        final List<String> keys = pickerOptions.getKeys();

        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, R.layout.list_item, items);
        ChoiceDialog.Builder dialogBuilder = new ChoiceDialog.Builder(activity, module.getDialogThemeId());
        // The title is set only when the map has a "title" key; otherwise the dialog has none.
        if (ReadableMapUtils.hasKey(options, "title")) {
            dialogBuilder.setTitle(options.getString("title"));
        }

        dialogBuilder.setAdapter(adapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ViewTrackerAgent.onClick(dialog, which);
                String key = keys.get(which);
                switch (key) {
                    case "cancel":
                        onAction.onCancel(weakReference.get());
                        break;
                    case "photo":
                        onAction.onPhotoSelected(weakReference.get());
                        break;
                    case "library":
                        onAction.onLibrarySelected(weakReference.get());
                        break;
                    default:
                        onAction.onItemSelected(weakReference.get(), key);
                        break;
                }
            }
        });
        // The button label comes from the parsed options' cancelButton text.
        dialogBuilder.setNegativeButton(pickerOptions.cancelButton.text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ViewTrackerAgent.onClick(dialog, which);
                onAction.onCancel(weakReference.get());
                dialog.dismiss();
            }
        });
        ChoiceDialog dialog = dialogBuilder.create();
        // Back or outside-touch cancellation reports onCancel just like the negative button.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                onAction.onCancel(weakReference.get());
                dialog.dismiss();
            }
        });
        return dialog;
    }

    public interface OnAction {
        void onPhotoSelected(ImagePickerManager module);

        void onItemSelected(ImagePickerManager module, String key);

        void onLibrarySelected(ImagePickerManager module);

        void onCancel(ImagePickerManager module);

    }

}
