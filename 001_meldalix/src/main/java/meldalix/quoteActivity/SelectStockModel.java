package meldalix.quoteActivity;

/**
 * Row data used by {@link SelectStockModelActivity}.
 */
final class SelectStockModel {
  String code;
  String name;
  String market;
  boolean flag;
  /**
   * Unset fields keep Java defaults: null strings, false flags and zero time.
   */
  boolean selected;
  long time;
  private SelectStockModelActivity activity;
  SelectStockModel(SelectStockModelActivity parent) {
    this.activity = parent;
  }
}
