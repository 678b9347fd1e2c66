/*
 * Tests commenting on order 5004 from the orders tab at index 4. A comment with text and stars is
 * posted for product 103 and marks the order as commented, while an empty comment is refused and
 * changes nothing on the server.
 */
package com.example.nanliang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import com.alibaba.fastjson.JSONObject;
import com.example.nanliang.center.CommentActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class CommentTest extends OrderTestBase {

    /**
     * Presses the first action button on the card of order 5004, then waits for the single product
     * row of that order.
     */
    private static CommentActivity openComment() {
        NLOrderListActivity orders = openOrders();
        press(card(tab(orders, 4), 5004L), R.id.btn_action1);
        CommentActivity comment = next(orders, CommentActivity.class);
        final LinearLayout goods = comment.findViewById(R.id.ll_goods);
        waitFor("goods to comment", () -> goods.getChildCount() == 1);
        return comment;
    }

    private static JSONObject newestComment() throws Exception {
        // The first entry of product 103's comment list is taken as the newest.
        return server("comment/findCommentByProId.htm?pro_id=103&coment_type=0").getJSONArray("comments").getJSONObject(0);
    }

    @Test
    public void aCommentShowsOnTheProductAndTheOrderIsCommented() throws Exception {
        final CommentActivity comment = openComment();
        ((RatingBar) comment.findViewById(R.id.rb_star)).setRating(4);
        ((EditText) comment.findViewById(R.id.et_comment)).setText("米很香");
        click(comment, R.id.btnsave);
        waitFor("comment taken", comment::isFinishing);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        JSONObject newest = newestComment();
        assertEquals("米很香", newest.getString("comment_content"));
        // The 4-star rating is stored and read back as the string "4".
        assertEquals("4", newest.getString("comment_star"));
        assertEquals(1, serverOrder(5004L).getIntValue("COMMENT_FLAG"));
        // A new orders screen shows no cards in that tab once the order is commented.
        assertTrue(ids(tab(openOrders(), 4)).isEmpty());
    }

    @Test
    public void aCommentWithoutTextIsNotSent() throws Exception {
        // The id is read before the screen opens, so an unchanged id afterwards shows that no
        // comment was added.
        String before = newestComment().getString("id");
        CommentActivity comment = openComment();
        click(comment, R.id.btnsave);
        assertEquals("请填写评论内容", ShadowToast.getTextOfLatestToast());
        assertEquals(before, newestComment().getString("id"));
        assertEquals(0, serverOrder(5004L).getIntValue("COMMENT_FLAG"));
    }
}
