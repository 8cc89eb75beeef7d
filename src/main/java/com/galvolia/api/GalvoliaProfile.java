package com.galvolia.api;

import android.graphics.Bitmap;
import android.text.TextUtils;

public class GalvoliaProfile extends Profile {
    private EndToEndEncryption m_e2ee = new EndToEndEncryption();

    public interface Listener {
        void GalvoliaProfile_onEndToEndEncryption(GalvoliaProfile p, int status);
        void GalvoliaProfile_onUpdate(GalvoliaProfile p);
    }

    public GalvoliaProfile() {

    }

    /**
     * Returns the E2EE and certificate methods associated with the profile.
     *
     * @return the object having the appropriate methods.
     */
    public EndToEndEncryption e2ee() {
        return m_e2ee;
    }

    @Override
    public void subscribe(boolean action) {
        super.subscribe(action);
    }

    /**
     * Requests a transient subscription to this profile. Not supported for groups.
     * @param flags         specifies if client must be subscribed to profiles, presence and activity updates
     * @param activity      activity states such as chatting, typing, etc.
     * @param timeout       duration of the request
     * @return -1 for groups, otherwise the result of the request
     */
    public int subscribeTransient(int flags, int activity, long timeout) {
        // A group id above 0 marks a group.
        if(getGroupId() > 0) return -1; // not supported for groups

        return Galvolia.subscribeTransient(getAddress(), flags, activity, timeout);
    }

    public boolean isContact() {
        return isSyncFlagSet(SYNCFLAG_CONTACT);
    }

    public void setContact(boolean sync) {
        super.setContact(sync, 0);
    }

    @Override
    public void setContact(boolean sync, int visibility) {
        super.setContact(sync, visibility);
    }


    public boolean isSubscribed() {
        return isSyncFlagSet(SYNCFLAG_SUBSCRIBE);
    }


    public boolean isOnline() {
        return super.isUserOnline();
    }

    public boolean isTypingInGroup(long groupid) {
        return super.isUserTyping(groupid);
    }
    /**
     * Same as isTypingInGroup. The no-argument form passes 0 for the one-to-one state.
     */
    public boolean isTyping(long groupid) {
        return super.isUserTyping(groupid);
    }

    public boolean isTyping() {
        return super.isUserTyping(0);
    }

    public boolean isChatting() {
        return super.isUserChatting(0);
    }

    public boolean isChattingInGroup(long groupid) {
        return super.isUserChatting(groupid);
    }

    public int getLastSeen() {
        return super.getUserLastSeen();
    }

    public String getImagePath() {
        return super.getImagePath(true);
    }

    public long getLocalFields() {
        return localProfileFields;
    }

    /**
     * Mode 3 used by remove() is 1|2. The image is cleared for local and full removal, but not for
     * synced-only removal.
     */
    public void removeLocalProfile() {
        setImage(null);

        // 1: local profile
        Galvolia.getNativeApi().delete_contact(address, groupid, 1);
        deleteUserProfile();
    }

    public void removeSyncedProfile() {
        // 2: synced profile
        Galvolia.getNativeApi().delete_contact(address, groupid, 2);
        deleteUserProfile();
    }

    public void remove() {
        setImage(null);

        // 3: local and synced profile
        Galvolia.getNativeApi().delete_contact(address, groupid, 3);
        deleteUserProfile();
    }

    /**
     * Groups are rejected, and the group id is always sent as 0.
     */
    private boolean requestRemoval() {
        if(isGroup()) return false;

        // 4: removal request
        Galvolia.getNativeApi().delete_contact(address, 0, 4);
        return true;
    }

    /**
     * Blocks the profile by enabling (if currently not blocked) or disabling (if currently blocked) all settings associated with blocking.
     * @return the blocked state after toggling; <code>false</code> for self and group profiles
     */
    public boolean toggleBlock() {
        if(selfProfile || isGroup()) return false;
        block(!isBlocked());
        return isBlocked();
    }

    /**
     * Blocks or unblocks messages, calls and profile subscription of the profile.
     * @param yes  <code>true</code> to block, <code>false</code> to unblock
     */
    public void block(boolean yes) {
        if(selfProfile || isGroup()) return;
        blockMessages(yes);
        blockCalls(yes);
        blockProfileSubscription(yes);
    }

    /**
     * Blocks or unblocks messages from the profile
     * @param yes  <code>true</code> to block, <code>false</code> to unblock
     */
    public void blockMessages(boolean yes) {
        if(selfProfile || isGroup()) return;
        enableSyncFlag(SYNCFLAG_MBLOCKED, yes);
    }

    /**
     * Blocks or unblocks calls from the profile
     * @param yes  <code>true</code> to block, <code>false</code> to unblock
     */
    public void blockCalls(boolean yes) {
        if(selfProfile || isGroup()) return;
        enableSyncFlag(SYNCFLAG_CBLOCKED, yes);
    }

    /**
     * Blocks or unblocks video calls from the profile
     * @param yes  <code>true</code> to block, <code>false</code> to unblock
     */
    public void blockVideoCalls(boolean yes) {
        if(selfProfile || isGroup()) return;
        enableSyncFlag(SYNCFLAG_VBLOCKED, yes);
    }

    /**
     * Turn on or turn off receiving group messages from the profile
     * @param yes  <code>true</code> to block (turn off), <code>false</code> to unblock (turn on)
     */
    public void blockGroupMessages(boolean yes) {
        if(selfProfile || isGroup()) return;
        enableSyncFlag(SYNCFLAG_GBLOCKED, yes);
    }


    public void blockProfile(boolean yes) {
        if(selfProfile || isGroup()) return;
        enableSyncFlag(SYNCFLAG_PBLOCKED, yes);
    }

