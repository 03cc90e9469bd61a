package unnamed;

/**
 * The home the user is in, as the app sets it.
 */
public class CurrentHome {
    private static long homeId;

    public static long getHomeId() {
        return homeId;
    }

    public static void setHomeId(long id) {
        homeId = id;
    }
}
