package com.telritix.app.tools;

import static org.junit.Assert.assertEquals;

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
        AbbreviationActivity a = open("缩写查询");
        search(a, "");
        assertEquals("请输入缩写", a.binding.textInputLayout.getError().toString());
        search(a, "YYDS");
        assertEquals("永远的神", ItemButtonBinding.bind(rows(a, 1).getChildAt(0)).text.getText().toString());
    }

    @Test
    public void hotSearchListsItsRows() throws Exception {
        HotSearchActivity a = open("热搜榜");
        ItemHotSearchBinding top = ItemHotSearchBinding.bind(rows(a, 3).getChildAt(0));
        assertEquals("新款手机", top.text.getText().toString());
        assertEquals("123456", top.hot.getText().toString());
    }

    @Test
    public void qqPrivilegesOfANumber() throws Exception {
        QqPrivilegeActivity a = open("QQ特权查询");
        search(a, "");
        assertEquals("请输入QQ号", a.binding.textInputLayout.getError().toString());
        search(a, "13579");
        RecyclerView rv = rows(a, 5);
        ItemQqPrivilegeBinding row = ItemQqPrivilegeBinding.bind(rv.getChildAt(0));
        assertEquals("QQ会员", row.title.getText().toString());
        assertEquals("到期时间：2027-02-03", row.subtitle.getText().toString());
    }
}
