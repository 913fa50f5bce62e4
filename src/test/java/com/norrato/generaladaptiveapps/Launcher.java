package com.norrato.generaladaptiveapps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Starts the app in Robolectric and prints the scene after the splash, then after each tap of -Dtaps="x,y[,seconds] ...". */
@RunWith(RobolectricTestRunner.class)
public class Launcher
{
	@Test
	public void run()
	{
		App.start();
		App.idle(2.5f);
		System.out.println(App.describe());
		// An empty property splits to one empty entry, which is skipped below.
		for(String tap : System.getProperty("taps", "").trim().split("\\s+"))
		{
			if(!tap.isEmpty())
			{
				final String[] at = tap.split(",");
				App.tap(Float.parseFloat(at[0]), Float.parseFloat(at[1]));
				// The wait after a tap defaults to 1.5 s.
				App.idle(at.length > 2 ? Float.parseFloat(at[2]) : 1.5f);
				System.out.println("tap " + at[0] + "," + at[1] + " -> " + App.describe());
			}
		}
	}
}
