package app.callbacks;

/**
 * The host OrderDetailFragment needs: it casts its activity to this type when attached and fails
 * with a message naming it otherwise. MainActivity has it through app.interfaces.OrderCallbacks;
 * the screen reaches the activity's members through a MainActivity cast, so nothing is declared
 * here.
 */
public interface OrderListener
{
}
