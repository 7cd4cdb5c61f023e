/*
 * A WebView that watches the clipboard during redraws, running the callback set through
 * setOnClipboardText after any invalidate that finds text on the clipboard.
 */
package org.welronor.android.ffanswer.tools;

import android.content.Context;
import android.text.ClipboardManager;
import android.util.AttributeSet;
import android.webkit.WebView;

public class ClipSupportWebView extends WebView {
    private final ClipboardManager mClipboard;
    private Runnable mOnClipboardText;

	public ClipSupportWebView(Context ctx, AttributeSet attrs) {
		super(ctx, attrs);
		// The clipboard can be null if the service is unavailable, which invalidate checks before
		// using it.
		mClipboard = (ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);
	}

	// Runs the callback whenever text has landed on the clipboard, then clears it.
	@Override
	public void invalidate() {
		super.invalidate();
		// With no callback registered, the text is left on the clipboard.
		if (mClipboard != null && mClipboard.hasText() && mOnClipboardText != null) {
			mOnClipboardText.run();
			mClipboard.setText(null);
		}
	}
	
	public void setOnClipboardText(Runnable r) {
		mOnClipboardText = r;
	}

}
