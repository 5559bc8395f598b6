/*
 * Robolectric tests that drive UserRepo's login, profile, language and call-log requests against
 * the TestServer rule and check the responses. TestServer.call hands each repo method the observer
 * it expects and returns the finished BaseResponse, whose getData or getErrorCode the tests then
 * inspect. Requests for a signed-in user carry the token last stored through
 * UserManager.saveToken. So each test logs in first and then saves the token it wants the later
 * requests to use.
 */
package com.net;

import static com.cb.testsupport.TestServer.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.cb.testsupport.TestServer;
import com.library.common.http.BaseResponse;
import com.library.common.user.UserManager;
import com.net.httpworker.entity.CallRecordData;
import com.net.httpworker.entity.FavLanguage;
import com.net.httpworker.entity.UserData;
import com.net.httpworker.repository.UserRepo;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserRepoLoginTest {
    /**
     * JUnit builds a new test instance, and so a new TestServer rule, for every test method.
     */
    @Rule
    public TestServer server = new TestServer();

    @Test
    public void visitorLoginKeepsTheDevicesAccountAndReplacesTheSession() {
        // The same device token is sent twice. The first call registers the account (isRegister
        // true) and the second finds it (isRegister false) under the same user id. The second call
        // also reports login type 3 and 20 diamonds.
        UserData first = TestServer.<UserData>call((obs) -> UserRepo.INSTANCE.socialLogin("device-jwt", 3, obs)).getData();
        UserData again = TestServer.<UserData>call((obs) -> UserRepo.INSTANCE.socialLogin("device-jwt", 3, obs)).getData();
        assertTrue(first.isRegister());
        assertFalse(again.isRegister());
        assertEquals(first.getUser().getId(), again.getUser().getId());
        assertEquals(3, again.getUser().getLogin_type());
        assertEquals(20, again.getDiamonds());

        // After the second login, the first token is refused with error code 7002, while the
        // second token reads the same user back. So a new login ends the account's earlier
        // session.
        UserManager.instance().saveToken(first.getToken());
        assertEquals("7002", call(UserRepo.INSTANCE::userInfo).getErrorCode());
        UserManager.instance().saveToken(again.getToken());
        assertEquals(again.getUser().getId(), call(UserRepo.INSTANCE::userInfo).getData().getUser().getId());
    }

    @Test
    public void passwordLoginChecksThePasswordAndTheAccountState() {
        // A wrong password gives 7001, and the closed account gives 7000 even with its own
        // password.
        BaseResponse<UserData> wrong = TestServer.<UserData>call((obs) -> UserRepo.INSTANCE.passwordLogin("demo", "nope", obs));
        assertEquals("7001", wrong.getErrorCode());
        assertEquals("7000", TestServer.<UserData>call((obs) -> UserRepo.INSTANCE.passwordLogin("closed", "closed123", obs)).getErrorCode());

        // The right password returns the Demo profile with login type 7, 500 diamonds and a
        // non-empty token.
        UserData demo = TestServer.<UserData>call((obs) -> UserRepo.INSTANCE.passwordLogin("demo", "demo123", obs)).getData();
        assertEquals("Demo", demo.getUser().getNickname());
        assertEquals(7, demo.getUser().getLogin_type());
        assertEquals(500, demo.getDiamonds());
        assertNotEquals("", demo.getToken());
    }

    @Test
    public void favouriteLanguagesAreSetForTheSignedInUser() {
        UserData google = TestServer.<UserData>call((obs) -> UserRepo.INSTANCE.socialLogin("google-id-token", 1, obs)).getData();
        UserManager.instance().saveToken(google.getToken());
        // The codes arrive as one comma-separated string: "0" means accepted, and the unknown code
        // "xx" is refused with 1000.
        assertEquals("0", TestServer.<Object>call((obs) -> UserRepo.INSTANCE.setFavLanguage("hi,en", obs)).getErrorCode());
        assertEquals("1000", TestServer.<Object>call((obs) -> UserRepo.INSTANCE.setFavLanguage("xx", obs)).getErrorCode());

        FavLanguage languages = call(UserRepo.INSTANCE::favLanguage).getData();
        // Exactly two entries must be selected and both must be hi or en, so the refused "xx" call
        // changed nothing.
        int selected = 0;
        for (FavLanguage.FavLanguageBean bean : languages.list) {
            if (bean.isSelected()) {
                selected++;
                assertTrue(bean.getCode().equals("hi") || bean.getCode().equals("en"));
            }
        }
        assertEquals(2, selected);
    }

    @Test
    public void aNewAccountStartsWithTheSeededCallLogNewestFirst() {
        UserData facebook = TestServer.<UserData>call((obs) -> UserRepo.INSTANCE.socialLogin("fb-access-token", 2, obs)).getData();
        UserManager.instance().saveToken(facebook.getToken());
        // callLogs takes a LifecycleOwner; this one only exposes a registry that no step moves out
        // of its initial state.
        LifecycleOwner owner = new LifecycleOwner() {
            final LifecycleRegistry registry = new LifecycleRegistry(this);

            @NonNull
            @Override
            public Lifecycle getLifecycle() {
                return registry;
            }
        };
        // Page 1 holds three seeded records, with Aisha first and a record of call_type 3 second.
        // Page 2 is empty, so the whole seed fits on one page.
        CallRecordData page1 = TestServer.<CallRecordData>call((obs) -> UserRepo.INSTANCE.callLogs(owner, 1, obs)).getData();
        assertEquals(3, page1.getRecords().size());
        assertEquals("Aisha", page1.getRecords().get(0).getNickname());
        assertEquals(3, page1.getRecords().get(1).getCall_type());
        assertEquals(0, TestServer.<CallRecordData>call((obs) -> UserRepo.INSTANCE.callLogs(owner, 2, obs)).getData().getRecords().size());
    }
}
