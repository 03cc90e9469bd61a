/*
 * Tests the scene-condition screens for alarms and location. Picking a row saves a SceneCondition
 * under the scene id in SceneConditionManager, posts events on the TuyaSdk event bus and finishes
 * the screen. Events subscribes to that bus, so each test can compare, in order, which update and
 * close events were posted. The homes and the current home id are set through HomeManager and
 * CurrentHome before a screen starts, because the screens read the current home as they start.
 */
package com.tuya.smart.scene.condition.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.tysecurity.bean.AlarmListBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.CurrentHome;
import unnamed.HomeManager;
import unnamed.R;
import unnamed.SceneConditionManager;
import unnamed.SceneEventSender;
import unnamed.ScenePageCloseModel;

@RunWith(RobolectricTestRunner.class)
public class SceneConditionScreensTest {
    /**
     * Subscriber for the event bus: a ConditionUpdated is recorded as "updated" plus its temp id,
     * and a ScenePageCloseModel as "close".
     */
    public static class Events {
        public final List<String> posted = new ArrayList<>();

        public void onEvent(SceneEventSender.ConditionUpdated event) {
            posted.add("updated " + event.tempId);
        }

        public void onEvent(ScenePageCloseModel event) {
            posted.add("close");
        }
    }

    private final Events events = new Events();

    /**
     * Registered for each test and removed after it, so an instance from an earlier test cannot
     * record events posted during a later one.
     */
    @Before
    public void listen() {
        TuyaSdk.getEventBus().register(events);
    }

    @After
    public void stopListening() {
        TuyaSdk.getEventBus().unregister(events);
    }

