package com.norrato.generaladaptiveapps;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.widget.TextView;

/**
 * Shows a short message over the screen, in white on a dark box.
 */
public class SVProgressHUD
{
	/**
	 * Shows the message with no progress indicator; it is gone after the given seconds.
	 */
	public static void showInViewWithoutIndicator(Context context, String message, float seconds)
	{
		final Dialog hud = new Dialog(context);
		hud.requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		final TextView text = new TextView(context);
		// 16 dp in pixels: 24 at hdpi's density of 1.5.
		final int padding = (int)(16 * context.getResources().getDisplayMetrics().density);
		text.setPadding(padding, padding, padding, padding);
		text.setBackgroundColor(Color.argb(220, 0, 0, 0));
		text.setTextColor(Color.WHITE);
		text.setText(message);
		
		hud.setContentView(text);
		hud.show();
		
		// Posted to the main looper so dismiss runs on the UI thread; 0.8 seconds becomes 800 ms.
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				hud.dismiss();
			}
		}, (long)(seconds * 1000));
	}
}
