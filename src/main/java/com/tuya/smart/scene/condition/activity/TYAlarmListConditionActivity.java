/*
 * Lists the current home's security alarms and turns the alarm the user taps into a scene
 * condition. onCreate reads the intent extras, builds the list, requests alarms asynchronously and
 * registers on the SDK event bus, so a page-close event finishes the screen. onDestroy unregisters
 * it. On a tap, buildCondition makes a condition keyed by the home id, which is saved under the
 * scene id and temp id. Update and close events are sent, then the screen finishes.
 */
package com.tuya.smart.scene.condition.activity;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.home.sdk.bean.scene.condition.rule.EnumRule;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.scene.base.event.ScenePageCloseEvent;
import com.tuya.smart.scene.condition.adapter.AlarmAdapter;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.tysecurity.bean.AlarmListBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseActivity;
import unnamed.CurrentHome;
import unnamed.R;
import unnamed.SceneConditionManager;
import unnamed.SceneEventSender;
import unnamed.ScenePageCloseModel;
import unnamed.SecurityHomeManager;

public class TYAlarmListConditionActivity extends BaseActivity implements ScenePageCloseEvent {
    RecyclerView recyclerView;
    AlarmAdapter adapter;
    String devId;
    String sceneId;
    SceneCondition sceneCondition;
    int conditionTempId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scene_activity_condition_alarm);
        readIntentExtras();
        initToolbar();
        setupTitle();
        // The list is created before the alarm request, because the request's callback writes into
        // adapter.
        initRecyclerView();
        loadAlarms();
        // This registration is what lets onEvent receive page-close events. It must be undone in
        // onDestroy.
        TuyaSdk.getEventBus().register(this);

    }

    private void readIntentExtras() {
        devId = getIntent().getStringExtra("devId");
        sceneId = getIntent().getStringExtra("extra_scene_id");
        // If the extra is missing this is -1, and the value is passed on unchanged when a
        // condition is saved.
        conditionTempId = getIntent().getIntExtra("extra_condition_temp_id", -1);

        // sceneCondition is parsed only when the extra is non-empty, so otherwise it stays null.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("extra_task_data"))) {
            sceneCondition = JSONObject.parseObject(getIntent().getStringExtra("extra_task_data"), SceneCondition.class);
        }
    }

    private void setupTitle() {
        setTitle(getString(R.string.hs_alarm_mode_sets_off));
        setDisplayHomeAsUpEnabled();
    }

    private void loadAlarms() {

        SecurityHomeManager
                .getInstance(CurrentHome.getHomeId()).getAlarmList(new ITuyaResultCallback<ArrayList<AlarmListBean>>() {
            @Override
            public void onSuccess(ArrayList<AlarmListBean> result) {
                // The whole result list replaces the adapter's data.
                handleAlarms(result);
            }

            public void handleAlarms(ArrayList<AlarmListBean> alarmList) {
                adapter.setData(alarmList);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                // On failure the list stays empty and only the server message is shown.
                showToast(errorMessage);
            }
        });
    }

    private void initRecyclerView() {
        recyclerView = findViewById(R.id.rv_alarm);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AlarmAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListen(new AlarmAdapter.OnItemClickListen() {
            @Override
            public void onItemClick(AlarmListBean data) {
                SceneCondition condition = buildCondition(data);
                // The order is: save the condition, report the update for this temp id, send the
                // close event to every registered page (this one included), then finish.
                SceneConditionManager.getInstance().saveCondition(sceneId, condition, conditionTempId);
                SceneEventSender.sendConditionUpdated(conditionTempId);
                SceneEventSender.sendCloseEvent();
                finish();
            }

        });
    }

    private SceneCondition buildCondition(AlarmListBean data) {
        SceneCondition condition = new SceneCondition();
        // The home id becomes a string by concatenating it with an empty string.
        condition.setEntityId(CurrentHome.getHomeId() + "");
        condition.setEntityName(data.getEntityName());
        condition.setEntityType(12);
        condition.setEntitySubIds("alarm");
        condition.setExprDisplay(getString(R.string.hs_alarm_mode_sets_off));

        List<Object> exprs = new ArrayList<>();
        // The condition holds one expression, an enum rule that compares the key "alarm" with the
        // tapped alarm's entity id.
        exprs.add(EnumRule.newInstance("alarm", data.getEntityId()).getExpr());
        condition.setExpr(exprs);
        condition.setIconUrl(data.getUrl());
        return condition;
    }

    @Override
    public void onEvent(ScenePageCloseModel event) {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        TuyaSdk.getEventBus().unregister(this);
    }

    @Override
    public String getPageName() {
        return "TYAlarmListActivity";
    }
}
