package com.talromex.util;

import android.graphics.Bitmap;

import java.io.InputStream;
import java.util.Vector;

public class GifDecoder {

	class Frame {
		public Bitmap bitmap;
		public int delay;

		public Frame(Bitmap b, int i) {
			bitmap = b;
			delay = i;
		}
	}

	protected int width; // full image width
	protected int height; // full image height
	protected boolean globalColorTableFlag; // global color table used
	protected int globalColorTableSize; // size of global color table
	protected int[] globalColorTable; // global color table
	protected int[] localColorTable; // local color table
	protected int[] activeColorTable; // active color table

	protected int backgroundIndex; // background color index
	protected int backgroundColor; // background color
	protected int lastBackgroundColor; // previous bg color

	protected InputStream input; // input stream
	protected int status;

	protected int frameCount;

	protected Vector<Frame> frames;

	protected Bitmap currentImage; // current image
	protected Bitmap lastImage; // previous image

	protected int currentFrame = 0;

	protected byte[] block = new byte[256]; // current data block
	protected int blockSize = 0; // block size

	// last graphic control extension info
	protected int disposition = 0; // disposal method
	protected int lastDisposition = 0;
	protected boolean transparencyFlag = false; // use transparent color
	protected int delay = 0; // delay in milliseconds
	protected int transparentIndex = 0; // transparent color index
	protected boolean localColorTableFlag; // local color table used
	protected boolean interlace; // image interlaced
	protected int localColorTableSize; // size of local color table
	protected int frameLeft; // image position x in logical screen
	protected int frameTop; // image position y in logical screen
	protected int frameWidth; // image width
	protected int frameHeight; // image height
	protected int lastFrameLeft;
	protected int lastFrameTop;
	protected int lastFrameWidth;
	protected int lastFrameHeight;
	protected byte[] indexPixels; // current frame pixels
	protected byte[] pixelStack;
	protected byte[] suffixTable;
	protected short[] prefixTable;

	protected void decodeImageData() {

		int pixelCount = frameWidth * frameHeight;

		// Index to the index pixels
		int iIndexToPixels = 0;

		if (indexPixels == null || indexPixels.length < pixelCount)
			indexPixels = new byte[pixelCount];

		// Prefix
		if (prefixTable == null)
			prefixTable = new short[4096];

		// Suffix
		if (suffixTable == null)
			suffixTable = new byte[4096];

		// Pixel stack
		if (pixelStack == null)
			pixelStack = new byte[4097];

		int iDataSize = readByte();
		if (iDataSize < 0 || iDataSize > 11) {
			status = 1;
			return;
		}

		int iClearSize = 1 << iDataSize;
		int iEndOfInformationCode = iClearSize + 1;
		int iFirstAvailableCode = iClearSize + 2;

		int iAvailableCode = iFirstAvailableCode;

		// Keep bits and bithold
		int iCodeSize = iDataSize + 1;

		int iCodeMask = (1 << iCodeSize) - 1;
		for (int i = 0; i < iClearSize; i++) {
			prefixTable[i] = 0;
			suffixTable[i] = (byte) i;
		}

		// Current data block
		int nCurrentBlockSize = 0;

		// Indexed location in current data block
		int iCurrentBlockLocation = 0;

		// Read data to be saved to pixels
		int iDataBits = 0;
		int iDataBitsCount = 0;
		int iInputCode = 0;
		int iOldInputCode = 0;
		int iFirstPixelStack = 0;
		int iTopPixelStack = 0;

		int i = 0;
		decodeLoop:
		while (i < pixelCount) {

			if (iTopPixelStack == 0) {

				// Read data bits into keep bits and bithold
				while (iDataBitsCount < iCodeSize) {
					if (nCurrentBlockSize == 0) {
						nCurrentBlockSize = readBlock();
						if (nCurrentBlockSize <= 0) {
							break decodeLoop;
						}
						iCurrentBlockLocation = 0;
					}
					iDataBits += (block[iCurrentBlockLocation] & 0xff) << iDataBitsCount;
					iDataBitsCount += 8;
					iCurrentBlockLocation++;
					nCurrentBlockSize--;
				}

				int iTopPrefix;
				iInputCode = iDataBits & iCodeMask;
				iDataBits >>= iCodeSize;
				iDataBitsCount -= iCodeSize;
				if (iInputCode > iAvailableCode
						|| iInputCode == iEndOfInformationCode)
					break;
				if (iInputCode == iClearSize) {
					iCodeSize = iDataSize + 1;
					iAvailableCode = iFirstAvailableCode;
					iCodeMask = (1 << iCodeSize) - 1;
					iOldInputCode = -1;
					continue;
				}

				if (iOldInputCode == -1) {
					pixelStack[iTopPixelStack] = suffixTable[iInputCode];
					iOldInputCode = iInputCode;
					iFirstPixelStack = iInputCode;
					iTopPixelStack++;
					continue;
				}

				iTopPrefix = iInputCode;

				if (iInputCode == iAvailableCode) {
					pixelStack[iTopPixelStack++] = (byte) iFirstPixelStack;
					iInputCode = iOldInputCode;
				}

				while (iInputCode > iClearSize) {
					pixelStack[iTopPixelStack++] = suffixTable[iInputCode];
					iInputCode = prefixTable[iInputCode];
				}

				iFirstPixelStack = (suffixTable[iInputCode] & 0xff);

				if (iAvailableCode >= 4096)
					break;

				pixelStack[iTopPixelStack++] = (byte) iFirstPixelStack;
				prefixTable[iAvailableCode] = (short) iOldInputCode;
				suffixTable[iAvailableCode] = (byte) iFirstPixelStack;
				iAvailableCode++;
				if (((iAvailableCode & iCodeMask) == 0) && (iAvailableCode < 4096)) {
					iCodeSize++;
					iCodeMask += iAvailableCode;
				}
				iOldInputCode = iTopPrefix;
			}

			iTopPixelStack--;
			indexPixels[iIndexToPixels++] = pixelStack[iTopPixelStack];
			i++;

		}

		for (i = iIndexToPixels; i < pixelCount; i++) {
			indexPixels[i] = 0;
		}

	}

