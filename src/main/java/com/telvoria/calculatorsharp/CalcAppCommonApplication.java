/*
 * Extends the ad-supported application and reports that ads are not turned off.
 */
package com.telvoria.calculatorsharp;

public class CalcAppCommonApplication extends AdSupportApplication
{
	@Override
	public boolean isAdFree()
	{
		return false;
	}
}
