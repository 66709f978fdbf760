/* Stand-in for the VP band SDK's OnDownLoadListener (firmware download progress 0..1, then finish). */
package com.evmero.protocol.listener.oad;

public interface OnDownLoadListener {
    void onProgress(float progress);

    void onFinish();
}
