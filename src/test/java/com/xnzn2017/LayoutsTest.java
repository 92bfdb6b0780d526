/*
 * Inflates every layout id listed in R.layout inside a plain Robolectric activity and records each
 * failure as its name and error, so one broken layout does not hide the others. The count check
 * keeps the test from passing when reflection finds almost no fields and the failure list is empty
 * by default.
 */
package com.xnzn2017;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

	@Test
	public void everyLayoutInflates() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		LayoutInflater inflater = LayoutInflater.from(activity);
		List<String> failed = new ArrayList<String>();
		Field[] layouts = R.layout.class.getFields();
		for (Field layout : layouts) {
			try {
				// attached, so that <merge> layouts inflate too
				inflater.inflate(layout.getInt(null), new FrameLayout(activity), true);
			} catch (Exception | Error e) {
				// Catching Error as well as Exception keeps the loop going whichever one inflation
				// throws.
				failed.add(layout.getName() + ": " + e);
			}
		}
		// More than 190 fields must be found; fewer would mean far too little was checked.
		assertTrue(layouts.length > 190);
		assertTrue(String.join("\n", failed), failed.isEmpty());
	}
}
