/*
 * Keeps an in-memory cache of group nicknames per conversation id, and fills or changes it through
 * the remote group service. listGroupNicks asks the service for members; the refresh callback
 * converts them on the thread pool and either merges them into the cached list or stores them as
 * the group's list. updateGroupNick sends a nick change and merges the member that comes back.
 * getGroupNick and getGroupNickSync read only the cache. Cache access is guarded by this object's
 * monitor, while the set of conversation:uid pairs that returned no members has its own monitor.
 */
package unnamed;

import com.alibaba.android.ark.AIMError;
import com.alibaba.android.ark.AIMGroupGetMembersListener;
import com.alibaba.android.ark.AIMGroupMember;
import com.alibaba.android.ark.AIMGroupMemberNickUpdateListener;
import com.alibaba.android.ark.AIMGroupMemberUpdateNick;
import com.alibaba.android.ark.AIMGroupService;
import com.alibaba.android.ark.AIMUserId;
import com.alibaba.dinggov.util.ThreadPool;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.auth.AuthService;
import com.alibaba.wukong.im.GroupNickListener;
import com.alibaba.wukong.im.GroupNickObject;
import com.alibaba.wukong.im.GroupNickService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class GroupNickServiceImpl implements GroupNickService {
  /**
   * Notified only from updateLocalGroupNicks, and only when needCallback is set.
   */
  private final List<GroupNickListener> listeners;
  /**
   * Maps a conversation id to its cached nicks; every read and write happens while holding this
   * object's monitor.
   */
  private final HashMap<String, List<GroupNickObject>> nicksByGroup;
  /**
   * Holds keys of the form cid:uid for members a refresh reported as absent. listGroupNicks drops
   * these uids before calling the service, and no method here removes entries.
   */
  private final HashSet<String> missingMembers;
  /**
   * Handed to the converter; while it is null, converted nicks get no pinyin.
   */
  private PinyinHelperHost.PinyinConverter pinyinConverter;

  public GroupNickServiceImpl() {
    this.listeners = new ArrayList<>();
    this.nicksByGroup = new HashMap<>();
    this.missingMembers = new HashSet<>();
  }

  @Override
  public void setConvertPinyinManager(@NotNull PinyinHelperHost.PinyinConverter pinyinConverter) {
    this.pinyinConverter = pinyinConverter;
  }

  @Override
  public void addGroupNickListener(@NotNull GroupNickListener l) {
    listeners.add(l);
  }

  @Override
  public void removeGroupNickListener(@NotNull GroupNickListener l) {
    listeners.remove(l);
  }

  @Override
  public void updateLocalGroupNicks(@NotNull List<GroupNickObject> nicks,
      Callback<Integer> callback, boolean needCallback) {
    // Merges each nick into the cache by open id, appending it when no cached entry in its
    // conversation matches.
    if (nicks != null && nicks.size() > 0) {
      for (GroupNickObject nick : nicks) {
        upsertNick(nick);
      }
    }

    if (needCallback && listeners != null && listeners.size() > 0) {
      for (GroupNickListener listener : listeners) {
        listener.onGroupNickUpdated(nicks);
      }
    }

    if (callback != null) {
      // Reports how many nicks were given, not how many were new.
      callback.onSuccess(nicks.size());
    }
  }

  @Override
  public void getGroupNick(@NotNull final String cid, final long uid, @NotNull final Callback<GroupNickObject> l) {
    List<Long> uids = new ArrayList<>();
    uids.add(uid);
    // Wraps the uid in a list and forwards it. When nothing matches, the list variant returns an
    // empty list and this callback receives null.
    getGroupNick(cid, uids, new Callback<List<GroupNickObject>>() {
      @Override
      public void onSuccess(List<GroupNickObject> data) {
        if (data != null && data.size() > 0) {
          GroupNickObject model = data.get(0);
          l.onSuccess(model);
        } else {
          l.onSuccess(null);
        }
      }

      @Override
      public void onException(String code, String reason) {
        l.onException(code, reason);
      }

      @Override
      public void onProgress(List<GroupNickObject> data, int progress) {

      }
    });
  }

  @Override
  public void getGroupNick(@NotNull String cid, @NotNull List<Long> uids, @NotNull Callback<List<GroupNickObject>> l) {
    List<GroupNickObject> res = new ArrayList<>();
    // Filters the cached list by open id while holding the lock; the callback then runs after
    // release on the caller's thread. No remote call is made, so members that are not cached are
    // missing from the result.
    synchronized (this) {
      List<GroupNickObject> nicks = nicksByGroup.get(cid);
      if (nicks != null && nicks.size() > 0) {
        for (GroupNickObject nick : nicks) {
          if (uids.contains(nick.getOpenId())) {
            res.add(nick);
          }
        }
      }
    }

    l.onSuccess(res);
  }

  @Override
  @Nullable
  public synchronized GroupNickObject getGroupNickSync(@NotNull String cid, long uid, boolean acceptStale) {
    // When acceptStale is false, this returns null without looking at the cache.
    if (acceptStale) {
      List<GroupNickObject> nicks = nicksByGroup.get(cid);
      if (nicks != null && nicks.size() > 0) {
        for (GroupNickObject nick : nicks) {
          if (nick.getOpenId() == uid) {
            return nick;
          }
        }
      }
    }
    return null;
  }

  @Override
  public void updateGroupNick(@NotNull final GroupNickObject nick, final Callback<Void> l) {
    AIMGroupService service = ArkServiceLocator.Companion.getInstance().getGroupService();
    AIMGroupMemberUpdateNick updateNick = new AIMGroupMemberUpdateNick();
    // The target uid is built from the nick's open id and the signed-in domain; operatorNick is
    // set to the new nick as well.
    AIMUserId currentUserId = new AIMUserId(String.valueOf(nick.getOpenId()), AuthService.getInstance().getDomain());
    updateNick.cid = nick.getConversationId();
    updateNick.nick = nick.getGroupNick();
    updateNick.uid = currentUserId;
    updateNick.operatorNick = nick.getGroupNick();

    // With no group service available, nothing is sent and the callback is never called.
    if (service != null) {
      service.UpdateGroupMemberNick(updateNick, new AIMGroupMemberNickUpdateListener() {
        @Override
        public void OnSuccess(final AIMGroupMember member) {
          // Conversion and the cache merge run on the thread pool, so the callback is invoked from
          // a pool thread.
          ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
              GroupNickObject nickModel = GroupNickConverter.fromMember(member, pinyinConverter);
              upsertNick(nickModel);
              if (l != null) l.onSuccess(null);
              Logger3.debug("IM", "GroupNick", "UpdateGroupMemberNick Success:" + member.toString());
            }
          });
        }

        @Override
        public void OnFailure(AIMError aimError) {
          reportFailure("UpdateGroupMemberNick", aimError, l);
        }
      });
    }
  }

  @Override
  public void removeGroupNick(@NotNull String cid, long uid, @NotNull Callback<Void> l) {
    // Removal is sent as an update to an empty nick, so its result arrives through
    // updateGroupNick's callbacks.
    GroupNickObject nickObject = new GroupNickObject();
    nickObject.setConversationId(cid);
    nickObject.setGroupNick("");
    nickObject.setGroupNickPinyin("");
    nickObject.setOpenId(uid);
    updateGroupNick(nickObject, l);
  }

  @Override
  public void listGroupNicks(@NotNull final String cid, @NotNull final List<Long> uids, @NotNull final Callback<List<GroupNickObject>> l) {
    // Removes, in place from the caller's list, the uids already known to have no member in this
    // group; that list must therefore be mutable.
    synchronized (missingMembers) {
      for (Iterator<Long> iterator = uids.iterator(); iterator.hasNext();) {
        Long uid = iterator.next();
        if (missingMembers.contains(cid + ":" + uid)) {
          iterator.remove();
        }
      }
    }

    // If every uid was filtered out, success with an empty list is reported at once, with no
    // remote call.
    if (uids.size() == 0) {
      l.onSuccess(new ArrayList<GroupNickObject>(0));
      return;
    }

    AIMGroupService service = ArkServiceLocator.Companion.getInstance().getGroupService();
    final ArrayList<AIMUserId> aimUids = new ArrayList<>();
    for (Long uid : uids) {
      AIMUserId uidItem = new AIMUserId(String.valueOf(uid), AuthService.getInstance().getDomain());
      aimUids.add(uidItem);
    }

    if (service != null) {
      // Only the refresh result is handled. As in updateGroupNick, a missing service means the
      // callback never fires.
      service.GetMembers(cid, aimUids, new AIMGroupGetMembersListener() {
        @Override
        public void OnRefresh(final ArrayList<AIMGroupMember> members) {
          handleMembers(cid, uids, members, l);
        }

        @Override
        public void OnLocal(ArrayList<AIMGroupMember> members) {
          // unused
        }

        @Override
        public void OnFailure(AIMError error) {
          reportFailure("GetMembers", error, l);
        }
      });
    }
  }

  private void handleMembers(final String cid, final List<Long> uids, final ArrayList<AIMGroupMember> members, final Callback<List<GroupNickObject>> l) {
    ThreadPool.getInstance().execute(new Runnable() {
      @Override
      public void run() {
        // Only a fully empty result marks uids as missing, and then it marks all requested uids; a
        // partial result marks none.
        if (members.size() == 0) {
          synchronized (missingMembers) {
            for (Long uid : uids) {
              missingMembers.add(cid + ":" + uid);
            }
          }

          l.onSuccess(new ArrayList<GroupNickObject>(0));
          return;
        }

        List<GroupNickObject> resList = GroupNickConverter.fromMembers(members, pinyinConverter);
        // When the group already has cached nicks, each result is merged by open id. Otherwise the
        // result list itself becomes the cached list, so later merges change the same objects that
        // were handed to the callback.
        synchronized (GroupNickServiceImpl.this) {
          List<GroupNickObject> nicks = nicksByGroup.get(cid);
          if (nicks != null && nicks.size() > 0) {
            for (GroupNickObject nickModel : resList) {
              upsertNick(nickModel);
            }
          } else {
            cacheNicks(cid, resList);
          }
        }
        l.onSuccess(resList);
      }
    });
  }

  private void reportFailure(final String funcName, final AIMError error, final Callback l) {
    ThreadPool.getInstance().execute(new Runnable() {
      @Override
      public void run() {
        // The callback receives the error code as a string and the reason, from a pool thread; l
        // may be null for updateGroupNick.
        if (l != null) l.onException(String.valueOf(error.getCode()), error.getReason());
        Logger3.error("IM", "GroupNickServiceImpl", funcName + " Fail:" + error.toString());
      }
    });
  }

  private synchronized void cacheNicks(String cid, List<GroupNickObject> resList) {
    nicksByGroup.put(cid, resList);
  }

  private synchronized void upsertNick(GroupNickObject nickModel) {
    boolean found = false;
    // Every cached entry with the same open id is overwritten field by field.
    List<GroupNickObject> nicks = nicksByGroup.get(nickModel.getConversationId());
    if (nicks != null && nicks.size() > 0) {
      for (GroupNickObject o : nicks) {
        if (o.getOpenId() == nickModel.getOpenId()) {
          found = true;
          o.setTag(nickModel.getTag());
          o.setOpenId(nickModel.getOpenId());
          o.setGroupNickPinyin(nickModel.getGroupNickPinyin());
          o.setGroupNick(nickModel.getGroupNick());
          o.setConversationId(nickModel.getConversationId());
        }
      }
    }

    // A new entry is added by copying the old list plus the model into a fresh list and storing
    // that, so a list a reader obtained earlier is not changed by the append.
    if (!found) {
      List<GroupNickObject> newList = new ArrayList<>();
      if (nicks == null || nicks.size() == 0) {
        List<GroupNickObject> listToAdd = new ArrayList<>();
        listToAdd.add(nickModel);
        newList.addAll(listToAdd);
      } else {
        newList.addAll(nicks);
        newList.add(nickModel);
      }
      cacheNicks(nickModel.getConversationId(), newList);
    }
  }
}
