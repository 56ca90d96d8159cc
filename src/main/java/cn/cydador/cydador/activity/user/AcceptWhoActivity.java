/*
 * Lets the user choose who may message them, as one of four icons held in an ImageSelectGroup,
 * with the A–C rows labelled by coin thresholds. onCreate selects the level stored on the local
 * user, then requests the per-level thresholds from the server through LevelLoadCallback. Taps go
 * to LevelChangeListener, and updateChatLevel posts a new level with LevelEditCallback, which is
 * given the view to fall back to. onDestroy writes the final selected index back to the local user
 * and, once acceptWho is set, the matching threshold as chatValue.
 */
package cn.cydador.cydador.activity.user;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import cn.cydador.cydador.R;
import cn.cydador.cydador.activity.base.BaseActivity;
import cn.cydador.cydador.activity.base.BaseApplication;
import cn.cydador.cydador.bean.AcceptWho;
import cn.cydador.cydador.util.ImageSelectGroup;

import com.cybevel.lib.util.HttpUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 接收谁的消息
 */
public class AcceptWhoActivity extends BaseActivity {

    TextView levelTextA, levelTextB, levelTextC;
    ImageView levelIconA, levelIconB, levelIconC, levelIconD;

    ImageSelectGroup levelSelector;
    AcceptWho acceptWho;
    // The option selected before a tap, restored when the change is refused
    ImageView selectedView;
    
    /**
     * Stays 0 when the stored level can't be parsed, so the first icon is selected.
     */
    private int chatLevel = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accept_who);
        findViewById(R.id.back_button).setOnClickListener(new BackClickListener(this));
        ((TextView) findViewById(R.id.title_text)).setText("谁可以给我发消息");
        levelIconA = (ImageView) findViewById(R.id.level_a_icon);
        levelTextA = (TextView) findViewById(R.id.level_a_text);
        levelIconB = (ImageView) findViewById(R.id.level_b_icon);
        levelTextB = (TextView) findViewById(R.id.level_b_text);
        levelIconC = (ImageView) findViewById(R.id.level_c_icon);
        levelTextC = (TextView) findViewById(R.id.level_c_text);
        levelIconD = (ImageView) findViewById(R.id.level_d_icon);
        levelSelector = new ImageSelectGroup(
                R.drawable.smili_img_selected_, R.drawable.level_face_normal,
                levelIconA, levelIconB, levelIconC, levelIconD);
        levelSelector.listener = new LevelChangeListener(this);
        levelSelector.updateView(levelIconA, true);
        try {
            // chatLevel is stored as a string; a null or non-numeric value throws here, is caught,
            // and leaves the default 0.
            chatLevel = Integer.valueOf(BaseApplication.localUser.chatLevel);
        } catch (Exception e) {
            e.printStackTrace();
        }
        levelSelector.select(chatLevel);
        // Records the view at the restored index as the starting "previous" selection.
        selectedView = levelSelector.views.get(levelSelector.selectedIndex);
        showLoading();
        // 获取各级别的颜币数
        HttpUtil.getWithParams(
                null,
                "https://www.app.example/?m=api&c=level&a=index",
                new HashMap<String, String>(), new LevelLoadCallback(this));
    }

    @Override
    protected void onDestroy() {
        // The selected index is saved as the level string, so index 0 (the first icon) is stored
        // as "0".
        BaseApplication.localUser.chatLevel = levelSelector.selectedIndex + "";
        if (acceptWho != null) {
            int level = Integer.valueOf(BaseApplication.localUser.chatLevel);
            String chatValue = "";
            // Maps the level to its threshold: for example, index 2 gives "2", which picks
            // getLevel_b(). Level 0 or any value above 3 stores "0". When acceptWho was never set,
            // chatValue is left unchanged.
            switch (level) {
            case 1:
                chatValue = acceptWho.getLevel_a();
                break;
            case 2:
                chatValue = acceptWho.getLevel_b();
                break;
            case 3:
                chatValue = acceptWho.getLevel_c();
                break;
            default:
                chatValue = "0";
                break;
            }
            BaseApplication.localUser.chatValue = chatValue;
        }
        super.onDestroy();
    }

    // 提交新的消息接收级别
    static void updateChatLevel(AcceptWhoActivity activity, int level, AcceptWho who, ImageView view) {
        // Sends the user id and the new level; the server's reply goes to LevelEditCallback along
        // with the activity and the view passed in.
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", BaseApplication.localUser.userId);
        params.put("level", "" + level);
        HttpUtil.postWithParams(
                null,
                "https://www.app.example/?m=api&c=user&a=edit_chat_level",
                params, new LevelEditCallback(activity, view));
    }

    // 显示各级别的颜币数，没有数据时显示默认值
    static void showLevelTexts(AcceptWhoActivity activity, AcceptWho who) {
        // With no server data, the rows fall back to fixed thresholds of 10, 20 and 50.
        if (who == null) {
            activity.levelTextA.setText("颜币数超过A档(10)");
            activity.levelTextB.setText("颜币数超过B档(20)");
            activity.levelTextC.setText("颜币数超过C档(50)");
        } else {
            activity.levelTextA.setText("颜币数超过A档(" + who.getLevel_a() + ")");
            activity.levelTextB.setText("颜币数超过B档(" + who.getLevel_b() + ")");
            activity.levelTextC.setText("颜币数超过C档(" + who.getLevel_c() + ")");
        }
    }

}
