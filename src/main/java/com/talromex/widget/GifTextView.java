/*
 * Shows text in which bracketed tokens such as "[name]" are replaced by images looked up in
 * EmojiMap. setEmojiText parses the tokens into FrameSequence entries, which hold either every
 * decoded GIF frame or one static bitmap. drawNextFrame rebuilds a SpannableString with each
 * entry's current frame and advances its index. FrameTicker reposts itself on the caller's Handler
 * every 600 ms for as long as some entry has more than one frame.
 */
package com.talromex.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.talromex.util.EmojiMap;
import com.talromex.util.GifDecoder;
import com.talromex.util.PhoneUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GifTextView extends TextView {
	private Handler handler;
	public FrameTicker ticker;
	private String sourceText;
	private boolean animated;
	/**
	 * Rebuilt on every setEmojiText call, and must exist before the add*Frame methods append to
	 * it.
	 */
	private ArrayList<FrameSequence> frames = null;

	/**
	 * index is the next frame to show, and startIndex/endIndex are the character range the image
	 * covers in sourceText.
	 */
	private class FrameSequence {
		ArrayList<Bitmap> frameBitmaps = new ArrayList<Bitmap>();
		int index = 0;
		int frameCount = 0;
		int endIndex = 0;
		int startIndex = 0;
	}

	/**
	 * Decodes every frame of the raw resource up front and keeps all the bitmaps in memory for
	 * cycling.
	 */
	private void addGifFrames(int resource, int start, int end) {
		GifDecoder gd = new GifDecoder();
		gd.read(getContext().getResources().openRawResource(resource));
		FrameSequence frameSeq = new FrameSequence();
		frameSeq.index = 0;
		frameSeq.frameCount = gd.getFrameCount();
		frameSeq.startIndex = start;
		frameSeq.endIndex = end;
		frameSeq.frameBitmaps.add(gd.getFirstFrame());
		for (int i = 1; i < gd.getFrameCount(); i++) {
			frameSeq.frameBitmaps.add(gd.nextFrame());
		}
		gd.getDelay();
		frames.add(frameSeq);
	}

	private void addStaticFrame(int resource, int start, int end) {
		// create a non-animated image from the first frame of the resource
		Bitmap bitmap = BitmapFactory.decodeResource(getContext()
				.getResources(), resource);
		ImageSpan span = new ImageSpan(getContext(), bitmap);

		// create a single frame bitmap list as a dummy
		FrameSequence frameSeq = new FrameSequence();
		frameSeq.index = 0;
		frameSeq.frameCount = 1;
		frameSeq.startIndex = start;
		frameSeq.endIndex = end;
		frameSeq.frameBitmaps.add(bitmap);
		frames.add(frameSeq);
	}

	/**
	 * The pattern matches "[" followed by one or more CJK ideographs or word characters, then "]".
	 * For example, "hi[smile]" matches "[smile]" with start 2 and end 9. result becomes true for
	 * any match, even one with no entry in EmojiMap, which then gets no image.
	 */
	private boolean parseEmojis(String workingText) {
		sourceText = workingText;
		Pattern pattern = Pattern.compile("\\[([\u4E00-\u9FA5\\w])+\\]");
		Matcher matcher = pattern.matcher(workingText);
		boolean result = false;
		while (matcher.find()) {
			String name = matcher.group();
			Integer id = EmojiMap.emojis.get(name);
			if (id != null) {
				if (animated) {
					addGifFrames(id, matcher.start(), matcher.end());
				} else {
					addStaticFrame(id, matcher.start(), matcher.end());
				}
			}
			result = true;
		}
		return result;
	}

	public static final class FrameTicker implements Runnable {
		/**
		 * A weak reference, so a pending ticker does not keep a discarded view alive, and the loop
		 * ends once the view is collected.
		 */
		private final WeakReference<GifTextView> viewRef;

		public FrameTicker(GifTextView gtv) {
			this.viewRef = new WeakReference<GifTextView>(gtv);
		}

		public void run() {
			final GifTextView gtv = viewRef.get();

			// Reposts only while the view exists and drawNextFrame reports animated content, so
			// static-only text stops after one pass.
			if (gtv != null && gtv.drawNextFrame(gtv)) {
				gtv.handler.postDelayed(this, 600);
			}
		}
	}

	/**
	 * Builds a fresh span set on every call. Each entry shows its current frame, and its index
	 * then advances modulo frameCount, so with 3 frames it cycles 0, 1, 2, 0. Images are scaled to
	 * a 30 dp square. Returns true only when at least one entry has more than one frame.
	 */
	public boolean drawNextFrame(GifTextView gif) {
		if (gif.sourceText == null || gif.sourceText.equals(""))
			return false;
		SpannableString content = new SpannableString(gif.sourceText + "");
		int temp = 0;
		for (int i = 0; i < gif.frames.size(); i++) {
			FrameSequence frame = gif.frames.get(i);
			if (frame.frameBitmaps.size() > 1) {
				temp++;
			}
			Bitmap temBitmap = frame.frameBitmaps.get(frame.index);
			frame.index = (frame.index + 1) % frame.frameCount;
			int scene = PhoneUtils.dpToPx(gif.getContext(), 30);
			Bitmap bitmap = null;
			if(temp!=0){
				bitmap = Bitmap.createScaledBitmap(temBitmap, scene,
						scene, true);
			}else{
				bitmap = Bitmap.createScaledBitmap(temBitmap, scene,
						scene, true);
			}
			ImageSpan imageSpan = new ImageSpan(gif.getContext(), bitmap);
			// Stops adding spans once a token's range runs past the text, which keeps setSpan from
			// throwing.
			if (frame.endIndex > content.length()) {

				break;
			}
			content.setSpan(imageSpan, frame.startIndex, frame.endIndex,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		gif.setText(content);
		if (temp != 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * handler must be non-null whenever animated frames are found, because startAnimation posts to
	 * it. Text with no tokens is shown as it stands.
	 */
	public void setEmojiText(Handler myHandler, String text, boolean isGif) {
		if (this.handler != null && ticker != null) {
			this.handler.removeCallbacks(ticker);
		}
		this.handler = myHandler;
		animated = isGif;
		frames = new ArrayList<FrameSequence>();
		if (this.parseEmojis(text)) {
			if (this.drawNextFrame(this)) {
				startAnimation();
			}
		} else {
			setText(sourceText);
		}
	}

	@SuppressLint("NewApi")
	public GifTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.setFocusableInTouchMode(false);
	}

	@SuppressLint("NewApi")
	public GifTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setFocusableInTouchMode(false);
	}

	@SuppressLint("NewApi")
	public GifTextView(Context context) {
		super(context);
		this.setFocusableInTouchMode(false);
	}

	/**
	 * Each call creates a new ticker and posts it to run at once on the handler.
	 */
	public void startAnimation() {
		ticker = new FrameTicker(this);
		handler.post(ticker);
	}

}
