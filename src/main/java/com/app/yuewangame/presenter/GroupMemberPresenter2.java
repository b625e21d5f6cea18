/*
 * Backs a member picker for a group. It loads member pages that match a keyword into members, lets
 * the view set a seletor flag on each member, and invites the selected ones. GroupMembersCallback
 * appends each page and replaces groupPage, whose paging state drives loadMore. Inviting stores
 * the ids in selectedIds and sends them to the app server; on success GroupAddUsersTask adds them
 * in Hyphenate and reports through handler.
 */
package com.app.yuewangame.presenter;

import android.os.Handler;

import com.app.controller.ApiService;
import com.app.controller.ControllerHub2;
import com.app.controller.DataCallback;
import com.app.model.protocol.GroupChatP;
import com.app.model.protocol.bean.GroupChatB;
import com.app.model.protocol.bean.UserSimpleB;
import com.app.presenter.BasePresenter;
import com.app.yuewangame.callback.GroupSettingView;

import java.util.ArrayList;
import java.util.List;

public class GroupMemberPresenter2 extends BasePresenter {

	GroupSettingView view = null;
	GroupChatB group;
	/**
	 * Holds the latest page reply, which is passed back on each load; a null users list on it
	 * marks a fresh start.
	 */
	GroupChatP groupPage = new GroupChatP();
	List<UserSimpleB> members = new ArrayList<>();

	private ApiService controller;
	private String keyword = "";
	/**
	 * Written by inviteSelected and read later by GroupAddUsersTask on another thread.
	 */
	String[] selectedIds;
	/**
	 * Made during construction, so it binds to the constructing thread's Looper.
	 */
	Handler handler = new GroupInviteHandler(this);

	private DataCallback<GroupChatP> inviteCallback = new GroupInviteCallback(this);
	private DataCallback<GroupChatP> membersCallback = new GroupMembersCallback(this);

	public GroupMemberPresenter2(GroupSettingView view) {
		super(view);
		this.view = view;
		controller = ControllerHub2.getChatManager();
	}

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public GroupChatB getGroup() {
		return group;
	}

	public void setGroup(GroupChatB group) {
		this.group = group;
	}

	public List<UserSimpleB> getFriends() {
		return members;
	}

	public Handler getHandler() {
		return handler;
	}

	private void loadMembers() {
		controller.fetchGroupChatByPairB("" + group.getId(), keyword,
				groupPage, membersCallback);
	}

	public List<UserSimpleB> getMembers() {
		return members;
	}

	public void selectAll() {
		for (int i = 0; i < members.size(); i++) {
			members.get(i).setSeletor(true);
		}
	}

	public void deselectAll() {
		for (int i = 0; i < members.size(); i++) {
			members.get(i).setSeletor(false);
		}
	}

	public void loadMore() {
		if (groupPage != null) {
			if (groupPage.isLastPaged()) {
				// On the last page the toast and requestDataFinish run about 222 ms later through
				// handler.
				handler.postDelayed(new MemberLastPageTask(this), 222);
			} else {
				loadMembers();
			}
		}
	}

	public void refresh(String keyword) {
		this.keyword = keyword;
		// Nulling users also tells GroupMembersCallback to clear members before it adds the reply.
		groupPage.setUsers(null);
		members.clear();
		loadMembers();
	}

	public void inviteSelected() {
		List<String> ids = new ArrayList<>();
		for (int i = 0; i < members.size(); i++) {
			if (members.get(i).isSeletor()) {
				ids.add("" + members.get(i).getId());
			}
		}
		// Ids go out as decimal strings; when nothing is selected, no request is made and
		// selectedIds keeps its old value.
		if (ids.size() > 0) {
			selectedIds=ids.toArray(new String[ids.size()]);
			controller.fetchGroupChatByNames("" + group.getId(), selectedIds,
					inviteCallback);
		}
	}

	/**
	 * Same scan as inviteSelected, but the ids are not kept.
	 */
	public boolean hasSelectedMembers() {
		List<String> ids = new ArrayList<>();
		for (int i = 0; i < members.size(); i++) {
			if (members.get(i).isSeletor()) {
				ids.add("" + members.get(i).getId());
			}
		}
		return ids.size() > 0;
	}
}
