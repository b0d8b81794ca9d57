/*
 * Signs in against the test server through AccountManager and checks what follows: requests from
 * the authorization client carry the token, a wrong password leaves the user signed out with the
 * server's message, a token the server refuses with 401 signs the user out, and the stored user
 * keeps the avatar as a base64 data URI.
 */
package com.lorvaro.eschool.manager;

import com.lorvaro.eschool.AppTestBase;
import com.lorvaro.eschool.data.DataHandler;
import com.lorvaro.eschool.data.UserInfoProvider;
import com.lorvaro.eschool.models.BearerTokenModel;
import com.lorvaro.eschool.models.LoginResult;
import com.lorvaro.eschool.models.UserInfo;
import com.lorvaro.eschool.net.HttpClientFactory;
import com.lorvaro.eschool.net.HttpResponseMessage;
import com.lorvaro.eschool.utility.DataUriHelper;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class AccountManagerTest extends AppTestBase {
    @Test
    public void loginSignsInAndTheAuthorizationClientCarriesTheToken() {
        LoginResult result = login("student", "student123");

        // The server's message is the assertion text, so a failed login reports its reason.
        assertTrue(result.Message, result.Succeed);
        assertTrue(AccountManager.getInstance().hasLoggedIn());
        HttpResponseMessage info = HttpClientFactory.CreateDefaultAuthorizationHttpClient()
                .get("https://eschool.example/api/user/info");
        assertEquals(200, info.getStatusCode());
        assertTrue(info.readAsString().contains("\"UserName\":\"student\""));
    }

    @Test
    public void wrongPasswordFailsWithTheServersMessage() {
        LoginResult result = login("student", "wrong");

        assertFalse(result.Succeed);
        assertEquals("用户名或密码错误", result.Message);
        assertFalse(AccountManager.getInstance().hasLoggedIn());
    }

    @Test
    public void aRefusedTokenLogsOut() {
        // A token the server does not know, handed straight to signIn without a login.
        BearerTokenModel stale = new BearerTokenModel();
        stale.access_token = "stale";
        stale.expires_in = 3600;
        AccountManager.getInstance().signIn(stale);

        HttpResponseMessage info = HttpClientFactory.CreateDefaultAuthorizationHttpClient()
                .get("https://eschool.example/api/user/info");

        assertEquals(401, info.getStatusCode());
        // The 401 answer alone is what signs the user out.
        assertFalse(AccountManager.getInstance().hasLoggedIn());
    }

    /** The signed-in user is stored with the avatar as a data URI that names its base64 encoding. */
    @Test
    public void theStoredUserKeepsTheAvatarAsABase64DataUri() {
        assertTrue(login("student", "student123").Succeed);
        List<UserInfo> seen = new ArrayList<>();
        DataHandler<UserInfo[]> handler = new DataHandler<>();
        handler.OnSuccess = (status, data, source) -> seen.add(data[0]);

        // The first call, with the flags ExamListTest's outcome uses for a server request, fetches
        // the user; the second, with them reversed, reads it as stored, and its answer is
        // seen.get(1).
        UserInfoProvider.getInstance().get(false, true, handler);
        UserInfoProvider.getInstance().get(true, false, handler);

        String avatar = seen.get(1).Avatar;
        // The avatar is the assertion text; it must hold more than the prefix, so a bare prefix
        // fails.
        assertTrue(avatar, avatar.startsWith(DataUriHelper.DataUriPrefix) && avatar.length() > DataUriHelper.DataUriPrefix.length());
    }
}
