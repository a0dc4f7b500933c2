package meldalix.quoteActivity;

/**
 * Row data used by {@link SelectStockModelActivity}.
 */
final class SelectStockModel {
  String tag;
  String label;
  String type;
  boolean display;
  /**
   * Unset fields keep Java defaults: null strings, false flags and zero id.
   */
  boolean sortable;
  long id;
  private SelectStockModelActivity activity;
  SelectStockModel(SelectStockModelActivity parent) {
    this.activity = parent;
  }
}
