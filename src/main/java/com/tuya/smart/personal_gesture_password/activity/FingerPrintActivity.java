/*
 * Shows a lock screen with the current user's avatar and welcome text and lets the user unlock
 * either by fingerprint or by another way. Tapping the fingerprint icon starts authentication
 * through BiometricManager, which reports back to this activity's BiometricCallback methods; only
 * success sets RESULT_OK and finishes. Tapping the other-way text opens a bottom dialog whose
 * password, verification-code and register rows each open a Router route, post a
 * FingerGestureEvent with "is_check_lock" on the SDK event bus and close the dialog. Pressing back
 * sets result code 101 before closing.
 */
package com.tuya.smart.personal_gesture_password.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tuya.android.tracker.core.ViewTrackerAgent;
import com.tuya.security.base.bean.FingerGestureEvent;
import com.tuya.security.base.finger.BiometricCallback;
import com.tuya.security.base.finger.BiometricManager;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.TuyaSdk;

import unnamed.BaseActivity;
import unnamed.BottomDialog;
import unnamed.R;
import unnamed.Router;

/**
 * One onClick serves both the activity's own views and the bottom dialog's rows by switching on
 * view id, and the same instance is the BiometricCallback that receives authentication results.
 */
public class FingerPrintActivity extends BaseActivity implements View.OnClickListener, BiometricCallback {

    private SimpleDraweeView headIconView;
    private TextView welcomeTipView;
    private ImageView fingerIconView;
    private TextView loginOtherWayView;

    /**
     * Built in initData with this activity as context; used only when the fingerprint icon is
     * tapped.
     */
    private BiometricManager biometricManager;
    private RelativeLayout passwordLayout;
    private RelativeLayout verifyCodeLayout;
    private RelativeLayout registerLayout;
    private RelativeLayout fingerLayout;
    private TextView cancelTextView;
    private BottomDialog bottomDialog;
    private View bottomDialogView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound first because initData writes the avatar and welcome text into them;
        // listeners are attached last.
        initViews();
        initData();
        bindListeners();
    }

    private void initViews() {
        setContentView(R.layout.personal_activity_finger_print);
        headIconView = findViewById(R.id.iv_head_icon);
        welcomeTipView = findViewById(R.id.tv_welcome_tip);
        fingerIconView = findViewById(R.id.iv_finger_icon);
        loginOtherWayView = findViewById(R.id.tv_login_other_way);
        initBottomDialog();
    }

    private void initBottomDialog() {
        // The null checks let this run again without creating a second dialog or inflating and
        // wiring the rows twice; the two settings at the end are reapplied on every call.
        if (null == bottomDialog) {
            bottomDialog = new BottomDialog(this);
        }
        if (null == bottomDialogView) {
            bottomDialogView = View.inflate(this, R.layout.personal_dialog_bottom_layout, null);
            fingerLayout = bottomDialogView.findViewById(R.id.bottom_finger_layout);
            passwordLayout = bottomDialogView.findViewById(R.id.bottom_password_layout);
            verifyCodeLayout = bottomDialogView.findViewById(R.id.bottom_verify_code_layout);
            registerLayout = bottomDialogView.findViewById(R.id.bottom_register_layout);
            cancelTextView = bottomDialogView.findViewById(R.id.bottom_cancel_tv);
            fingerLayout.setOnClickListener(this);
            passwordLayout.setOnClickListener(this);
            verifyCodeLayout.setOnClickListener(this);
            registerLayout.setOnClickListener(this);
            cancelTextView.setOnClickListener(this);
            // The content view must be set before the parent cast below, because the inflated view
            // has no parent until the dialog adopts it; that parent's background is then made
            // transparent.
            bottomDialog.setContentView(bottomDialogView);
            ((ViewGroup) bottomDialogView.getParent()).setBackgroundResource(android.R.color.transparent);
        }
        // The fingerprint row is hidden, so the dialog offers only password, verification code,
        // register and cancel.
        fingerLayout.setVisibility(View.GONE);
        // Touching outside does not close the dialog; it closes through the cancel row or after a
        // route is opened.
        bottomDialog.setCanceledOnTouchOutside(false);
    }

    private void initData() {
        biometricManager = new BiometricManager.BiometricBuilder(this)
                .setTitle(getString(R.string.home_security_verification_fingerprint))
                .setNegativeButtonText("")
                .build();
        // The user may be null; the avatar and welcome text then keep their layout defaults.
        User user = TuyaHomeSdk.getUserInstance().getUser();
        if (user != null && !TextUtils.isEmpty(user.getHeadPic())) {
            headIconView.setImageURI(user.getHeadPic());
        }
        if (user != null) {
            // The welcome string is followed by the nickname, or by the mobile number when the
            // nickname is empty: nickname "Ann" gives welcome + "Ann", an empty nickname gives
            // welcome + the mobile number.
            welcomeTipView.setText(TextUtils.isEmpty(user.getNickName()) ? getString(R.string.home_security_welcome) + user.getMobile() : getString(R.string.home_security_welcome) + user.getNickName());
        }
    }

    private void bindListeners() {
        fingerIconView.setOnClickListener(this);
        loginOtherWayView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        ViewTrackerAgent.onClick(v);
        int viewId = v.getId();
        if (viewId == R.id.iv_finger_icon) {
            // Passes this activity as the callback, so the outcome arrives in the on... methods
            // below.
            biometricManager.authenticate(this);

        } else if (viewId == R.id.tv_login_other_way) {
            bottomDialog.show();

        } else if (viewId == R.id.bottom_finger_layout) {
            bottomDialog.dismiss();

        } else if (viewId == R.id.bottom_password_layout) {
            // Each route branch opens its route, posts the event, then dismisses the dialog; this
            // activity itself is not finished here.
            Router.open(Router.build(this, "login_password"));
            TuyaSdk.getEventBus().post(new FingerGestureEvent("is_check_lock"));
            bottomDialog.dismiss();

        } else if (viewId == R.id.bottom_verify_code_layout) {
            Router.open(Router.build(this, "account_input"));
            TuyaSdk.getEventBus().post(new FingerGestureEvent("is_check_lock"));
            bottomDialog.dismiss();

        } else if (viewId == R.id.bottom_register_layout) {
            Router.open(Router.build(this, "account_register"));
            TuyaSdk.getEventBus().post(new FingerGestureEvent("is_check_lock"));
            bottomDialog.dismiss();

        } else if (viewId == R.id.bottom_cancel_tv) {
            bottomDialog.dismiss();

        }
    }

    @Override
    public void onBackPressed() {
        // The result code is set before super.onBackPressed finishes the activity, so the caller
        // receives 101 instead of RESULT_OK.
        setResult(101);
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * This and the other callbacks with empty bodies leave the screen unchanged, so the user can
     * tap the icon again or choose another way.
     */
    @Override
    public void onSdkVersionNotSupported() {

    }

    @Override
    public void onBiometricAuthenticationNotSupported() {

    }

    @Override
    public void onBiometricAuthenticationNotAvailable() {

    }

    @Override
    public void onBiometricAuthenticationPermissionNotGranted() {

    }

    @Override
    public void onBiometricAuthenticationInternalError(String error) {

    }

    @Override
    public void onAuthenticationFailed() {

    }

    @Override
    public void onAuthenticationCancelled() {

    }

    @Override
    public void onAuthenticationSuccessful() {
        // The only place that returns RESULT_OK to the caller.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onAuthenticationHelp(int helpCode, CharSequence helpString) {

    }

    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {

    }

    @Override
    public String getPageName() {
        return "FingerPrintActivity";
    }
}
