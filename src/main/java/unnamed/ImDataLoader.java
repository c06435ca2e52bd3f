package unnamed;

import com.alibaba.taurus.user.interfaze.model.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.Single;

/** Loads the account and group data the IM module needs at its start, from the user repository. */
public class ImDataLoader {

    /** The accounts among the ids that the repository knows: the signed-in user's. */
    public static Single<List> loadAccounts(final List<String> accountIds) {
        return Single.fromCallable(() -> {
            UserRepository repository = ServiceLocator2.get(UserRepository.class);
            User user = repository == null ? null : repository.getLoginUser();
            List<Object> accounts = new ArrayList<>();
            if (user != null && accountIds.contains(user.accountId)) {
                accounts.add(user);
            }
            return (List) accounts;
        });
    }

    /** The user's permission results in the given groups. */
    public static Single<List> loadGroups(final List<String> groupIds) {
        return Single.create(emitter -> {
            UserRepository repository = ServiceLocator2.get(UserRepository.class);
            if (repository == null) {
                emitter.onSuccess(Collections.emptyList());
                return;
            }
            repository.fetchUserGroups(groupIds, new Callback2<List<UserPermissionResult>>() {
                @Override
                public void onSuccess(List<UserPermissionResult> data) {
                    emitter.onSuccess(data == null ? Collections.emptyList() : data);
                }

                @Override
                public void onError(CallbackError error) {
                    emitter.tryOnError(new IllegalStateException(String.valueOf(error)));
                }
            });
        });
    }
}
