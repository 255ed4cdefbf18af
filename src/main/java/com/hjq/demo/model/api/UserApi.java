package com.hjq.demo.model.api;

import com.google.gson.reflect.TypeToken;
import com.hjq.demo.model.callback.TaskSubmitResult;
import com.hjq.demo.model.entity.BalanceData;
import com.hjq.demo.model.entity.IncomeDetailData;
import com.hjq.demo.model.entity.MessageData;
import com.hjq.demo.model.entity.UserDetailData;
import com.hjq.demo.model.entity.UserGroupData;
import com.hjq.demo.model.entity.UserSummaryData;
import com.hjq.demo.model.params.AddPaymentParams;
import com.hjq.demo.model.params.RecordParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

/**
 * The user's account: detail, friends, balance, payment accounts, withdrawals and messages.
 */
public final class UserApi {

    private UserApi() {
    }

    public static Observable<UserDetailData> getUserDetail(String userId) {
        return ApiClient.get("app/user/detail", UserDetailData.class, "userId", userId);
    }

    /** Changes the user's name or head image (null leaves it); the answer is the new detail. */
    public static Observable<UserDetailData> updateUser(String userId, String userName, String headUrl) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("userId", userId);
        params.put("userName", userName);
        params.put("headUrl", headUrl);
        return ApiClient.post("app/user/update", params, UserDetailData.class);
    }

    public static Observable<UserSummaryData> getUserSummary(String userId) {
        return ApiClient.get("app/user/summary", UserSummaryData.class, "userId", userId);
    }

    /** The friends of one level: 1 those who registered with the user's invite code, 2 theirs. */
    public static Observable<UserGroupData> getUserGroup(String userId, int level) {
        return ApiClient.get("app/user/group", UserGroupData.class, "userId", userId, "level", level);
    }

    public static Observable<BalanceData> getBalance(String userId) {
        return ApiClient.get("app/user/balance", BalanceData.class, "userId", userId);
    }

    public static Observable<List<UserDetailData.AccountListBean>> getAccountList(String userId) {
        return ApiClient.get("app/user/account/list",
                new TypeToken<List<UserDetailData.AccountListBean>>() {}.getType(), "userId", userId);
    }

    /** The balance records (income and withdrawals), newest first, one page. */
    public static Observable<IncomeDetailData> getIncomeList(String userId, int page, int size) {
        return ApiClient.get("app/user/income/list", IncomeDetailData.class, "userId", userId, "page", page, "size", size);
    }

    /** Binds a payment account; the answer is its id. */
    public static Observable<Integer> addPayment(AddPaymentParams params) {
        return ApiClient.post("app/user/account/add", params, Integer.class);
    }

    /** Applies for a withdrawal; the answer is its record's id. */
    public static Observable<Integer> withdraw(RecordParams params) {
        return ApiClient.post("app/user/withdraw", params, Integer.class);
    }

    public static Observable<MessageData> getMessageList(String userId, int page, int size) {
        return ApiClient.get("app/user/message/list", MessageData.class, "userId", userId, "page", page, "size", size);
    }

    public static Observable<TaskSubmitResult> markMessagesRead(ArrayList<Integer> ids) {
        return ApiClient.post("app/user/message/read", Collections.singletonMap("ids", ids), TaskSubmitResult.class);
    }

    public static Observable<Integer> getUnreadMessageCount(String token) {
        return ApiClient.get("app/user/message/unread", Integer.class, "token", token);
    }
}