    /**
     * Synonym for blockProfile()
     * @param yes  <code>true</code> to block (unsubscribe), <code>false</code> to unblock (subscribe)
     */
    public void blockProfileSubscription(boolean yes) {
        blockProfile(yes);
    }

    /**
     * Requests the peer to remove the profile.
     * @param yes  <code>true</code> to request removal
     */
    public void requestProfileRemoval(boolean yes) {
        if(selfProfile || isGroup()) return;
        enableSyncFlag(SYNCFLAG_DELETECONTACT, yes);
    }

    /**
     * Only message, call and profile-subscription blocks count. Video-call and group-message
     * blocks do not make a profile blocked.
     */
    public boolean isBlocked() {
        if(selfProfile || isGroup()) return false;
        return (isMessageBlocked() || isCallBlocked() || isProfileSubscriptionBlocked());
    }

    public boolean isMessageBlocked() {
        if(selfProfile || isGroup()) return false;
        return isSyncFlagSet(SYNCFLAG_MBLOCKED);
    }

    public boolean isCallBlocked() {
        if(selfProfile || isGroup()) return false;
        return isSyncFlagSet(SYNCFLAG_CBLOCKED);
    }


    public boolean isGroupMessageBlocked() {
        if(selfProfile || isGroup()) return false;
        return isSyncFlagSet(SYNCFLAG_GBLOCKED);
    }

    public boolean isVideoCallBlocked() {
        if(selfProfile || isGroup()) return false;
        return isSyncFlagSet(SYNCFLAG_VBLOCKED);
    }

    public boolean isProfileSubscriptionBlocked() {
        if(selfProfile || isGroup()) return false;
        return isSyncFlagSet(SYNCFLAG_PBLOCKED);
    }


    public void setDraft(String draft) {
        this.draft = draft;
    }

    public String getDraft() {
        return this.draft;
    }

    /**
     * TextUtils.isEmpty treats both null and "" as no image path.
     */
    public String getImageOrThumbnailPath() {
        String imagePath = getImagePath();
        if (!TextUtils.isEmpty(imagePath))
            return imagePath;
        return getThumbnailPath(true);
    }

    public Bitmap getImageOrThumbnail() {
        Bitmap b = getImage();
        if(null != b) return b;
        return getThumbnail();
    }

    /**
     * Copies only identity and display fields, with image and thumbnail references shared. The
     * result is always a plain GalvoliaProfile, so getGroupProfile on a clone of a group returns
     * null. The clone gets its own EndToEndEncryption object.
     */
    public GalvoliaProfile cloneProfile() {
        GalvoliaProfile p = new GalvoliaProfile();
        p.address = address;
        p.groupid = groupid;
        p.image = image;
        p.thumbnail = thumbnail;
        p.other = null;
        p.name = name;
        p.status = status;
        return  p;
    }

    /**
     * An inner class bound to its profile. For groups each method answers locally with false, -1
     * or null and never calls Galvolia.e2ee().
     */
    public class EndToEndEncryption {
        public boolean reset() {
            if(isGroup()) return false;
            return Galvolia.e2ee().reset(getAddress());
        }

        /**
         * Returns the E2EE status of the peer.
         *
         * @return the E2EE status, or -1 for groups
         */
        public int getStatus() {
            if(isGroup()) return -1;
            return Galvolia.e2ee().getStatus(getAddress());
        }

        /**
         * Returns true if E2EE is active
         *
         * @return true is E2EE is active, false otherwise
         */
        public boolean isActive() {
            if(isGroup()) return false;
            return Galvolia.e2ee().isActive(getAddress());
        }


        /**
         * <p>Set password for symmetric encryption.</p>
         *
         * @param password password used for password based encryption (PBE)
         * @return true on success
         */
        public boolean setPassword(String password) {
            if(isGroup()) return false;
            return Galvolia.e2ee().setPassword(getAddress(), password);
        }

        /**
         * Set additional authentication data
         *
         * @param aad additional authentication data
         * @return true on success
         */
        public boolean setAuthenticationData(String aad) {
            if(isGroup()) return false;
            return Galvolia.e2ee().setAuthenticationData(getAddress(), aad);
        }

        /**
         * <p>Set certificate of the peer if available</p>
         *
         * @param filename full path of the certificate
         * @return true on success
         */
        public  boolean setPeerCertificate(String filename) {
            if(isGroup()) return false;
            return  Galvolia.e2ee().setPeerCertificate(getAddress(), filename);
        }

        /**
         * <p>Get peer certificate organization if set</p>
         *
         * @return certificate organization
         */
        public String getPeerCertificateOrg() {
            if(isGroup()) return null;
            return Galvolia.e2ee().getPeerCertificateOrg(getAddress());
        }

        /**
         * <p>Get peer certificate common name if set</p>
         *
         * @return certificate common name
         */
        public String getPeerCertificateCommonName() {
            if(isGroup()) return null;
            return Galvolia.e2ee().getPeerCertificateCommonName(getAddress());

        }


        /**
         * Get the fingerprint
         *
         * @return  the fingerprint, or null for groups
         */
        public String getFingerprint() {
            if(isGroup()) return null;
            return Galvolia.e2ee().getFingerprint(getAddress());
        }

        /**
         * Get the user fingerprint
         *
         * @return the user fingerprint, or null for groups
         */
        public String getUserFingerprint() {
            if(isGroup()) return null;
            return Galvolia.e2ee().getUserFingerprint(getAddress());
        }
    }

    protected void on_e2e_status(int status) {
        informListeners(true, status);
    }

    /**
     * Returns null for any instance that is not a GalvoliaGroupProfile.
     */
    public GalvoliaGroupProfile getGroupProfile() {
        if(this instanceof GalvoliaGroupProfile)
            return (GalvoliaGroupProfile) this;

        return null;
    }
}
