/*
 * Converts between a data point's integer range and a percentage, on a 0 to 100 scale or, for
 * percent1 points, 1 to 100, and reads the schema's input type to pick the scale.
 */
package unnamed;

import com.tuyasmart.stencil.bean.SchemaExt;

import java.util.Map;

public class PercentUtils {
    public static int valueToPercent(int value, int min, int max) {
        // Float math rounded to nearest: 505 in 10..1000 gives 50.
        return Math.round(100f * (value - min) / (max - min));
    }

    public static String valueToPercentText(int value, int min, int max) {
        return valueToPercent(value, min, max) + "%";
    }

    public static int percentToValue(int percent, int min, int max) {
        // Integer math truncates: 50 in 10..1000 gives 10 + 990*50/100 = 505.
        return min + (max - min) * percent / 100;
    }

    public static boolean isPercentSchema(Map<String, SchemaExt> schemaExtMap, String dpId) {
        if (schemaExtMap != null) {
            SchemaExt ext = schemaExtMap.get(dpId);

            return ext != null && "percent".equals(ext.getInputType());
        }

        return false;
    }

    // percent1 maps the range onto 1..100
    public static int percent1ToValue(int percent, int min, int max) {
        // Percent 1 gives min and 100 gives max; 50 in 0..99 gives 49, which valueToPercent1 maps
        // back to 50.
        return min + (max - min) * (percent - 1) / 99;
    }

    public static int valueToPercent1(int value, int min, int max) {
        return Math.round(1 + 99f * (value - min) / (max - min));
    }

    public static String valueToPercent1Text(int value, int min, int max) {
        return valueToPercent1(value, min, max) + "%";
    }

    public static boolean isPercent1Schema(Map<String, SchemaExt> schemaExtMap, String dpId) {
        if (schemaExtMap != null) {
            SchemaExt ext = schemaExtMap.get(dpId);

            return ext != null && "percent1".equals(ext.getInputType());
        }

        return false;
    }
}
