/*
 * Backs a list of per-trade detail rows: each entry of data.items becomes one row showing its
 * time, its price and volume-related numbers. The constructor copies the title column widths when
 * activity.isSpecialMarket is set. getView uses that same flag to pick one of two row layouts and
 * caches the TextViews in a StockItemViewHolder kept as the row's tag. Price colour is judged
 * against data.startValue, and the special layout colours its trade columns by each item's side
 * byte.
 */
package meldalix.quoteActivity;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.viewActivity.R;

import app.quote.ItemSection;

import app.util.ValueFormat;

public final class DetailChartAdapter extends BaseAdapter {
    /**
     * Filled only for the special market, with one entry per title column. getView reads indexes 0
     * to 5 from it, so the title row needs at least six children.
     */
    private int[] columnWidths;
    private Context context;
    private DetailChartActivity activity;
    ItemSection data;

    public DetailChartAdapter(DetailChartActivity activity, Context context, ItemSection data) {
        super();
        columnWidths = null;
        this.activity = activity;
        this.context = context;
        this.data = data;
        // Widths come from getWidth() at construction time, so they are zero unless the title row
        // has already been laid out. Any exception here is printed and construction carries on.
        try {
            if (activity.isSpecialMarket) {
                // the item columns take the widths of the title columns
                int i = activity.titleLayout.getChildCount();
                columnWidths = new int[i];
                for (int j = 0; j < i; j++) {
                    columnWidths[j] = activity.titleLayout.getChildAt(j).getWidth();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Count, item and id all index data.items directly, so data and its items array must be
     * non-null; the id is just the position.
     */
    public final int getCount() {
        return data.items.length;
    }

    public final Object getItem(int i) {
        return data.items[i];
    }

    public final long getItemId(int i) {
        return i;
    }

    public final View getView(int i, View view, ViewGroup parent) {
        StockItemViewHolder holder;
        // A recycled view's holder is taken from its tag and reused as is, so it keeps whichever
        // layout it was first inflated with.
        if (view == null) {
            if (activity.isSpecialMarket) {
                view = LayoutInflater.from(context).inflate(R.layout.detailitem_if, null);
                holder = new StockItemViewHolder(this);
                holder.nameView = (TextView) view.findViewById(R.id.textView1);
                holder.nameView.setWidth(columnWidths[0]);
                holder.priceView = (TextView) view.findViewById(R.id.textView2);
                holder.priceView.setWidth(columnWidths[1]);
                holder.changeView = (TextView) view.findViewById(R.id.textView3);
                holder.changeView.setWidth(columnWidths[2]);
                holder.volumeView = (TextView) view.findViewById(R.id.textView4);
                holder.volumeView.setWidth(columnWidths[3]);
                holder.amountView = (TextView) view.findViewById(R.id.textView5);
                holder.amountView.setWidth(columnWidths[4]);
                holder.rateView = (TextView) view.findViewById(R.id.textView6);
                holder.rateView.setWidth(columnWidths[5]);
            } else {
                view = LayoutInflater.from(context).inflate(R.layout.detailitem, null);
                holder = new StockItemViewHolder(this);
                holder.nameView = (TextView) view.findViewById(R.id.textView1);
                holder.priceView = (TextView) view.findViewById(R.id.textView2);
                holder.changeView = (TextView) view.findViewById(R.id.textView3);
                holder.volumeView = (TextView) view.findViewById(R.id.textView4);
            }
            view.setTag(holder);
        } else {
            holder = (StockItemViewHolder) view.getTag();
        }
        int startValue = data.startValue;
        // header.patchVersion is handed to formatDecimal as the scale for the price text.
        byte scale = data.header.patchVersion;
        String s = ValueFormat.timeToString(data.items[i].time);
        holder.nameView.setText(s);
        holder.nameView.setTextColor(Color.WHITE);
        int priceColor;
        // Example: with startValue 1000, price 990 gives green, 1010 gives red and 1000 white.
        if (startValue == data.items[i].price) {
            priceColor = Color.WHITE;
        } else if (startValue > data.items[i].price) {
            priceColor = Color.GREEN;
        } else {
            priceColor = Color.RED;
        }
        holder.priceView.setTextColor(priceColor);
        s = ValueFormat.formatDecimal(data.items[i].price, scale);
        holder.priceView.setText(s);
        if (activity.isSpecialMarket) {
        	int sideColor;
        	byte side = data.items[i].side;
        	// Side 66 colours all four trade columns red and 83 colours them green; these are the
        	// same codes the plain layout below writes as B and S. Any other side stays white.
        	if (side == 66) {
        		sideColor = Color.RED;
        	} else if (side == 83) {
        		sideColor = Color.GREEN;
        	} else {
        		sideColor = Color.WHITE;
        	}
        	
        	holder.changeView.setTextColor(sideColor);
            String str1 = (new StringBuilder()).append(data.items[i].volume).toString();
            holder.changeView.setText(str1);
            holder.volumeView.setTextColor(sideColor);
            holder.volumeView.setText((new StringBuilder(String.valueOf(data.items[i].openInterest))).toString());
            holder.amountView.setTextColor(sideColor);
            holder.amountView.setText((new StringBuilder(String.valueOf(data.items[i].interestChange))).toString());
            holder.rateView.setTextColor(sideColor);
            // The trade-type text is looked up with the item's tradeType boxed as a Byte, so the
            // map's keys must be Byte values to match.
            holder.rateView.setText((CharSequence) activity.tradeTypeNames.get(Byte.valueOf(data.items[i].tradeType)));
            
        } else {
            int volumeColor = Color.YELLOW;
            // Large trades stand out only when extra columns are hidden: volume 750 turns magenta,
            // while 499 stays yellow.
            if (!activity.showExtraColumns && data.items[i].volume >= 500L) {
                volumeColor = Color.MAGENTA;
            }
            String s2 = (new StringBuilder()).append(data.items[i].volume).toString();
            holder.changeView.setTextColor(volumeColor);
            String s1 = "";
            // The side byte becomes a suffix: volume 120 with side 66 reads 120B, and with a side
            // other than 66 or 83 it reads just 120.
            char c = (char) data.items[i].side;
            if (c == 66) {
                s1 = "B";
            } else if (c == 83) {
                s1 = "S";
            }
            s2 = (new StringBuilder(String.valueOf(s2))).append(s1).toString();
            holder.changeView.setText(s2);
            holder.volumeView.setTextColor(Color.CYAN);
            // The fourth column shows the item's tradeCount in cyan.
            s2 = (new StringBuilder()).append(data.items[i].tradeCount).toString();
            holder.volumeView.setText(s2);
        }
        return view;
    }
}
