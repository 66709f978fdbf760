/* Stand-in for the ZH bracelet SDK's ConnectorListener (connection events of ZhBraceletService). */
package com.zjw.zhbraceletsdk.linstener;

public interface ConnectorListener {
    void onConnect();

    void onDisconnect();

    void onConnectFailed();
}
