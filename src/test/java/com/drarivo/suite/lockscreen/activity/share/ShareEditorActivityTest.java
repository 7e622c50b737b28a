package com.drarivo.suite.lockscreen.activity.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.drarivo.share.AuthActivity;
import com.drarivo.suite.lockscreen.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** M8: the QZone editor starts with the description and counts down the budget as the text grows. */
@RunWith(RobolectricTestRunner.class)
public class ShareEditorActivityTest {

    @Test
    public void counterFollowsText() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareEditorActivity.class);
        intent.putExtra("extra_platform", AuthActivity.Platform.QQ);
        intent.putExtra("EXTRA_SHARE_IMG_DESC", "hello");
        ShareEditorActivity activity = Robolectric.buildActivity(ShareEditorActivity.class, intent).setup().get();
        EditText input = (EditText) activity.findViewById(R.id.input_text);
        TextView counter = (TextView) activity.findViewById(R.id.share_num_text);
        assertEquals("hello", input.getText().toString());
        assertEquals(activity.getString(R.string.share_by_qzone), ((TextView) activity.findViewById(R.id.title_text)).getText().toString());
        int before = Integer.parseInt(counter.getText().toString());
        input.append(" world");
        assertTrue(Integer.parseInt(counter.getText().toString()) < before);
    }
}
