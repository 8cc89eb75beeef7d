package com.galvolia.api;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The SDK's profile registry: one GalvoliaProfile per address or group id, the self profile, the
 * recently active profiles and the sorted list of visible ones. Records that the engine reports
 * are stored or merged here.
 */
public final class ProfileManager {
    static Set<Galvolia.ProfileListener> profileListeners;
    static Set<Galvolia.EndToEndEncryptionListener> endToEndEncryptionListeners;

    private final JNIAPI jniApi;
    protected GalvoliaSelfProfile selfProfile;
    protected final ConcurrentHashMap<String, GalvoliaProfile> userProfiles = new ConcurrentHashMap<>();
    protected final ArrayList<GalvoliaProfile> recentProfiles = new ArrayList<>();

    private ArrayList<GalvoliaProfile> sortedProfiles = null; // rebuilt when null
    private final Set<GalvoliaProfile> hiddenInactive = new HashSet<>();

    public ProfileManager(JNIAPI jniapi, Set<Galvolia.ProfileListener> profileListeners,
                          Set<Galvolia.EndToEndEncryptionListener> e2eeListeners) {
        ProfileManager.profileListeners = profileListeners;
        ProfileManager.endToEndEncryptionListeners = e2eeListeners;
        this.jniApi = jniapi;
        selfProfile = newSelfProfile();
    }

    private static GalvoliaSelfProfile newSelfProfile() {
        GalvoliaSelfProfile p = new GalvoliaSelfProfile();
        p.selfProfile = true;
        p.flag |= Profile.FLAG_SELFPROFILE;
        return p;
    }

    /**
     * Groups by "#" + group id, users by address.
     */
    private static String key(String peer, long gid) {
        return (gid > 0) ? "#" + gid : peer;
    }

    protected GalvoliaProfile lookupProfile(String peer, long gid) {
        String key = key(peer, gid);
        return (null == key) ? null : userProfiles.get(key);
    }

    /**
     * Gets or creates the profile; a group id gives a GalvoliaGroupProfile. A new profile is
     * offered to the app's ProfileListeners when lookups are enabled.
     */
    protected GalvoliaProfile fetchProfile(String peer, long gid) {
        GalvoliaProfile p;
        synchronized (userProfiles) {
            p = lookupProfile(peer, gid);
            if (null != p)
                return p;

            p = (gid > 0) ? new GalvoliaGroupProfile() : new GalvoliaProfile();
            p.groupid = gid;
            p.address = (gid > 0) ? "" : peer;
            p.newProfile = true;
            userProfiles.put(key(peer, gid), p);
            sortedProfiles = null;
        }
        lookup(p);
        return p;
    }

    /**
     * Asks the ProfileListeners once for details of the profile, until one answers true.
     */
    private void lookup(GalvoliaProfile p) {
        if (!Galvolia.isProfileLookupEnabled() || p.lookedAttempted)
            return;

        p.lookedAttempted = true;
        for (Galvolia.ProfileListener l : new ArrayList<>(profileListeners)) {
            if (null != l && l.Galvolia_onGetProfile(p)) {
                p.lookedup = true;
                return;
            }
        }
    }

    /**
     * Moves the profile to the front of the recent list; with save, writes it to the engine.
     */
    protected void updateProfile(GalvoliaProfile p, boolean save) {
        if (null == p)
            return;

        synchronized (recentProfiles) {
            recentProfiles.remove(p);
            recentProfiles.add(0, p);
        }
        if (save)
            p.save();
    }

    /**
     * The visible profiles (not hidden, not deleted) sorted by name or address, each looked up
     * once.
     */
    protected ArrayList<GalvoliaProfile> getSortedProfiles() {
        ArrayList<GalvoliaProfile> sorted = sortedProfiles;
        if (null != sorted)
            return sorted;

        sorted = new ArrayList<>();
        for (GalvoliaProfile p : userProfiles.values()) {
            if (!p.isHidden() && !p.isDeleted()) {
                lookup(p);
                sorted.add(p);
            }
        }
        Collections.sort(sorted, (a, b) -> sortName(a).compareToIgnoreCase(sortName(b)));
        sortedProfiles = sorted;
        return sorted;
    }

    private static String sortName(GalvoliaProfile p) {
        String n = p.getNameOrAddress(null);
        return (null == n) ? "" : n;
    }

    /**
     * Shows again the group profiles that hideInactive hid.
     */
    protected void resetInactive() {
        synchronized (hiddenInactive) {
            for (GalvoliaProfile p : hiddenInactive)
                p.setHidden(false);
            hiddenInactive.clear();
        }
    }

    /**
     * Hides, or shows, the group profiles that are no longer active.
     */
    protected void hideInactive(boolean hide) {
        synchronized (hiddenInactive) {
            for (GalvoliaProfile p : userProfiles.values()) {
                if (p.groupid > 0 && !p.isActive() && p.isHidden() != hide) {
                    p.setHidden(hide);
                    hiddenInactive.add(p);
                }
            }
        }
    }

    /**
     * Marks the stored profile of this address or group deleted and drops it from the lists.
     */
    protected void deactivateProfile(GalvoliaProfile profile) {
        GalvoliaProfile p = lookupProfile(profile.address, profile.groupid);
        if (null == p)
            return;

        synchronized (recentProfiles) {
            recentProfiles.remove(p);
        }
        sortedProfiles = null;
        p.setDeletedNotDirty();
    }

    /**
     * Forgets earlier lookups and looks the visible profiles up again.
     */
    protected void refreshLookups() {
        for (GalvoliaProfile p : userProfiles.values()) {
            p.lookedAttempted = false;
            p.lookedup = false;
        }
        sortedProfiles = null;
        getSortedProfiles();
    }

    /**
     * Once logged in, writes the profiles changed while offline.
     */
    protected void onOnline() {
        selfProfile.save();
        for (GalvoliaProfile p : userProfiles.values())
            p.save();
    }

    /**
     * A record of the user's own profile, merged into the self profile.
     */
    protected void addSyncedProfile(Profile record) {
        selfProfile.copyFrom(record);
        selfProfile.flag |= Profile.FLAG_SELFPROFILE;
        selfProfile.informListeners();
    }

    /**
     * Stores a record from the engine, or merges it into the profile already held; with save,
     * writes it back.
     */
    protected void storeProfile(GalvoliaProfile record, boolean save) {
        if (TextUtils.isEmpty(record.address) && record.groupid <= 0)
            return;

        GalvoliaProfile p;
        synchronized (userProfiles) {
            p = lookupProfile(record.address, record.groupid);
            if (null == p) {
                p = record;
                userProfiles.put(key(record.address, record.groupid), record);
            } else {
                p.copyFrom(record);
            }
            sortedProfiles = null;
        }
        if (save)
            p.save();
        p.informListeners();
    }

    protected void clearAll() {
        synchronized (userProfiles) {
            userProfiles.clear();
            synchronized (recentProfiles) {
                recentProfiles.clear();
            }
            synchronized (hiddenInactive) {
                hiddenInactive.clear();
            }
            sortedProfiles = null;
            selfProfile = newSelfProfile();
        }
    }

    protected void onHiddenChanged() {
        sortedProfiles = null;
    }

    /**
     * Group membership or deletion changed: the sorted list is rebuilt on the next call.
     */
    protected void update() {
        sortedProfiles = null;
    }
}
