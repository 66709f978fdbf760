package com.dravavik.bledemo.bean.sql;

import org.litepal.crud.DataSupport;

/**
 * One command exchanged with a Zeroner band, saved through LitePal: type 1 = sent, 2 = received;
 * cmd is the command as hex text, dataFrom the band name.
 */
public class BleLog extends DataSupport {
    private long time;
    private String dataFrom;
    private int type;
    private String cmd;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getDataFrom() {
        return dataFrom;
    }

    public void setDataFrom(String dataFrom) {
        this.dataFrom = dataFrom;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }
}
