/*
 * Represents a group as a profile: it defines the bit flags for group settings, member rights,
 * admin rights, call options and error codes, and turns group actions into requests to the native
 * API or the group manager. Admin-right checks read the inherited groupAdminFlags locally. A
 * settings fetch starts in getSettings, which registers a listener and asks for permissions.
 * Replies then come into setPermissions, which fills mSettings, mPermissions and mPins and posts
 * the result to the listener on the callback handler. mSettingsTime gates reuse of the cached
 * reply, and changes to settings or pins zero it. mPins is read and written under this object's
 * lock.
 */
package com.galvolia.api;

import java.util.ArrayList;
import java.util.List;

public class GalvoliaGroupProfile extends GalvoliaProfile {

    /**
     * Plain holder of one member's or one pin's rights. setPin copies its fields into native
     * arguments, packing callFlags with videoResolution through packCallFlags.
     */
    public static class MemberPermissions {
        /**
         * Send, receive, publish, subscribe and list. It excludes record and admin rights.
         */
        public long flags = MEMBERFLAG_ALL;
        /**
         * Zero by default, so new MemberPermissions grant no ADMINFLAG rights.
         */
        public long adminFlags = 0;

        public long callFlags = 0;
        public long callDuration = 0;
        public long videoResolution = 0;
        public long expiry = 0;

        private boolean canSend = false;
        private boolean canRecv = false;
    }

    /**
     * 0x80000000 cast to int is Integer.MIN_VALUE. If it is widened into a long flags field, sign
     * extension also sets bits 32 to 63.
     */
    protected static final int GROUPFLAG_DELETE = (int) 0x80000000;
    /**
     * The bits are not declared in ascending order. Bits 2, 10, 11, 14, 15 and 19 to 26 have no
     * group flag here.
     */
    public static final int GROUPFLAG_SENDBYSELECTED = 1 << 0;
    public static final int GROUPFLAG_SENDBYANYONE = 1 << 1;
    public static final int GROUPFLAG_AUTOADDMEMBER = 1 << 3;
    public static final int GROUPFLAG_NOSTORAGE = 1 << 6;
    public static final int GROUPFLAG_RECVROUNDROBIN = 1 << 5;
    public static final int GROUPFLAG_RECVBYSELECTED = 1 << 4;
    public static final int GROUPFLAG_RECVLOOPBACK = 1 << 7;
    public static final int GROUPFLAG_PUBBYSELECTED = 1 << 8;
    public static final int GROUPFLAG_PUBBYANYONE = 1 << 9;
    public static final int GROUPFLAG_SUBBYSELECTED = 1 << 12;
    public static final int GROUPFLAG_SUBBYANYONE = 1 << 13;
    public static final int GROUPFLAG_LISTBYSELECTED = 1 << 16;
    public static final int GROUPFLAG_LISTBYANYONE = 1 << 17;
    public static final int GROUPFLAG_NOSELFDELETE = 1 << 18;
    public static final int GROUPFLAG_PAUSE = 1 << 27;

    protected static final int MEMBERFLAG_DELETE = (int) 0x80000000;
    public static final int MEMBERFLAG_SEND = 1 << 0;
    public static final int MEMBERFLAG_RECV = 1 << 1;
    public static final int MEMBERFLAG_PUBL = 1 << 2;
    public static final int MEMBERFLAG_SUBS = 1 << 3;
    public static final int MEMBERFLAG_LIST = 1 << 4;
    public static final int MEMBERFLAG_RECORD = 1 << 5;
    /**
     * Worked value: 1|2|4|8|16 = 31. MEMBERFLAG_RECORD (32) and the higher member bits lie outside
     * it.
     */
    public static final int MEMBERFLAG_ALL = ((MEMBERFLAG_SEND | MEMBERFLAG_RECV) | (MEMBERFLAG_PUBL | MEMBERFLAG_SUBS) | (MEMBERFLAG_LIST));

    /**
     * These bits share the same member flags word as the rights above. MEMBERFLAG_ADMIN has the
     * same value as ADMINFLAG_OWNER (4096), but the two are meant for different words.
     */
    public static final int MEMBERFLAG_SHAREDPIN = 1 << 15;
    public static final int MEMBERFLAG_ADMIN = 1 << 12;
    public static final int MEMBERFLAG_NOSELFDELETE = 1 << 11;
    public static final int MEMBERFLAG_DELETEWITHPIN = 1 << 9;
    public static final int MEMBERFLAG_EXPIRYTS = 1 << 8;
    public static final int MEMBERFLAG_NOTIFYONLYNEW = 1 << 13;

