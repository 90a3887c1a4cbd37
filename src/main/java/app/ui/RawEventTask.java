/*
 * Serves two roles, chosen by the constructor used. As a network callback it holds a fragment in
 * owner, a Context in appId and an id in lastRowId, and it updates a page view or a product list
 * from the response. As a batch reader it holds an event database and an app id string, and each
 * loadRawEvents call reads the raw_events rows after lastRowId and then moves lastRowId forward.
 * Repeated calls therefore walk through the table in rowid order, up to 1000 rows at a time.
 */
package app.ui;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.view.View;

import app.measurement.EventDatabase;
import app.measurement.Logger;
import app.measurement.MeasurementService;
import app.measurement.ProtoUtils;
import app.measurement.RawEvent;
import app.util.ErrorMessageExtractor;

import com.google.android.gms.internal.measurement.U0_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nl.garlatro.app.utils.LogUtils;
import nl.garlatro.app.utils.StringResources;

public final class RawEventTask implements app.network.ResultCallback {
    // 0 handles a page request, any other value a category request; 2 marks a raw event batch
    public final int kind;
    public final Object owner;
    public final Object appId;
    public long lastRowId;

    /**
     * The owner is later cast to PageDetailFragment for kind 0 and to ProductListFragment
     * otherwise, and the context is kept in appId for those casts.
     */
    public RawEventTask(m0.u_2 fragmentBase, Context context, long id, int kind) {
        this.kind = kind;
        this.owner = fragmentBase;
        this.appId = context;
        this.lastRowId = id;
    }

    /**
     * Starting at -1 makes the first query match rowid > -1, so it reads this app's rows from the
     * beginning.
     */
    public RawEventTask(EventDatabase database, String appId) {
        this.kind = 2;
        this.owner = database;
        app.checks.Checks.requireNotEmpty(appId);
        this.appId = appId;
        this.lastRowId = -1L;
    }

    /**
     * The reader starts after the newest row older than the timestamp, with -1 passed as the
     * fallback. Example: rows with rowid 5 at time 100 and rowid 6 at time 200, with timestamp
     * 150, give lastRowId 5, so loading begins at rowid 6.
     */
    public RawEventTask(EventDatabase database, String appId, long timestamp) {
        this.kind = 2;
        this.owner = database;
        app.checks.Checks.requireNotEmpty(appId);
        this.appId = appId;
        this.lastRowId = database.queryLong("select rowid from raw_events where app_id = ? and timestamp < ? order by rowid desc limit 1", new String[]{appId, String.valueOf(timestamp)}, -1L);
    }

