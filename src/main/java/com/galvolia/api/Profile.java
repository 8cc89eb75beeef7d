/*
 * Holds one contact, group or self profile: its text fields, flag words and cached image and
 * thumbnail bitmaps. Setters mark the profile dirty and record which fields changed in
 * localProfileFields. save() packs everything into arrays for a single native write. Setting an
 * image writes thumbnails and, for a profile that can publish, first uploads the image. The upload
 * completion arrives in Galvolia_onFileTransferProgress, which calls save again to finish the
 * write. Listener notifications are posted to the callback handler. Message-sending methods share
 * one lazily built MessageParams.
 */
package com.galvolia.api;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.text.TextUtils;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TimerTask;
import java.util.WeakHashMap;

/**
 * Implements the file-transfer listener so that image uploads and downloads started by
 * startImageTransfer report back to this same object.
 */
public class Profile implements Galvolia.FileTransferListener {
    protected final static int FLAG_HIDDEN = 32;
    private final static int FLAG_MUTE = 2;
    private final static int FLAG_ARCHIVE = 1;
    private final static int FLAG_READONLYUI = 4;
    private final static int FLAG_DBMASK = 0x00FFFFFF;
    protected final static int FLAG_SELFPROFILE = 0x10;
    protected final static int FLAG_DELETED = 0x80;
    protected final static int FLAG_HASPROFILE = 0x200;
    protected final static int FLAG_HASJOINED = 0x400;
    protected final static int FLAG_HASUPDATE = 0x100;
    protected final static int FLAG_NOTMEMBER = 0x2000;
    protected final static int FLAG_IMAGECHANGED = 0x800;
    /**
     * Shares bit 0x400 with FLAG_HASJOINED. A custom image set by setImage therefore also makes
     * onUpdate skip its image reset, and makes getThumbnail return null instead of downloading.
     */
    protected static final int FLAG_CUSTOMIMAGE = FLAG_HASJOINED;
    protected final static int FLAG_OVERRIDELOCAL = 0x4000;
    protected static final int FLAG_DONTNOTIFY  = 0x04000000;
    public final static int FLAG_MARKED = 0x01000000;

    public final static int CONFIG_CALLFLAGS = 256;
    public final static int CONFIG_CALLANSWERMODE = 257;
    public final static int CONFIG_CALLREQTO = 272;
    public final static int CONFIG_CALLANSTO = 273;
    public final static int CONFIG_CALLCONNECTTO = 274;

    protected static final int SYNCFLAG_VBLOCKED = 0x00000010;
    protected static final int SYNCFLAG_FAVORITE = 0x00000200;
    protected static final int SYNCFLAG_CONTACT = 0x00000001;
    protected static final int SYNCFLAG_SUBSCRIBE = 0x00000002;
    protected static final int SYNCFLAG_MBLOCKED = 0x00000004;
    protected final static int SYNCFLAG_CBLOCKED = 0x00000008;
    protected final static int SYNCFLAG_GBLOCKED = 0x00000020;
    protected final static int SYNCFLAG_PBLOCKED = 0x00000040;
    protected final static int SYNCFLAG_DELETED = 0x00004000;
    protected final static int SYNCFLAG_DISAPPEARING = 0x00000200;

    protected static final int SYNCFLAG_BLOCKTEMP =  0x01000000;
    protected static final int SYNCFLAG_DELETECONTACT = 0x02000000;
    /**
     * Both bits are cleared right after each native write in save, so they reach storage only
     * once.
     */
    protected static final int SYNCFLAG_TEMPFLAGS = (SYNCFLAG_BLOCKTEMP|SYNCFLAG_DELETECONTACT);

    /**
     * Bit values for localProfileFields, which save passes as cfg[1]. READAGAIN is the bit 0 that
     * setProfileField sets on some clears.
     */
    private final static int GALVOLIA_USERSAVE_READAGAIN = 0x1;
    private final static int GALVOLIA_USERSAVE_NAME = 0x2;
    private final static int GALVOLIA_USERSAVE_STATUS = 0x4;
    private final static int GALVOLIA_USERSAVE_INFO = 0x8;
    private final static int GALVOLIA_USERSAVE_PHOTO = 0x10;
    private final static int GALVOLIA_USERSAVE_OTHER = 0x20;
    private final static int GALVOLIA_USERSAVE_TN = 0x40;
    private final static int GALVOLIA_USERSAVE_ALL = 0xFFFFFFFF;

    /**
     * Not used for the self profile: getAddress returns Galvolia.getAddress() there.
     */
    public transient String address = null;
    protected String name = "";
    protected String alternateName = null;
    protected String status = "";
    protected String info = "";
    protected String imageUrl = "";
    protected String custom = "";
    public String draft = null;
    public int unread = 0;
    public long groupid = 0;
    /**
     * A new profile starts as a subscribed contact.
     */
    protected long syncFlags = (SYNCFLAG_CONTACT|SYNCFLAG_SUBSCRIBE);
    protected long uid = 0;
    protected long flag = 0;
    public long uiFlags = 0;
    public long customFlags = 0;

    public transient boolean lookedup = false;
    public transient boolean lookedAttempted = false;
    public transient Object other = null;