    /**
     * Sets the screen and "extra_scene_id" on the caller's intent, then idles the main looper so
     * work posted while starting is finished before the test looks.
     */
    private <T extends Activity> ActivityController<T> start(Class<T> screen, String sceneId, Intent extras) {
        extras.setClass(org.robolectric.RuntimeEnvironment.getApplication(), screen).putExtra("extra_scene_id", sceneId);
        ActivityController<T> controller = Robolectric.buildActivity(screen, extras).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /**
     * The result is null when no view holder is laid out at that position.
     */
    private RecyclerView.ViewHolder row(Activity activity, int listId, int position) {
        return ((RecyclerView) activity.findViewById(listId)).findViewHolderForAdapterPosition(position);
    }

    @Test
    public void tappingAnAlarmSavesItsConditionAndClosesTheScenePages() {
        // Home 20 has one alarm; tapping it saves a condition whose entity id is the home id as a
        // string, with type 12, sub id "alarm", expression alarm == a1 and the alarm's icon.
        HomeManager.addHome(20).alarms.add(new AlarmListBean("a1", "Smoke", "https://icons/smoke.png"));
        CurrentHome.setHomeId(20);
        Activity activity = start(TYAlarmListConditionActivity.class, "s20", new Intent()).get();
        row(activity, R.id.rv_alarm, 0).itemView.performClick();

        SceneCondition condition = SceneConditionManager.getInstance().getConditions("s20").get(0);
        assertEquals("20", condition.getEntityId());
        assertEquals("Smoke", condition.getEntityName());
        assertEquals(12, condition.getEntityType());
        assertEquals("alarm", condition.getEntitySubIds());
        assertEquals(Arrays.asList(Arrays.asList("alarm", "==", "a1")), condition.getExpr());
        assertEquals("https://icons/smoke.png", condition.getIconUrl());
        // With no temp id extra, the update is posted with -1 and is followed by the close event.
        assertEquals(Arrays.asList("updated -1", "close"), events.posted);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aFailingAlarmListShowsItsMessage() {
        // Home 404 was never added, so loading the alarm list fails and its error text is shown as
        // a toast.
        CurrentHome.setHomeId(404);
        start(TYAlarmListConditionActivity.class, "s404", new Intent());
        assertEquals("no home 404", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theLocationAlertOpensTheLocationStatusOnlyWhenTheGeoServiceIsOpen() {
        HomeManager.Home home = HomeManager.addHome(21);
        CurrentHome.setHomeId(21);
        Activity activity = start(TYGeofenceConditionActivity.class, "s21", new Intent()).get();
        // This is the first row of the geofence screen; while the home's geo service is closed, a
        // tap shows a toast and starts nothing.
        RecyclerView.ViewHolder entry = row(activity, R.id.rv_dev_list, 0);
        entry.itemView.performClick();
        assertEquals(activity.getString(R.string.hs_location_geoservice_not_open_tips), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Once the flag is set, the same row opens the location-status list and passes the scene
        // id on.
        home.geoServiceOpen = true;
        entry.itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TYGeofenceConditionOperateListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("s21", next.getStringExtra("extra_scene_id"));
    }

    @Test
    public void theCloseEventFinishesTheEntryAndAlarmScreensUntilTheyAreDestroyed() {
        ActivityController<TYGeofenceConditionActivity> entry = start(TYGeofenceConditionActivity.class, "s23", new Intent());
        ActivityController<TYAlarmListConditionActivity> alarms = start(TYAlarmListConditionActivity.class, "s23", new Intent());
        // One close event finishes both screens; after destroy, the test expects neither screen to
        // remain registered on the bus.
        SceneEventSender.sendCloseEvent();
        assertTrue(entry.get().isFinishing());
        assertTrue(alarms.get().isFinishing());
        entry.destroy();
        alarms.destroy();
        assertFalse(TuyaSdk.getEventBus().isRegistered(entry.get()));
        assertFalse(TuyaSdk.getEventBus().isRegistered(alarms.get()));
    }

    @Test
    public void theSavedLocationStatusIsPreChosenAndATapReplacesIt() {
        CurrentHome.setHomeId(22);
        // A condition named "Empty" is saved first with temp id -1; the screen is then opened with
        // temp id 0 and that same condition as JSON.
        SceneCondition saved = new SceneCondition();
        saved.setEntityName("Empty");
        SceneConditionManager.getInstance().saveCondition("s22", saved, -1);
        Intent extras = new Intent().putExtra("extra_condition_temp_id", 0).putExtra("extra_task_data", JSON.toJSONString(saved));
        Activity activity = start(TYGeofenceConditionOperateListActivity.class, "s22", extras).get();
        // The saved name decides which box starts checked: row 0 is occupied, row 1 is empty, and
        // only the empty box is checked.
        CheckBox occupied = row(activity, R.id.rv_dev_list, 0).itemView.findViewById(R.id.checkbox);
        CheckBox empty = row(activity, R.id.rv_dev_list, 1).itemView.findViewById(R.id.checkbox);
        assertFalse(occupied.isChecked());
        assertTrue(empty.isChecked());

        // Tapping the other row replaces the condition at temp id 0 rather than adding one. The
        // list still holds one condition, now "Occupied" for home 22 with type 14 and mode ==
        // arrived, and the update carries temp id 0.
        row(activity, R.id.rv_dev_list, 0).itemView.performClick();
        List<SceneCondition> conditions = SceneConditionManager.getInstance().getConditions("s22");
        assertEquals(1, conditions.size());
        assertEquals("Occupied", conditions.get(0).getEntityName());
        assertEquals("22", conditions.get(0).getEntityId());
        assertEquals(14, conditions.get(0).getEntityType());
        assertEquals(Arrays.asList(Arrays.asList("mode", "==", "arrived")), conditions.get(0).getExpr());
        assertEquals(Arrays.asList("updated 0", "close"), events.posted);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutATempIdTheLocationStatusIsAdded() {
        // With no temp id, the tapped "Empty" row is added as a new condition with mode ==
        // leaving, and the update carries -1.
        Activity activity = start(TYGeofenceConditionOperateListActivity.class, "s24", new Intent()).get();
        row(activity, R.id.rv_dev_list, 1).itemView.performClick();
        SceneCondition condition = SceneConditionManager.getInstance().getConditions("s24").get(0);
        assertEquals("Empty", condition.getEntityName());
        assertEquals(Arrays.asList(Arrays.asList("mode", "==", "leaving")), condition.getExpr());
        assertEquals(Arrays.asList("updated -1", "close"), events.posted);
    }
}
