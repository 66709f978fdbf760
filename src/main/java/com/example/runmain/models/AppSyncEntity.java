/*
 * Holds one queued change as six plain fields that callers fill through setters. Only the module,
 * operation type and local row id have getters, and the object is Serializable, so it can be
 * passed or stored whole.
 */
package com.example.runmain.models;

import java.io.Serializable;

/**
 * One pending change for the run tracker sync queue (module, operation, local row id, JSON value).
 */
public class AppSyncEntity implements Serializable {
    /**
     * The fields are package-private, so classes in this package can read id, email and value
     * directly.
     */
    long id;
    String email;
    int moduleName;
    int operationType;
    long localId;
    String value;

    public long getLocalId() {
        return localId;
    }

    public int getModuleName() {
        return moduleName;
    }

    public int getOperationType() {
        return operationType;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setModuleName(int moduleName) {
        this.moduleName = moduleName;
    }

    public void setOperationType(int operationType) {
        this.operationType = operationType;
    }

    public void setLocalId(long localId) {
        this.localId = localId;
    }

    public void setValue(String value) {
        this.value = value;
    }


}
