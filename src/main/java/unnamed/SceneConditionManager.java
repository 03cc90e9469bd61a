package unnamed;

import com.tuya.smart.home.sdk.bean.scene.SceneCondition;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the conditions of the scenes being edited, where the scene editor reads them. A
 * condition's temp id is its position in its scene's list.
 */
public class SceneConditionManager {
    private static final SceneConditionManager instance = new SceneConditionManager();
    private final Map<String, List<SceneCondition>> conditions = new HashMap<>();

    public static SceneConditionManager getInstance() {
        return instance;
    }

    /**
     * A temp id of -1 adds the condition; another replaces the condition saved under it.
     */
    public void saveCondition(String sceneId, SceneCondition condition, int tempId) {
        List<SceneCondition> list = getConditions(sceneId);
        if (tempId == -1) {
            list.add(condition);
        } else {
            list.set(tempId, condition);
        }
    }

    public List<SceneCondition> getConditions(String sceneId) {
        if (!conditions.containsKey(sceneId)) {
            conditions.put(sceneId, new ArrayList<SceneCondition>());
        }
        return conditions.get(sceneId);
    }
}
