/*
 * Sends data-point commands to groups and devices through the home SDK, picking the plain,
 * Bluetooth mesh or SIG mesh instance by target kind, and turns Base64 values into hex strings,
 * either in a received data-point map or in an outgoing command. No state is shared; each call
 * fetches its SDK instance afresh by group, mesh or device id.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.common.utils.Base64;
import com.tuya.smart.android.common.utils.HexUtil;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.device.bean.SchemaBean;
import com.tuya.smart.android.device.enums.DataTypeEnum;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

import java.util.List;
import java.util.Map;

public class DpPublisher {
    public static void publishGroupDps(GroupBean bean, String command) {
        // Both callbacks are empty, so a failure of the group-level send goes unnoticed.
        TuyaHomeSdk.newGroupInstance(bean.getId()).publishDps(command, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
            }

            @Override
            public void onSuccess() {
            }
        });
        // The command also goes to every member device one by one, so a member can receive it both
        // through the group and directly; a null member list skips this step.
        List<DeviceBean> deviceBeans = bean.getDeviceBeans();
        if (deviceBeans != null) {
            for (DeviceBean deviceBean : deviceBeans) {
                TuyaHomeSdk.newDeviceInstance(deviceBean.devId).publishDps(command, new IResultCallback() {
                    @Override
                    public void onError(String code, String error) {
                        // Only member-level failures are logged, with code and message.
                        L.i("HHHHHH", "error:" + code + ":" + error);
                    }

                    @Override
                    public void onSuccess() {
                    }
                });
            }
        }
    }

    public static void multicastBlueMeshGroupDps(GroupBean bean, String command) {
        // Multicasts to the group's local id inside its Bluetooth mesh; the result is ignored.
        TuyaHomeSdk.newBlueMeshDeviceInstance(bean.getMeshId()).multicastDps(bean.getLocalId(), bean.getCategory(), command, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
            }

            @Override
            public void onSuccess() {
            }
        });
    }

    public static void multicastSigMeshGroupDps(GroupBean bean, String command) {
        TuyaHomeSdk.newSigMeshDeviceInstance(bean.getMeshId()).multicastDps(bean.getLocalId(), bean.getCategory(), command, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
            }

            @Override
            public void onSuccess() {
            }
        });
    }

    /**
     * Rewrites the caller's map in place: a value whose data point the device schema types as raw
     * turns from Base64 text into hex, so "AQI=" becomes the hex of bytes 01 02; other points keep
     * their values.
     */
    public static void decodeRawDps(String devId, Map<String, Object> dpsMap) {
        Map<String, SchemaBean> schemaBeanMap = TuyaHomeSdk.getDataInstance().getSchema(devId);

        for (Map.Entry<String, Object> entry : dpsMap.entrySet()) {
            SchemaBean schemaBean = schemaBeanMap.get(entry.getKey());
            if (schemaBean != null) {
                if (schemaBean.getType().equals(DataTypeEnum.RAW.getType())) {
                    try {
                        // setValue makes no structural change, so the iteration stays valid; a
                        // non-String value or bad Base64 is printed and leaves that entry as it
                        // was.
                        entry.setValue(HexUtil.bytesToHexString(Base64.decodeBase64(((String) entry.getValue()).getBytes())));
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
            }
        }
    }

    public static void publishDecodedDps(String devId, String cmd) {
        DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        if (deviceBean != null) {
            // Only this product has points 101 to 109 converted; other products, or a device
            // missing from the local cache, get the command unchanged.
            if (TextUtils.equals(deviceBean.productId, "ow6daztkobksgamd")) {
                // 对该产品转换过的base64 DPS进行转码处理
                try {
                    JSONObject jsonObject = JSON.parseObject(cmd);
                    for (Map.Entry<String, Object> entry : jsonObject.entrySet()) {
                        // A non-numeric key throws here and abandons the whole conversion.
                        int key = Integer.parseInt(entry.getKey());
                        if (key >= 101 && key <= 109) {
                            String value = (String) entry.getValue();

                            byte[] bufferBytes = android.util.Base64.decode(value, android.util.Base64.NO_WRAP);
                            entry.setValue(HexUtil.bytesToHexString(bufferBytes));
                        }
                    }
                    // cmd is replaced only after every entry converts, so any exception sends the
                    // original string rather than a partly converted one.
                    cmd = jsonObject.toJSONString();
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        }
        TuyaHomeSdk.newDeviceInstance(devId).publishDps(cmd, new IResultCallback() {
            @Override
            public void onError(String code, String error) {

            }

            @Override
            public void onSuccess() {
            }
        });
    }

    public static void publishBlueMeshDps(DeviceBean bean, String command) {
        // Targets one mesh node by the device's node id and category, logging both outcomes.
        TuyaHomeSdk.newBlueMeshDeviceInstance(bean.getMeshId()).publishDps(bean.getNodeId(), bean.getCategory(), command, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                L.i("MESHID", error);
            }

            @Override
            public void onSuccess() {
                L.i("MESHID", "suc");
            }
        });
    }

    public static void publishSigMeshDps(DeviceBean bean, String command) {
        TuyaHomeSdk.newSigMeshDeviceInstance(bean.getMeshId()).publishDps(bean.getNodeId(), bean.getCategory(), command, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
            }

            @Override
            public void onSuccess() {
            }
        });
    }
}
