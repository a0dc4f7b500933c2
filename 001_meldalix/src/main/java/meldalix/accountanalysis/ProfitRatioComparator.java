/*
 * Comparator that orders AccountItem entries by marketValue, smallest first.
 */
package meldalix.accountanalysis;

import java.util.Comparator;

/**
 * 模拟账户条目比较器
 * */
final class ProfitRatioComparator implements Comparator {

	/* 模拟账户的主类 */
	private VirtualAccountActivity activity;

	ProfitRatioComparator(VirtualAccountActivity activity) {
		this(activity, (byte) 0);
	}

	private ProfitRatioComparator(VirtualAccountActivity activity, byte unused) {
		this.activity = activity;
	}

	@Override
	public final int compare(Object first, Object second) {
		AccountItem firstItem = (AccountItem) first;
		AccountItem secondItem = (AccountItem) second;
		float firstValue = firstItem.marketValue;
		float secondValue = secondItem.marketValue;
		// Returns 1, 0 or -1; for example 5.0 against 3.0 gives 1. If either value is NaN, both
		// tests fail and -1 is returned.
		return firstValue > secondValue ? 1 : (firstValue == secondValue ? 0 : -1);
	}
}
