/*
 * One checked map drives the page: each list built by showPeople marks its rows from the map and
 * writes taps back to it, showChecked rebuilds the checked strip and the done count from it, and
 * finishSelect turns it into the result. Every panel swaps the adapter of the single main list, so
 * only the latest panel shows, while checks persist across panels. The launcher comes from
 * ContactSelectLauncher's static current one and may be null.
 */
package com.alibaba.taurus.contactselect;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.android.dingtalk.userbase.model.UserIdentityObject;
import com.alibaba.dinggov.bundle.contact.model.Organization;
import com.alibaba.dinggov.util.ToastUtil;
import com.alibaba.taurus.R;
import com.alibaba.taurus.contactselect.components.home.HomePanelComponentPresenter;
import com.alibaba.taurus.contactselect.components.home.HomeSelectComponentView;
import com.alibaba.taurus.contactselect.models.ContactSelectModel;
import com.alibaba.taurus.fragment.ContactHomeFragment;
import com.alibaba.taurus.todo.bean.todo.TodoStaff;
import com.alibaba.taurus.user.interfaze.model.User;
import com.alibaba.taurus.user.kit.model.ContactComplexModel;
import com.alibaba.taurus.user.kit.widget.search.ContactNode;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.ConversationService;
import com.alibaba.wukong.im.IMEngine;
import com.alibaba.wukong.im.Member;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.Callback2;
import unnamed.CallbackError;
import unnamed.ComponentEvent;
import unnamed.ContactComplexAdapter;
import unnamed.GroupUtils;
import unnamed.Logger3;
import unnamed.LoginManager;
import unnamed.OrgApi;
import unnamed.OrgSearchAdapter;
import unnamed.StaffSelectAdapter;
import unnamed.StaffSelectEventBus;
import unnamed.UserCache;

/**
 * The contact picker page: the contact home's entry panels; a panel opens its list below them (the
 * organisations in a ContactComplexAdapter, people in an OrgSearchAdapter). People are checked up to the
 * pick limit and listed in a StaffSelectAdapter. Done sends them as EVENT_SELECT_FINISH to the launcher
 * that opened the page and to the to-do attendee pick (StaffSelectEventBus); cancel sends EVENT_SELECT_CANCEL.
 * When the launcher asks for recent conversations, the page opens on them, checked like people (same limit).
 */
public class ContactSelectActivity extends Activity {
    /** The checked people (and recent conversations): account id (conversation id) to shown name, in the order checked. */
    private final Map<String, String> checked = new LinkedHashMap<>();
    /** The listed recent conversations by id. */
    private final Map<String, Conversation> recent = new LinkedHashMap<>();
    private RecyclerView list;
    private RecyclerView checkedList;
    private Button done;
    /**
     * Read from the intent in onCreate. An absent extra gives 0, and with 0 no row can be checked,
     * because the limit test in showPeople is met at once.
     */
    private int maxCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captured once here and used by the done and cancel handlers. Attaching gives the
        // launcher a weak handle to this page, so its finish() can close it.
        final ContactSelectLauncher launcher = ContactSelectLauncher.getCurrent();
        if (launcher != null) {
            launcher.attach(this);
        }
        setContentView(R.layout.activity_contact_select);
        maxCount = getIntent().getIntExtra(ContactSelectLauncher.EXTRA_MAX_COUNT, 0);
        ((TextView) findViewById(R.id.contact_select_title)).setText(getString(R.string.contact_select_title, maxCount));
        HomeSelectComponentView panels = new HomeSelectComponentView(this);
        panels.setPresenter(new HomePanelComponentPresenter(this::onPanelEvent));
        panels.setModel(ContactHomeFragment.panels(this));
        ((ViewGroup) findViewById(R.id.contact_select_panels)).addView(panels.getView());
        list = findViewById(R.id.contact_select_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        checkedList = findViewById(R.id.contact_select_checked);
        checkedList.setLayoutManager(new LinearLayoutManager(this));
        done = findViewById(R.id.contact_select_done);
        done.setOnClickListener(v -> finishSelect(launcher));
        findViewById(R.id.contact_select_cancel).setOnClickListener(v -> {
            if (launcher != null) {
                // The cancel event goes out before finish(), and only when a launcher was
                // captured; the page closes either way.
                launcher.dispatch(new ComponentEvent<>("EVENT_SELECT_CANCEL"));
            }
            finish();
        });
        // Needs both checkedList and done, so it runs after they are looked up. With nothing
        // checked yet, it shows an empty strip and a count of 0.
        showChecked();
        // Recent conversations load after the initial display and fill the main list once the
        // service answers; with no conversation service, the list stays empty.
        if (getIntent().getBooleanExtra(ContactSelectLauncher.EXTRA_SHOW_RECENT_CONVERSATIONS, false)) {
            showRecentConversations();
        }
    }

