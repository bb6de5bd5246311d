/*
 * Classifies the device screen using the application context from BaseApplication.getAppContext().
 * One test uses the physical diagonal computed from display metrics, the other the configuration's
 * screen-size class, and isLargeTablet requires both.
 */
package com.telvoria.ui;

import android.content.Context;
import android.util.DisplayMetrics;
import com.telvoria.app.BaseApplication;

public class ScreenUtils {
  public static DisplayMetrics getDisplayMetrics() {
    android.view.WindowManager wm = (android.view.WindowManager) BaseApplication.getAppContext()
        .getSystemService(android.content.Context.WINDOW_SERVICE);
    android.view.Display display = wm.getDefaultDisplay();
    DisplayMetrics metrics = new DisplayMetrics();
    display.getMetrics(metrics);
    return metrics;
  }
  public static boolean isTabletDiagonal(Context context) {
    DisplayMetrics metrics = getDisplayMetrics();
    // Pixels divided by dots per inch give inches: 1080 by 1920 pixels at 420 dpi is about 2.57 by
    // 4.57 inches, a 5.2-inch diagonal, below the 6-inch cutoff.
    double screenWidthInches = metrics.widthPixels / metrics.xdpi;
    double screenHeightInches = metrics.heightPixels / metrics.ydpi;
    double diagonalInches = Math.sqrt(Math.pow(screenWidthInches, 2) + 
        Math.pow(screenHeightInches, 2));
    return diagonalInches >= 6; 
  }
  public static boolean isTablet() {
    return isTabletDiagonal(BaseApplication.getAppContext());
  }
  public static boolean hasLargeScreenLayout(Context context) {
    // Masking keeps only the size class, and the >= test against LARGE also accepts XLARGE.
    return (context.getResources().getConfiguration().screenLayout
        & android.content.res.Configuration.SCREENLAYOUT_SIZE_MASK)
        >= android.content.res.Configuration.SCREENLAYOUT_SIZE_LARGE; 
  }
  public static boolean isLargeTablet() {
    return isTablet() && isLargeScreen();
  }
  public static boolean isLargeScreen() {
    return hasLargeScreenLayout(BaseApplication.getAppContext());
  }
}
