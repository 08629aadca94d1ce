import com.microej.tool.ui.generator.MicroUIRawImageGeneratorExtension;
import imageGenerator.GrayscaleImageConverter;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.StringJoiner;
import javax.imageio.ImageIO;

/**
 * Does the image generator's part: reads the PNG of the first argument, hands it in to the converter
 * with the level of the second, then prints the pixel values a row a line and the two range flags.
 */
public class ConvertImage {

	public static void main(String[] args) throws Exception {
		BufferedImage png = ImageIO.read(new File(args[0]));
		GrayscaleImageConverter converter = new GrayscaleImageConverter(new MicroUIRawImageGeneratorExtension() {
			public int getWidth() {
				return png.getWidth();
			}

			public int getHeight() {
				return png.getHeight();
			}

			public int get(int x, int y) {
				return png.getRGB(x, y);
			}
		}, Integer.parseInt(args[1]));
		for (int y = 0; y < png.getHeight(); y++) {
			StringJoiner row = new StringJoiner(" ");
			for (int x = 0; x < png.getWidth(); x++) {
				row.add(String.valueOf(converter.getPixel(x, y)));
			}
			System.out.println(row);
		}
		System.out.println("within first range: " + converter.isWithinFirstRange());
		System.out.println("within second range: " + converter.isWithinSecondRange());
	}

}
