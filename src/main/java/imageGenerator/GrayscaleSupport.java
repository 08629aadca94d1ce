package imageGenerator;

/**
 * Gray value rules of {@link GrayscaleImageConverter}: a level is a number of bits per pixel.
 */
public final class GrayscaleSupport {

	private GrayscaleSupport() {
	}

	/**
	 * Distance between two consecutive gray values of the level, spread evenly over 0 to 255.
	 */
	public static int quantizationStep(int level) {
		return 255 / ((1 << level) - 1);
	}

	/**
	 * The pixel value of the level that the quantized gray stands for: its top bits.
	 */
	public static int toPixelValue(byte gray, int level) {
		return (gray & 0xFF) >> (8 - level);
	}

	/**
	 * Tells whether the gray lies in 0x00 to 0x7F.
	 */
	public static boolean isWithinFirstRange(byte gray) {
		return gray >= 0;
	}

	/**
	 * Tells whether the gray lies in 0x80 to 0xFF.
	 */
	public static boolean isWithinSecondRange(byte gray) {
		return gray < 0;
	}

}
