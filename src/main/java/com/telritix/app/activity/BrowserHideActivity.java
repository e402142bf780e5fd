/*
 * A BrowserActivity subclass that adds nothing, so it behaves exactly like BrowserActivity.
 */
package com.telritix.app.activity;

public class BrowserHideActivity extends BrowserActivity {
}
