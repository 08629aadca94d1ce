/*
 * Tests GrayscaleImageConverter on in-memory images built from flat ARGB arrays, reading pixels
 * with getPixel and checking the gray values and the two range flags, which depend on the pixels
 * read so far.
 */
package imageGenerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.microej.tool.ui.generator.MicroUIRawImageGeneratorExtension;
import org.junit.Test;

public class GrayscaleImageConverterTest {

	/**
	 * An image of the given width, its ARGB pixels row after row, as the generator hands it in.
	 */
	private static MicroUIRawImageGeneratorExtension image(int width, int... argb) {
		return new MicroUIRawImageGeneratorExtension() {
			public int getWidth() {
				return width;
			}

			public int getHeight() {
				// Integer division, so with 6 pixels and width 3 the height is 2, and pixels past
				// the last full row are never read.
				return argb.length / width;
			}

			public int get(int x, int y) {
				// Row-major: pixel (1, 1) of a width-3 image is index 4.
				return argb[y * width + x];
			}
		};
	}

	@Test
	public void convertsPixelsToGrayValuesOfLevel() {
		GrayscaleImageConverter converter = new GrayscaleImageConverter(
				image(3, 0xFFFFFFFF, 0xFF000000, 0xFF191919, 0xFFFF0000, 0x80000000, 0x00000000), 4);
		// White is expected as 0 and opaque black as 15, the top value of level 4.
		int[] expected = { 0, 15, 14, 10, 7, 0 };
		for (int i = 0; i < expected.length; i++) {
			assertEquals(expected[i], converter.getPixel(i % 3, i / 3));
		}
	}

	@Test
	public void rangeFlagsCountOnlyPixelsReadAndStayCleared() {
		GrayscaleImageConverter light = new GrayscaleImageConverter(image(3, 0xFFFFFFFF, 0xFFE0E0E0, 0xFF000000), 4);
		light.getPixel(0, 0);
		assertFalse(light.isWithinSecondRange());
		light.getPixel(1, 0);
		assertTrue(light.isWithinFirstRange());
		light.getPixel(2, 0);
		light.getPixel(0, 0);
		// Reading black and then white again leaves the first-range flag false.
		assertFalse(light.isWithinFirstRange());
		GrayscaleImageConverter dark = new GrayscaleImageConverter(image(1, 0xFF000000), 4);
		dark.getPixel(0, 0);
		assertTrue(dark.isWithinSecondRange());
	}

	@Test
	public void opaqueAndTranslucentPixelsRoundTiesDifferently() {
		assertEquals(8, new GrayscaleImageConverter(image(1, 0xFF7F7F7F), 4).getPixel(0, 0));
		// Half-transparent black is expected one below the opaque mid-gray.
		assertEquals(7, new GrayscaleImageConverter(image(1, 0x80000000), 4).getPixel(0, 0));
	}

	@Test
	public void levelsOneAndEightReachTheirFullRange() {
		assertEquals(1, new GrayscaleImageConverter(image(1, 0xFF000000), 1).getPixel(0, 0));
		// Opaque black gives each level's top value, 2 to the level minus 1.
		assertEquals(255, new GrayscaleImageConverter(image(1, 0xFF000000), 8).getPixel(0, 0));
	}

}
