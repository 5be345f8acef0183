/*
 * Records itself in a static field during onCreate, so getInstance is non-null only after the
 * application is created. It also holds an int mode that starts at 1.
 */
package com.mellevia.ninesell.api;

import android.app.Application;

public class NewLineApp extends Application {

	private static NewLineApp instance;

	private int mode = 1;

	public static NewLineApp getInstance() {
		return instance;
	}

	public final int getMode()
	{
		return mode;
	}

	public final void setMode(int mode)
	{
		this.mode = mode;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

}
