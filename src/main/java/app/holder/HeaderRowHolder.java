package app.holder;

import android.view.View;

/**
 * common.HeaderRowHolder under the package OverviewAdapter imports it by.
 */
public class HeaderRowHolder extends common.HeaderRowHolder {

    public HeaderRowHolder(View itemView) {
        super(itemView);
    }
}
