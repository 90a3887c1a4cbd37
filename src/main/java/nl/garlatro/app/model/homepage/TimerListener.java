/*
 * Called by CountdownHeaderItem on each timer tick, about once per second.
 */
package nl.garlatro.app.model.homepage;

public interface TimerListener
{
    void onUpdate();
}
