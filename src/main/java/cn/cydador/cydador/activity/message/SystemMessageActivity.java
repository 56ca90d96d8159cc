/*
 * Lists the messages of one system-message conversation, chosen by the messageType extra. onCreate
 * sets the title and tracking name for types 1 to 3, copies that conversation's messages from the
 * chat SDK, sorts them with UnreadMessageUtil and hands them to the adapter. Tapping a message
 * reads its type and id attributes and opens a face-topic detail for types 2 and 3 or a shop
 * detail for type 1.
 */
package cn.cydador.cydador.activity.message;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.cydador.cydador.R;
import cn.cydador.cydador.activity.base.BaseActivity;
import cn.cydador.cydador.activity.preferential.PreferentialDetailActivity;
import cn.cydador.cydador.activity.topic.FaceDetailActivity;
import cn.cydador.cydador.adapter.SystemMessageAdapter;
import cn.cydador.cydador.util.UnreadMessageUtil;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.exceptions.EaseMobException;

import java.util.ArrayList;
import java.util.List;

public class SystemMessageActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener {

    private TextView titleView;
    private ListView messageListView;
    private View backButton;

    private SystemMessageAdapter adapter;
    private int messageType;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.app_back:
                this.finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_topic_list);

        // Type 1 is used when the extra is missing; ConversationClickListener supplies it from the
        // tapped header row.
        messageType = this.getIntent().getIntExtra("messageType", 1);

        backButton = findViewById(R.id.app_back);
        titleView = (TextView) findViewById(R.id.app_title);
        messageListView = (ListView) findViewById(R.id.base_list);
        backButton.setOnClickListener(SystemMessageActivity.this);
        messageListView.setOnItemClickListener(SystemMessageActivity.this);

        // Other types keep the layout's default title and leave className unchanged.
        switch (messageType) {
            case 1:
                titleView.setText("关注的人-去向");
                className = "关注的人-去向";
                break;
            case 2:
                titleView.setText("评论通知");
                className = "评论通知";
                break;
            case 3:
                titleView.setText("获得颜币通知");
                className = "获得颜币通知";
                break;
        }

        adapter = new SystemMessageAdapter(this);
        messageListView.setAdapter(adapter);

        String conversationName = UnreadMessageUtil.getConversationName(messageType);
        EMConversation conversation = EMChatManager.getInstance().getConversation(conversationName);
        // The messages are copied into a new list, so the sort reorders the copy and not the list
        // the SDK returned.
        List<EMMessage> messages = new ArrayList<>();
        messages.addAll(conversation.getAllMessages());
        UnreadMessageUtil.sortMessages(messages);
        adapter.refresh(messages);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The position is used directly as the adapter index.
        EMMessage message = adapter.getItem(position);
        try {
            // Either attribute read can throw EaseMobException; the exception is logged below and
            // no screen opens.
            int type = message.getIntAttribute("type");
            String targetId = message.getStringAttribute("id");
            // The same id attribute is sent as topicId for types 2 and 3 and as shopId for type 1;
            // any other type opens nothing.
            switch (type) {
                case 2:
                case 3:
                    Intent faceIntent = new Intent(this, FaceDetailActivity.class);
                    faceIntent.putExtra("topicId", targetId);
                    startActivity(faceIntent);
                    break;
                case 1:
                    Intent intent = new Intent(this, PreferentialDetailActivity.class);
                    intent.putExtra("shopId", targetId);
                    startActivity(intent);
                    break;
            }

        } catch (EaseMobException e) {
            Log.e(tag, e.getMessage(), e);
        }
    }
}
