package com.eltator.gamesdk.net.http;

import static org.junit.Assert.assertEquals;

import com.eltator.gamesdk.net.model.LoginReturn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CallbackTest {

    /** A caller's callback: records what reaches it. */
    private static class Recorder extends Callback<LoginReturn> {
        final StringBuilder calls = new StringBuilder();

        Recorder() {
            super(LoginReturn.class);
        }

        @Override
        protected void onNext(LoginReturn data) {
            calls.append("next ").append(data.getRet()).append(' ').append(data.getMsg()).append(';');
        }

        @Override
        protected void onError(int errorCode, String errorMsg) {
            calls.append("error ").append(errorCode).append(' ').append(errorMsg).append(';');
        }

        @Override
        public void onErrorData(int errorCode, String errorMsg, String url, String parameters, String json) {
            calls.append("errorData ").append(errorCode).append(' ').append(url).append(';');
        }
    }

    private static String answer(String json) {
        Recorder recorder = new Recorder();
        recorder.onSuccess(json, "http://localhost/api/login", "uname=player1");
        return recorder.calls.toString();
    }

    @Test
    public void retOneReachesOnNextAnyOtherRetTheErrorHooks() {
        assertEquals("next 1 ok;", answer("{\"ret\":1,\"msg\":\"ok\"}"));
        assertEquals("error 3 密码错误;errorData 3 http://localhost/api/login;",
                answer("{\"ret\":3,\"msg\":\"密码错误\"}"));
    }

    @Test
    public void unparsableAnswersAreParseErrors() {
        String parseError = "error -10086 数据解析异常;errorData -10086 http://localhost/api/login;";
        assertEquals(parseError, answer("<html>502</html>"));
        assertEquals(parseError, answer(""));
    }

    @Test
    public void aFailedRequestReachesTheErrorHooks() {
        Recorder recorder = new Recorder();
        recorder.onFail(404, "not found", "http://localhost/api/login", "uname=player1", "");
        assertEquals("error 404 not found;errorData 404 http://localhost/api/login;", recorder.calls.toString());
    }
}
