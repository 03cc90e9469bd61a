package unnamed;

import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.tysecurity.bean.AlarmListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the vendor's cloud homes, a server that can't be had here. It holds in memory the
 * homes that a run adds, each with its security mode ("0" disarmed, "1" armed stay, "2" armed
 * away), its geo service and its alarms; a home that it does not hold answers onError. Answers
 * come at once, on the caller's thread.
 */
public class HomeManager {
    private static final Map<Long, Home> homes = new HashMap<>();

    public static Home addHome(long homeId) {
        Home home = new Home(homeId);
        homes.put(homeId, home);
        return home;
    }

    /**
     * The home that the stand-in holds, or null.
     */
    public static Home findHome(long homeId) {
        return homes.get(homeId);
    }

    public static Home getHome(long homeId) {
        Home home = homes.get(homeId);
        return home != null ? home : new Home(homeId);
    }

    public static void notFound(long homeId, ITuyaResultCallback<?> callback) {
        callback.onError("HOME_NOT_FOUND", "no home " + homeId);
    }

    public static class Home {
        private final long homeId;
        public String mode = "0";
        public boolean geoServiceOpen;
        public final ArrayList<AlarmListBean> alarms = new ArrayList<>();
        public int detailLoads;

        Home(long homeId) {
            this.homeId = homeId;
        }

        public void getHomeDetail(ITuyaResultCallback<Boolean> callback) {
            if (homes.get(homeId) != this) {
                notFound(homeId, callback);
                return;
            }
            detailLoads++;
            callback.onSuccess(true);
        }
    }
}
