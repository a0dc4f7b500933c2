package meldalix.quoteActivity;

import java.util.HashMap;

import app.baseclass.SymbolInfo;

import meldalix.control.ScrollListener;

/**
 * Moves a stock within the list of {@link ManageMyStocksActivity}.
 */
final class ManageMyStocksMoveListener implements ScrollListener {
  private ManageMyStocksActivity activity;
  ManageMyStocksMoveListener(ManageMyStocksActivity parent) {
    this.activity = parent;
  }
  @Override
  public final void onScrolled(int source, int target) {
    HashMap<String, Object> item = (HashMap<String, Object>) activity.catalogAdapter.getItem(source);
    // Removing first shifts later indices, so inserting at target lands the item exactly there.
    // For example, [A,B,C,D] moved from 1 to 3 gives [A,C,D,B].
    activity.catalogAdapter.remove(item);
    activity.catalogAdapter.insert(item, target);
    activity.setResult(android.app.Activity.RESULT_OK);
    // keep the backing stock list in the same order as the adapter
    SymbolInfo stockItem = (SymbolInfo) activity.stocks.get(source);
    activity.stocks.remove(source);
    activity.stocks.add(target, stockItem);
  }
}
