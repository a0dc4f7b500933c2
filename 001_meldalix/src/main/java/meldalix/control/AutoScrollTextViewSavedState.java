package meldalix.control;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

  public class AutoScrollTextViewSavedState
    extends View.BaseSavedState
  {
    public static final Parcelable.Creator CREATOR = new SavedStateCreator();
    public boolean scrolling = false;
    public float offset = 0.0F;
    
    /**
     * Must read in the order writeToParcel writes: superclass state, a one-element boolean array,
     * then the float offset.
     */
    AutoScrollTextViewSavedState(Parcel in)
    {
      super(in);
      boolean[] flags = new boolean[1];
      in.readBooleanArray(flags);
      this.scrolling = flags[0];
      this.offset = in.readFloat();
    }
    
    AutoScrollTextViewSavedState(Parcelable superState)
    {
      super(superState);
    }
    
    @Override
    public void writeToParcel(Parcel out, int flags)
    {
      super.writeToParcel(out, flags);
      // The flag travels as a one-element array to match the constructor's readBooleanArray.
      out.writeBooleanArray(new boolean[] {this.scrolling });
      out.writeFloat(this.offset);
    }
  }
