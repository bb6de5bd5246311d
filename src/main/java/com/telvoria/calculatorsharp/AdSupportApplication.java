/*
 * Supplies the base application with a fixed ad unit identifier; startup behavior is inherited
 * unchanged.
 */
package com.telvoria.calculatorsharp;

import com.telvoria.app.BaseApplication;

public class AdSupportApplication extends BaseApplication
{
	@Override
	public String getAdUnitId()
	{
		return "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	}


	@Override
	public void onCreate()
	{
		super.onCreate();
	}
}