    /**
     * Counts failed image transfers. Once it reaches maxImageRetries, getImage, getThumbnail and
     * startImageTransfer stop trying, until a URL change or onUpdate resets it to 0.
     */
    private int imageRetries = 0;
    private final int maxImageRetries = 3;

    public boolean newProfile = false;

    protected Bitmap image = null;
    protected Bitmap thumbnail = null;

    protected String groupAdmin = null;
    protected long   groupAdminFlags = 0;
    protected long   groupFlags = 0;

    protected boolean groupMembersUpdated = false;
    protected List<GalvoliaGroupProfile.Member> members = new  ArrayList<GalvoliaGroupProfile.Member>();
    protected List<GalvoliaGroupProfile.Member> membersNew = new  ArrayList<GalvoliaGroupProfile.Member>();

    private WeakReference<Bitmap> weakImage = null;

    protected long localProfileFields = 0;

    /**
     * Most methods branch on this field, but isSelfProfile reads the FLAG_SELFPROFILE bit of flag
     * instead.
     */
    protected boolean selfProfile = false;

    protected long mRequestId = 0;
    protected long mDbId = 0;

    /**
     * Target pixel size and save quality for a generated bitmap, passed to thumbnail extraction,
     * scaling and FileTypeDetector.saveBitmap.
     */
    public static final class ImageProperties {
        int width = 128;
        int height = 128;
        int quality = 30;
        int mode = 5;
        ImageProperties(int w, int h, int q, int m) {
            width = w; height = h; quality = q; mode = m;
        }
    }

    /**
     * Sizes for the server-side thumbnail, written only when canPublish() is true.
     * setThumbnailProperties keeps the local-thumbnail sizes below at least this large.
     */
    private ImageProperties tnSendProp = new ImageProperties(128, 128, 50, 2);
    private ImageProperties tnSaveProp = new ImageProperties(128, 128, 70, 0);
    /**
     * Only width is used when scaling the full image. Height and quality are changed by
     * setImageProperties, and quality is used when the image is saved.
     */
    private ImageProperties imageProp = new ImageProperties(800, 800, 60, 0);
    private ImageProperties imageMedProp = new ImageProperties(400, 400, 50, 0);

    /**
     * True for the self profile, or for a group whose admin flags have bit 0 set. For example,
     * groupid 5 with groupAdminFlags 3 gives true; with groupAdminFlags 2 it gives false. A
     * publishing profile uploads its image instead of downloading it.
     */
    protected boolean canPublish() {
        if (selfProfile) return true;
        return 0 < groupid && 0 < ((groupAdminFlags & 1));
    }

    /**
     * Neither this nor setSyncType marks the profile dirty. The values only reach storage as
     * cfg[4] and cfg[5] on the next save that has other changes.
     */
    protected void setVisibility(int visibility) {
        this.visibility = visibility;
    }

    protected void setSyncType(int type) {
        this.syncType = type;
    }

    /**
     * Clearing uses flag ^ 0xFFFFFFFF, the int complement, sign-extended to long, so the high 32
     * bits of this.flag are kept. For example, flag 2 clears only bit 1. This does not set dirty;
     * the public setters do that themselves.
     */
    protected void enableFlag(int flag, boolean on) {
        if(on) this.flag |= flag;
        else this.flag &= (flag ^ 0xFFFFFFFF);
    }

    /**
     * With a combined mask this is true when any one of the bits is set, not all of them.
     */
    protected boolean isSet(int flag) {
        return ((this.flag & flag) > 0);
    }

    protected void toggleFlag(int flag) {
        enableFlag(flag, !(isSet(flag)));
    }

    /**
     * Unlike enableFlag, this always marks the profile dirty.
     */
    protected  void enableSyncFlag(int flag, boolean on) {
        dirty = true;
        if(on) syncFlags |= flag;
        else syncFlags &= (flag ^ 0xFFFFFFFF);
    }

    protected boolean isSyncFlagSet(int flag) {
        return ((this.syncFlags & flag) > 0);
    }

    public void setArchived(boolean on) {
        dirty = true;
        enableFlag(FLAG_ARCHIVE, on);
    }

    public void toggleArchived() {
        setArchived(!isArchived());
    }

    public boolean isArchived() {
        return isSet(FLAG_ARCHIVE);
    }

    public void setHidden(boolean on) {
        dirty = true;
        // The manager is told before the bit changes.
        Galvolia.getProfileManager().onHiddenChanged();
        enableFlag(FLAG_HIDDEN, on);
    }

    public void toggleHidden() {
        setHidden(!isHidden());
    }

    public boolean isHidden() {
        return isSet(FLAG_HIDDEN);
    }

    public void setMuted(boolean on) {
        dirty = true;
        enableFlag(FLAG_MUTE, on);
    }

    public boolean isMuted() {
        return isSet(FLAG_MUTE);
    }

    public void toggleMuted() {
        setMuted(!isMuted());
    }

    /**
     * Does not set dirty, so marking alone never triggers a write. The bit is still stored by any
     * later save, since save sends the whole flag word.
     */
    public void setMarked(boolean on) {
        enableFlag(FLAG_MARKED, on);
    }

    public void toggleMark() {
        toggleFlag(FLAG_MARKED);
    }

