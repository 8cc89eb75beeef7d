/*
 * Turns group events read from the native layer into changes on group profiles and callbacks to
 * app listeners, and builds outgoing group requests. A listener passed to sendGroupRequest is
 * stored under a random request id. That id goes to the native side and comes back in
 * handleGroupUpdate, where findListener resolves it through a weak reference. handleGroupUpdate
 * works in batches: records that carry a member address collect members into the profile's members
 * or membersNew list, and a record whose address is null takes a snapshot of them and posts the
 * callbacks to the callback handler. handlePermissions and handleGroupError apply their records
 * straight to the profile.
 */
package com.galvolia.api;

import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public final class GroupManager {
    /**
     * Bits of the action value read in handleGroupUpdate; each bit is a distinct power of two, so
     * one record can carry several of them.
     */
    protected static final int FLAG_CREATED = 1;
    protected static final int FLAG_JOINED = 2;
    private static final int FLAG_OWNER = 1;
    private static final int FLAG_JOIN = 2;
    private static final int FLAG_LEFT = 4;
    private static final int FLAG_MEMBERS = 8;
    private static final int FLAG_PERMISSIONS = 0x10;
    private static final int FLAG_CLEAR_MEMBERS = 0x20;
    private static final int FLAG_MEMBER_REMOVED = 0x40;
    private static final int FLAG_ADMIN = 0x80;

    /**
     * Keyed by "req-" plus the request id; values are weak, so an entry does not keep alive a
     * listener the app has dropped.
     */
    private HashMap<String, WeakReference<Galvolia.GroupListener>> listenerRefs = new HashMap<>();
    private JNIAPI jniApi = null;
    /**
     * Static, yet assigned by every constructor call, so all instances share the set given to the
     * most recently built manager.
     */
    static Set<Galvolia.GroupListener> listeners;

    public GroupManager(JNIAPI jniapi, Set<Galvolia.GroupListener> listeners) {
        this.listeners = listeners;
        this.jniApi = jniapi;
    }

    /**
     * Returns 0 for a null listener, which findListener reads as "no listener". Otherwise it draws
     * random ids until the key is unused; id 42, for example, gives key "req-42".
     */
    protected final long registerListener(Galvolia.GroupListener listener) {
        if (listener == null) return 0;

        long id = 0;
        String key = null;
        do {
            id = Galvolia.random();
            key = "req-" + id;
        } while (null != listenerRefs.get(key));

        listenerRefs.put(key, new WeakReference<Galvolia.GroupListener>(listener));
        return id;
    }

    /**
     * Returns null for id 0, for an id never registered, and for a listener that has already been
     * collected.
     */
    protected final Galvolia.GroupListener findListener(long requestId) {
        Galvolia.GroupListener target = null;
        if (0 == requestId) return null;

        String key = "req-" + requestId;

        WeakReference<Galvolia.GroupListener> listenerWeakReference = listenerRefs.get(key);
        if (null == listenerWeakReference) return null;

        target = listenerWeakReference.get();
        if (target == null) return null;

        return target;

    }

    /**
     * Fields must be read in this fixed order: three byte strings, then five longs. The last long
     * is read and ignored so that the reader stays aligned.
     */
    public final void handleGroupUpdate(GalvoliaUtils.ValueReader reader) {
        String gname = GalvoliaUtils.byteToString(reader.nextBytes());
        String gadmin = GalvoliaUtils.byteToString(reader.nextBytes());
        String maddress = GalvoliaUtils.byteToString(reader.nextBytes());

        long gid = reader.nextLong(0);
        int mflags = (int) reader.nextLong(0);
        long action = reader.nextLong(0);
        long requestId = reader.nextLong(0);
        reader.nextLong(0);

        // Records for group id 0 or -1 are dropped before any profile lookup, so they change
        // nothing.
        if (0 == gid) return;
        if (-1 == gid) return;

        GalvoliaProfile p = Galvolia.getProfile(gid);
        // The incoming name only fills an empty one, so a name already on the profile is kept.
        if (TextUtils.isEmpty(p.name))
            p.name = gname;

        final boolean isCreated = FlagUtils.hasFlag(action, GroupManager.FLAG_CREATED);
        final boolean isJoined = FlagUtils.hasFlag(action, GroupManager.FLAG_JOINED);

        final boolean isLeft = FlagUtils.hasFlag(action, GroupManager.FLAG_LEFT);
        final boolean isMembersReset = FlagUtils.hasFlag(action, GroupManager.FLAG_MEMBERS);

        FlagUtils.hasFlag(action, GroupManager.FLAG_PERMISSIONS);

        FlagUtils.hasFlag(action, GroupManager.FLAG_ADMIN);
        final boolean resetMembers = FlagUtils.hasFlag(action, GroupManager.FLAG_CLEAR_MEMBERS);
        final boolean isMemberRemoved = FlagUtils.hasFlag(action, GroupManager.FLAG_MEMBER_REMOVED);

        boolean isOwnAddress = false;


        // Member record: it is added to a list and nothing is posted until a record with a null
        // address closes the batch.
        if (null != maddress) {
            if (null != gadmin) p.groupAdmin = gadmin;
            p.mRequestId = requestId;
            GalvoliaGroupProfile.Member md = new GalvoliaGroupProfile.Member(maddress, mflags);

            // A plain listing (no joined, left or removed bit) goes into members; a reset or
            // created bit empties the list first. For example, action 1 (created) clears the list
            // and then adds this member.
            if (!isJoined && !isLeft && !isMemberRemoved){
                if (resetMembers || isCreated) p.members.clear();
                p.members.add(md);
                return;
            }

            // Change records collect in membersNew, which the closing record takes as its
            // snapshot.
            if (resetMembers) p.membersNew.clear();
            p.membersNew.add(md);

            return;
        }

        GalvoliaGroupProfile.Member members[] = null;
        // The members flag ends a listing: the collected members become the array handed to the
        // callback, and the profile's list is emptied.
        if (isMembersReset) {
            members = new GalvoliaGroupProfile.Member[p.members.size()];
            p.members.toArray(members);
            p.members.clear();
        } else if (isJoined || isLeft || isMemberRemoved) {
            // look for our own address among the changed members
            for (GalvoliaGroupProfile.Member m : p.membersNew) {
                // Entries for which stringChanged against the local address returns true are
                // skipped; the first other entry sets isOwnAddress and ends the search.
                if (true == GalvoliaUtils.stringChanged(Galvolia.getAddress(), m.address, true))
                    continue;
                isOwnAddress = true;
                if (isCreated && m.isOwner()) {
                    // The owner of a newly created group gets all admin flags (OWNERFLAG_ALL), but
                    // only if no admin flags are set yet.
                    if(0 == p.groupAdminFlags)
                        p.groupAdminFlags = GalvoliaGroupProfile.OWNERFLAG_ALL;
                }
                break;
            }
            // The snapshot is taken and the list cleared, so the next batch starts empty. When
            // none of these bits is set, members stays null.
            members = new GalvoliaGroupProfile.Member[p.membersNew.size()];
            p.membersNew.toArray(members);
            p.membersNew.clear();
        }

        final GalvoliaGroupProfile.Member[] m = members;
        final Galvolia.GroupListener groupListener = findListener(requestId);
        final boolean finalIsOwnAddress = isOwnAddress;
        // Callbacks run later on the callback handler, after the profile fields above have already
        // been updated on this thread.
        Galvolia.getCallbackHandler().post(new Runnable() {
            @Override
            public void run() {
                {
                    // A create is reported only to the listener of the request, and it can be
                    // combined with any of the cases below.
                    if (isCreated && null != groupListener){
                        groupListener.Galvolia_onGroupCreated(p);
                    }

                    // A members listing reaches only the request's listener and never the shared
                    // set. A join with a request listener also ends here; a join without one falls
                    // through to the shared set.
                    if (isMembersReset) {
                        if (null != groupListener) groupListener.Galvolia_onGroupMembers(p, m);
                        return;
                    } else if (isJoined) {
                        if (null != groupListener) {
                            groupListener.Galvolia_onGroupJoined(p);
                            return;
                        }
                    }

                    Iterator<Galvolia.GroupListener> iterator = listeners.iterator();
                    try {

                        while (iterator.hasNext()) {
                            Galvolia.GroupListener g = iterator.next();
                            if (null == g) continue;
                            // For a leave of our own address, each listener first gets onGroupLeft
                            // and then the profile is marked not a member and profiles are
                            // refreshed; this happens inside the loop, so it runs once per
                            // listener.
                            if (isLeft){
                                if(finalIsOwnAddress){
                                    g.Galvolia_onGroupLeft(p);
                                    p.setNotMemberNotDirty();
                                    Galvolia.getProfileManager().update();
                                }
                                g.Galvolia_onGroupMembersRemoved(p, m);
                            } else {
                                // Records with neither the joined nor the removed bit, such as a
                                // bare create, reach no shared listener.
                                if(!(isJoined || isMemberRemoved)) continue;
                                // Our own join is announced by onGroupJoined only for a group not
                                // created in this same record; the member callback always follows.
                                if(isJoined && finalIsOwnAddress && !isCreated)
                                    g.Galvolia_onGroupJoined(p);

                                g.Galvolia_onGroupMembersJoined(p, m);
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            }
        });
    }

    /**
     * Reads group id, fid, member flags and admin flags, then the four permission values, all in
     * this fixed order.
     */
    public static void handlePermissions(GalvoliaUtils.ValueReader reader) {
        long gid = reader.nextLong(0);
        long fid = reader.nextLong(0);
        long mflags = reader.nextLong(0);
        long aflags = reader.nextLong(0);

        GalvoliaProfile p = Galvolia.getProfile(gid);

        GalvoliaGroupProfile.MemberPermissions perm = new GalvoliaGroupProfile.MemberPermissions();
        perm.flags = reader.nextLong(0);
        perm.adminFlags = reader.nextLong(0);
        perm.callFlags = reader.nextLong(0);
        perm.callDuration = reader.nextLong(0);
        // video resolution is packed into bits 24-27 of the call flags
        perm.videoResolution = (perm.callFlags>>24) & 0x0F;
        // Only the low 24 bits are kept: for example, 0x03000005 gives videoResolution 3 and
        // callFlags 5.
        perm.callFlags = perm.callFlags & 0x00FFFFFF;

        p.getGroupProfile().setPermissions(fid, mflags, aflags, perm);
    }

    /**
     * Reads the group id, the request id and the error code in that order.
     */
    public static void handleGroupError(GalvoliaUtils.ValueReader reader) {

        long gid = reader.nextLong(0);
        long requestId =  reader.nextLong(0);
        long error = reader.nextLong(0);

        GalvoliaProfile p = Galvolia.getProfile(gid);
        // GROUPERROR_DELETED marks the profile deleted and GROUPERROR_NOTMEMBER marks it not a
        // member. Both then refresh profiles before the error reaches the group profile.
        if(GalvoliaGroupProfile.GROUPERROR_DELETED == error) {
            p.setDeletedNotDirty();
            Galvolia.getProfileManager().update();
        }
        if(GalvoliaGroupProfile.GROUPERROR_NOTMEMBER == error) {
            p.setNotMemberNotDirty();
            Galvolia.getProfileManager().update();
        }


        // Every error, including the two above, is passed to the group profile as an int, together
        // with its request id.
        p.getGroupProfile().onGroupError(requestId, (int)error);
    }

    /**
     * Reverse of the split in handlePermissions: resolution 3 and flags 5 give 0x03000005. The
     * masks drop higher bits, so resolution 0x13 is packed as 3.
     */
    protected static long packCallFlags(long callFlags, long videoResolution) {
        videoResolution &= 0x0F;
        callFlags &= 0x00FFFFFF;
        return (videoResolution<<24)|callFlags;
    }

    protected final void sendGroupRequest(String members[], long gid, long status,
                              GalvoliaGroupProfile.MemberPermissions permissions, boolean removeMembers, Galvolia.GroupListener l) {
        // Stays 0 without a listener, so the reply for this request finds no listener and goes
        // only to the shared set.
        long reqId = 0;
        if(null != l) reqId = registerListener(l);
        // Removals always use a fresh permissions object with both flag sets zeroed, so the
        // caller's object is not altered.
        if(null == permissions || removeMembers)
            permissions = new GalvoliaGroupProfile.MemberPermissions();

        if(removeMembers) {
            permissions.flags = 0;
            permissions.adminFlags = 0;
        }

        // The position of each value must match what the native side reads; the last slot is
        // always 0.
        long[] intparams = {gid, reqId, permissions.flags, permissions.adminFlags, packCallFlags(permissions.callFlags, permissions.videoResolution), permissions.callDuration, permissions.expiry, status, removeMembers?1:0, 0};
        Galvolia.getNativeApi().native_function(11, members, null, intparams);
    }


}
