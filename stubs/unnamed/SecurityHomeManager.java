/*
 * Answers at once on the caller's thread, unlike the cloud service, which answers later from its
 * server.
 */
package unnamed;

import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.tysecurity.bean.AlarmListBean;

import java.util.ArrayList;

/**
 * Stand-in for the vendor's home-security service: answers from the homes that HomeManager's
 * stand-in holds.
 */
public class SecurityHomeManager {
    private final long homeId;

    private SecurityHomeManager(long homeId) {
        this.homeId = homeId;
    }

    public static SecurityHomeManager getInstance(long homeId) {
        return new SecurityHomeManager(homeId);
    }

    public void getAlarmList(ITuyaResultCallback<ArrayList<AlarmListBean>> callback) {
        HomeManager.Home home = HomeManager.findHome(homeId);
        if (home == null) {
            HomeManager.notFound(homeId, callback);
        } else {
            callback.onSuccess(new ArrayList<>(home.alarms));
        }
    }

    public void isGeoServiceOpen(ITuyaResultCallback<Boolean> callback) {
        HomeManager.Home home = HomeManager.findHome(homeId);
        if (home == null) {
            HomeManager.notFound(homeId, callback);
        } else {
            callback.onSuccess(home.geoServiceOpen);
        }
    }
}