    /**
     * The query is ordered by rowid and limited to 1000 rows. Example: with lastRowId 10 and rows
     * 11 to 2000, one call returns rows 11 to 1010 and leaves lastRowId at 1010, and the next call
     * starts at 1011.
     */
    public List loadRawEvents() {
        EventDatabase database = (EventDatabase) this.owner;
        List arrayList = new ArrayList();
        List listM = arrayList;
        String str = (String) this.appId;
        String[] selectionArgs = {str, String.valueOf(this.lastRowId)};
        Cursor cursor = null;
        try {
            cursor = database.getDatabase().query("raw_events", new String[]{"rowid", "name", "timestamp", "metadata_fingerprint", "data", "realtime"}, "app_id = ? and rowid > ?", selectionArgs, null, null, "rowid", "1000");
            if (cursor.moveToFirst()) {
                do {
                    long rowId = cursor.getLong(0);
                    long fingerprint = cursor.getLong(3);
                    // The flag is true only when the stored value is exactly 1.
                    boolean realtime = cursor.getLong(5) == 1;
                    byte[] blob = cursor.getBlob(4);
                    // lastRowId advances before the blob is parsed, so a row that fails to merge
                    // is logged and skipped instead of being read again on the next call.
                    if (rowId > this.lastRowId) {
                        this.lastRowId = rowId;
                    }
                    com.google.android.gms.internal.measurement.V1_2 builder;
                    try {
                        builder = (com.google.android.gms.internal.measurement.T0_2) ProtoUtils.mergeFrom(U0_2.r(), blob);
                    } catch (IOException e) {
                        Logger logger = ((MeasurementService) database.service).logger;
                        MeasurementService.ensureInitialized(logger);
                        logger.errorLog.log(Logger.formatAppId(str), e, "Data loss. Failed to merge raw event. appId");
                        continue;
                    }
                    // A null name is stored as an empty string. The name and timestamp are copied
                    // from their own columns into the parsed event.
                    String string = cursor.getString(1);
                    if (string == null) {
                        string = "";
                    }
                    builder.h();
                    U0_2.z((U0_2) builder.m, string);
                    long eventTimestamp = cursor.getLong(2);
                    builder.h();
                    U0_2.C(eventTimestamp, (U0_2) builder.m);
                    arrayList.add(new RawEvent(rowId, fingerprint, realtime, (U0_2) builder.f()));
                } while (cursor.moveToNext());
            } else {
                // When there are no rows, this returns the shared empty list. After a
                // SQLiteException, the list built so far is returned and the cursor is still
                // closed in finally.
                listM = Collections.EMPTY_LIST;
            }
        } catch (SQLiteException e2) {
            Logger logger = ((MeasurementService) database.service).logger;
            MeasurementService.ensureInitialized(logger);
            logger.errorLog.log(Logger.formatAppId(str), e2, "Data loss. Error querying raw events batch. appId");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return listM;
    }

    @Override // app.network.ResultCallback
    public final void onResponse(app.network.ApiCall apiCall, app.network.ApiResponse apiResponse) {
        app.data.PageData page;
        switch (this.kind) {
            case 0:
                if (apiCall.isCanceled()) {
                    return;
                }
                LogUtils.logResponse();
                PageDetailFragment pageDetailFragment = (PageDetailFragment) this.owner;
                View view = pageDetailFragment.loadingIndicator;
                // The loading indicator is hidden and the web view shown whether or not the
                // response succeeded, so the error display appears over the page area.
                if (view != null && view.getVisibility() != View.GONE) {
                    pageDetailFragment.loadingIndicator.setVisibility(View.GONE);
                    pageDetailFragment.webView.setVisibility(View.VISIBLE);
                }
                if (apiResponse.raw.isSuccessful() && (page = (app.data.PageData) apiResponse.body) != null) {
                    pageDetailFragment.loadedPage = page;
                    String title = page.getTitle();
                    // A null or blank title becomes an empty string; otherwise it is trimmed. The
                    // HTML is then loaded with a null base URL.
                    pageDetailFragment.titleView.setText(title == null || title.trim().isEmpty() ? "" : page.getTitle().trim());
                    pageDetailFragment.webView.loadDataWithBaseURL(null, page.getContentFormatted((Context) this.appId), "text/html", "UTF-8", null);
                    return;
                }
                PageDetailFragment.showErrors(pageDetailFragment, (Context) this.appId, this.lastRowId, ErrorMessageExtractor.extract(apiResponse, StringResources.get(2131886288)).getErrorMessage());
                return;
            default:
                if (apiCall.isCanceled()) {
                    return;
                }
                LogUtils.logResponse();
                ProductListFragment categoryFragment2 = (ProductListFragment) this.owner;
                // The loading flag is cleared and the loader refreshed before success is checked,
                // so both outcomes leave the list not loading. A good body is handed to PostAction
                // with code 11 on the list view's message queue.
                categoryFragment2.isProductsLoading = false;
                ProductListFragment.updateLoaderState(categoryFragment2);
                if (apiResponse.raw.isSuccessful() && apiResponse.body != null) {
                    categoryFragment2.productsRecyclerView.post(new app.task.PostAction(this, 11, apiResponse));
                    return;
                }
                ProductListFragment.onLookbookLoadFailed(categoryFragment2, (Context) this.appId, this.lastRowId, ErrorMessageExtractor.extract(apiResponse, StringResources.get(2131886288)).getErrorMessage());
                return;
        }
    }

    @Override // app.network.ResultCallback
    public final void onFailure(app.network.ApiCall apiCall, Throwable th) {
        switch (this.kind) {
            case 0:
                if (apiCall.isCanceled()) {
                    return;
                }
                app.helpers.CrashReporter.report(th, th);
                PageDetailFragment pageDetailFragment = (PageDetailFragment) this.owner;
                View view = pageDetailFragment.loadingIndicator;
                if (view != null && view.getVisibility() != View.GONE) {
                    pageDetailFragment.loadingIndicator.setVisibility(View.GONE);
                    pageDetailFragment.webView.setVisibility(View.VISIBLE);
                }
                PageDetailFragment.showErrors(pageDetailFragment, (Context) this.appId, this.lastRowId, null);
                return;
            default:
                if (apiCall.isCanceled()) {
                    return;
                }
                app.helpers.CrashReporter.report(th, th);
                ProductListFragment categoryFragment2 = (ProductListFragment) this.owner;
                categoryFragment2.isProductsLoading = false;
                ProductListFragment.updateLoaderState(categoryFragment2);
                ProductListFragment.onLookbookLoadFailed(categoryFragment2, (Context) this.appId, this.lastRowId, null);
                return;
        }
    }
}
