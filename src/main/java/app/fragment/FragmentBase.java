package app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

/**
 * The base of the renamed screens: an m0.u_2 (the app's Fragment) whose screens build their view in
 * onCreateView(LayoutInflater, ViewGroup), read their arguments from the arguments field and their
 * enclosing fragment from parentFragment. onAttach2 and onCreate2 are hooks run at the end of
 * onAttach and onCreate, for the screens that override those instead.
 */
public class FragmentBase extends m0.u_2 {

    /** The arguments, as getArguments() gives them. */
    public Bundle arguments;

    /** The enclosing fragment while attached, else null. */
    public m0.u_2 parentFragment;

    /** Set by the screens whose lifecycle hooks stand in for the base's (Fragment's mCalled). */
    public boolean called;

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        this.arguments = args;
    }

    @Override
    public void U(Context context) {
        this.arguments = getArguments();
        this.parentFragment = F;
        onAttach2(context);
    }

    @Override
    public void V(Bundle savedInstanceState) {
        onCreate2(savedInstanceState);
    }

    @Override
    public View W(LayoutInflater inflater, ViewGroup container) {
        return onCreateView(inflater, container);
    }

    /**
     * Runs at the end of onAttach, with the arguments and the parent fragment already set.
     */
    public void onAttach2(Context context) {
    }

    /**
     * Runs at the end of onCreate.
     */
    public void onCreate2(Bundle savedInstanceState) {
    }

    /**
     * The activity the screen is attached to.
     */
    public g.g_2 getHostActivity() {
        return E();
    }

    public Context getHostContext() {
        return getContext();
    }

    /**
     * The fragment manager the screen was added with.
     */
    public FragmentManager getHostFragmentManager() {
        return getParentFragmentManager();
    }

    /**
     * Builds the screen's view; the saved state is not passed on.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }
}
