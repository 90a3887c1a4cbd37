package app.listeners;

import app.callbacks.NavigationHost;

/**
 * The host PaymentFragment needs: it casts its activity to this type when attached and fails with a
 * message naming it otherwise. MainActivity implements it; the screen reaches the activity's
 * members through a MainActivity cast, so nothing is declared here. Its button listener holds it
 * as a NavigationHost, which it extends.
 */
public interface PaymentFragmentListener extends NavigationHost
{
}
