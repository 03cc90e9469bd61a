package com.tuya.smart.sdk.bean;

/**
 * Stand-in for the vendor's device: its id, product, and its mesh and node id when it is in one.
 */
public class DeviceBean {
    public String devId;
    public String productId;
    private final String meshId;
    private final String nodeId;
    private final String category;

    public DeviceBean(String devId, String productId, String meshId, String nodeId, String category) {
        this.devId = devId;
        this.productId = productId;
        this.meshId = meshId;
        this.nodeId = nodeId;
        this.category = category;
    }

    public String getMeshId() {
        return meshId;
    }

    public String getNodeId() {
        return nodeId;
    }

    public String getCategory() {
        return category;
    }
}
