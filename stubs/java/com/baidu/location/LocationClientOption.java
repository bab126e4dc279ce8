// Stand-in for the Baidu location SDK's LocationClientOption (com.baidu.location).
package com.baidu.location;

/**
 * 定位参数
 */
public class LocationClientOption {
    boolean isNeedAddress = true;
    boolean openGps;
    String coorType = "gcj02";

    /**
     * 是否需要地址信息（默认需要）
     */
    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }

    /**
     * 是否打开 GPS；这里的位置来自设置，与此无关
     */
    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    /**
     * 坐标类型，如 "bd09ll"；这里的坐标来自设置，不做换算
     */
    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }
}
