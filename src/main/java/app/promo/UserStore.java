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

    /** The signed-in user's invite code and nickname; null when no user is stored. */
    public UserData getUserData() {
        UserManager manager = UserManager.getInstance();
        if (manager.getUserId() == null) {
            return null;
        }
        UserData userData = new UserData();
        userData.setInviteCode(manager.getInviteCode());
        UserDetailData detail = manager.getUserDetail();
        if (detail != null) {
            userData.setNickName(detail.getUserName());
        }
        return userData;
    }

    public void setUserData(UserData userData) {
        UserManager manager = UserManager.getInstance();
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
