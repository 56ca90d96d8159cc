/*
 * Response listener that ignores both success and failure; RankingItemClickListener uses it for
 * follow and unfollow requests whose results the ranking list does not act on.
 */
package cn.cydador.cydador.activity.topic;

import cn.cydador.cydador.bean.HttpEntity;

final class EmptyHttpListener implements HttpEntity.HttpListener {
    final RankingFragment ownerFragment;

    EmptyHttpListener(RankingFragment ownerFragment) {
        this.ownerFragment = ownerFragment;
    }

    @Override
    public final void onSuccess(String jsonObjectResult) {
        // Do nothing
    }

    @Override
    public final void onFailure(String httpResponseTip) {
        // Do nothing
    }
}