    public boolean isMarked() {
        return isSet(FLAG_MARKED);
    }

    public boolean isLookedup() {
        return lookedup;
    }

    public boolean isSelfProfile() { return ((this.flag & FLAG_SELFPROFILE) == FLAG_SELFPROFILE); }

    public void setGender(int gender) {
        dirty = true;
    }

    public void setDateOfBirth(int year, int month, int date, long epoch) {
        dirty = true;
    }

    /**
     * On a new value the field's bit is set in localProfileFields; on null it is cleared and bit 0
     * is set when the old value was null or a non-empty string. The bits passed in are
     * GALVOLIA_USERSAVE_NAME through GALVOLIA_USERSAVE_OTHER, and the mask goes to the native save
     * as cfg[1].
     */
    private void setProfileField(Object old, Object n, long flag) {
        dirty = true;
        if(null == n) {
            // 0xFFFFFFFFFFFFFFFFL ^ flag is the complement of flag, so only this field's bit is
            // cleared. For example, flag 4 clears bit 2 and leaves bit 0 as set below.
            localProfileFields &= (0xFFFFFFFFFFFFFFFFL ^ flag);
           if( null == old) localProfileFields |= 1L;
           if(old instanceof String && !TextUtils.isEmpty((String)old))
               localProfileFields |= 1L;
        }
        else localProfileFields |= flag;
    }

    public String getAddress() {
        if(selfProfile) return Galvolia.getAddress();
        return address;
    }

    public long getGroupId() {
        return groupid;
    }

    public boolean isGroup() {
        return (groupid > 0);
    }

    public void setName(String n) {
        // Returns without marking dirty when GalvoliaUtils reports no change. The same guard is
        // used by setStatus, setInfo and setCustomProfile.
        if(!GalvoliaUtils.stringChanged(name, n, false)) return;
        setProfileField(name, n, GALVOLIA_USERSAVE_NAME);
        name = n;
    }

    /**
     * Display-only override: it is neither marked dirty nor saved, but getName prefers it over
     * name.
     */
    public void setOverrideName(String n) {
        alternateName = n;
    }

    /**
     * Tries the override, then the stored name, then "Group <groupid>" for groups, and finally "".
     * It never returns null. For example, groupid 42 with both names empty gives "Group 42".
     */
    public String getName() {
        if(!TextUtils.isEmpty(alternateName))
            return alternateName;

        if(!TextUtils.isEmpty(name)) return name;
        if(0 < groupid) {
            return "Group " + groupid;
        }
        return "";
    }

    /**
     * Because getName already falls back to "Group N" for groups, the address is reached only for
     * a non-group profile with no name.
     */
    public String getNameOrAddress(String prefix) {
        String n = getName();
        if(!TextUtils.isEmpty(n)) return n;
        if(TextUtils.isEmpty(prefix)) return address;
        return prefix + address;
    }

    public String getFirstName() {
        String n = getName();
        // Returns the empty string unchanged, rather than passing it to Galvolia.getFirstName.
        if(TextUtils.isEmpty(n)) return n;
        return Galvolia.getFirstName(n);
    }

    public String getFirstNameOrAddress(String prefix) {
        String n = getFirstName();
        if(!TextUtils.isEmpty(n)) return n;
        if(TextUtils.isEmpty(prefix)) return address;
        return prefix + address;
    }

    public void setStatus(String s) {
        if(!GalvoliaUtils.stringChanged(status, s, false)) return;
        setProfileField(status, s, GALVOLIA_USERSAVE_STATUS);
        status = s;
    }

    public String getStatus() {
        // A null status is reported as "", so callers never receive null.
        if(TextUtils.isEmpty(status)) return "";
        return status;
    }

    public void setInfo(String i) {
        if(!GalvoliaUtils.stringChanged(info, i, false)) return;

        setProfileField(info, i, GALVOLIA_USERSAVE_INFO);
        info = i;
    }

    public String getInfo() {
        if(TextUtils.isEmpty(info)) return "";
        return info;
    }

    /**
     * Stored as a string here. save converts it with String.getBytes(), in the platform default
     * charset, into byteFields[0].
     */
    public void setCustomProfile(String custom) {
        if(!GalvoliaUtils.stringChanged(this.custom, custom, false)) return;
        setProfileField(this.custom, custom, GALVOLIA_USERSAVE_OTHER);
        this.custom = custom;
    }

    public String getCustomProfile() {
        return custom;
    }

    public boolean isProfileSynced() {
        return isSet(FLAG_HASPROFILE);
    }

    public boolean isSyncedProfileRecent() {
        return isSet(FLAG_HASUPDATE);
    }

    protected void setContact(boolean enable, int visibility) {
        // The self profile is never a contact of itself, so it is left untouched.
        if(selfProfile) return;
        enableSyncFlag(SYNCFLAG_CONTACT, enable);
    }

    protected void subscribe(boolean enable) {
        enableSyncFlag(SYNCFLAG_SUBSCRIBE, enable);
    }

    protected void publish(boolean enable, boolean realtime, int visibility) {
        subscribe(enable);
    }


    public boolean isReading() {
        return Galvolia.isReading(mParams);
    }

