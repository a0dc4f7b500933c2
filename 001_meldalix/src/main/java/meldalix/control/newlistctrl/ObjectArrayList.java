/*
 * An object array with 100 slots plus a count; remove shifts later items left, nulls the freed
 * slot, and returns -1 when the index is out of range.
 */
package meldalix.control.newlistctrl;

public final class ObjectArrayList {
	public Object items[] = new Object[100];
	public int size = 0;

	public final int remove(int index) {
		if (index >= this.size || index < 0) {
			return -1;
		}
		int numMoved = this.size - index - 1;
		if (numMoved > 0) {
			System.arraycopy(this.items, index + 1, this.items, index, numMoved);
		}
		this.items[--this.size] = null;
		return 0;
	}
}
