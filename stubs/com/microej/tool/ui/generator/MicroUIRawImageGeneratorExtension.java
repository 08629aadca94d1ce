package com.microej.tool.ui.generator;

/**
 * Stand-in for the image generator's type: the generator hands in the image being converted.
 */
public interface MicroUIRawImageGeneratorExtension {

	int getWidth();

	int getHeight();

	/**
	 * Returns the ARGB colour of the pixel.
	 */
	int get(int x, int y);

}