	protected boolean hasError() {
		return (status != 0);
	}

	/**
	 * Gets the image of the specified frame, or null if there is none.
	 */
	public Bitmap getFrame(int iIndex) {
		if ((iIndex < 0) || (iIndex >= frameCount)) {
			return null;
		}
		return frames.elementAt(iIndex).bitmap;
	}

	/**
	 * Gets the number of frames read from file.
	 * 
	 * @return frame count
	 */
	public int getFrameCount() {
		return frameCount;
	}

	/**
	 * Gets the first (or only) image read.
	 * 
	 * @return Bitmap containing first frame, or null if none.
	 */
	public Bitmap getFirstFrame() {
		return getFrame(0);
	}

	public void reset() {
		status = 0;
		frameCount = 0;
		currentFrame = 0;
		// Frames, vector which holds all the read frames
		frames = new Vector<Frame>();
		globalColorTable = null;
		localColorTable = null;
	}

	/**
	 * Get the next frame in the sequence.
	 * 
	 * @return next frame
	 */
	public Bitmap nextFrame() {
		currentFrame++;
		if (currentFrame > frames.size() - 1) {
			currentFrame = 0;
		}
		return frames.elementAt(currentFrame).bitmap;
	}

	/**
	 * Gets display duration for the current frame.
	 */
	public int getDelay() {
		return frames.elementAt(currentFrame).delay;
	}

	protected int readByte() {
		int nReadBlockSize = 0;
		try {
			nReadBlockSize = input.read();
		} catch (Exception e) {
			status = 1;
		}

		return nReadBlockSize;
	}

