package com.telritix.app.tools;

import static android.content.DialogInterface.BUTTON_NEUTRAL;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import androidx.appcompat.app.AlertDialog;

import com.abrjh.app.R;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import app.image.effects.RootUtils;
import dialog.DialogHelper;

/** This machine has no root: each root tool ends in the 无Root权限 notice, which its buttons close. */
public class RootToolsTest extends ToolCase {
    /** Opens the tool's dialog, picks the row (-1: none) and taps 确定. */
    static AlertDialog run(String title, int row) {
        DialogHelper.openTool(home(), title);
        AlertDialog dialog = (AlertDialog) latest();
        // Selects the choice at that position, the row also given as its id.
        if (row >= 0) dialog.getListView().performItemClick(null, row, row);
        dialog.getButton(BUTTON_POSITIVE).performClick();
        // Runs the posted work so the dialog that follows is showing before it is looked up.
        idle();
        return dialog;
    }

    static void noRootNotice(int button) {
        Dialog notice = latest();
        assertEquals("无Root权限", text(notice, R.id.title));
        notice.findViewById(button).performClick();
        assertFalse(notice.isShowing());
    }

    @Test
    public void everyRootToolShowsTheNoRootNotice() {
        // These tests rely on the machine having no root.
        assertFalse(RootUtils.isRoot());
        run("修改DPI", 2);
        noRootNotice(R.id.button1);
        run("高级重启", 0);
        noRootNotice(R.id.button2);
        run("重置电池信息", -1);
        noRootNotice(R.id.button1);
        // no row picked: nothing runs
        AlertDialog reboot = run("高级重启", -1);
        assertSame(reboot, latest());
        assertFalse(reboot.isShowing());
    }

    @Test
    public void customDpiNeedsAValue() {
        Activity home = home();
        DialogHelper.openTool(home, "修改DPI");
        ((AlertDialog) latest()).getButton(BUTTON_NEUTRAL).performClick();
        idle();
        AlertDialog edit = (AlertDialog) latest();
        TextInputLayout field = edit.findViewById(R.id.textInputLayout);
        // With the field empty, the dialog stays open and shows the error.
        edit.getButton(BUTTON_POSITIVE).performClick();
        assertEquals("请输入DPI值", field.getError().toString());
        assertTrue(edit.isShowing());
        field.getEditText().setText("400");
        // Typing a value clears the error.
        assertFalse(field.isErrorEnabled());
        edit.getButton(BUTTON_POSITIVE).performClick();
        assertFalse(edit.isShowing());
        noRootNotice(R.id.button2);
    }

    @Test
    public void rootScreenshotFailsWithoutRoot() {
        run("Root截图", 0);
        // Row 0 ends in the 保存失败 toast; row 1 below makes the second toast, whose text is not
        // checked.
        waitFor(() -> ShadowToast.shownToastCount() == 1);
        assertEquals("保存失败", ShadowToast.getTextOfLatestToast());
        // The tool's dialog is closed and no notice is shown after it.
        assertFalse(latest().isShowing());
        run("Root截图", 1);
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertFalse(latest().isShowing());
    }
}
