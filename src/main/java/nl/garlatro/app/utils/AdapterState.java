/*
 * Plain holder of public fields that callers fill and read directly, with no logic of its own.
 * Every reference starts as null and selectedPosition starts at 1, so readers must cope with unset
 * fields.
 */
package nl.garlatro.app.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;

import m0.L_2;

public final class AdapterState {
    public L_2 dataSource = null;
    public Context context = null;
    public LayoutInflater inflater = null;
    public ViewGroup container = null;
    public ArrayList items = null;
    public HashMap itemMap = null;
    public ArrayList values = null;
    public ArrayList fieldViews = null;
    public int selectedPosition = 1;
    public IndexCallback listener = null;
}
