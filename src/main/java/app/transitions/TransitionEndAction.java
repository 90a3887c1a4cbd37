package app.transitions;

/**
 * What runs once a transition has ended.
 */
public interface TransitionEndAction {

    void run();
}
