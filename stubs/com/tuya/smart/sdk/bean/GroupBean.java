package com.tuya.smart.sdk.bean;

import java.util.List;

/**
 * Stand-in for the vendor's device group: its id, member devices, and its mesh and local id when
 * it is a mesh group.
 */
public class GroupBean {
    private final long id;
    private final List<DeviceBean> deviceBeans;
    private final String meshId;
    private final String localId;
    private final String category;

    public GroupBean(long id, List<DeviceBean> deviceBeans, String meshId, String localId, String category) {
        this.id = id;
        this.deviceBeans = deviceBeans;
        this.meshId = meshId;
        this.localId = localId;
        this.category = category;
    }

    public long getId() {
        return id;
    }

    public List<DeviceBean> getDeviceBeans() {
        return deviceBeans;
    }

    public String getMeshId() {
        return meshId;
    }

    public String getLocalId() {
        return localId;
    }

    public String getCategory() {
        return category;
    }
}
