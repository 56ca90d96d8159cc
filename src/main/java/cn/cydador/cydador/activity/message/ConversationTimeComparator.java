package cn.cydador.cydador.activity.message;

import android.util.Pair;

import com.easemob.chat.EMConversation;

import java.util.Comparator;

/**
 * Sorts by last-message time, newest first.
 */
final class ConversationTimeComparator implements Comparator {
    final MessageFragment fragment;

    ConversationTimeComparator(MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        //noinspection unchecked
        Pair<Long, EMConversation> con1 = (Pair<Long, EMConversation>) lhs;
        //noinspection unchecked
        Pair<Long, EMConversation> con2 = (Pair<Long, EMConversation>) rhs;
        // The values are compared directly rather than subtracted, so the result cannot overflow.
        // For example, times 5 and 9 order 9 before 5.
        if (con1.first.longValue() == con2.first.longValue()) {
            return 0;
        } else if (con2.first > con1.first) {
            return 1;
        } else {
            return -1;
        }
    }
}
