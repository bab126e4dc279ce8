/*
 * Holds the most recent Baidu location fix in one eagerly created singleton, so any caller can
 * read coordinates, address, city and accuracy radius without passing the fix around. Until a
 * non-null fix is stored, the getters return 0 or an empty string instead of throwing.
 */
package baidumap;

import com.baidu.location.BDLocation;

public class LocationInfo {
    private boolean isLocation;
    private BDLocation location;

    private static final LocationInfo instance = new LocationInfo();

    private LocationInfo() {
    }
    public static LocationInfo getInstance(){
        return instance;
    }
    public boolean isLocation() {
        return isLocation;
    }

    public void setLocation(BDLocation location) {
        this.location = location;
        // The flag is set even when null is passed, and nothing here clears it, so it means a fix
        // was reported once, not that one is present now; the getters check location itself.
        isLocation = true;
    }

    public BDLocation getLocation() {
        return location;
    }

    public double getMyLatitude() {
        return location != null ? location.getLatitude() : 0;
    }

    public double getMyLongitude() {
        return location != null ? location.getLongitude() : 0;
    }

    public String getMyAddrStr() {
        return location != null ? location.getAddrStr() : "";
    }

    public String getCity() {
        return location != null ? location.getCity() : "";
    }

    public float getRadius() {
        return location != null ? location.getRadius() : 0;
    }
}
