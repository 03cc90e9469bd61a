/*
 * Checks DpPublisher against the SDK's data instance. Publishing a JSON dp command to a group, a
 * mesh group, a mesh node or a device id should leave dp values stored for that target. Devices
 * are registered with a schema in which dp 1 is raw and dp 2 is bool. decodeRawDps uses that
 * schema to decide which values to convert from base64 to hex.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.tuya.smart.android.device.bean.SchemaBean;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class DpPublisherTest {
    /**
     * This store is where published values land, and they are read back from it by group id or
     * device id.
     */
    private final TuyaHomeSdk.DataInstance cloud = TuyaHomeSdk.getDataInstance();

    private DeviceBean device(String devId, String productId, String meshId, String nodeId) {
        DeviceBean device = new DeviceBean(devId, productId, meshId, nodeId, "light");
        Map<String, SchemaBean> schema = new HashMap<>();
        schema.put("1", new SchemaBean("raw"));
        schema.put("2", new SchemaBean("bool"));
        cloud.addDevice(device, schema);
        return device;
    }

    @Test
    public void groupCommandReachesTheGroupAndEachMember() {
        // A group publish stores the dp on the group and on each member device; a group whose
        // member list is null still gets its own value.
        GroupBean group = new GroupBean(1, Arrays.asList(device("g1a", "p", null, null), device("g1b", "p", null, null)), null, null, "light");
        cloud.addGroup(group);
        DpPublisher.publishGroupDps(group, "{\"2\":true}");
        assertEquals(true, cloud.getGroupDps(1).get("2"));
        assertEquals(true, cloud.getDps("g1a").get("2"));
        assertEquals(true, cloud.getDps("g1b").get("2"));

        GroupBean empty = new GroupBean(2, null, null, null, "light");
        cloud.addGroup(empty);
        DpPublisher.publishGroupDps(empty, "{\"2\":false}");
        assertEquals(false, cloud.getGroupDps(2).get("2"));
    }

    @Test
    public void meshCommandsAddressGroupsByLocalIdAndDevicesByNodeId() {
        DeviceBean node = device("m1", "p", "mesh1", "05");
        GroupBean group = new GroupBean(3, null, "mesh1", "8001", "light");
        cloud.addGroup(group);
        // The Blue Mesh and SIG Mesh calls each add their own dp, and both the group and the
        // device end up holding the merged set.
        DpPublisher.multicastBlueMeshGroupDps(group, "{\"2\":true}");
        DpPublisher.multicastSigMeshGroupDps(group, "{\"3\":1}");
        DpPublisher.publishBlueMeshDps(node, "{\"2\":true}");
        DpPublisher.publishSigMeshDps(node, "{\"3\":2}");
        assertEquals("{\"2\":true,\"3\":1}", new com.alibaba.fastjson.JSONObject(cloud.getGroupDps(3)).toJSONString());
        assertEquals("{\"2\":true,\"3\":2}", new com.alibaba.fastjson.JSONObject(cloud.getDps("m1")).toJSONString());
    }

    @Test
    public void decodedDpsTurnTheProductsBase64DpsIntoHex() {
        // For this product id, dps 101, 105 and 109 are converted from base64 to hex ("AQID"
        // becomes "010203"), while 110 is stored as given; the same key for another product stays
        // base64.
        device("d1", "ow6daztkobksgamd", null, null);
        DpPublisher.publishDecodedDps("d1", "{\"101\":\"AQID\",\"105\":\"AQID/w==\",\"109\":\"QQ==\",\"110\":\"AQID\"}");
        assertEquals("010203", cloud.getDps("d1").get("101"));
        assertEquals("010203ff", cloud.getDps("d1").get("105"));
        assertEquals("41", cloud.getDps("d1").get("109"));
        assertEquals("AQID", cloud.getDps("d1").get("110"));

        device("d2", "other", null, null);
        DpPublisher.publishDecodedDps("d2", "{\"101\":\"AQID\"}");
        assertEquals("AQID", cloud.getDps("d2").get("101"));
    }

    @Test
    public void aNonNumericDpKeyLeavesTheWholeCommandAsGiven() {
        device("d3", "ow6daztkobksgamd", null, null);
        // A single key that is not a number makes the whole command go through unconverted, so dp
        // 101 also keeps its base64 text.
        DpPublisher.publishDecodedDps("d3", "{\"101\":\"AQID\",\"mode\":\"x\"}");
        assertEquals("AQID", cloud.getDps("d3").get("101"));
        assertEquals("x", cloud.getDps("d3").get("mode"));
    }

    @Test
    public void rawDpsDecodeInPlaceWhileOthersStay() {
        device("r1", "p", null, null);
        Map<String, Object> dps = new HashMap<>();
        dps.put("1", "AQID");
        dps.put("2", true);
        dps.put("3", "AQID");
        // Converts the caller's map in place: dp 1, raw in the schema, becomes hex, while the bool
        // dp 2 and dp 3, which has no schema entry, keep their values.
        DpPublisher.decodeRawDps("r1", dps);
        assertEquals("010203", dps.get("1"));
        assertEquals(true, dps.get("2"));
        assertEquals("AQID", dps.get("3"));

        // A value that is not valid base64 is left unchanged rather than cleared.
        dps.put("1", "not base64!");
        DpPublisher.decodeRawDps("r1", dps);
        assertEquals("not base64!", dps.get("1"));
    }
}
