/*
 * Holds one parsed dictionary entry, plus the read offset just past its bytes.
 */
package app.viewActivity;

final class DicRecord {
	int offset;
	byte action;
	byte marketId;
	byte stockType;
	String stockCode;
	String stockName;
	String stockPinyin;
	private DicUpdater owner;
	
	DicRecord(DicUpdater updater) {
		owner = updater;
	}
}
