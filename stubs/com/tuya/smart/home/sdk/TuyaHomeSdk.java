package com.tuya.smart.home.sdk;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.tuya.smart.android.device.bean.SchemaBean;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Stand-in for the vendor's cloud home SDK, a server and devices that can't be had here. It holds
 * in memory the devices (with their schemas), groups and meshes that a run adds, and the signed-in
 * user; each device and group keeps the dps published to it, the JSON command merged in. An id
 * that it does not hold, or a command that is not JSON, answers onError. Answers come at once, on
 * the caller's thread.
 */
public class TuyaHomeSdk {
    private static final DataInstance dataInstance = new DataInstance();
    private static final UserInstance userInstance = new UserInstance();

    public static DataInstance getDataInstance() {
        return dataInstance;
    }

    public static UserInstance getUserInstance() {
        return userInstance;
    }

    public static Target newDeviceInstance(String devId) {
        return new Target(dataInstance.getDps(devId));
    }

    public static Target newGroupInstance(long groupId) {
        return new Target(dataInstance.getGroupDps(groupId));
    }

    public static Mesh newBlueMeshDeviceInstance(String meshId) {
        return new Mesh(meshId);
    }

    public static Mesh newSigMeshDeviceInstance(String meshId) {
        return new Mesh(meshId);
    }

    private static void publish(Map<String, Object> dps, String command, IResultCallback callback) {
        if (dps == null) {
            callback.onError("NOT_FOUND", "no such device or group");
            return;
        }
        try {
            dps.putAll(JSON.parseObject(command));
        } catch (JSONException e) {
            callback.onError("INVALID_DPS", e.getMessage());
            return;
        }
        callback.onSuccess();
    }

    /**
     * A device or group that commands go to.
     */
    public static class Target {
        private final Map<String, Object> dps;

        Target(Map<String, Object> dps) {
            this.dps = dps;
        }

        public void publishDps(String command, IResultCallback callback) {
            publish(dps, command, callback);
        }
    }

    /**
     * A mesh: its groups are addressed by local id, its devices by node id.
     */
    public static class Mesh {
        private final String meshId;

        Mesh(String meshId) {
            this.meshId = meshId;
        }

        public void multicastDps(String localId, String category, String command, IResultCallback callback) {
            Map<String, Object> dps = null;
            for (GroupBean group : dataInstance.groups.values()) {
                if (meshId != null && meshId.equals(group.getMeshId()) && Objects.equals(localId, group.getLocalId())) {
                    dps = dataInstance.getGroupDps(group.getId());
                }
            }
            publish(dps, command, callback);
        }

        public void publishDps(String nodeId, String category, String command, IResultCallback callback) {
            Map<String, Object> dps = null;
            for (DeviceBean device : dataInstance.devices.values()) {
                if (meshId != null && meshId.equals(device.getMeshId()) && Objects.equals(nodeId, device.getNodeId())) {
                    dps = dataInstance.getDps(device.devId);
                }
            }
            publish(dps, command, callback);
        }
    }

    public static class DataInstance {
        private final Map<String, DeviceBean> devices = new HashMap<>();
        private final Map<String, Map<String, SchemaBean>> schemas = new HashMap<>();
        private final Map<Long, GroupBean> groups = new HashMap<>();
        private final Map<Object, Map<String, Object>> dps = new HashMap<>();

        public void addDevice(DeviceBean device, Map<String, SchemaBean> schema) {
            devices.put(device.devId, device);
            schemas.put(device.devId, schema);
            dps.put(device.devId, new HashMap<String, Object>());
        }

        public void addGroup(GroupBean group) {
            groups.put(group.getId(), group);
            dps.put(group.getId(), new HashMap<String, Object>());
        }

        public DeviceBean getDeviceBean(String devId) {
            return devices.get(devId);
        }

        public Map<String, SchemaBean> getSchema(String devId) {
            return schemas.get(devId);
        }

        /**
         * The dps that the device has received, or null for a device that is not held.
         */
        public Map<String, Object> getDps(String devId) {
            return dps.get(devId);
        }

        public Map<String, Object> getGroupDps(long groupId) {
            return dps.get(groupId);
        }
    }

    /**
     * The sign-in: the user whom a run signs in, or null.
     */
    public static class UserInstance {
        private User user;

        public User getUser() {
            return user;
        }

        public void setUser(User user) {
            this.user = user;
        }
    }
}