    private void onPanelEvent(ComponentEvent<?> event) {
        // Event names are matched as strings. Both organisation panels open the top level with an
        // empty code, and any unmatched name is only logged.
        switch (event.name) {
            case "EVENT_GLOBAL_ORG_CLICK":
            case "EVENT_MINE_ORG_CLICK":
                showOrganizations("");
                break;
            case "EVENT_ATTENTION_CLICK":
                Map<String, String> people = new LinkedHashMap<>();
                for (User user : UserCache.INSTANCE.getAttentionUsers()) {
                    // Keyed by account id, so a repeated id keeps its first position but takes the
                    // last name; displayName wins over name when it is set.
                    people.put(user.accountId, user.displayName != null ? user.displayName : user.name);
                }
                showPeople(people);
                break;
            case "EVENT_MY_GROUP_CLICK":
                showGroupMembers();
                break;
            default:
                // My contacts: the contact domains carry no people to pick.
                Logger3.log("ContactSelect", "ContactSelectActivity", event.name + ": no people to pick");
        }
    }

    /** The organisations under [code]; a row opens the ones under it. */
    private void showOrganizations(String code) {
        // Each call replaces the main list with a new adapter for that level, so tapping a row
        // drills down one level and the previous level leaves the list.
        OrgApi.queryOrganizations(LoginManager.getInstance().getUserId(), code, false, new Callback2<List<Organization>>() {
            @Override
            public void onSuccess(List<Organization> data) {
                List<ContactComplexModel> rows = new ArrayList<>();
                for (Organization org : data) {
                    rows.add(new ContactComplexModel(3, org, null));
                }
                ContactComplexAdapter adapter = new ContactComplexAdapter(ContactSelectActivity.this, "contact_select", null);
                adapter.setData(rows);
                adapter.setOnItemClickListener(org -> showOrganizations(org.getCode()));
                list.setAdapter(adapter);
            }

            @Override
            public void onError(CallbackError error) {
                // A null error shows a toast with a null message.
                ToastUtil.show(ContactSelectActivity.this, error == null ? null : error.getErrorMsg());
            }
        });
    }

