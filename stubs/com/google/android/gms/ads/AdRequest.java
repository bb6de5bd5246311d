/*
 * Stand-in for the ads SDK's ad request (not served by any registry here); d_2.a() builds one.
 * It carries nothing.
 */
package com.google.android.gms.ads;

public final class AdRequest {
}
