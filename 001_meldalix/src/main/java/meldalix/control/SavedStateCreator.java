/*
 * Parcelable creator that rebuilds AutoScrollTextView saved states from a parcel and makes typed
 * arrays of them.
 */
package meldalix.control;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedStateCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel in) {
		return new AutoScrollTextView.SavedState(in);
	}

	@Override
	public final Object[] newArray(int size) {
		return new AutoScrollTextView.SavedState[size];
	}
}
