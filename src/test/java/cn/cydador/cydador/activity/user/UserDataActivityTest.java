/*
 * Builds the user data screen with Robolectric and checks that the nickname field cuts input past
 * its byte limit and warns with a single toast, while short input passes untouched.
 */
package cn.cydador.cydador.activity.user;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.cydador.cydador.R;

@RunWith(RobolectricTestRunner.class)
public class UserDataActivityTest {

    @Test
    public void overLongNicknameIsCutWithOneTip() {
        // setup() takes the activity through create, start and resume, so the field's input
        // handling is in place before text is set.
        UserDataActivity activity = Robolectric.buildActivity(UserDataActivity.class).setup().get();
        EditText name = (EditText) activity.findViewById(R.id.nickNameEdit);
        // 16 bytes: a Chinese character counts two, so nine of them keep eight.
        name.setText("一二三四五六七八九");
        assertEquals("一二三四五六七八", name.getText().toString());
        assertEquals(activity.getString(R.string.max_length_holiday_warm), ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());
        // Eight ASCII letters are eight bytes, so nothing is cut and the toast count stays at one.
        name.setText("abcdefgh");
        assertEquals("abcdefgh", name.getText().toString());
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
