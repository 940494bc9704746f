/*
 * Signs a user up, seeds the server store so that WeChat code "c-1" maps to account "union-77",
 * and drives MineModel through the code exchange, the binding and the bound check. Each listener
 * callback is turned into a plain return value by await. The test ends by exchanging the same code
 * a second time.
 */
package com.cyrovo.healthbase.mine.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.cyrovo.common.utils.ModelManager;
import com.cyrovo.health.testing.Replies;
import com.cyrovo.healthbase.base.OnResponseListener;
import com.cyrovo.healthbase.mine.bean.WeChatResponse;
import com.cyrovo.healthbase.response.JavaBoolResponse;
import com.cyrovo.mine.SignedIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Server;

/**
 * Binding WeChat to the account (account info): WeChat's code is exchanged for the WeChat account
 * (its sign-in service, through the server setting) and that account is bound; a code works once.
 */
@RunWith(RobolectricTestRunner.class)
public class MineModelTest {

    /**
     * The listener puts either the response or the exception into a one-slot array, and
     * Replies.await polls until that slot is set. A failure therefore comes back as the Exception
     * itself, and the unchecked cast to T fails at the caller's assignment. A null response leaves
     * the slot empty, so the poll condition stays false.
     */
    private static <T> T await(java.util.function.Consumer<OnResponseListener<T>> call) {
        Object[] reply = new Object[1];
        call.accept(new OnResponseListener<T>() {
            @Override
            public void onResponse(T response) {
                reply[0] = response;
            }

            @Override
            public void onFailure(Exception e) {
                reply[0] = e;
            }
        });
        Replies.await(() -> reply[0] != null);
        @SuppressWarnings("unchecked")
        T t = (T) reply[0];
        return t;
    }

    @Test
    public void bindsTheWeChatAccountACodeStandsFor() {
        SignedIn.as("13900000080");
        // The test reads this key back as the unionid that requestWXToken yields for code "c-1".
        Server.store().put("wechat/code/c-1", "union-77");
        MineModel model = ModelManager.getInstance().obtainModel(MineModel.class);

        WeChatResponse weChat = MineModelTest.<WeChatResponse>await(l -> model.requestWXToken("c-1", l));
        assertEquals("union-77", weChat.getUnionid());
        assertEquals(Boolean.TRUE, MineModelTest.<Boolean>await(l -> model.requestBindWX(weChat.getUnionid(), l)));
        assertEquals("union-77", Server.store().account("13900000080").get("wx"));
        JavaBoolResponse bound = MineModelTest.<JavaBoolResponse>await(l -> model.getHasBindWX(l));
        assertEquals(true, bound.isData());

        // The same code exchanged again yields a reply with no unionid, because a code works only
        // once.
        assertNull(MineModelTest.<WeChatResponse>await(l -> model.requestWXToken("c-1", l)).getUnionid());
    }
}
