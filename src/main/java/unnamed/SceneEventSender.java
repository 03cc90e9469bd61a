package unnamed;

import com.tuya.smart.sdk.TuyaSdk;

/**
 * Posts the scene editor's events on the app's event bus.
 */
public class SceneEventSender {
    public static void sendConditionUpdated(int tempId) {
        TuyaSdk.getEventBus().post(new ConditionUpdated(tempId));
    }

    public static void sendCloseEvent() {
        TuyaSdk.getEventBus().post(new ScenePageCloseModel());
    }

    /**
     * A condition of the scene being edited was saved under this temp id (-1 for a new one).
     */
    public static class ConditionUpdated {
        public final int tempId;

        public ConditionUpdated(int tempId) {
            this.tempId = tempId;
        }
    }
}