    /**
     * The set is backed by a WeakHashMap, so a listener stays registered only while the caller
     * holds a strong reference to it.
     */
    public synchronized void addListener(GalvoliaProfile.Listener listener) {
        if(null == mListeners) {
            mListeners = Collections.newSetFromMap(new WeakHashMap<GalvoliaProfile.Listener, Boolean>());
        }
        mListeners.add(listener);
    }

    public synchronized void  removeListener(GalvoliaProfile.Listener listener) {
        if(null == mListeners) {
            return;
        }
        mListeners.remove(listener);
    }

    /**
     * uid and groupid are replaced only by positive values. address, alternateName,
     * localProfileFields and dirty are not copied. The cached thumbnail is dropped while image is
     * kept; onUpdate may then clear both and start a download.
     */
    protected void copyFrom(Profile another) {
        if(0 < another.uid) {
            uid = another.uid;
        }

        if(0 < another.groupid) {
            groupid = another.groupid;
        }

        name = another.name;
        status = another.status;
        info = another.info;
        imageUrl = another.imageUrl;
        custom = another.custom;

        thumbnail = null;
        flag = another.flag;
        syncFlags = another.syncFlags;
        groupAdminFlags = another.groupAdminFlags;

        newProfile = false;
        onUpdate();
    }

    /**
     * Skipped for joined or custom-image profiles. Otherwise it drops the cached bitmaps and
     * resets retries when FLAG_IMAGECHANGED is set or there is no URL. It downloads again only if
     * a caller has read the image before and at least one listener is alive.
     */
    protected void onUpdate() {
        if(0 == (flag & FLAG_HASJOINED)) {
            if(isSet(FLAG_IMAGECHANGED) || TextUtils.isEmpty(imageUrl)) {
                enableFlag(FLAG_IMAGECHANGED, false);
                thumbnail = null;
                image = null;
                imageRetries = 0;
                if(imageInUse && 0 < listenerCount() && !TextUtils.isEmpty(imageUrl)) {
                    startImageTransfer(false);
                }
            }
        }
    }