    public static final int ADMINFLAG_MODIFY = 1 << 0;
    public static final int ADMINFLAG_ADDUSER = 1 << 4;
    public static final int ADMINFLAG_REMUSER = 1 << 5;
    public static final int ADMINFLAG_ADDADMIN = 1 << 6;
    public static final int ADMINFLAG_REMADMIN = 1 << 7;
    public static final int ADMINFLAG_REMOWNER = 1 << 8;
    public static final int ADMINFLAG_REMGROUP = 1 << 9;
    public static final int ADMINFLAG_CALLCONTROL = 1 << 10;
    public static final int ADMINFLAG_HANGUP = 1 << 11;
    public static final int ADMINFLAG_OWNER = 1 << 12;
    /**
     * Worked value: 65535 - 4096 = 61439. That is all low 16 bits except the owner bit, while
     * OWNERFLAG_ALL keeps that bit too.
     */
    public static final int ADMINFLAG_ALL = 65535 - ADMINFLAG_OWNER;
    public static final int OWNERFLAG_ALL = 65535;

    /**
     * Codes handed to Galvolia_onGroupError. getSettings picks DELETED or NOTMEMBER by itself when
     * the group is not active.
     */
    public static final int GROUPERROR_NOTMEMBER = 1;
    public static final int GROUPERROR_PERMISSION = 2;
    public static final int GROUPERROR_BADPIN = 3;
    public static final int GROUPERROR_ACCESSDENIED = 4;
    public static final int GROUPERROR_NOTSHAREDPIN = 5;
    public static final int GROUPERROR_GENERAL = 10;
    public static final int GROUPERROR_DELETED = 11;

    public static final int GALVOLIA_GROUPCALLFLAG_VALID = 1;
    public static final int GALVOLIA_GROUPCALLFLAG_AUDIO = 1 << 1;
    public static final int GALVOLIA_GROUPCALLFLAG_VIDEO = 1 << 2;
    public static final int GALVOLIA_GROUPCALLFLAG_DATA = 1 << 3;
    public static final int GALVOLIA_GROUPCALLFLAG_4_3 = 1 << 11;
    public static final int GALVOLIA_GROUPCALLFLAG_RECORD = 1 << 12;
    public static final int GALVOLIA_GROUPCALLFLAG_SIMULCAST = 1 << 9;
    public static final int GALVOLIA_GROUPCALLFLAG_SIMULCAST2 = 1 << 10;
    public static final int GALVOLIA_GROUPCALLFLAG_TALKING = 1 << 15;
    public static final int GALVOLIA_GROUPCALLFLAG_SCREEN = 1 << 8;
    public static final int GALVOLIA_GROUPCALLFLAG_FIXEDRESOLUTION = 1 << 17;
    public static final int GALVOLIA_GROUPCALLFLAG_FIXEDBITRATE = 1 << 16;
    public static final int GALVOLIA_GROUPCALLFLAG_FIXEDFRAMERATE = 1 << 18;
    public static final int GALVOLIA_GROUPCALLFLAG_PREFER264 = 1 << 19;
    /**
     * Worked value: 2|4|32768 = 32774. GALVOLIA_GROUPCALLFLAG_VALID is not included.
     */
    public static final int GALVOLIA_GROUPCALLFLAG_DEFAULT =
            GALVOLIA_GROUPCALLFLAG_AUDIO  | GALVOLIA_GROUPCALLFLAG_VIDEO | GALVOLIA_GROUPCALLFLAG_TALKING;

    /**
     * mSettings and mPermissions are set when a reply with code 1 arrives. mPinsArray is the
     * snapshot passed to listeners. A zero mSettingsTime marks the cache as stale.
     */
    private GroupSettings mSettings = null;
    private MemberPermissions mPermissions = null;
    private List<GroupPin> mPins = null;
    private GroupPin[] mPinsArray = null;
    private long mSettingsTime = 0;

    public GalvoliaGroupProfile() {

    }

    /**
     * Each can* method tests one ADMINFLAG bit of groupAdminFlags and sends no request.
     */
    public boolean canModify() {
        return FlagUtils.hasFlag(groupAdminFlags, ADMINFLAG_MODIFY);
    }

    public boolean canAddMembers() {
        return FlagUtils.hasFlag(groupAdminFlags, ADMINFLAG_ADDUSER);
    }

