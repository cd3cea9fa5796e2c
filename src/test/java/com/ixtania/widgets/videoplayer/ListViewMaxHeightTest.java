/*
 * Checks that ListViewMaxHeight caps its measured height at its maxHeight attribute.
 * measuredHeight builds a bare activity and fills the list with enough rows to overflow any
 * offered height. It then measures with an exact width of 400 and an exact offered height. 600
 * offered is cut to the 300 cap; 200 offered stays 200.
 */
package com.ixtania.widgets.videoplayer;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ArrayAdapter;

import com.ixtania.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ListViewMaxHeightTest {

    private int measuredHeight(AttributeSet attrs, int offered) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ListViewMaxHeight list = new ListViewMaxHeight(activity, attrs);
        // 50 rows make the content taller than either offered height, so only the cap or the
        // parent's size decides the result.
        String[] rows = new String[50];
        Arrays.fill(rows, "row");
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, rows));
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(offered, View.MeasureSpec.EXACTLY));
        return list.getMeasuredHeight();
    }

    @Test
    public void theMaxHeightAttributeCapsTheOfferedHeight() {
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.maxHeight, "300px").build();
        assertEquals(300, measuredHeight(attrs, 600));
        // Offered less than the cap, the list keeps the parent's exact height.
        assertEquals(200, measuredHeight(attrs, 200));
    }
}
