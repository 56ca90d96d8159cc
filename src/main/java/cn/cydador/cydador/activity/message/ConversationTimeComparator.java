/*
 * Orders (time, conversation) pairs by time in descending order, so the newest last-message time
 * sorts first.
 */
package cn.cydador.cydador.activity.message;

import android.util.Pair;

import com.easemob.chat.EMConversation;

import java.util.Comparator;

final class ConversationTimeComparator implements Comparator<Pair<Long, EMConversation>> {
    final MessageFragment fragment;

    ConversationTimeComparator(MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int compare(Pair<Long, EMConversation> lhs, Pair<Long, EMConversation> rhs) {
        // Compares the primitive values, because == on boxed Longs would test identity; for
        // example, 200 against 100 returns -1, which puts 200 first.
        if (lhs.first.longValue() == rhs.first.longValue()) {
            return 0;
        } else if (rhs.first > lhs.first) {
            return 1;
        } else {
            return -1;
        }
    }
}
