package com.st.xiaoqing.dialog;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class BaseDialogTest {

    @Test
    public void setTextPutsTheTextInTheNamedView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout content = new LinearLayout(activity);
        TextView other = new TextView(activity);
        other.setId(1);
        TextView message = new TextView(activity);
        message.setId(2);
        content.addView(other);
        content.addView(message);

        new BaseDialog.Builder(activity)
                .setContentView(content)
                .setText(2, "发现新版本")
                .create();

        assertEquals("发现新版本", message.getText().toString());
        assertEquals("", other.getText().toString());
    }
}