    public boolean canRemoveMembers() {
        return FlagUtils.hasFlag(groupAdminFlags, ADMINFLAG_REMUSER);
    }

    public boolean canAddAdmins() {
        return FlagUtils.hasFlag(groupAdminFlags, ADMINFLAG_ADDADMIN);
    }

    public boolean canRemoveAdmins() {
        return FlagUtils.hasFlag(groupAdminFlags, ADMINFLAG_REMADMIN);
    }

    public boolean canRemoveOwner() {
        return FlagUtils.hasFlag(groupAdminFlags, ADMINFLAG_REMOWNER);
    }

    public boolean canRemoveGroup() {
        return FlagUtils.hasFlag(groupAdminFlags, ADMINFLAG_REMGROUP);
    }

    public long getRequestId() {
        return mRequestId;
    }

    @Override
    public String getFirstName() {
        return super.getName();
    }

    @Override
    public String getFirstNameOrAddress(String defVal) {
        return super.getNameOrAddress(defVal);
    }

    public GalvoliaProfile getLastAdmin() {
        return Galvolia.getProfile(groupAdmin);
    }

    /**
     * Passing beginning as true resets the mDbId cursor so the listing starts over. The members
     * list is cleared before the request, and results arrive asynchronously through the registered
     * listener. The method returns 0 whatever happens.
     */
    public int getMembers(int count, boolean beginning, Galvolia.GroupListener l) {
        if(beginning)
            mDbId = 0;

        members.clear();

        long listenerId = Galvolia.getGroupManager().registerListener(l);
        Galvolia.getNativeApi().group_get_members(listenerId, groupid, mDbId, count);
        return 0;
    }

    /**
     * Member type 1 is the owner and type 2 is an admin. equals and hashCode both depend only on
     * address.
     */
    public static class Member {
        protected String address = null;
        protected int type = 0;

        public Member(String a, int t) {
            address = a;
            type = t;
        }

        public boolean isAdmin() {
            // 1: owner, 2: admin
            if(type == 1 || type == 2)
                return true;

            return false;
        }

        public boolean isOwner() {
            if(type == 1)
                return true;

            return false;
        }

        public GalvoliaProfile getProfile() {
            return Galvolia.getProfile(address);
        }

        public String getAddress() {
            return address;
        }

        @Override
        public int hashCode() {
            return (int) Galvolia.getNativeApi().crc(address);
        }

        @Override
        public boolean equals(Object o){

            // The instanceof test also returns false for null, before any cast.
            if (!(o instanceof Member)) {
                return false;
            }

            if (o == this) {
                return true;
            }

            final Member m = (Member) o;

            // stringChanged returning false means the two addresses match, so the members are
            // equal.
            if (!GalvoliaUtils.stringChanged(address, m.address, true))
                return true;

            return false;
        }
    }

    /**
     * A pin number paired with the rights it grants. setPermissions builds one for each reply
     * whose pin value is 100 or more.
     */
    public static class GroupPin {
        public long pin = 0;
        public MemberPermissions permissions;
    }

    public static class GroupSettings {
        public String name = "";
        public long flags = 0;
        public long callFlags = GALVOLIA_GROUPCALLFLAG_DEFAULT;
        public long callDuration = 0;
        public long videoResolution = 0;
        public long expiry = 0;

    }

    /**
     * A null listener returns -1 at once. An inactive group reports its error asynchronously and
     * returns 0. Otherwise the method returns the native request result, and the reply later
     * arrives through setPermissions.
     */
    public int getSettings(Galvolia.GroupListener l) {
        if(null == l) return -1;

        if(!isActive()) {
            Galvolia.getCallbackHandler().post(new Runnable() {
                @Override
                public void run() {
                    l.Galvolia_onGroupError(GalvoliaGroupProfile.this, isDeleted()? GROUPERROR_DELETED : GROUPERROR_NOTMEMBER);
                }
            });

            return 0;
        }

        // Settings fetched within the last 15*1000 units of getTimestamp are reused. setProperties
        // and every pin change zero mSettingsTime to force a fresh fetch. A cached reply reaches the
        // listener synchronously, before this method returns.
        if(null != mSettings && null != mPermissions) {
            long now = Galvolia.getTimestamp();
            if((now - mSettingsTime) < 15*1000) {
                //send cached
                l.Galvolia_onGroupSettings(this, mSettings, mPermissions, mPinsArray);
                return 0;
            }
        }

        // The pin list is emptied under the same lock that setPermissions appends under, so the
        // coming replies rebuild it from scratch.
        synchronized (this) {
            if(null != mPins) mPins.clear();
        }

        long listenerId = Galvolia.getGroupManager().registerListener(l);
        return Galvolia.getNativeApi().group_get_permissions(listenerId, groupid);
    }

