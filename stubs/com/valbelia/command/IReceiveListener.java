/* Stand-in for the KCT band SDK's IReceiveListener: parsed band replies (command code, success, values). */
package com.valbelia.command;

public interface IReceiveListener {
    void onReceive(int command, boolean success, Object... values);
}
