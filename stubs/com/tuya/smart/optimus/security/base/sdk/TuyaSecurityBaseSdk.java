package com.tuya.smart.optimus.security.base.sdk;

import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;

import unnamed.HomeManager;

/**
 * Stand-in for the vendor's home-security SDK: switches the security mode of the homes that
 * HomeManager's stand-in holds; another home answers onError.
 */
public class TuyaSecurityBaseSdk {
    private static final TuyaSecurityBaseSdk instance = new TuyaSecurityBaseSdk();

    public static TuyaSecurityBaseSdk getInstance() {
        return instance;
    }

    public Armed newArmedInstance(long homeId) {
        return new Armed(homeId);
    }

    public static class Armed {
        private final long homeId;

        Armed(long homeId) {
            this.homeId = homeId;
        }

        public void switchHomeModeWithHomeId(String mode, ITuyaResultCallback<String> callback) {
            HomeManager.Home home = HomeManager.findHome(homeId);
            if (home == null) {
                HomeManager.notFound(homeId, callback);
                return;
            }
            home.mode = mode;
            callback.onSuccess(mode);
        }
    }
}
