/* Stand-in for the IDO band SDK's NewMessageInfo (a phone notification sent to the band). */
package com.ido.ble.protocol.model;

public class NewMessageInfo implements java.io.Serializable {
    public int type;
    public String name;
    public String number;
    public String content;
}
