/*
 * Picks a camera size from a supported list by exact aspect ratio; SizeComparator sorts the list
 * so that, among several matches, the last one taken is the largest.
 */
package com.dravavik;

import android.hardware.Camera;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CameraUtils {

    // 设置最适尺寸
    public static Camera.Size getProperSize(List<Camera.Size> sizes, float curRatio) {
        // 排序
        Collections.sort(sizes, new SizeComparator());
        // 如果有符合的分辨率，则选用最后一个符合的
        Camera.Size retSize = null;
        for (Camera.Size size : sizes) {
            if (size.width / (float)size.height - curRatio == 0) {
                retSize = size;
            }
        }
        // 如果没有，则改用 0.75 的比例
        if (retSize == null) {
            for (Camera.Size size : sizes) {
                if (size.width / (float)size.height == 0.75f) {
                    retSize = size;
                }
            }
        }
        return retSize;
    }

    static class SizeComparator implements Comparator<Camera.Size> {
        @Override
        public int compare(Camera.Size lhs, Camera.Size rhs) {
            if(lhs.width<rhs.width){
                return -1;
            }else if(lhs.width==rhs.width && lhs.height<rhs.height){
                return -1;
            }else if(lhs.width==rhs.width && lhs.height==rhs.height){
                return 0;
            }else{
                return 1;
            }
        }
    }

}
