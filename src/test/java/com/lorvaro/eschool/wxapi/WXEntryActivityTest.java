/*
 * Plays WeChat's side of sign-in against the real entry activity under Robolectric: answer() seeds
 * the static request state, builds the activity and hands it an auth response with the same state.
 * An OK answer must end with the activity finishing, the account signed in and the state cleared;
 * a cancelled one must finish at once without signing in.
 */
package com.lorvaro.eschool.wxapi;

import com.lorvaro.eschool.AppTestBase;
import com.lorvaro.eschool.manager.AccountManager;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** WeChat's part is played here: it starts the entry activity and hands it its answer. */
public class WXEntryActivityTest extends AppTestBase {
    @Test
    public void theCodeIsExchangedAtTheServerAndSignsIn() {
        WXEntryActivity activity = answer(BaseResp.ErrCode.ERR_OK, "wx-code-student");

        // The OK answer's finish is awaited rather than asserted at once, so the account and state
        // checks run only after it.
        waitFor("the activity to finish", activity::isFinishing);
        assertTrue(AccountManager.getInstance().hasLoggedIn());
        assertNull(WXEntryActivity.state);
    }

    @Test
    public void aCancelledAnswerFinishesWithoutSigningIn() {
        WXEntryActivity activity = answer(BaseResp.ErrCode.ERR_USER_CANCEL, null);

        assertTrue(activity.isFinishing());
        assertFalse(AccountManager.getInstance().hasLoggedIn());
    }

    /** The state is the one the login dialog stores before its request goes to WeChat. */
    private static WXEntryActivity answer(int errCode, String code) {
        WXEntryActivity.state = "state-of-the-request";
        // setup() takes the activity from creation through resume, so onResp reaches a fully
        // started activity.
        WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        resp.state = "state-of-the-request";
        activity.onResp(resp);
        return activity;
    }
}
