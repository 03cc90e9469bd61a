/*
 * Checks conversions between a raw dp value in a min to max range and a percent, and checks the
 * lookup of a dp's input type in a map of SchemaExt.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tuyasmart.stencil.bean.SchemaExt;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

public class PercentUtilsTest {
    @Test
    public void valuesAndPercentsConvertBothWays() {
        // Plain percent is linear from min: 50 in 0..200 is 25%, and 33% of 0..10 comes out as the
        // whole number 3.
        assertEquals(25, PercentUtils.valueToPercent(50, 0, 200));
        assertEquals("25%", PercentUtils.valueToPercentText(50, 0, 200));
        assertEquals(50, PercentUtils.percentToValue(25, 0, 200));
        assertEquals(3, PercentUtils.percentToValue(33, 0, 10));
        // The percent1 scale puts min at 1% and max at 100%, so 50% maps to 494 rather than 500,
        // and 494 maps back to 50.
        assertEquals(494, PercentUtils.percent1ToValue(50, 0, 1000));
        assertEquals(50, PercentUtils.valueToPercent1(494, 0, 1000));
        assertEquals("1%", PercentUtils.valueToPercent1Text(10, 10, 20));
        assertEquals(100, PercentUtils.valueToPercent1(20, 10, 20));
    }

    @Test
    public void schemaExtNamesThePercentDps() {
        Map<String, SchemaExt> exts = new HashMap<>();
        SchemaExt percent = new SchemaExt();
        percent.setInputType("percent");
        SchemaExt percent1 = new SchemaExt();
        percent1.setInputType("percent1");
        exts.put("1", percent);
        exts.put("2", percent1);
        // Each check matches only its own input type.
        assertTrue(PercentUtils.isPercentSchema(exts, "1"));
        assertFalse(PercentUtils.isPercentSchema(exts, "2"));
        assertTrue(PercentUtils.isPercent1Schema(exts, "2"));
        assertFalse(PercentUtils.isPercent1Schema(exts, "3"));
        // A null map, like a missing key, gives false.
        assertFalse(PercentUtils.isPercentSchema(null, "1"));
        assertFalse(PercentUtils.isPercent1Schema(null, "2"));
    }
}
