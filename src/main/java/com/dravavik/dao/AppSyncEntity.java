package com.dravavik.dao;

/**
 * One queued change in Sync_Table: which module (AppConstants module number), which local row,
 * and the operation to replay on the server. AppSyncer serialises it with Gson, so the field
 * names are the JSON keys of each entry of the "sync" array.
 */
public class AppSyncEntity {
    private long id;
    private int moduleName;
    private long localId;
    private String email;
    private int operationType;
    private String deviceType;
    private String userName;
    private String bandId;
    private String value;

    public void setId(long id) {
        this.id = id;
    }

    public int getModuleName() {
        return moduleName;
    }

    public void setModuleName(int moduleName) {
        this.moduleName = moduleName;
    }

    public long getLocalId() {
        return localId;
    }

    public void setLocalId(long localId) {
        this.localId = localId;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getOperationType() {
        return operationType;
    }

    public void setOperationType(int operationType) {
        this.operationType = operationType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setBandId(String bandId) {
        this.bandId = bandId;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
