package com.tuya.smart.android.user.bean;

/**
 * Stand-in for the vendor's signed-in user.
 */
public class User {
    private final String headPic;
    private final String nickName;
    private final String mobile;

    public User(String headPic, String nickName, String mobile) {
        this.headPic = headPic;
        this.nickName = nickName;
        this.mobile = mobile;
    }

    public String getHeadPic() {
        return headPic;
    }

    public String getNickName() {
        return nickName;
    }

    public String getMobile() {
        return mobile;
    }
}
