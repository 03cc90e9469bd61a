/*
 * Lets the user choose a location status, occupied or empty, for a geofence scene condition, then
 * saves it and closes. If a condition is passed in extra_task_data, the option whose title equals
 * that condition's entity name is shown as already chosen. A tap maps the title to an enum rule on
 * the key "mode", builds a condition around it, saves it under the scene id, sends the update and
 * close events, and finishes. The two tap branches build the same rule. They differ only in
 * whether the intent's temp id or a literal -1 is passed on.
 */
package com.tuya.smart.scene.condition.activity;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.home.sdk.bean.scene.condition.rule.EnumRule;
import com.tuya.smart.home.sdk.bean.scene.condition.rule.Rule;
import com.tuya.smart.scene.action.adapter.ZigbeeDevOperateListAdapter;
import com.tuya.smart.scene.base.bean.OperateBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseActivity;
import unnamed.CurrentHome;
import unnamed.R;
import unnamed.RecyclerViewHelper;
import unnamed.SceneConditionManager;
import unnamed.SceneEventSender;

public class TYGeofenceConditionOperateListActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private ZigbeeDevOperateListAdapter adapter;
    SceneCondition sceneCondition;
    int conditionTempId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scene_activity_zigbee_dev_list);
        initToolbar();
        setDisplayHomeAsUpEnabled();
        setTitle(R.string.hs_selecte_location_status);

        // This is a local, and the click listener below captures it.
        String sceneId = getIntent().getStringExtra("extra_scene_id");
        // -1 is the default when the extra is missing, and it selects the else branch on a tap.
        conditionTempId = getIntent().getIntExtra("extra_condition_temp_id", -1);

        if (!TextUtils.isEmpty(getIntent().getStringExtra("extra_task_data"))) {
            sceneCondition = JSONObject.parseObject(getIntent().getStringExtra("extra_task_data"), SceneCondition.class);
        }


        recyclerView = findViewById(R.id.rv_dev_list);
        RecyclerViewHelper.setup(recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ZigbeeDevOperateListAdapter(this);
        recyclerView.setAdapter(adapter);


        ArrayList<OperateBean> operates = new ArrayList<>();
        OperateBean occupiedOperate = new OperateBean();
        occupiedOperate.setTitle(getString(R.string.hs_scene_occupied));
        operates.add(occupiedOperate);

        OperateBean emptyOperate = new OperateBean();
        emptyOperate.setTitle(getString(R.string.hs_scene_empty));
        operates.add(emptyOperate);

        // A match works because buildCondition stores the chosen title as the entity name. A
        // condition saved from this screen is therefore recognised when it is passed back in. A
        // name that matches neither title leaves both options unchosen.
        if (sceneCondition != null) {
            if (getString(R.string.hs_scene_occupied).equals(sceneCondition.getEntityName())) {
                occupiedOperate.setChoose(true);
            } else if (getString(R.string.hs_scene_empty).equals(sceneCondition.getEntityName())) {
                emptyOperate.setChoose(true);
            }
        }

        adapter.setOperates(operates);

        adapter.setOnItemClickListener(new ZigbeeDevOperateListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(OperateBean operateBean) {

                // Non -1 temp ids are passed through, so the saved condition and the update event
                // use the caller's id.
                if (conditionTempId != -1) {
                    EnumRule enumRule;
                    // Empty maps to "leaving" and occupied maps to "arrived". Any other title also
                    // falls back to "arrived".
                    if (operateBean.getTitle().equals(getString(R.string.hs_scene_empty))) {
                        enumRule = EnumRule.newInstance("mode", "leaving");
                    } else if (operateBean.getTitle().equals(getString(R.string.hs_scene_occupied))) {
                        enumRule = EnumRule.newInstance("mode", "arrived");
                    } else {
                        enumRule = EnumRule.newInstance("mode", "arrived");
                    }
                    SceneCondition condition = buildCondition(enumRule, operateBean.getTitle());
                    SceneConditionManager.getInstance().saveCondition(sceneId, condition, conditionTempId);
                    SceneEventSender.sendConditionUpdated(conditionTempId);
                    SceneEventSender.sendCloseEvent();
                    finish();


                } else {
                    EnumRule enumRule;
                    if (operateBean.getTitle().equals(getString(R.string.hs_scene_empty))) {
                        enumRule = EnumRule.newInstance("mode", "leaving");
                    } else if (operateBean.getTitle().equals(getString(R.string.hs_scene_occupied))) {
                        enumRule = EnumRule.newInstance("mode", "arrived");
                    } else {
                        enumRule = EnumRule.newInstance("mode", "arrived");
                    }
                    SceneCondition condition = buildCondition(enumRule, operateBean.getTitle());
                    SceneConditionManager.getInstance().saveCondition(sceneId, condition, -1);
                    SceneEventSender.sendConditionUpdated(-1);
                    SceneEventSender.sendCloseEvent();
                    finish();
                }


            }
        });
    }

    private SceneCondition buildCondition(Rule rule, String title) {
        SceneCondition condition = new SceneCondition();
        condition.setEntityId(CurrentHome.getHomeId() + "");
        // The display title is stored as the entity name, and the preselection check in onCreate
        // reads it back from there.
        condition.setEntityName(title);
        condition.setEntityType(14);
        condition.setEntitySubIds("condition");
        condition.setExprDisplay(getString(R.string.hs_location_status));
        // The tap handlers always pass a rule. Only a null rule leaves the condition without an
        // expression list.
        if (rule != null) {
            List<Object> exprs = new ArrayList<>();
            exprs.add(rule.getExpr());
            condition.setExpr(exprs);
        }
        // Every condition made here gets the same fixed icon, whatever status is chosen.
        condition.setIconUrl("https://images.cdn.example/smart_res/hs/geofence_location@2x.png");
        return condition;
    }

    @Override
    public String getPageName() {
        return "TYGeofenceConditionOperateListActivity";
    }
}
