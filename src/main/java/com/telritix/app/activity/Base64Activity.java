/*
 * Encodes or decodes the text in the input field as Base64 over UTF-8 bytes and shows the result
 * in a text view that can be copied to the clipboard. Two buttons run decodeText and encodeText.
 * Both check for empty input, animate the layout change, and write either the result or an error
 * text into the same view, which copyText then reads.
 */
package com.telritix.app.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.telritix.app.base.BaseActivity;
import com.telritix.app.databinding.ActivityBase64Binding;
import com.gyf.immersionbar.ImmersionBar;

import toast.ToastHelper;
import helper.BindingDataHelper;

import java.io.UnsupportedEncodingException;

public class Base64Activity extends BaseActivity<ActivityBase64Binding> {

	@Override
	public void initActivity(Bundle savedInstanceState) {
		ImmersionBar immersionBar = ImmersionBar.with(this);
		immersionBar = BindingDataHelper.applyToolbar(immersionBar, binding.toolbar, android.R.color.transparent);
		immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
		immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
		immersionBar.init();
		setSupportActionBar(binding.toolbar);
		binding.ctl.setTitle("Base64加解密");
		binding.ctl.setSubtitle("字符串加解密工具");
		binding.toolbar.setNavigationOnClickListener(view -> handleBackClick(this, view));
		binding.button1.setOnClickListener(view -> handleDecodeClick(this, view));
		binding.button2.setOnClickListener(view -> handleEncodeClick(this, view));
		binding.copy.setOnClickListener(view -> handleCopyClick(this, view));
	}
	
	
	/**
	 * Decodes with the DEFAULT flag and builds a string from the bytes. Malformed Base64 throws
	 * IllegalArgumentException, which decodeText catches. Bytes that are not valid UTF-8 become
	 * replacement characters, not an error.
	 */
	private String base64Decode(final String text, String encoding) {
		String charset = encoding;
		// A null or empty charset falls back to UTF-8; the callers here always pass "UTF-8".
		if (TextUtils.isEmpty(charset)) {
			charset = "UTF-8";
		}
		byte[] bytes =Base64.decode(text, Base64.DEFAULT);
		try {
			return new String(bytes, charset);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return "";
		}
	}
	private String base64Encode(final String text, String encoding) {
		
		String charset = encoding;
		if (TextUtils.isEmpty(charset)) {
			charset = "UTF-8";
		}
		try {
			// With the DEFAULT flag, the output wraps at 76 characters and ends with a newline, so
			// "hi" becomes "aGk=" plus a line break.
			return Base64.encodeToString(text.getBytes(charset), Base64.DEFAULT);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return "";
		}
	}
	

	private void goBack(View view) {
	
		onBackPressed();
	}
	private void decodeText(View view) {
	
		// An empty input only shows a toast and leaves the previous output in place.
		if (TextUtils.isEmpty(binding.textInputEditText.getText())){
			ToastHelper.makeText(context, "请输入内容").show();
		} else {
			TransitionManager.beginDelayedTransition(binding.getRoot(),
			new AutoTransition());
			try {
				// Any exception from decoding replaces the output with the failure text.
				binding.textview.setText(base64Decode(String.valueOf(binding.textInputEditText.getText()), "UTF-8"));
			} catch (Exception e) {
				e.printStackTrace();
				binding.textview.setText("解密失败");
			}
		}
		
		
	}
	
	private void encodeText(View view) {
	
		if (TextUtils.isEmpty(binding.textInputEditText.getText())){
			ToastHelper.makeText(context, "请输入内容").show();
		} else {
			TransitionManager.beginDelayedTransition(binding.getRoot(),
			new AutoTransition());
			try {
				// Encoding an ordinary string does not throw here, so the failure branch is
				// reached only if an unexpected runtime exception escapes.
				binding.textview.setText(base64Encode(String.valueOf(binding.textInputEditText.getText()), "UTF-8"));
			} catch (Exception e) {
				e.printStackTrace();
				binding.textview.setText("加密失败");
			}
		}
		
		
	}
	
	private void copyText(View view) {
		((ClipboardManager)context.getSystemService(android.content.Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("clipboard", binding.textview.getText().toString()));
		ToastHelper.makeText(Base64Activity.this, "复制成功").show();
	}



	/**
	 * These static helpers receive the activity from the listeners set in initActivity and forward
	 * the tap to its private methods.
	 */
	public static void handleDecodeClick(final Base64Activity activity, View view) {
		activity.decodeText(view); 
	}

	public static void handleCopyClick(final Base64Activity activity, View view) {
		activity.copyText(view); 
	}

	public static void handleBackClick(final Base64Activity activity, View view) {
		activity.goBack(view); 
	}


	public static void handleEncodeClick(final Base64Activity activity, View view) {
		activity.encodeText(view); 
	}
}
