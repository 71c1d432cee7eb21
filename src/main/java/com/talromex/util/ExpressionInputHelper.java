/*
 * Inserts emotion items into an EditText from a grid backed by EmotionAdapter, or deletes one
 * character when the last cell is tapped. One process-wide instance keeps the application context
 * for PhoneUtils.formatInputText and a weak reference to the target field, so setEditText must run
 * before the first click.
 */
package com.talromex.util;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;

import com.talromex.adapter.EmotionAdapter;

import java.lang.ref.WeakReference;

public class ExpressionInputHelper {

	private static ExpressionInputHelper instance;
	private WeakReference<EditText> editTextRef;

	private static Context context;

	public static synchronized ExpressionInputHelper getInstance(Context context) {
		// Each call replaces the stored context with the application context, which outlives
		// single activities.
		ExpressionInputHelper.context = context.getApplicationContext();
		if (instance == null) {
			instance = new ExpressionInputHelper();
		}
		return instance;
	}

	public void setEditText(EditText editText) {
		// A weak reference, so the helper does not keep a destroyed screen's view alive.
		this.editTextRef = new WeakReference<EditText>(editText);
	}

	public AdapterView.OnItemClickListener createItemClickListener() {
		return new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Adapter adapter = parent.getAdapter();
				EditText editText = editTextRef.get();
				if (adapter instanceof EmotionAdapter) {
					EmotionAdapter emotionAdapter = (EmotionAdapter) adapter;
					// the last item is the delete key
					if (position == emotionAdapter.getCount() - 1) {
						editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
					} else {
						String item = emotionAdapter.getItem(position);
						int caret = editText.getSelectionStart();
						StringBuilder sb = new StringBuilder(editText.getText().toString());
						sb.insert(caret, item);
						editText.setText(PhoneUtils.formatInputText(context, editText, sb.toString()));
						// The caret moves past the inserted text: caret 3 and a two-character item
						// leave it at 5.
						editText.setSelection(caret + item.length());
					}
				}
			}
		};
	}
}
