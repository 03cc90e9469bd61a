package unnamed;

/**
 * Event that asks the open scene pages to finish.
 */
public class ScenePageCloseModel {
}
