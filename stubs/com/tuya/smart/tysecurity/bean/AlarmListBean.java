package com.tuya.smart.tysecurity.bean;

/**
 * Stand-in for the vendor's home-security alarm: its id, name and icon.
 */
public class AlarmListBean {
    private final String entityId;
    private final String entityName;
    private final String url;

    public AlarmListBean(String entityId, String entityName, String url) {
        this.entityId = entityId;
        this.entityName = entityName;
        this.url = url;
    }

    public String getEntityId() {
        return entityId;
    }

    public String getEntityName() {
        return entityName;
    }

    public String getUrl() {
        return url;
    }
}
