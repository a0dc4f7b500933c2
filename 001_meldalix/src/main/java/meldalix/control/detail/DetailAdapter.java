/*
 * Feeds the rows of a trade-detail list from the `items` array of an `ItemSection`. Every row
 * shows the time and a price coloured against `startValue`. The remaining columns depend on
 * `panel.futureMode`. In future mode the row shows volume, open interest, interest change and a
 * trade-type title, all coloured by trade side. Otherwise it shows volume with a B/S suffix and
 * the trade count. The constructor captures the title bar's column widths once, and `getView`
 * reuses them so each future-mode row lines up with the headers.
 */
package meldalix.control.detail;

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

public final class DetailAdapter extends BaseAdapter {
	ItemSection quotes;
	private DetailView panel;
	private Context context;
	/**
	 * Title bar child widths, read once in the constructor and only used by future-mode rows;
	 * stays null outside future mode.
	 */
	private int[] columnWidths=null;

	public DetailAdapter(DetailView table, Context mcon, ItemSection asu) {
		super();
		panel=table;
		context = mcon;
		this.quotes = asu;
		// The widths are read once here, so the title bar should already be laid out; before
		// layout `View.getWidth` reports 0.
		if(table.futureMode)
		{
			try {
				   int childCount= table.titleBar.getChildCount();
				   columnWidths=new int[childCount];
				   for(int i=0;i<childCount;i++)
				   {
					   columnWidths[i]=table.titleBar.getChildAt(i).getWidth();
				   }			   
				} catch (Exception e) {
					e.printStackTrace();
				}
		}
	}

	@Override
	final public int getCount() {
		return quotes.items.length;
	}

	@Override
	final public Object getItem(int postion) {
		return quotes.items[postion];
	}

	@Override
	final public long getItemId(int postion) {
		// The row id is simply its position in `items`.
		return postion;
	}

	@Override
	final public View getView(int position, View convertView, ViewGroup group) {
		View view;
		ItemHolder holder;

		// 获得视图
		if (convertView == null) {
			
			// Future rows size six columns from `columnWidths[0..5]`, so the title bar needs at
			// least six children or an index exception is thrown here.
			if(panel.futureMode)
			{
				view = LayoutInflater.from(context).inflate(R.layout.detailitem_if,
						null);// 创建一个
			 holder = new ItemHolder(this);
			 holder.nameText = (TextView) view.findViewById(R.id.textView1);
			 holder.nameText.setWidth(columnWidths[0]);
			 holder.priceText = (TextView) view.findViewById(R.id.textView2);
			 holder.priceText.setWidth(columnWidths[1]);
			 holder.changeText = (TextView) view.findViewById(R.id.textView3);
			 holder.changeText.setWidth(columnWidths[2]);
			 holder.rateText = (TextView) view.findViewById(R.id.textView4);	
			 holder.rateText.setWidth(columnWidths[3]);
			 holder.volumeText= (TextView) view.findViewById(R.id.textView5);
			 holder.volumeText.setWidth(columnWidths[4]);
			 holder.amountText= (TextView) view.findViewById(R.id.textView6);
			 holder.amountText.setWidth(columnWidths[5]);
			}
			else
			{
				view = LayoutInflater.from(context).inflate(R.layout.detailitem,
					null);
			holder = new ItemHolder(this);
			holder.nameText = (TextView) view.findViewById(R.id.textView1);
			holder.priceText = (TextView) view.findViewById(R.id.textView2);
			holder.changeText = (TextView) view.findViewById(R.id.textView3);
			holder.rateText = (TextView) view.findViewById(R.id.textView4);
			}
			// The holder rides on the view's tag so a recycled `convertView` skips `findViewById`.
			// A recycled view keeps the layout it was inflated with, so the mode must not change
			// while rows are being recycled.
			view.setTag(holder);
		} else {
			view = convertView;

			holder = (ItemHolder) view.getTag();
		}
		
		// 设置视图
		int lastPrice = quotes.startValue;
		// Passed to `formatDecimal` as the decimal-digit count for the price text.
		byte decimalMovement = quotes.header.patchVersion;

		String timeShtr = ValueFormat.dateSubstring(quotes.items[position].time);
		
		holder.nameText.setText(timeShtr);
		holder.nameText.setTextColor(Color.WHITE);

		int nColor = Color.WHITE;
		// Example: with startValue 1000, a price of 990 is green, 1010 is red and 1000 is white.
		if (lastPrice == quotes.items[position].price)// 与昨收持平，则用白色
			nColor = Color.WHITE;
		else if (lastPrice > quotes.items[position].price)// 小于昨收，则用绿色
			nColor = Color.GREEN;
		else
			nColor = Color.RED;
		
		holder.priceText.setTextColor(nColor);
		String strPrice = ValueFormat.formatDecimal(
				quotes.items[position].price, decimalMovement);
		holder.priceText.setText(strPrice);

		String strVolume = "";
		
// Future mode colours four columns by trade side. 'B' is red, 'S' is green, and anything else
// stays white.
if(panel.futureMode)
{
	    byte side=quotes.items[position].side;
	    nColor=Color.WHITE; //白色
	    if(side=='B') //如果是买，用红色
	    	nColor=Color.RED;
	    if(side=='S')
	    	nColor=Color.GREEN;	    	
	    holder.changeText.setTextColor(nColor);
		// Volume, open interest and interest change are shown as plain integers through string
		// concatenation.
		holder.changeText.setText(""+ quotes.items[position].volume);
		holder.rateText.setTextColor(nColor);
		holder.rateText.setText(""+quotes.items[position].openInterest);
		holder.volumeText.setTextColor(nColor);
		holder.volumeText.setText(""+quotes.items[position].interestChange);
		holder.amountText.setTextColor(nColor);
		// tradeType is the key into panel.futureTitles, and the value must be a CharSequence.
		holder.amountText.setText((CharSequence)panel.futureTitles.get(quotes.items[position].tradeType));
}
else
{
	// Example: volume 500 with `showTitle` false turns magenta (0xffff00ff); volume 499, or any
	// volume while `showTitle` is true, stays yellow (0xffffff00).
	if (quotes.items[position].volume >= 500 && !panel.showTitle)
		nColor = 0xffff00ff;
	else
		nColor = 0xffffff00;
	
	strVolume += quotes.items[position].volume;
	holder.changeText.setTextColor(nColor);

	// These byte codes are the same 'B' and 'S' side markers compared in future mode. Example:
	// volume 120 on a 'B' trade displays "120B", and an unknown side adds no suffix.
	String tempStr = quotes.items[position].side==(byte)0x42?"B":quotes.items[position].side==(byte)0x53?"S":"";
	
	holder.changeText.setText(strVolume + tempStr);
	
	nColor = Color.CYAN;
	String strBS = "";
	
	// The fourth column shows the trade count in cyan.
	strBS += quotes.items[position].tradeCount;
	holder.rateText.setTextColor(nColor);
	holder.rateText.setText(strBS);
}

		return view;
	}
}
