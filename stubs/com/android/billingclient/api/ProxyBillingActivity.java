package com.android.billingclient.api;

import android.app.Activity;

/**
 * Stand-in for the billing library's activity that shows the store's buy screen. The stand-in
 * store never answers with one, so nothing starts it.
 */
public class ProxyBillingActivity extends Activity {
}
