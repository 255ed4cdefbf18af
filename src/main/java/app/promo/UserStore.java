package app.promo;

import com.hjq.demo.http.entity.TaoBaoKeMainIndexInfo;
import com.hjq.demo.http.entity.UserData;
import com.hjq.demo.model.entity.UserDetailData;
import com.hjq.demo.other.UserManager;

/**
 * The other version's name for the signed-in session, which {@link UserManager} keeps: both
 * versions' screens see one user.
 */
public final class UserStore {

    private static final UserStore INSTANCE = new UserStore();

    /** The taoke home's categories, as last loaded. */
    private TaoBaoKeMainIndexInfo mTbkIndexInfo;

    private UserStore() {
    }

    public static UserStore getInstance() {
        return INSTANCE;
    }

    public boolean isLogin() {
        return UserManager.getInstance().isLogin();
    }

    public void setLogin(boolean login) {
        UserManager.getInstance().setLogin(login);
    }

    public void setToken(String token) {
        UserManager.getInstance().setToken(token);
    }

    /**
     * How the last login went: 2 by SMS code, 3 by password. A device on which only the main
     * version logged in (by SMS code, with the phone stored) counts as 2.
     */
    public int getLoginType() {
        UserManager manager = UserManager.getInstance();
        return manager.getLoginType() != 0 ? manager.getLoginType() : manager.getPhone() != null ? 2 : 0;
    }

    public void setLoginType(int type) {
        UserManager.getInstance().setLoginType(type);
    }

    /** The account of the last login (a phone for type 2); else the main version's stored phone. */
    public String getLoginAccount() {
        UserManager manager = UserManager.getInstance();
        return manager.getLoginAccount() != null ? manager.getLoginAccount() : manager.getPhone();
    }

    public void setLoginAccount(String account) {
        UserManager.getInstance().setLoginAccount(account);
    }

    /** The signed-in user's id, registration id, invite code and nickname; null when no user is stored. */
    public UserData getUserData() {
        UserManager manager = UserManager.getInstance();
        if (manager.getUserId() == null) {
            return null;
        }
        UserData userData = new UserData();
        userData.setId(manager.getUserId());
        userData.setRegistrationId(manager.getRegistrationId());
        userData.setInviteCode(manager.getInviteCode());
        UserDetailData detail = manager.getUserDetail();
        if (detail != null) {
            userData.setNickName(detail.getUserName());
        }
        return userData;
    }

    public void setUserData(UserData userData) {
        UserManager manager = UserManager.getInstance();
        if (userData.getId() != null) {
            manager.setUserId(userData.getId());
        }
        manager.setRegistrationId(userData.getRegistrationId());
        manager.setInviteCode(userData.getInviteCode());
        UserDetailData detail = manager.getUserDetail();
        if (detail == null) {
            detail = new UserDetailData();
        }
        detail.setUserName(userData.getNickName());
        manager.setUserDetail(detail);
    }

    public void setTbkIndexInfo(TaoBaoKeMainIndexInfo info) {
        mTbkIndexInfo = info;
    }
}
