package live;

import app.adapters.Privilege;
import app.belrimex.MedalFactory;

import com.velbeno.gifshow.entity.UserInfo;

import model.MedalResources;
import model.NoticeBase;

/**
 * Comment styles of a comment line: the comment and VIP resources its sender's privilege names,
 * and the plain background of lines without a style.
 */
public final class ErrorInfo {
    /** Background of a comment line without a style: translucent black. */
    public static final int defaultColor = 0x33000000;

    private ErrorInfo() {
    }

    private static Privilege privilege(NoticeBase notice) {
        UserInfo user = notice == null ? null : notice.mUser;
        return user == null ? null : user.privilege;
    }

    public static MedalResources.CommentInfo commentInfo(NoticeBase notice) {
        Privilege privilege = privilege(notice);
        Long id = privilege == null || privilege.getCommentResource() == null ? null
                : privilege.getCommentResource().getCommentResourceId();
        return MedalFactory.findComment(id == null ? 0L : id);
    }

    public static MedalResources.VipMedalInfo vipMedalInfo(NoticeBase notice) {
        Privilege privilege = privilege(notice);
        return MedalFactory.findVipMedal(privilege == null || privilege.getVipResource() == null ? 0L
                : privilege.getVipResource().getMResourceId());
    }
}
