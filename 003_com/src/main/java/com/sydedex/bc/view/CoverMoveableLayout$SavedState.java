package com.sydedex.bc.view;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

/**
 * The parcel order in both directions is two floats, two ints, then the flag as an int. The fields
 * must stay in this order.
 */
public class CoverMoveableLayout$SavedState extends View.BaseSavedState {
		int position;
		int lastPosition;
		boolean targetOpen;
		float offsetX;
		float offsetY;

		/**
		 * offsetX/offsetY start at 0 until onSaveInstanceState fills them.
		 */
		CoverMoveableLayout$SavedState(Parcelable superState) {
			super(superState);
			position = 0;
			lastPosition = 0;
			targetOpen = false;
		}

		private CoverMoveableLayout$SavedState(Parcel in) {
			super(in);
			offsetX = in.readFloat();
			offsetY = in.readFloat();
			position = in.readInt();
			lastPosition = in.readInt();
			targetOpen = in.readInt() != 0;
		}
		
		@Override
		public void writeToParcel(Parcel out, int flags) {
			super.writeToParcel(out, flags);
			out.writeFloat(offsetX);
			out.writeFloat(offsetY);
			out.writeInt(position);
			out.writeInt(lastPosition);
			out.writeInt(targetOpen ? 1 : 0);
		}


		@Override
		public String toString() {
			StringBuilder b = new StringBuilder();
			b.append("CoverMoveableLayout.SavedState");
			b.append("{");
			b.append(Integer.toHexString(System.identityHashCode(this)));
			b.append(" offsetX=");
			b.append(offsetX);
			b.append(" offsetY=");
			b.append(offsetY);
			b.append(" position=");
			b.append(position);
			b.append(" lastPosition=");
			b.append(lastPosition);
			b.append(" targetIsOpen=");
			b.append(targetOpen);
			b.append("}");
			return b.toString();
		}

		/**
		 * Parcelable requires this creator to rebuild the state on restore.
		 */
		public static final Parcelable.Creator<CoverMoveableLayout$SavedState> CREATOR =
				new Parcelable.Creator<CoverMoveableLayout$SavedState>() {
			public CoverMoveableLayout$SavedState createFromParcel(Parcel in) {
				return new CoverMoveableLayout$SavedState(in);
			}

			public CoverMoveableLayout$SavedState[] newArray(int size) {
				return new CoverMoveableLayout$SavedState[size];
			}
		};

	}
