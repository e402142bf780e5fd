package com.telritix.app.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.recyclerview.widget.RecyclerView;

import com.telritix.app.activity.DictionaryActivity;
import com.telritix.app.databinding.ItemDictionaryBinding;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

public class DictionaryTest extends ToolCase {
    @Before
    public void voice() {
        // Robolectric's media player needs info for each address it is given: here 1000 ms long
        // and prepared with no delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://www.server.example/files/tone.wav"), new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @Test
    public void aCharacterShowsItsEntryAndPlaysItsVoice() throws Exception {
        DictionaryActivity a = open("汉语字典", DictionaryActivity.class).get();
        // An empty search only sets the field's error; no adapter is ever set.
        search(a, "");
        assertEquals("请输入汉字", a.binding.textInputLayout.getError().toString());
        assertNull(a.binding.rv.getAdapter());
        search(a, "你");
        ItemDictionaryBinding row = ItemDictionaryBinding.bind(rows(a.binding.rv, 1).getChildAt(0));
        assertEquals("你：nǐ", row.textview1.getText().toString());
        assertEquals("7", row.textview10.getText().toString());
        row.imageview2.performClick();
        waitFor(a.mediaPlayer::isPlaying);
    }

    /** One character asks for its entry (type=info), more ask for the matches (type=search). */
    @Test
    public void severalCharactersListTheirMatchesUnknownOnesNothing() throws Exception {
        DictionaryActivity a = open("汉语字典", DictionaryActivity.class).get();
        // Letters match no character, so the list stays empty.
        search(a, "xyz");
        rows(a.binding.rv, 0);
        search(a, "你好");
        RecyclerView rv = rows(a.binding.rv, 2);
        assertEquals("好：hǎo", ItemDictionaryBinding.bind(rv.getChildAt(1)).textview1.getText().toString());
        ItemDictionaryBinding.bind(rv.getChildAt(1)).imageview2.performClick();
        waitFor(a.mediaPlayer::isPlaying);
        // A character the dictionary lacks gives an empty list too.
        search(a, "龘");
        rows(a.binding.rv, 0);
        // the unknown character's reply leaves empty lists, and the next searches show their rows
        search(a, "大");
        assertEquals("大：dà", ItemDictionaryBinding.bind(rows(a.binding.rv, 1).getChildAt(0)).textview1.getText().toString());
        // Two characters ask for matches and give one row each.
        search(a, "中国");
        rows(a.binding.rv, 2);
    }
}
