/*
 * Reads the picker options from a React Native map into two parallel lists, items (row titles) and
 * keys, where the same index belongs to the same row. Rows come in a fixed order: photo, library,
 * then custom buttons in array order.
 */
package unnamed;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;

import java.util.ArrayList;
import java.util.List;

/**
 * The image picker's action sheet options: takePhotoButtonTitle (key "photo"),
 * chooseFromLibraryButtonTitle (key "library"), cancelButtonTitle, and customButtons, each a map
 * of name (its key) and title. A button without a title has no row.
 */
public class PickerOptions {
    public final Button cancelButton;
    private final List<String> items = new ArrayList<>();
    private final List<String> keys = new ArrayList<>();

    private PickerOptions(Button cancelButton) {
        this.cancelButton = cancelButton;
    }

    public static PickerOptions fromMap(ReadableMap options) {
        // The cancel button is made even when no title is given; its text is then null.
        PickerOptions pickerOptions = new PickerOptions(new Button(title(options, "cancelButtonTitle")));
        pickerOptions.add(title(options, "takePhotoButtonTitle"), "photo");
        pickerOptions.add(title(options, "chooseFromLibraryButtonTitle"), "library");
        if (ReadableMapUtils.hasKey(options, "customButtons")) {
            ReadableArray buttons = options.getArray("customButtons");
            for (int i = 0; i < buttons.size(); i++) {
                ReadableMap button = buttons.getMap(i);
                // A custom button's name becomes its key, so a button with a title but no name
                // gets a null key.
                pickerOptions.add(title(button, "title"), title(button, "name"));
            }
        }
        return pickerOptions;
    }

    private static String title(ReadableMap map, String key) {
        return ReadableMapUtils.hasKey(map, key) ? map.getString(key) : null;
    }

    private void add(String title, String key) {
        // Title and key are added together or not at all, which keeps the lists the same length.
        // For example, only chooseFromLibraryButtonTitle "Pick" gives items [Pick] and keys
        // [library].
        if (title != null) {
            items.add(title);
            keys.add(key);
        }
    }

    public List<String> getItems() {
        return items;
    }

    public List<String> getKeys() {
        return keys;
    }

    public static class Button {
        public final String text;

        Button(String text) {
            this.text = text;
        }
    }
}
