package unnamed;

import com.facebook.react.bridge.ReadableMap;

public class ReadableMapUtils {
    /**
     * True when the map holds the key with a value other than null.
     */
    public static boolean hasKey(ReadableMap map, String key) {
        return map.hasKey(key) && !map.isNull(key);
    }
}