    /**
     * A publishing profile stops before any download, because its own image is uploaded by save.
     * For other profiles, onUpdate may already start the transfer; the second start then returns
     * false because transferInProgress is set.
     */
    public void setImageUrl(String url) {
        if(!TextUtils.equals(url, imageUrl)) {
            setProfileField(imageUrl, url, GALVOLIA_USERSAVE_PHOTO);
            enableFlag(FLAG_CUSTOMIMAGE, false);
            imageRetries = 0;
            imageUrl = url;
            thumbnail = null;
            image = null;
            if(canPublish()) return;
            onUpdate();
            startImageTransfer(false);
        }
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * The parameter shadows the field. true writes the local thumbnail with tnSaveProp; false
     * writes the server thumbnail with tnSendProp. A failed save is swallowed, and the extracted
     * bitmap is still returned.
     */
    private Bitmap writeThumbnail(boolean selfProfile) {
        ImageProperties p = selfProfile? tnSaveProp : tnSendProp;
        String t = selfProfile? getLocalThumbnailPath() : getServerThumbnailPath();
        Bitmap b = null;
        try {
            b = ThumbnailUtils.extractThumbnail(image, p.width, p.height);
            if(null != b) FileTypeDetector.saveBitmap(b, t, p.quality);
        } catch (Exception e) {}
        return b;
    }

    /**
     * Scales to fit imageProp.width. Any exception, including a missing file, yields null.
     */
    private Bitmap loadImage(String p) {
        try {
            ImageScaler.ScaleResult sRes = new ImageScaler.ScaleResult();
            return ImageScaler.scaleFile(p, imageProp.width, ImageScaler.ScaleMode.FIT, sRes);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Always refreshes the cached local thumbnail. The server copy is written only when the
     * profile can publish.
     */
    private boolean generateThumbnails() {
        if(null == image) return false;
        thumbnail = writeThumbnail(true);
        if(canPublish())
            writeThumbnail(false);

        return true;
    }

    /**
     * Passing null deletes the stored pictures, and for a publishing profile clears the URL so the
     * next save stores none. A non-null image writes thumbnails and then either queues an upload
     * or marks a custom image. The full image is written scaled, while the image field keeps the
     * unscaled bitmap passed in.
     */
    public void setImage(Bitmap b) {
        disableProfileSync();
        image = b;
        dirty = true;
        if(null == image) {
            needUpload = false;
            enableFlag(FLAG_CUSTOMIMAGE, false);
            thumbnail = null;
            deletePicture();
            if(canPublish()) {
                imageUrl = null;
                dirty = true;
            }
            return;
        }

        generateThumbnails();

        if(canPublish()) {
            needUpload = true;
            // Clearing the URL is what lets save's upload check pass. The upload callback later
            // fills it with the server URL.
            imageUrl = null;
        } else {
            enableFlag(FLAG_CUSTOMIMAGE, true);
        }

        String p = getImagePath(false);
        ImageScaler.ScaleResult sRes = new ImageScaler.ScaleResult();
        b = ImageScaler.scaleBitmap(b, imageProp.width, ImageScaler.ScaleMode.FIT, sRes);
        FileTypeDetector.saveBitmap(b, p, imageProp.quality);
    }

    // returns true if the image was loaded and set, else false
    public boolean setImageFromFile(String path) {
        if(!Galvolia.fileExists(path)) return false;
        Bitmap b = loadImage(path);
        if(null != b) {
            setImage(b);
            return true;
        }
        return false;
    }

    protected boolean setImageFromUri(Uri data, boolean forUpload, boolean local) {
        return false;
    }


    protected boolean setImageFromSteam(InputStream istream, boolean forUpload, boolean local) {
        return false;
    }

    /**
     * Marks the image as in use, which lets onUpdate download again later. A cached image, or
     * exhausted retries, returns at once, possibly null. Otherwise the file on disk is tried; if
     * that fails and a URL exists, a download starts and null is returned. The bitmap arrives
     * later through a listener update.
     */
    public Bitmap getImage() {
        imageInUse = true;
        if(null == image && !isRetriesExceeded()) {
            String path = getImagePath(true);
            if (!TextUtils.isEmpty(path)) {
                image = loadImage(path);
            }
        } else {
            return image;
        }

        if(null != image) return image;

        if(!TextUtils.isEmpty(imageUrl)) {
            startImageTransfer(false);
        }

        return null;
    }

    protected String getImagePath(boolean forCheck) {
        // The image path and both thumbnail paths below come from the same native call, and differ
        // only in the last two arguments.
        String path = Galvolia.getNativeApi().get_profileimage_path(address, groupid, (selfProfile) ? 1 : 0, 0, 0);
        // With forCheck, a path whose file does not exist is reported as null.
        if(!forCheck) return path;
        if(FileUtils.exists(path)) return path;
        return null;
    }

    protected String getServerThumbnailPath() {
        return  Galvolia.getNativeApi().get_profileimage_path(address, groupid, (selfProfile) ? 1 : 0, 1, 0);
    }

    protected String getLocalThumbnailPath() {
        return Galvolia.getNativeApi().get_profileimage_path(address, groupid, (selfProfile) ? 1 : 0, 1, 1);
    }

    /**
     * Prefers the local thumbnail. If only the server one exists, it is copied to the local path
     * and the server path is returned for this read.
     */
    protected String getThumbnailPath(boolean forCheck) {
        String path = getLocalThumbnailPath();
        if(!forCheck) return path;
        if(FileUtils.exists(path)) return path;

        String serverPath = getServerThumbnailPath();
        if(FileUtils.exists(serverPath)) {
            FileUtils.copyFile(serverPath, path);
            return serverPath;
        }

        return null;
    }

    /**
     * Joined and custom-image profiles never download here when no thumbnail file exists. A
     * thumbnail file that fails to decode falls through to a download attempt. That attempt gives
     * up and uses up all retries when a full image is already cached.
     */
    public Bitmap getThumbnail() {
        imageInUse = true;
        if(null == thumbnail && !isRetriesExceeded()) {
            String path = getThumbnailPath(true);
            if (!TextUtils.isEmpty(path)) {
                thumbnail = FileTypeDetector.loadBitmap(path);
                if(null != thumbnail) return thumbnail;
            }

            if((flag & FLAG_HASJOINED) > 0) {
                return null;
            }
        } else {
            return thumbnail;
        }

        if(!TextUtils.isEmpty(imageUrl)) {
            startImageTransfer(false);
        }

        return null;
    }

    private boolean isRetriesExceeded() {
        return (imageRetries >= maxImageRetries);
    }

    private boolean startImageTransfer(boolean send) {
        synchronized (this) {
            // The check and the set of transferInProgress happen under one lock, so at most one
            // image transfer per profile runs at a time.
            if(transferInProgress || isRetriesExceeded()) return false;
            // A download is pointless when the image is loaded or no URL exists. Retries are set
            // to the maximum so no later call tries again, until the URL changes.
            if(!send && (null != image || TextUtils.isEmpty(imageUrl))) { //we have image or invalid url
                imageRetries = maxImageRetries; //we don't want to download again
                return false;
            }
            transferInProgress= true;
        }

        String sp = null;
        if(send) {
            // An upload needs the image file to exist already; a download only needs the target
            // path.
            sp = getImagePath(true);
        } else {
            sp = getImagePath(false);
        }

        if(null == sp) {
            // Clears the in-progress mark set above, so a later call can try again.
            transferInProgress = false;
            return false;
        }

        Galvolia.MessageParams p = new Galvolia.MessageParams(null, groupid, Galvolia.FLAG_DEFAULT, Galvolia.ORIGIN_REALTIME);
        p.profile = null;
        if (this instanceof GalvoliaProfile) {
            p.profile = (GalvoliaProfile) this;
        }
        Galvolia.FileInfo finfo = Galvolia.getFileInstance(p, 0, (true == send)? Galvolia.FileInfo.MODE_UPLOAD : Galvolia.FileInfo.MODE_DOWNLOAD,
                Galvolia.FileInfo.TYPE_IMAGE, Galvolia.FileInfo.SOURCE_PROFILE, sp, imageUrl, this);
        if(true == send)
            finfo.setCache(false);

        // The transfer is started only when the FileInfo is idle with zero progress. Either way
        // true is returned, and the outcome arrives through the progress callback.
        if(finfo.getStatus() == Galvolia.FileInfo.STATUS_IDLE &&
                finfo.getProgress() == 0) {
            finfo.userInteraction = true;
            Galvolia.startFileTransfer(finfo);
        }

        return true;
    }

    @Override
    public boolean Galvolia_onFileTransferProgress(Galvolia.FileInfo fileInfo) {
        // Ignores callbacks when this profile has no transfer of its own running.
        if(!transferInProgress) return true;

        int progress = fileInfo.getProgress();
        // Progress from 0 to 99 means still running; 100 or more is treated as done.
        if(0 <= progress && progress < 100) {
            return true;
        }

        // A negative progress is a failure; after maxImageRetries (3) failures no more transfers
        // are started. A failed upload also ends the save that started it, so a later save runs.
        if(0 > progress) {
            imageRetries++;
            transferInProgress = false;
            saveInProgress = false;
            return true;
        }

        // upload finished
        if(Galvolia.FileInfo.MODE_UPLOAD == fileInfo.mode) {
            imageUrl  = fileInfo.getUrl();
            transferInProgress = false;
            imageRetries = 0;
            // Passing true lets this save run past the saveInProgress still held by the save that
            // started the upload. The URL is now set, so that save writes instead of uploading
            // again.
            save(true);
            return true;
        }

        image = loadImage(fileInfo.getPath());
        thumbnail = null;

        transferInProgress = false;

        // A downloaded file that cannot be decoded clears the URL and uses up all retries, so it
        // is not fetched again.
        if(null == image) {
            imageUrl = null;
            imageRetries = maxImageRetries;
            return true;
        }

        imageRetries = 0;

        generateThumbnails();
        informListeners();
        return true;
    }

    /**
     * Counts only live, non-null entries of the weak set. An exception while iterating ends the
     * count early with the partial total.
     */
    private int listenerCount() {
        int count = 0;
        if(null == mListeners) return count;

        Iterator<GalvoliaProfile.Listener> itr = mListeners.iterator();
        try {
            while (itr.hasNext()) {
                GalvoliaProfile.Listener l = itr.next();
                if(null != l) {
                    count++;
                }
            }
        } catch (Exception e) {
        }
        return count;
    }


    /**
     * Global ProfileManager listeners run first, then this profile's. An exception from a listener
     * ends the rest of that group silently. This cast requires the object to be a GalvoliaProfile.
     */
    private void informListeners_inui(boolean forE2ee, int status) {
        ProfileManager pm = Galvolia.getProfileManager();
        GalvoliaProfile profile = (GalvoliaProfile) this;
        if(null != pm) {
            if(forE2ee) {
                Iterator<Galvolia.EndToEndEncryptionListener> itr = ProfileManager.endToEndEncryptionListeners.iterator();
                try {
                    while (itr.hasNext()) {
                        Galvolia.EndToEndEncryptionListener l = itr.next();
                        if(null != l) {
                            l.Galvolia_onEndToEndEncryption(profile, status);
                        }
                    }
                } catch (Exception e) {
                }
            } else {
                Iterator<Galvolia.ProfileListener> itr = ProfileManager.profileListeners.iterator();
                try {
                    while (itr.hasNext()) {
                        Galvolia.ProfileListener l = itr.next();
                        if(null != l) {
                            l.Galvolia_onProfileUpdated(profile);
                        }
                    }
                } catch (Exception e) {
                }
            }
        }

        if(null == mListeners) return;

        Iterator<GalvoliaProfile.Listener> itr = mListeners.iterator();
        try {
            while (itr.hasNext()) {
                GalvoliaProfile.Listener l = itr.next();
                if(null != l) {
                    if(forE2ee)
                        l.GalvoliaProfile_onEndToEndEncryption(profile, status);
                    else
                        l.GalvoliaProfile_onUpdate(profile);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Listeners run later on the callback handler's thread, not inside the caller. A change made
     * before this call is therefore visible to them.
     */
    protected void informListeners(final boolean forE2ee, final int status) {
        Galvolia.getCallbackHandler().post(new Runnable() {
            @Override
            public void run() { informListeners_inui(forE2ee, status); }
        });
    }


    protected void informListeners() {
        informListeners(false, 0);
    }

    /**
     * False only while a publishing profile has a save pending, which happens during its image
     * upload.
     */
    boolean canUpdate() {
        if(!canPublish() || !saveInProgress)
            return true;

        return false;
    }

    void disableProfileSync() {
        if(!canPublish())
            return;

        // Groups pass their own id and the self profile passes 1. For example, a self profile with
        // groupid 0 sends 1.
        Galvolia.getNativeApi().disable_contact_sync((0 < groupid)? groupid : 1);
    }

    /**
     * Returns true without writing when nothing changed. A second save while one is running
     * returns false unless newUpload is set. When an upload is needed it starts and returns,
     * leaving dirty and saveInProgress set until the upload callback saves again. An upload that
     * can't start (retries used up, another transfer running) leaves the image unpublished, and
     * the profile is written without it.
     */
    protected boolean save(boolean newUpload) {

        if(!dirty) return true;

        synchronized (this) {
            if(saveInProgress && !newUpload) {
                return false;
            }
            saveInProgress = true;
        }

        disableProfileSync();

        if(needUpload) {
            String p = getImagePath(true);
            // The URL is empty only after setImage cleared it. Once the upload callback fills it
            // in, this branch is skipped and the write goes ahead.
            if (null != p && TextUtils.isEmpty(imageUrl) && startImageTransfer(true)) {
                return true;
            }

            // Cleared so later saves do not keep retrying an upload that could not start.
            needUpload = false;
        }

        // Five of the eight string slots and one of the two byte slots are filled. The rest are
        // passed as null.
        String stringFields[] = new String[8];
        byte[] byteFields[] = new byte[2][];

        stringFields[0] = name;
        stringFields[1] = address;
        stringFields[2] = status;
        stringFields[3] = info;
        stringFields[4] = imageUrl;

        byteFields[0] = (null != custom)? custom.getBytes() : null;
        byteFields[1] = null;


        // Nine of the eleven slots are filled; the remaining two stay 0.
        long[] cfg = new long[11];
        cfg[0] = groupid;
        cfg[1] = localProfileFields;
        cfg[2] = flag;
        cfg[3] = syncFlags;
        cfg[4] = visibility;
        cfg[5] = syncType;
        cfg[6] = visibles;
        cfg[7] = groupFlags;
        cfg[8] = groupAdminFlags;

        // Both are cleared before the native write, so a setter called during the write marks the
        // profile dirty again.
        dirty = false;
        saveInProgress = false;

        Galvolia.getNativeApi().native_function(10, stringFields, byteFields, cfg);
        syncFlags &= (~SYNCFLAG_TEMPFLAGS);
        informListeners();
        return true;
    }

    /**
     * Public entry point. It returns false instead of overlapping a save that is still running.
     */
    public boolean save() {
        return save(false);
    }

    protected void deletePicture() {
        Galvolia.getNativeApi().delete_profileimages(address, groupid, (selfProfile) ? 1 : 0);
    }

    public boolean isDeleted() {
        return isSet(FLAG_DELETED);
    }

    public boolean isActive() {
        // True only when neither the deleted bit nor the not-member bit is set.
        return !isSet(FLAG_DELETED|FLAG_NOTMEMBER);
    }

    public void setDeleted() {
        dirty = true;
        enableFlag(FLAG_DELETED, true);
    }

    /**
     * Applies a deletion without marking the profile dirty, so it is not written back. Zeroing the
     * admin flags also makes canPublish false for a group.
     */
    protected void setDeletedNotDirty() {
        enableFlag(FLAG_DELETED, true);
        groupAdminFlags = 0;
        informListeners();
    }

    protected void setNotMemberNotDirty() {
        // Listeners are told only on the change from member to non-member, not on repeats.
        boolean informUpdate = !isSet(FLAG_NOTMEMBER);
        enableFlag(FLAG_NOTMEMBER, true);
        groupAdminFlags = 0;
        if(informUpdate)
            informListeners();
    }

    /**
     * Copying from a blank profile resets the fields but keeps uid and groupid unless the source
     * has them. The reset profile is then written.
     */
    protected  void deleteUserProfile() {
        if(selfProfile) return;
        deletePicture();
        copyFrom(new Galvolia.UserProfile());
        // copyFrom does not mark the profile dirty, and save returns early without it.
        dirty = true;
        save();
    }

    public void resync() {

    }

    /**
     * Each value outside its range is ignored on its own; for example, w=100 keeps the old width.
     * Only width affects scaling.
     */
    public void setImageProperties(int w , int h , int q) {
        if(w >= 200 && w <= 1200) imageProp.width = w;
        if(h >= 200 && h <= 1200) imageProp.height = h;
        if(q >= 10 && q<= 75) imageProp.quality = q;
    }


    /**
     * Updates the server-thumbnail sizes and raises the local ones to at least match, never
     * lowering them. For example, with local quality 70, q=75 sets both to 75, while q=40 sets
     * only the server quality to 40.
     */
    public void setThumbnailProperties(int w , int h , int q) {
        if(w >= 64 && w <= 300) {
            tnSendProp.width = w;
            if(tnSendProp.width > tnSaveProp.width)
                tnSaveProp.width = tnSendProp.width;
        }
        if(h >= 64 && h <= 300) {
            tnSendProp.height = h;
            if(tnSendProp.height > tnSaveProp.height)
                tnSaveProp.height = tnSendProp.height;
        }
        if(q >= 10 && q<= 75) {
            tnSendProp.quality = q;
            if(tnSendProp.quality > tnSaveProp.quality)
                tnSaveProp.quality = tnSendProp.quality;
        }
    }

    private long mOnlineExpiryTs = 0;
    private long mMessageTs = 0;
    private boolean mOnline = false;
    private boolean mJoined = false;
    private boolean mLeft = false;
    protected Set<GalvoliaProfile.Listener> mListeners = null;
    /**
     * Set by the setters and cleared by save. While false, save returns without writing.
     */
    private boolean dirty = false;
    private boolean transferInProgress = false;
    private boolean needUpload = false;
    /**
     * Stays false until getImage or getThumbnail is first called. Until then, onUpdate never
     * starts a download.
     */
    private boolean imageInUse = false;
    private boolean saveInProgress = false;
    /**
     * These three values are sent unchanged as cfg[4] to cfg[6] on each save.
     */
    private int visibility = 1;
    private int syncType = 0;
    private int visibles = 0;

    // activity 1 with value 2, or activity 2, means offline; 10 joined; 11 left
    protected void onActivity(long activity, long value) {

        // Activity 1 with value 2 falls to the next branch and also clears joined, whereas
        // activity 11 leaves the online state as it was.
        if(1 == activity && 2 != value) {
            mOnline = true;
        } else if(2 == activity || (1 == activity && 2 == value)) {
            mOnline = mJoined = false;
        } else if(10 == activity) {
            mJoined = mOnline = true;
        } else if(11 == activity) {
            mJoined = false;
        }
    }

    private TimerTask mTimerTask = null;

    private synchronized void onTimer() {

    }

    private synchronized void scheduleTimer(int seconds) {
        if(mTimerTask != null) return;

        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                Galvolia.getCallbackHandler().post(new Runnable() {
                    @Override
                    public void run() { onTimer();}
                });
            }
        };
    }

    protected boolean isUserOnline() {
        // Group profiles have no single user to ask, so they always report false. The same guard
        // is used by the typing, chatting and last-seen queries.
        if(0 < groupid) return false;

        return (0 < Galvolia.getNativeApi().is_online(address));
    }

    /**
     * The field guard excludes group profiles, while the groupId argument names the conversation
     * passed to the native query.
     */
    protected boolean isUserTyping(long groupId) {
        if(0 < groupid) return false;

        return (0 < Galvolia.getNativeApi().is_typing(address, groupId));
    }

    protected boolean isUserChatting(long groupId) {
        if(0 < groupid) return false;

        return (0 < Galvolia.getNativeApi().is_joined(address, groupId));
    }

    protected int getUserLastSeen() {
        // -1 marks a group profile, which has no last-seen time.
        if(0 < groupid) return -1;
        return Galvolia.getNativeApi().get_lastseen(address);
    }

    /**
     * Built on demand by setParams and shared by every send method and isReading. It may still be
     * null when isReading is called.
     */
    Galvolia.MessageParams mParams = null;

    public Galvolia.MessageParams getMessageParams() {
        if(!setParams()) return null;
        return mParams;
    }

    /**
     * params must be non-null. It is rebound to this profile's address and groupid while keeping
     * its own flag.
     */
    public void setMessageParams(Galvolia.MessageParams params) {
        mParams = params;
        params.setParams(address, groupid, params.flag, Galvolia.ORIGIN_REALTIME);
    }

    /**
     * The unlocked check avoids the lock once params exist; the second check inside the lock stops
     * two threads from both creating them. The self profile never gets params, so every send
     * method reports failure for it.
     */
    protected boolean setParams() {
        if(null != mParams) return true;
        if(selfProfile) return false;

        synchronized (this) {
            if(null != mParams) return true;
            mParams = new Galvolia.MessageParams(address, groupid, Galvolia.FLAG_DEFAULT, Galvolia.ORIGIN_REALTIME);
        }
        return true;
    }

    /**
     * -1 signals that no params could be made, which happens only for the self profile.
     */
    public int sendMessage(long id, byte[] message) {
        if(!setParams()) return -1;
        return Galvolia.sendMessage(mParams, id, message);
    }

    public int sendMessage(long id, String message) {
        if(!setParams()) return -1;
        return Galvolia.sendMessage(mParams, id, message);
    }

    public int sendFile(long id, Galvolia.FileInfo fileInfo) {
        if(!setParams()) return -1;
        return Galvolia.sendFile(mParams, id, fileInfo);
    }

    public int sendLocation(long id, Galvolia.Location location) {
        if(!setParams()) return -1;
        return Galvolia.sendLocation(mParams, id, location);
    }

    public boolean sendPresence(long id, int presence, int expiry) {
        if(!setParams()) return false;
        Galvolia.sendActivity(mParams, id, presence, expiry);
        return false;
    }

    public boolean sendActivity(long id, int activity, int expiry) {
        if(!setParams()) return false;
        Galvolia.sendActivity(mParams, id, activity, expiry);
        return false;
    }

    public boolean sendActivity(long id, int activity, int statusOrPresence, int expiry) {
        if(!setParams()) return false;
        Galvolia.sendActivity(mParams, id, activity, statusOrPresence, expiry);
        return false;
    }

    public int forwardMessage(long id, long forwardid) {
        if(!setParams()) return -1;
        return Galvolia.forwardMessage(mParams, id, forwardid);
    }

    public Galvolia.ReadDbSession createReadSession(Galvolia.MessageListener listener) {
        if(!setParams()) return null;
        // The cast requires this object to be a GalvoliaProfile.
        return new Galvolia.ReadDbSession((GalvoliaProfile)this, listener);
    }

    public boolean deleteMessages(long ts) {
        if(!setParams()) return false;
        // setParams serves only as a gate that excludes the self profile. The native call uses
        // address and groupid directly, and any result of 0 or more counts as success.
        return (0 <= Galvolia.deleteMessages(address, groupid, ts));
    }
}
