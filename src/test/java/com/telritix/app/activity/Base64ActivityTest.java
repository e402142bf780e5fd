/*
 * Exercises the Base64 tool: encoding text, copying the result, decoding it back from the
 * clipboard, and the messages for an empty field and for input that does not decode. The toast and
 * clipboard are read through Tools.toast and Tools.clipboard.
 */
package com.telritix.app.activity;

import static org.junit.Assert.assertEquals;

import com.telritix.app.AppTest;

import org.junit.Test;

public class Base64ActivityTest extends AppTest {
    @Test
    public void encodesDecodesAndCopies() {
        Base64Activity activity = open("Base64加解密", Base64Activity.class).get();
        activity.binding.textInputEditText.setText("你好, Base64");
        activity.binding.button2.performClick();
        // "你好, Base64" is 14 UTF-8 bytes (3+3+2+6), which encode to ceil(14/3)×4 = 20 characters
        // with one "=" pad; the output also ends in a newline.
        assertEquals("5L2g5aW9LCBCYXNlNjQ=\n", activity.binding.textview.getText().toString());
        activity.binding.copy.performClick();
        assertEquals("复制成功", Tools.toast());
        assertEquals("5L2g5aW9LCBCYXNlNjQ=\n", Tools.clipboard());

        // Decoding the copied text, trailing newline included, gives back the original.
        activity.binding.textInputEditText.setText(Tools.clipboard());
        activity.binding.button1.performClick();
        assertEquals("你好, Base64", activity.binding.textview.getText().toString());
    }

    @Test
    public void emptyFieldWarnsAndBadInputFails() {
        Base64Activity activity = open("Base64加解密", Base64Activity.class).get();
        activity.binding.button1.performClick();
        assertEquals("请输入内容", Tools.toast());
        activity.binding.button2.performClick();
        assertEquals("请输入内容", Tools.toast());
        // Neither empty-field press writes anything to the result view.
        assertEquals("", activity.binding.textview.getText().toString());

        // Nine characters are not a whole number of 4-character Base64 groups, so decoding fails.
        activity.binding.textInputEditText.setText("5L2g5aW9L");
        activity.binding.button1.performClick();
        assertEquals("解密失败", activity.binding.textview.getText().toString());
    }
}