    /** The members of the user's groups, the user aside. */
    private void showGroupMembers() {
        ConversationService service = IMEngine.getIMService(ConversationService.class);
        // Without the IM conversation service, nothing is loaded and the current list stays.
        if (service == null) {
            return;
        }
        final String me = LoginManager.getInstance().getUserId();
        // One map is shared by every group's member callback, so the list grows as each group
        // answers: each answer merges its members and re-renders all people gathered so far.
        final Map<String, String> people = new LinkedHashMap<>();
        service.listConversations(new Callback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> groups) {
                for (Conversation group : groups) {
                    group.getMembers(new Callback<List<Member>>() {
                        @Override
                        public void onSuccess(List<Member> members) {
                            // Member handling is posted to the UI thread, so the shared map is
                            // changed and the list is rebuilt there.
                            runOnUiThread(() -> {
                            for (Member member : members) {
                                String id = String.valueOf(member.user().openId());
                                String nick = member.user().nickname();
                                // A group nick names the member; without one in any group, the id does.
                                if (!id.equals(me) && (nick != null || !people.containsKey(id))) {
                                    people.put(id, nick != null ? nick : id);
                                }
                            }
                            showPeople(people);
                            });
                        }

                        @Override
                        public void onException(String code, String reason) {
                        }

                        @Override
                        public void onProgress(List<Member> data, int progress) {
                        }
                    });
                }
            }

            // Failures at either level are ignored: the list keeps what it showed, and groups that
            // did answer still appear.
            @Override
            public void onException(String code, String reason) {
            }

            @Override
            public void onProgress(List<Conversation> data, int progress) {
            }
        }, 0, GroupUtils.TYPE_GROUP);
    }

    /** The user's conversations, as the conversation list has them, to check by their titles. */
    private void showRecentConversations() {
        ConversationService service = IMEngine.getIMService(ConversationService.class);
        if (service == null) {
            return;
        }
        service.listConversations(new Callback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                Map<String, String> rows = new LinkedHashMap<>();
                for (Conversation conversation : conversations) {
                    // Ids go into recent before the rows are shown, so any conversation row that
                    // gets tapped is already known to finishSelect as a conversation rather than a
                    // person.
                    recent.put(conversation.conversationId(), conversation);
                    rows.put(conversation.conversationId(), conversation.title());
                }
                // The rows go through showPeople, so conversations share the checked map and the
                // pick limit with people.
                runOnUiThread(() -> showPeople(rows));
            }

            @Override
            public void onException(String code, String reason) {
            }

            @Override
            public void onProgress(List<Conversation> data, int progress) {
            }
        }, 0);
    }

    /** People to check (account id to name); a tap checks or unchecks one, up to the pick limit. */
    private void showPeople(Map<String, String> people) {
        final List<ContactNode> nodes = new ArrayList<>();
        for (Map.Entry<String, String> person : people.entrySet()) {
            ContactNode node = new ContactNode();
            node.code = person.getKey();
            node.name = person.getValue();
            // Rows are marked from checked, so moving between panels keeps earlier ticks visible.
            node.isSelected = checked.containsKey(node.code);
            nodes.add(node);
        }
        final OrgSearchAdapter adapter = new OrgSearchAdapter(this, false);
        adapter.setNodes(nodes);
        // With maxCount 2 and two ids checked, tapping a third unchecked row only shows the limit
        // toast and changes nothing. Tapping a checked row removes it and frees a place, and then
        // the strip and the done count are redrawn.
        adapter.setListener(pos -> {
            ContactNode node = nodes.get(pos);
            if (node.isSelected) {
                checked.remove(node.code);
            } else if (checked.size() >= maxCount) {
                ToastUtil.show(this, getString(R.string.contact_select_limit, maxCount));
                return;
            } else {
                checked.put(node.code, node.name);
            }
            // The node flips only after checked has changed, so its tick and the map agree; only
            // the tapped row is rebound.
            node.isSelected = !node.isSelected;
            adapter.notifyItemChanged(pos);
            showChecked();
        });
        list.setAdapter(adapter);
    }

    private List<TodoStaff> checkedStaff() {
        List<TodoStaff> staff = new ArrayList<>();
        for (Map.Entry<String, String> person : checked.entrySet()) {
            staff.add(new TodoStaff(person.getKey(), person.getValue(), null));
        }
        return staff;
    }

    private void showChecked() {
        checkedList.setAdapter(new StaffSelectAdapter(checkedStaff(), false));
        done.setText(getString(R.string.contact_select_done, checked.size()));
    }

    /** Sends the checked people and conversations; with nothing checked nothing is sent. */
    private void finishSelect(ContactSelectLauncher launcher) {
        if (checked.isEmpty()) {
            return;
        }
        List<ContactSelectModel> models = new ArrayList<>();
        for (Map.Entry<String, String> person : checked.entrySet()) {
            ContactSelectModel model = new ContactSelectModel();
            // The model is added before it is filled, so conversation entries, which skip the
            // rest, are still sent, carrying only the conversation.
            models.add(model);
            model.conversation = recent.get(person.getKey());
            if (model.conversation != null) {
                continue;
            }
            model.staff = new ContactSelectModel.Staff();
            model.staff.accountId = person.getKey();
            UserIdentityObject user = new UserIdentityObject();
            // Person keys are parsed as long uids here; conversation ids never reach this line
            // because of the continue above.
            user.uid = Long.parseLong(person.getKey());
            user.displayName = person.getValue();
            model.contactSelectObject = user;
        }
        ComponentEvent<List<ContactSelectModel>> event = new ComponentEvent<>("EVENT_SELECT_FINISH");
        // The list rides in the event's contactDomains field. The launcher's handler gets it only
        // when a launcher exists, while the staff bus gets the checked entries either way.
        event.contactDomains = models;
        if (launcher != null) {
            launcher.dispatch(event);
        }
        StaffSelectEventBus.getInstance().dispatch(checkedStaff());
    }
}