	public int read(InputStream inst) {
		reset();
		if (inst != null) {
			input = inst;
			readHeader();
			if (!hasError()) {
				readContents();
				if (frameCount < 0) {
					status = 1;
				}
			}
		} else {
			status = 2;
		}
		try {
			inst.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return status;
	}

	protected int readBlock() {
		blockSize = readByte();
		int n = 0;
		if (blockSize > 0) {
			try {
				int count = 0;
				while (n < blockSize) {
					count = input.read(block, n, blockSize - n);
					if (count == -1)
						break;
					n += count;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			if (n < blockSize) {
				status = 1;
			}
		}
		return n;
	}

	protected int[] readColorTable(int ncolors) {
		int nbytes = 3 * ncolors;
		int[] tab = null;
		byte[] c = new byte[nbytes];
		int n = 0;
		try {
			int count = 0;
			while (n < nbytes) {
				count = input.read(c, n, nbytes - n);
				if (count == -1)
					break;
				n += count;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (n < nbytes) {
			status = 1;
		} else {
			tab = new int[256]; // max size to avoid bounds checks
			int i = 0;
			int j = 0;
			while (i < ncolors) {
				int r = ((int) c[j++]) & 0xff;
				int g = ((int) c[j++]) & 0xff;
				int b = ((int) c[j++]) & 0xff;
				tab[i++] = (0xff << 24) | (r << 16) | (g << 8) | b;
			}
		}
		return tab;
	}

	protected void readContents() {
		// read GIF file content blocks
		boolean done = false;
		while (!(done || hasError())) {
			int code = readByte();
			switch (code) {

			case 0x2C: // image separator
				readImage();
				break;

			case 0x21: // extension
				code = readByte();
				switch (code) {
				case 0xf9: // graphics control extension
					readGraphicControl();
					break;

				case 0xff: // application extension
					readBlock();
					String app = "";
					for (int i = 0; i < 11; i++) {
						app += (char) block[i]; // app id
					}
					if (app.equals("NETSCAPE2.0")) {
						readNetscapeExt();
					} else
						skip(); // don't care
					break;

				default: // uninteresting extension
					skip();
				}
				break;

			case 0x3b: // terminator
				done = true;
				break;

			case 0x00: // bad byte, but keep going
				break;
			default:
				status = 1;
			}
		}
	}

	protected void readGraphicControl() {
		readByte(); // block size
		int packed = readByte(); // packed fields
		// 取出dispose用于指定，当前图像应该如何处理
		// 0,没有用到；1，图像绘制后，不删除，后续图像依次向前添加；2，绘制后图像从内存中删除
		disposition = (packed & 0x1c) >> 2; // disposal method
		if (disposition == 0) {
			disposition = 1; // elect to keep old image if discretionary
		}
		transparencyFlag = (packed & 1) != 0;
		delay = readShort() * 10; // delay in milliseconds
		transparentIndex = readByte(); // transparent color index
		readByte(); // block terminator
	}

	protected void readHeader() {
		String id = "";
		for (int i = 0; i < 6; i++) {
			id += (char) readByte();
		}
		if (!id.startsWith("GIF")) {
			status = 1;
			return;
		}
		readLogicalScreen();
		if (globalColorTableFlag && !hasError()) {
			globalColorTable = readColorTable(globalColorTableSize);
			if (globalColorTable != null && backgroundIndex >= 0
					&& backgroundIndex < globalColorTable.length) {
				backgroundColor = globalColorTable[backgroundIndex];
			}
		}
	}

	protected void readImage() {
		frameLeft = readShort(); // (sub) image position & size
		frameTop = readShort();
		frameWidth = readShort();
		frameHeight = readShort();
		if (frameLeft < 0 || frameTop < 0 || frameWidth < 0 || frameHeight < 0
				|| width <= 0 || height <= 0
				|| (long) width * height > Integer.MAX_VALUE
				|| (long) frameWidth * frameHeight > Integer.MAX_VALUE) {
			status = 1;
			return;
		}
		int packed = readByte();
		localColorTableFlag = (packed & 0x80) != 0; // 1 - local color table flag
		interlace = (packed & 0x40) != 0; // 2 - interlace flag
		// 3 - sort flag
		// 4-5 - reserved
		localColorTableSize = 2 << (packed & 7); // 6-8 - local color table size
		if (localColorTableFlag) {
			activeColorTable = readColorTable(localColorTableSize);
			localColorTable = activeColorTable;
		} else {
			activeColorTable = globalColorTable;
			if (backgroundIndex == transparentIndex) {
				backgroundColor = 0;
			}
		}
		int save = 0;
		boolean maskTransparent = transparencyFlag && activeColorTable != null
				&& transparentIndex >= 0
				&& transparentIndex < activeColorTable.length;
		if (maskTransparent) {
			save = activeColorTable[transparentIndex];
			activeColorTable[transparentIndex] = 0;
		}

		if (activeColorTable == null) {
			status = 1; // no color table defined
		}

		if (hasError()) {
			return;
		}

		decodeImageData(); // decode pixel data
		skip();

		if (hasError()) {
			return;
		}

		frameCount++;

		// create new image to receive frame data
		// 创建一个新的图片；
		currentImage = Bitmap.createBitmap(width, height,
				Bitmap.Config.ARGB_4444);

		drawFrame();

		frames.addElement(new Frame(currentImage, delay)); // add image to
															// frame list

		if (maskTransparent) {
			activeColorTable[transparentIndex] = save;
		}
		resetFrame();

	}

	protected void readLogicalScreen() {
		width = readShort(); // logical screen size
		height = readShort();
		int packed = readByte();
		globalColorTableFlag = (packed & 0x80) != 0; // 1 : global color table flag
		// 2-4 : color resolution
		// 5 : gct sort flag
		globalColorTableSize = 2 << (packed & 7); // 6-8 : gct size
		backgroundIndex = readByte(); // background color index
		readByte(); // pixel aspect ratio
	}

	protected void readNetscapeExt() {
		do {
			readBlock();
			if (block[0] == 1) {
				// loop count sub-block
				int b1 = ((int) block[1]) & 0xff;
				int b2 = ((int) block[2]) & 0xff;
				@SuppressWarnings("unused")
				int netscapeIterations = (b2 << 8) | b1;
			}
		} while (blockSize > 0 && !hasError());
	}

	protected int readShort() {
		// read 16-bit value, LSB first
		return readByte() | (readByte() << 8);
	}

	protected void resetFrame() {
		lastDisposition = disposition;
		lastFrameLeft = frameLeft;
		lastFrameTop = frameTop;
		lastFrameWidth = frameWidth;
		lastFrameHeight = frameHeight;
		lastImage = currentImage;
		lastBackgroundColor = backgroundColor;
		disposition = 0;
		transparencyFlag = false;
		delay = 0;
		localColorTable = null;
	}

	protected void drawFrame() {
		int[] dest = new int[width * height];
		if (lastDisposition > 0) {
			if (lastDisposition == 3) {
				// use image before last
				int n = frameCount - 2;
				if (n > 0) {
					lastImage = getFrame(n - 1);
				} else {
					lastImage = null;
				}
			}

			if (lastImage != null) {
				lastImage.getPixels(dest, 0, width, 0, 0, width, height);
				if (lastDisposition == 2) {
					int c = (!transparencyFlag ? lastBackgroundColor : 0x00000000);
					for (int i = 0; i < lastFrameHeight; i++) {
						int row = lastFrameTop + i;
						if (row >= height) {
							break;
						}
						int n1 = row * width + lastFrameLeft;
						int n2 = n1 + lastFrameWidth;
						int rowEnd = (row + 1) * width;
						if (n2 > rowEnd) {
							n2 = rowEnd;
						}
						for (int k = n1; k < n2; k++) {
							dest[k] = c;
						}
					}
				}
			}
		}

		int pass = 1;
		int inc = 8;
		int iline = 0;
		for (int i = 0; i < frameHeight; i++) {
			int line = i;
			if (interlace) {
				if (iline >= frameHeight) {
					pass++;
					switch (pass) {
					case 2:
						iline = 4;
						break;
					case 3:
						iline = 2;
						inc = 4;
						break;
					case 4:
						iline = 1;
						inc = 2;
						break;
					}
				}
				line = iline;
				iline += inc;
			}
			line += frameTop;

			if (line < height) {
				int k = line * width;
				int dx = k + frameLeft; // start of line in dest
				int dlim = dx + frameWidth; // end of dest line
				if ((k + width) < dlim) {
					dlim = k + width; // past dest edge
				}
				int sx = i * frameWidth; // start of line in source
				while (dx < dlim) {
					// map color and insert in destination
					int index = ((int) indexPixels[sx++]) & 0xff;
					int c = activeColorTable[index];
					if (c != 0) {
						dest[dx] = c;
					}
					dx++;
				}
			}
		}
		currentImage = Bitmap.createBitmap(dest, width, height,
				Bitmap.Config.ARGB_4444);

	}

	protected void skip() {
		do {
			readBlock();
		} while ((blockSize > 0) && !hasError());
	}

}
