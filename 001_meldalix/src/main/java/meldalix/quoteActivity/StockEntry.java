package meldalix.quoteActivity;

/**
 * A plain holder with public, unchecked fields that default to false, null and 0.
 */
public final class StockEntry {
	public boolean	selected;		// 是否选中
	public String	stockCode;		// 股票代码
	public short	stockType;		// 股票品种
	public short	marketId;		// 市场ID
}
