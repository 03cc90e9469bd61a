package unnamed;

public class BrightModeUtils {
    /**
     * The value in lower-case hex, zero-padded to the given number of digits: 6 gives "06".
     */
    public static String toHexString(int value, int digits) {
        return String.format("%0" + digits + "x", value);
    }
}