    /**
     * Returns false whatever the native delete does.
     */
    public boolean deleteGroup() {

        Galvolia.getNativeApi().group_delete(groupid);

        return false;
    }

    /**
     * Null permissions become defaults: flags MEMBERFLAG_ALL and no admin rights. The request goes
     * out with the remove flag false and no listener.
     */
    public int addMembers(String []members, MemberPermissions permissions, long pin) {
        if(null == permissions) permissions = new MemberPermissions();
        Galvolia.getGroupManager().sendGroupRequest(members, groupid, pin, permissions, false, null);
        return 0;
    }

    public int addMembers(String []members, MemberPermissions permissions) {
        return addMembers(members, permissions, 0);
    }

    public int addMember(String member, MemberPermissions permissions, long pin) {
        String [] m = {member};
        return addMembers(m, permissions, pin);
    }

    public int addMember(String member, MemberPermissions permissions) {
        return addMember(member, permissions, 0);
    }

    /**
     * Sends an empty member array with the pin and the remove flag false, passing the listener on
     * to the group manager.
     */
    public void join(long pin, Galvolia.GroupListener l) {
        String [] members = {};
        Galvolia.getGroupManager().sendGroupRequest(members, groupid, pin, null, false, l);
    }

    /**
     * Uses the same request as removeMembers, but with an empty member array.
     */
    public void leave() {
        String [] members = {};
        Galvolia.getGroupManager().sendGroupRequest(members, groupid, 0, null, true, null);
    }


    /**
     * Only flags and adminFlags are taken from the arguments. The call fields and expiry keep
     * their zero defaults.
     */
    @Deprecated()
    public int addMembers(String[] members, long permissions, long adminFlags) {
        MemberPermissions memberPermissions = new MemberPermissions();
        memberPermissions.flags = permissions;
        memberPermissions.adminFlags = adminFlags;
        return addMembers(members, memberPermissions);
    }

    public int removeMembers(String []members) {
        Galvolia.getGroupManager().sendGroupRequest(members, groupid, 0, null, true, null);

        return 0;
    }

    public int removeMember(String member) {
        String [] members = {member};
        return removeMembers(members);
    }

    /**
     * Zeroing mSettingsTime first makes the next getSettings fetch again. Listener id 0 means no
     * listener is registered for a reply.
     */
    public void setProperties(GroupSettings g) {
        mSettingsTime = 0;

        long callFlags = Galvolia.getGroupManager().packCallFlags(g.callFlags, g.videoResolution);
        Galvolia.getNativeApi().group_set(0, groupid, g.flags, callFlags,
                g.callDuration, g.name);
    }

    /**
     * With a null listener, lid stays 0. setPin is called with pin 0, which asks for a new pin.
     */
    public void addPin(MemberPermissions p, Galvolia.GroupListener l, long pinFlags, long pinExpiry) {
        mSettingsTime = 0;

        long lid = (null == l)? 0: Galvolia.getGroupManager().registerListener(l);
        setPin(lid, 0, pinFlags, pinExpiry, p, false);
    }

    public void addPin(MemberPermissions p, Galvolia.GroupListener l) {
        addPin(p, l, 0, 0);
    }

    /**
     * With no pin list loaded, the delete is sent blindly and true is returned. Otherwise only a
     * pin present in the list is deleted. An unknown pin returns false and sends nothing. The list
     * is read under the lock that replies fill it under.
     */
    public synchronized boolean removePin(long pin) {
        mSettingsTime = 0;
        if(null == mPins) {
            setPin(0, pin, 0, 0, null, true);
            return true;
        }

        int i = 0;
        for(i = 0; i < mPins.size(); i++) {
            GroupPin gpin = mPins.get(i);
            if(gpin.pin != pin) continue;

            // The method returns right after removing the entry, so the loop never continues over
            // the changed list.
            mPins.remove(gpin);
            setPin(0, pin, 0, 0, null, true);
            return true;
        }

        return false;
    }

