/*
 * Converts each pixel of the image to a gray value snapped to the quantization step of the given
 * level, blending translucent pixels over white, and keeps the results in one row-major array.
 * getPixel then inverts a stored value and converts it through GrayscaleSupport, clearing two
 * range flags whenever a pixel falls outside a range. Read the flags only after every pixel has
 * been fetched, because they cover only the pixels read so far.
 */
package imageGenerator;

import com.microej.tool.ui.generator.MicroUIRawImageGeneratorExtension;

/**
 * To be used with Microui Raw Image Generator.Extension
 */
public final class GrayscaleImageConverter {

	/**
	 * Row-major gray values, each a multiple of the quantization step.
	 */
	private final int[] pixels;
	private final int width;
	private final int level;
	/**
	 * Both flags start true and only getPixel can clear them.
	 */
	private boolean withinFirstRange;
	private boolean withinSecondRange;

	public GrayscaleImageConverter(MicroUIRawImageGeneratorExtension microUIRawImageGeneratorExtension, int level) {
		int width = microUIRawImageGeneratorExtension.getWidth();
		int height = microUIRawImageGeneratorExtension.getHeight();
        // distance between two consecutive gray values of the given level
        int step = GrayscaleSupport.quantizationStep(level);

        this.pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int index = y * width + x;
                int argb = microUIRawImageGeneratorExtension.get(x, y);
                int alpha = (argb >>> 24);
                // luminance with weights 77/150/29 out of 256
                int gray = ((((argb >> 16) & 0xFF) * 77) + (((argb >> 8) & 0xFF) * 150) + ((argb & 0xFF) * 29) + 128) >> 8;
                if (255 == alpha) {
                    int grayIndex = gray / step;
                    int rest = gray - grayIndex * step;
                    // Opaque pixels round to the nearest step with ties going down, e.g. step 16
                    // and gray 24 give rest 8, and 8 > 8 is false, so the value stays 16.
                    if (rest > (step - rest)) {
                        grayIndex++;
                    }
                    this.pixels[index] = grayIndex * step;
                } else {
                    // blend the gray value over a white background
                    int blendedGray = scaleRounded(alpha, gray) + scaleRounded(255 - alpha, 255);
                    int grayIndex = blendedGray / step;
                    int rest = blendedGray - grayIndex * step;
                    // Blended pixels round ties up instead, e.g. step 16 and gray 24 give rest 8
                    // >= 8, so the value becomes 32.
                    if (rest > 0) {
                        if (rest >= (step / 2)) {
                            grayIndex++;
                        }
                    }
                    this.pixels[index] = grayIndex * step;
                }
            }
        }
        this.width = width;
        this.level = level;
        this.withinFirstRange = true;
        this.withinSecondRange = true;
	}
	

	private static int scaleRounded(int first, int second) {
		// Computes first*second/255 with rounding, e.g. 128 and 255 give (32640+127)/255 = 128.
		return (first * second + 0x7F) / 255;
	}

	public final int getPixel(int x, int y) {
        // Inverts the gray value so that white becomes 0 before it is tested and converted.
        int invertedGray = 255 - this.pixels[(y * this.width) + x];
        this.withinFirstRange &= GrayscaleSupport.isWithinFirstRange((byte) invertedGray);
        this.withinSecondRange &= GrayscaleSupport.isWithinSecondRange((byte) invertedGray);
        return GrayscaleSupport.toPixelValue((byte) invertedGray, this.level);
	}
	
	public final boolean isWithinFirstRange() {
		return withinFirstRange;
	}
	
	public final boolean isWithinSecondRange() {
		return withinSecondRange;
	}

}
