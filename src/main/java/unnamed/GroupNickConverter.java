/*
 * Converts group member records into GroupNickObject values. It copies the conversation id and
 * nick, adds a pinyin form when a converter is given, and parses the member's uid string into a
 * numeric open id.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.alibaba.android.ark.AIMGroupMember;
import com.alibaba.wukong.im.GroupNickObject;

import java.util.ArrayList;

public class GroupNickConverter {
  public static GroupNickObject fromMember(@NonNull AIMGroupMember member, @Nullable PinyinHelperHost.PinyinConverter pinyinConverter) {
    GroupNickObject groupNickObject = new GroupNickObject();
    groupNickObject.setConversationId(member.cid);
    groupNickObject.setGroupNick(member.groupNick);
    if (pinyinConverter != null) {
      groupNickObject.setGroupNickPinyin(pinyinConverter.toPinyin(member.getGroupNick()));
    }
    if (member.uid != null) {
      // A uid that does not parse as a long is logged, and the open id is left unset.
      try {
        long openId = Long.parseLong(member.uid.uid);
        groupNickObject.setOpenId(openId);
      } catch (Exception e) {
        Logger3.error("IM", "ImBizConverter", e.getMessage());
      }
    }

    return groupNickObject;
  }

  public static ArrayList<GroupNickObject> fromMembers(ArrayList<AIMGroupMember> membersList, @Nullable PinyinHelperHost.PinyinConverter pinyinConverter) {
    // The result keeps input order; an empty input gives an empty list.
    ArrayList<GroupNickObject> res = new ArrayList<>(membersList.size());
    if (membersList != null && membersList.size() > 0) {
      for (AIMGroupMember item : membersList) {
        res.add(GroupNickConverter.fromMember(item, pinyinConverter));
      }
    }
    return res;
  }
}
