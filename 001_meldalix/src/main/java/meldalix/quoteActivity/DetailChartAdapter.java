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

/**
 * Lists the trade ticks of an ItemSection, one row per entry of data.items. Special-market rows
 * have six columns, other rows four.
 */
public final class DetailChartAdapter extends BaseAdapter {
    private int[] columnWidths;
    private Context context;
    private DetailChartActivity activity;
    ItemSection data;

    public DetailChartAdapter(DetailChartActivity detailchartactivity, Context context1, ItemSection itemsection) {
        super();
        columnWidths = null;
        activity = detailchartactivity;
        context = context1;
        data = itemsection;
        try {
            // Widths are read from the title row, so it must already be laid out, since getWidth()
            // is 0 before layout. getView reads indexes 0 to 5, so the title row needs at least
            // six children. An exception here is only printed.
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
     * data.items must not be null.
     */
    public final int getCount() {
        return data.items.length;
    }

    public final Object getItem(int i) {
        return data.items[i];
    }

    public final long getItemId(int i) {
        return (long) i;
    }

    public final View getView(int i, View view, ViewGroup viewgroup) {
        StockItemViewHolder stockitemviewholder;
        // Rows are inflated once and the holder is reused through the tag. The layout choice
        // assumes isSpecialMarket does not change while views are recycled.
        if (view == null) {
            if (activity.isSpecialMarket) {
                view = LayoutInflater.from(context).inflate(R.layout.detailitem_if, null);
                stockitemviewholder = new StockItemViewHolder(this);
                stockitemviewholder.nameView = (TextView) view.findViewById(R.id.textView1);
                stockitemviewholder.nameView.setWidth(columnWidths[0]);
                stockitemviewholder.priceView = (TextView) view.findViewById(R.id.textView2);
                stockitemviewholder.priceView.setWidth(columnWidths[1]);
                stockitemviewholder.changeView = (TextView) view.findViewById(R.id.textView3);
                stockitemviewholder.changeView.setWidth(columnWidths[2]);
                stockitemviewholder.volumeView = (TextView) view.findViewById(R.id.textView4);
                stockitemviewholder.volumeView.setWidth(columnWidths[3]);
                stockitemviewholder.amountView = (TextView) view.findViewById(R.id.textView5);
                stockitemviewholder.amountView.setWidth(columnWidths[4]);
                stockitemviewholder.rateView = (TextView) view.findViewById(R.id.textView6);
                stockitemviewholder.rateView.setWidth(columnWidths[5]);
            } else {
                view = LayoutInflater.from(context).inflate(R.layout.detailitem, null);
                stockitemviewholder = new StockItemViewHolder(this);
                stockitemviewholder.nameView = (TextView) view.findViewById(R.id.textView1);
                stockitemviewholder.priceView = (TextView) view.findViewById(R.id.textView2);
                stockitemviewholder.changeView = (TextView) view.findViewById(R.id.textView3);
                stockitemviewholder.volumeView = (TextView) view.findViewById(R.id.textView4);
            }
            view.setTag(stockitemviewholder);
        } else {
            stockitemviewholder = (StockItemViewHolder) view.getTag();
        }
        // Price colour compares with data.startValue: white when equal, green when the tick is
        // below it, red when above. For example, startValue 1000 and price 1012 give red.
        int j = data.startValue;
        byte byte0 = data.header.patchVersion;
        String s = ValueFormat.timeToString(data.items[i].time);
        stockitemviewholder.nameView.setText(s);
        stockitemviewholder.nameView.setTextColor(Color.WHITE);
        int k;
        if (j == data.items[i].price) {
            k = Color.WHITE;
        } else if (j > data.items[i].price) {
            k = Color.GREEN;
        } else {
            k = Color.RED;
        }
        stockitemviewholder.priceView.setTextColor(k);
        s = ValueFormat.formatDecimal(data.items[i].price, byte0);
        stockitemviewholder.priceView.setText(s);
        if (activity.isSpecialMarket) {
        	int j1;
        	// side is the byte 'B' (66) or 'S' (83). Buys colour the remaining four columns red,
        	// sells green, and anything else white.
        	byte byte2 = data.items[i].side;
        	if (byte2 == 66) {
        		j1 = Color.RED;
        	} else if (byte2 == 83) {
        		j1 = Color.GREEN;
        	} else {
        		j1 = Color.WHITE;
        	}
        	
        	stockitemviewholder.changeView.setTextColor(j1);
            String str1 = (new StringBuilder()).append(data.items[i].volume).toString();
            stockitemviewholder.changeView.setText(str1);
            stockitemviewholder.volumeView.setTextColor(j1);
            stockitemviewholder.volumeView.setText((new StringBuilder(String.valueOf(data.items[i].openInterest))).toString());
            stockitemviewholder.amountView.setTextColor(j1);
            stockitemviewholder.amountView.setText((new StringBuilder(String.valueOf(data.items[i].interestChange))).toString());
            stockitemviewholder.rateView.setTextColor(j1);
            // The lookup key is a boxed Byte, so the map keys must be Byte rather than Integer to
            // match.
            stockitemviewholder.rateView.setText((CharSequence) activity.tradeTypeNames.get(Byte.valueOf(data.items[i].tradeType)));
            
        } else {
            // Volume is yellow. It turns magenta at 500 or more, but only when showExtraColumns is
            // off.
            int i1 = Color.YELLOW;
            if (!activity.showExtraColumns && data.items[i].volume >= 500L) {
                i1 = Color.MAGENTA;
            }
            String s2 = (new StringBuilder()).append(data.items[i].volume).toString();
            stockitemviewholder.changeView.setTextColor(i1);
            String s1 = "";
            // Appends B or S after the volume, e.g. volume 300 with side 'B' shows "300B". Other
            // sides add nothing.
            char c = (char) data.items[i].side;
            if (c == 66) {
                s1 = "B";
            } else if (c == 83) {
                s1 = "S";
            }
            s2 = (new StringBuilder(String.valueOf(s2))).append(s1).toString();
            stockitemviewholder.changeView.setText(s2);
            // The fourth column holds the trade count in cyan.
            stockitemviewholder.volumeView.setTextColor(Color.CYAN);
            s2 = (new StringBuilder()).append(data.items[i].tradeCount).toString();
            stockitemviewholder.volumeView.setText(s2);
        }
        return view;
    }
}
