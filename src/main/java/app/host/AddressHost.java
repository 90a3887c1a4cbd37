package app.host;

/**
 * The host AddressFragment needs: it casts its activity to this type when attached and fails with a
 * message naming it otherwise. MainActivity implements it; the screen reaches the activity's
 * members through a MainActivity cast, so nothing is declared here.
 */
public interface AddressHost
{
}
