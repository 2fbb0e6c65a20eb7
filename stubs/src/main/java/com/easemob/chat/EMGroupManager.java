// Stand-in for the Easemob chat SDK, written for this project, that lets the app's code run.
package com.easemob.chat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Groups kept in memory on this device. */
public class EMGroupManager {
    private static final EMGroupManager instance = new EMGroupManager();

    private final Map<String, EMGroup> groups = new LinkedHashMap<String, EMGroup>();
    private int nextId = 1;

    public static EMGroupManager getInstance() {
        return instance;
    }

    public void loadAllGroups() {
    }

    public synchronized EMGroup getGroup(String groupId) {
        return groups.get(groupId);
    }

    public synchronized List<EMGroup> getAllGroups() {
        return new ArrayList<EMGroup>(groups.values());
    }

    /** Makes a group of the current user and the given members. */
    public synchronized EMGroup createPrivateGroup(String groupName, String desc, String[] members, boolean allowInvite) {
        List<String> all = new ArrayList<String>();
        String owner = EMChatManager.getInstance().getCurrentUser();
        if (owner != null) {
            all.add(owner);
        }
        all.addAll(Arrays.asList(members));
        EMGroup group = new EMGroup(String.valueOf(nextId++), groupName, all);
        groups.put(group.getGroupId(), group);
        return group;
    }
}
