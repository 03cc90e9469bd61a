/*
 * First step in choosing a geofence condition. It shows a one-entry list and routes a tap either
 * to a location picker or, after checking the home's geo service, to the location-status list. The
 * scene id from the intent is passed to whichever screen it starts. The screen registers on the
 * SDK event bus so a page-close event finishes it, and onDestroy unregisters it.
 */
package com.tuya.smart.scene.condition.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tuya.android.tracker.core.ViewTrackerAgent;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.scene.base.event.ScenePageCloseEvent;
import com.tuya.smart.scene.condition.adapter.GeofenceAdapter;
import com.tuya.smart.sdk.TuyaSdk;

import java.util.ArrayList;

import unnamed.ActivityLauncher;
import unnamed.BaseActivity;
import unnamed.CurrentHome;
import unnamed.R;
import unnamed.RecyclerViewHelper;
import unnamed.ScenePageCloseModel;
import unnamed.SecurityHomeManager;

public class TYGeofenceConditionActivity extends BaseActivity implements ScenePageCloseEvent {
    private RecyclerView recyclerView;
    private GeofenceAdapter adapter;
    String sceneId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scene_activity_zigbee_dev_list);
        initToolbar();
        // This custom up-button listener reports the click to the view tracker before closing the
        // screen.
        setDisplayHomeAsUpEnabled(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewTrackerAgent.onClick(v);
                finish();
            }
        });

        setTitle(R.string.hs_selecte_geofencing);
        // The scene id is not used here. It is only forwarded to the next screen.
        sceneId = getIntent().getStringExtra("extra_scene_id");
        TuyaSdk.getEventBus().register(this);

        recyclerView = findViewById(R.id.rv_dev_list);
        RecyclerViewHelper.setup(recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GeofenceAdapter(this);
        recyclerView.setAdapter(adapter);
        // The list gets exactly one entry, the location-alert text.
        ArrayList<String> tempList = new ArrayList<>();
        tempList.add(getString(R.string.ty_activator_locationAlert_location));
        adapter.setData(tempList);
        adapter.setOnItemClickListener(new GeofenceAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String trigger) {
                // The tapped text is compared with the hs_my_self string. On a match the location
                // picker opens, and any other text goes through the geo-service check instead.
                if (trigger.equals(getString(R.string.hs_my_self))) {
                    Intent intent = new Intent();
                    intent.putExtra("extra_scene_id", sceneId);
                    intent.setClass(TYGeofenceConditionActivity.this, GeofenceSelectActivity.class);
                    ActivityLauncher.start(TYGeofenceConditionActivity.this, intent, 0, false);
                } else {
                    // The geo-service check is asynchronous, and navigation happens only inside
                    // its success callback.
                    SecurityHomeManager
                            .getInstance(CurrentHome.getHomeId())
                            .isGeoServiceOpen(new ITuyaResultCallback<Boolean>() {
                                @Override
                                public void onSuccess(Boolean result) {
                                    handleGeofenceResult(result);
                                }

                                public void handleGeofenceResult(Boolean result) {
                                    // result is unboxed here, so the callback must deliver a
                                    // non-null value.
                                    if (result) {
                                        Intent intent = new Intent();
                                        intent.putExtra("extra_scene_id", sceneId);
                                        intent.setClass(TYGeofenceConditionActivity.this, TYGeofenceConditionOperateListActivity.class);
                                        ActivityLauncher.start(TYGeofenceConditionActivity.this, intent, 0, false);
                                    } else {
                                        // When the service is off, the user stays on this screen
                                        // and sees a hint.
                                        showToast(R.string.hs_location_geoservice_not_open_tips);
                                    }
                                }

                                // On failure only the message is shown, with no navigation.
                                @Override
                                public void onError(String errorCode, String errorMsg) {
                                    showToast(errorMsg);
                                }
                            });
                }

            }
        });

    }

    @Override
    public void onEvent(ScenePageCloseModel event) {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the registration made in onCreate, so a destroyed screen no longer receives
        // close events.
        TuyaSdk.getEventBus().unregister(this);
    }

    @Override
    public String getPageName() {
        return "TYGeofenceConditionActivity";
    }
}
