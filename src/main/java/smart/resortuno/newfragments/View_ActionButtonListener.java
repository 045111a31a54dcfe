package smart.resortuno.newfragments;

/**
 * Listener that the action button rows keep for the screen that shows them.
 */
public interface View_ActionButtonListener {
}
