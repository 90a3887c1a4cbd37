package app.activity;

/**
 * The host HomeFragment needs: it casts its activity to this type when attached and fails with a
 * message naming it otherwise. MainActivity implements it; the screen reaches the activity's
 * members through a MainActivity cast, so nothing is declared here.
 */
public interface ActivityHost
{
}
