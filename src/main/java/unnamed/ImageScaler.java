/*
 * Resizes an image by nearest-neighbour sampling of its ARGB pixels, and can keep the aspect ratio
 * by deriving one side from the other. The settings persist across calls: enlarging is allowed by
 * default and neither fit flag is set. Any failure, including too little free memory, returns the
 * original image; only a null input gives null.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class ImageScaler {
	private boolean allowEnlarge = true;
	private boolean fitWidth = false;
	private boolean fitHeight = false;

	public ImageScaler() {
		super();
	}

	public final Image resize(Image origImg,int desiredWidth,int desiredHeight) {
		int width = desiredWidth;
		int height = desiredHeight;
		if (origImg == null)
			return null;

		// The no-enlarge shortcut applies only when both sides are smaller. For example, a 50x80
		// image asked for 100x60 is still scaled, because its height of 80 is not below 60.
		if ((origImg.getWidth() < desiredWidth)
				&& (origImg.getHeight() < desiredHeight)
				&& !allowEnlarge) {
			System.out.println(">>> EImage smaler than resize dimensions.");
			return origImg;
		}
		try {

			// fitHeight takes precedence when both flags are set. For example, a 200x100 image
			// with desired height 50 gets width (int)(50*2.0)=100, and the desired width is
			// ignored.
			if (fitHeight) {
				// Find out width
				float aspectRatio = (float) origImg.getWidth()/ (float) origImg.getHeight();
				width = (int) (height * aspectRatio);
			} else if (fitWidth) {
				// Find out height
				float inverseAspectRatio = (float) origImg.getHeight()/ (float) origImg.getWidth();
				height = (int) (width*inverseAspectRatio);
			}
			int[] rgbSrc = new int[origImg.getWidth() * origImg.getHeight()];
			int[] rgbDest;
			origImg.getRGB(rgbSrc, 0, origImg.getWidth(), 0, 0, origImg
					.getWidth(), origImg.getHeight());
			int xSrc, ySrc;

			int destWidth = width;
			int destHeight = height;
			int srcWidth = origImg.getWidth();
			int srcHeight = origImg.getHeight();
			System.gc();
			long memoryLeft = 0;
			// After a gc, the destination buffer is allocated only when free memory holds its
			// destWidth * destHeight ints of 4 bytes.
			memoryLeft = Runtime.getRuntime().freeMemory()- 4 * destWidth * destHeight;
			if (memoryLeft >= 0) {
				rgbDest = new int[destWidth * destHeight];
				// Each destination pixel copies the source pixel at dest*srcSize/destSize in
				// integer division. For example, scaling a 100-wide image to 40 maps xDest 10 to
				// xSrc 25.
				for (int yDest = 0; yDest < destHeight; yDest++) {
					ySrc = yDest * srcHeight / destHeight;
					for (int xDest = 0; xDest < destWidth; xDest++) {
						xSrc = xDest * srcWidth / destWidth;
						rgbDest[(yDest * destWidth) + xDest] = rgbSrc[(ySrc * srcWidth) + xSrc];
					}
				}
			} else {
				System.out
				.println("### Memory requirement is more than the availability.");
				rgbDest = null;
			}

			// a null buffer fails here and falls back to the original image
			return Image.createRGBImage(rgbDest, width, height,
					true);
		} catch (OutOfMemoryError e0) {
			e0.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		System.out.println("### Exception in resizing the Image");
		return origImg;
	}

	public final void setAllowEnlarge(boolean allow) {
		this.allowEnlarge = allow;
	}

	public final void setFitWidth(boolean value) {
		fitWidth = value;
	}

	public final void setFitHeight(boolean value) {
		this.fitHeight = value;
	}
}
