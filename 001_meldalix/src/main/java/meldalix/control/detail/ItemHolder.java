/*
 * Holds the six TextView references of one DetailAdapter row so they are looked up once and
 * reused; the byte constructor argument is ignored.
 */
package meldalix.control.detail;

import android.widget.TextView;

final class ItemHolder
{
  ItemHolder(DetailAdapter detailAdapter)
  {
    this(detailAdapter, (byte) 0);
  }

  private ItemHolder(DetailAdapter detailAdapter, byte flag)
  {
    owner = detailAdapter;
  }

  private DetailAdapter owner;
  TextView nameText;
  TextView priceText;
  TextView changeText;
  TextView rateText;
  TextView volumeText;
  TextView amountText;
}
