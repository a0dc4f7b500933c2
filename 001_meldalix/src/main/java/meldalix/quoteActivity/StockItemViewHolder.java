package meldalix.quoteActivity;

import android.widget.TextView;

/**
 * Holds the text views of one list row.
 */
final class StockItemViewHolder {
  TextView nameView;
  TextView changeView;
  TextView priceView;
  TextView rateView;
  TextView volumeView;
  TextView amountView;
  private DetailChartAdapter owner;
  /**
   * The caller assigns the views. The constructor only records the owner.
   */
  StockItemViewHolder(DetailChartAdapter owner) {
    this.owner = owner;
  }
}
