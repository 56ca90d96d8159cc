package cn.cydador.cydador.widget;

import cn.cydador.cydador.widget.PullToRefreshListViewHeader.STATE;

/**
 * Told by the pull-to-refresh header each time its state changes.
 */
public interface StateChangedListener {

    /**
     * Gets both the old and the new state, so a listener can react to particular transitions.
     */
    void notifyStateChanged(STATE oldState, STATE newState);

}
