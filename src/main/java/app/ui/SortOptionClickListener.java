/*
 * Click listener that switches a ProductListFragment to one of the configured overview views,
 * chosen by mode, passing the stored context and false.
 */
package app.ui;

import android.content.Context;
import android.view.View;

import nl.garlatro.app.utils.AppConfigUtils;

public final class SortOptionClickListener implements View.OnClickListener {

    public final ProductListFragment owner;
    public final Context context;
    public final int mode;


    /**
     * The context captured here, not the clicked view's context, is what gets passed on.
     */
    public SortOptionClickListener(ProductListFragment owner, Context context, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        final Context context = this.context;
        final ProductListFragment owner = this.owner;
        // Modes 0 to 5 pick the view at the same index, and any other mode, whether negative or
        // above 5, picks index 6; for example, mode 2 applies the third view. The array must be
        // long enough for the chosen index, or the access throws ArrayIndexOutOfBoundsException.
        switch (mode) {
            case 0:
                owner.applyPreviewType(AppConfigUtils.getOverviewAvailableViews()[0], context, false);
                break;
            case 1:
                owner.applyPreviewType(AppConfigUtils.getOverviewAvailableViews()[1], context, false);
                break;
            case 2:
                owner.applyPreviewType(AppConfigUtils.getOverviewAvailableViews()[2], context, false);
                break;
            case 3:
                owner.applyPreviewType(AppConfigUtils.getOverviewAvailableViews()[3], context, false);
                break;
            case 4:
                owner.applyPreviewType(AppConfigUtils.getOverviewAvailableViews()[4], context, false);
                break;
            case 5:
                owner.applyPreviewType(AppConfigUtils.getOverviewAvailableViews()[5], context, false);
                break;
            default:
                owner.applyPreviewType(AppConfigUtils.getOverviewAvailableViews()[6], context, false);
                break;
        }
    }
}
