package app.ui;

import app.tasks.TaskOwner;

/**
 * A page reply callback of the product list. Before it appends a page it removes the loading row
 * that was added at the end of the list while the page loaded (RemoveLastItemTask).
 */
public abstract class LoadMoreCallback extends TaskOwner {
}
