package com.brinolin.bocmbca;

import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LogoLayoutTest {

    @Test
    public void logoLayoutInflatesThroughTheGivenId() {
        ViewGroup root = (ViewGroup) LayoutInflater.from(RuntimeEnvironment.getApplication())
                .inflate(R.layout.logo, null);
        assertTrue(root.getChildAt(0) instanceof ImageView);
        assertTrue(((ImageView) root.getChildAt(0)).getDrawable() != null);
    }
}
