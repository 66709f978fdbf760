/* Stand-in for the ZH bracelet SDK's SimplePerformerListener: data callbacks of ZhBraceletService,
 * all empty so callers override what they need. */
package com.zjw.zhbraceletsdk.linstener;

import com.zjw.zhbraceletsdk.bean.DeviceInfo;
import com.zjw.zhbraceletsdk.bean.EcgInfo;
import com.zjw.zhbraceletsdk.bean.HeartInfo;
import com.zjw.zhbraceletsdk.bean.MotionInfo;
import com.zjw.zhbraceletsdk.bean.OffLineEcgInfo;
import com.zjw.zhbraceletsdk.bean.PoHeartInfo;
import com.zjw.zhbraceletsdk.bean.PpgInfo;
import com.zjw.zhbraceletsdk.bean.SleepInfo;
import com.zjw.zhbraceletsdk.bean.WoHeartInfo;

public abstract class SimplePerformerListener {
    public void onResponseComplete() {
    }

    public void onResponseDeviceInfo(DeviceInfo info) {
    }

    public void onResponseMotionInfo(MotionInfo info) {
    }

    public void onResponseSleepInfo(SleepInfo info) {
    }

    public void onResponsePoHeartInfo(PoHeartInfo info) {
    }

    public void onResponseWoHeartInfo(WoHeartInfo info) {
    }

    public void onResponseFindPhone() {
    }

    public void onResponsePhoto() {
    }

    public void onResponseOffLineInfo(OffLineEcgInfo info) {
    }

    public void onResponseOffLineStart() {
    }

    public void onResponseOffLineEnd() {
    }

    public void onResponseEcgInfo(EcgInfo info) {
    }

    public void onResponsePpgInfo(PpgInfo info) {
    }

    public void onResponseHeartInfo(HeartInfo info) {
    }
}
