package com.telritix.app.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.telritix.app.activity.AbbreviationActivity;
import com.telritix.app.activity.HotSearchActivity;
import com.telritix.app.activity.QqPrivilegeActivity;
import com.telritix.app.databinding.ItemButtonBinding;
import com.telritix.app.databinding.ItemHotSearchBinding;
import com.telritix.app.databinding.ItemQqPrivilegeBinding;

import org.junit.Test;

public class ListToolsTest extends ToolCase {
    @Test
    public void abbreviationShowsWhatItStandsFor() throws Exception {
        AbbreviationActivity a = open("缩写查询", AbbreviationActivity.class).get();
        search(a, "");
        // An empty search is refused with an error on the field.
        assertEquals("请输入缩写", a.binding.textInputLayout.getError().toString());
        search(a, "YYDS");
        assertEquals("永远的神", ItemButtonBinding.bind(rows(a.binding.rv, 1).getChildAt(0)).text.getText().toString());
    }

    @Test
    public void hotSearchListsItsRows() throws Exception {
        HotSearchActivity a = open("热搜榜", HotSearchActivity.class).get();
        // Only the top row is checked, and only that its text and heat are not empty.
        ItemHotSearchBinding top = ItemHotSearchBinding.bind(rows(a.binding.rv, 3).getChildAt(0));
        assertFalse(top.text.getText().toString().isEmpty());
        assertFalse(top.hot.getText().toString().isEmpty());
    }

    @Test
    public void qqPrivilegesOfANumber() throws Exception {
        QqPrivilegeActivity a = open("QQ特权查询", QqPrivilegeActivity.class).get();
        search(a, "");
        assertEquals("请输入QQ号", a.binding.textInputLayout.getError().toString());
        // A number gives five privilege rows, the first 会员 with its expiry date.
        search(a, "13579");
        RecyclerView rv = rows(a.binding.rv, 5);
        ItemQqPrivilegeBinding row = ItemQqPrivilegeBinding.bind(rv.getChildAt(0));
        assertEquals("QQ会员", row.title.getText().toString());
        assertTrue(row.subtitle.getText().toString().startsWith("到期时间："));
        // A value with letters in it lists nothing.
        search(a, "12ab");
        rows(a.binding.rv, 0);
    }
}
