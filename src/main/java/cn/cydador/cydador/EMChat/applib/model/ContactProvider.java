package cn.cydador.cydador.EMChat.applib.model;

import java.util.List;

/**
 * The users and groups whose messages raise no notification.
 */
public interface ContactProvider {
    /**
     * Implementations may return empty lists, as DefaultContactProvider does.
     */
    List<String> getDisabledUsers();

    List<String> getDisabledGroups();
}
