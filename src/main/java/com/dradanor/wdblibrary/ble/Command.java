/*
 * Describes one BLE operation for AToDQueue: the boolean constructor makes a notify toggle, the
 * byte[] constructor makes a write, and getType picks which one executeCommand runs.
 */
package com.dradanor.wdblibrary.ble;

public class Command  {

    /*数据协议命令类型*/
    protected static final int TYPE_NOTIFY = 0;
    protected static final int TYPE_WRITE = 1;

    private int type = TYPE_NOTIFY;
    private boolean enable;
    private byte[] bytes;

    public Command(boolean enable) {
        type = TYPE_NOTIFY;
        this.enable = enable;
    }


    public Command( byte[] bytes) {
        type = TYPE_WRITE;
        this.bytes = bytes;
    }


    public int getType() {
        return type;
    }

    public byte[] getBytes() {
        return bytes;
    }

    public boolean isEnable() {
        return enable;
    }
}
