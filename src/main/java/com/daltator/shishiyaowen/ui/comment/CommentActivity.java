/*
 * Reuses the inherited comment list and overrides only two hooks. readContent builds a tip-off
 * Content from the extras when isBaoliao is set. publish opens the tip-off comment input instead
 * of the inherited one.
 */
package com.daltator.shishiyaowen.ui.comment;

import com.daltator.shishiyaowen.bean.Content;
import com.daltator.shishiyaowen.bean.Type;
import com.daltator.shishiyaowen.ui.handler.OpenHandler;

/**
 * 评论列表，爆料和内容共用，通过 isBaoliao 区分：爆料的评论按爆料 id 列出，发表评论用爆料的评论框
 * （CommentPublishDialog）；否则与内容的评论列表相同。
 * Opened by OpenHandler.openBaoliaoCommentActivity.
 * Extras: isBaoliao, baoliao_id.
 */
public class CommentActivity extends HtmlCommentActivity {

    private boolean isBaoliao;
    private int baoliaoId;

    @Override
    protected Content readContent() {
        // Both fields are filled here and later read by publish. A missing baoliao_id extra reads
        // as 0.
        isBaoliao = getIntent().getBooleanExtra("isBaoliao", false);
        baoliaoId = getIntent().getIntExtra("baoliao_id", 0);
        if (!isBaoliao) {
            return super.readContent();
        }
        Content baoliao = new Content();
        baoliao.setId(baoliaoId);
        baoliao.setType(Type.BAO_LIAO);
        return baoliao;
    }

    @Override
    protected void publish() {
        if (isBaoliao) {
            OpenHandler.openBaoCommentPublish(this, baoliaoId);
        } else {
            super.publish();
        }
    }
}
