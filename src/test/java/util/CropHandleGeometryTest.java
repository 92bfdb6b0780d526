/*
 * Checks CropHandleGeometry's hit test and offset on a fixed frame with left 100, top 100, right
 * 300, bottom 200 and a touch radius of 10. getHandleAt is expected to prefer corners, then the
 * inside, then the edges outside; getHandleOffset gives the handle's position minus the touch, and
 * null when no handle is given.
 */
package util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.util.Pair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import widget.handle.CropHandle;

/** Which part of the crop frame (100,100)-(300,200) a touch takes, and how far the touch is from it. */
@RunWith(RobolectricTestRunner.class)
public class CropHandleGeometryTest {

	/**
	 * Every hit test uses the same frame and radius, so only the touch varies.
	 */
	private static CropHandle at(float x, float y) {
		return CropHandleGeometry.getHandleAt(x, y, 100, 100, 300, 200, 10);
	}

	@Test
	public void cornersThenTheInsideThenTheEdgesOutside() {
		// (105,95) lies within 10 of the top-left corner (100,100), so the corner wins over the
		// top edge.
		assertEquals(CropHandle.TOP_LEFT, at(105, 95));
		assertEquals(CropHandle.BOTTOM_RIGHT, at(310, 210));
		assertEquals(CropHandle.CENTER, at(200, 105)); // inside, however near an edge, moves the frame
		// (200,92) is 8 above the top edge and outside the frame, so it takes TOP; at y 80, 20
		// away, nothing is hit.
		assertEquals(CropHandle.TOP, at(200, 92));
		assertEquals(CropHandle.RIGHT, at(308, 150));
		assertNull(at(200, 80));
	}

	@Test
	public void offsetLeadsFromTheTouchToTheHandle() {
		// TOP_RIGHT sits at (300,100); from (295,104) that is +5 in x and -4 in y.
		Pair<Float, Float> corner = CropHandleGeometry.getHandleOffset(CropHandle.TOP_RIGHT, 295, 104, 100, 100, 300, 200);
		assertEquals(5f, corner.first, 0f);
		assertEquals(-4f, corner.second, 0f);
		// An edge offset moves only across the edge: LEFT at x 100 from x 104 gives -4 and 0.
		Pair<Float, Float> edge = CropHandleGeometry.getHandleOffset(CropHandle.LEFT, 104, 150, 100, 100, 300, 200);
		assertEquals(-4f, edge.first, 0f);
		assertEquals(0f, edge.second, 0f);
		// CENTER is measured to the frame's middle (200,150), which from (180,160) is +20 and -10.
		Pair<Float, Float> center = CropHandleGeometry.getHandleOffset(CropHandle.CENTER, 180, 160, 100, 100, 300, 200);
		assertEquals(20f, center.first, 0f);
		assertEquals(-10f, center.second, 0f);
		assertNull(CropHandleGeometry.getHandleOffset(null, 0, 0, 100, 100, 300, 200));
	}
}
