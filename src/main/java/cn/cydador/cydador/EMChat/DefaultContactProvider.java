/*
 * Answers the chat helper's two muted-list queries with empty lists. The constructor is
 * package-private, so only code in this package can create it.
 */
package cn.cydador.cydador.EMChat;

import android.content.Context;

import cn.cydador.cydador.EMChat.applib.model.ContactProvider;

import java.util.Collections;
import java.util.List;

/**
 * The app mutes no chat user or group: both lists are empty.
 */
public final class DefaultContactProvider implements ContactProvider {
    final Context context;

    DefaultContactProvider(Context context) {
        this.context = context;
    }

    @Override
    public final List<String> getDisabledUsers() {
        // Collections.emptyList is immutable, so a caller that adds to the returned list gets an
        // UnsupportedOperationException.
        return Collections.emptyList();
    }

    @Override
    public final List<String> getDisabledGroups() {
        return Collections.emptyList();
    }
}