    /**
     * Works like removePin but resends the pin with del false and the new rights. An unknown pin
     * returns false and sends nothing.
     */
    public synchronized boolean editPin(long pin, MemberPermissions p, long pinFlags, long pinExpiry) {
        mSettingsTime = 0;
        if(null == mPins) {
            setPin(0, pin, pinFlags, pinExpiry, p, false);
            return true;
        }

        int i = 0;
        for(i = 0; i < mPins.size(); i++) {
            GroupPin gpin = mPins.get(i);
            if(gpin.pin != pin) continue;

            mPins.remove(gpin);
            setPin(0, pin, pinFlags, pinExpiry, p, false);
            return true;
        }

        return false;
    }

    /**
     * Fills 11 of the 12 slots; slot 11 stays 0. Pin 0 with del false creates a new pin, which is
     * how addPin calls it. Null permissions become defaults, with flags MEMBERFLAG_ALL.
     */
    private void setPin(long lid, long pin, long pinFlags, long pinExpiry, MemberPermissions p, boolean del) {
        if(null == p) p = new MemberPermissions();
        long[] args = new long[12];
        args[0] = groupid;
        args[1] = lid;
        args[2] = p.flags;
        args[3] = p.adminFlags;
        args[4] = Galvolia.getGroupManager().packCallFlags(p.callFlags, p.videoResolution);
        args[5] = p.callDuration;
        args[6] = p.expiry;
        args[7] = pin;
        args[8] = pinFlags;
        args[9] = pinExpiry;
        args[10] = (del)? 1: 0;
        Galvolia.getNativeApi().native_function(12, null, null, args);
    }

    /**
     * If no listener is registered under lid, as with the lid 0 that setProperties uses, the
     * settings are dropped. Otherwise they are posted to the callback handler.
     */
    private void onGroupSettings(long lid, final GroupSettings gs, final MemberPermissions mp, final GroupPin[] pins) {

        final Galvolia.GroupListener m = Galvolia.getGroupManager().findListener(lid);
        if(null == m) return;

        Galvolia.getCallbackHandler().post(new Runnable() {
            @Override
            public void run() {
                m.Galvolia_onGroupSettings(GalvoliaGroupProfile.this, gs, mp, pins);
            }
        });
    }

    /**
     * The pin argument works as a reply code. 1 carries own permissions, rebuilds mSettings from p
     * and the name, and drops the pin list. 2 updates the call and flag fields of mSettings. 0
     * ends the reply. Values from 3 to 99 are ignored, and values of 100 or more are pins.
     * Example: replies 1, 150, 273 and then 0 give mPins [150, 273] and a two-element array sent
     * to the listener.
     */
    protected void setPermissions(long lid, long pin, long gFlags, MemberPermissions p) {
        if(1 == pin) {
            mPermissions = p;
            mSettings = new GroupSettings();

            mSettings.name = getName();
            mSettings.flags = gFlags;
            mSettings.callFlags = p.callFlags;
            mSettings.callDuration = p.callDuration;
            mSettings.videoResolution = p.videoResolution;
            synchronized (this) {
                mPins = null;
            }
            return;
        }

        if(2 == pin) {
            mSettings.flags = gFlags;
            mSettings.callFlags = p.callFlags;
            mSettings.callDuration = p.callDuration;
            mSettings.videoResolution = p.videoResolution;

            return;
        }

        if(0 == pin) {
            // An empty or missing pin list yields a null array, not a zero-length one.
            mPinsArray = null;
            if(null != mPins && mPins.size() > 0) {
                mPinsArray = new GroupPin[mPins.size()];
                mPins.toArray(mPinsArray);
            }

            // The time is stamped only when the closing code 0 arrives, so the cache counts as
            // fresh only after a complete reply.
            mSettingsTime = Galvolia.getTimestamp();
            onGroupSettings(lid, mSettings, mPermissions, mPinsArray);
            return;
        }

        if(pin < 100) return;

        GroupPin newPin = new GroupPin();
        newPin.pin = pin;
        newPin.permissions = p;

        synchronized (this) {
            if (null == mPins) {
                mPins = new ArrayList<>();
            }

            mPins.add(newPin);
        }
    }

    /**
     * Finds the listener and posts to it the same way as onGroupSettings. Nothing happens when lid
     * has no listener.
     */
    protected void onGroupError(long lid, final int e) {
        final Galvolia.GroupListener m = Galvolia.getGroupManager().findListener(lid);
        if(null == m) return;

        Galvolia.getCallbackHandler().post(new Runnable() {
            @Override
            public void run() {
                m.Galvolia_onGroupError(GalvoliaGroupProfile.this, e);
            }
        });
    }

}
