/*
 * Wraps the end-to-end encryption calls of one JNIAPI instance and keeps the enabled flag, level
 * and secure-only flag on the Java side so they can be sent together through set_e2e. enable,
 * enableSecureOnly and setLevel all feed that one native call, and enable(false) sends level 0 to
 * switch encryption off. enableSecureOnly and setLevel store their value even while encryption is
 * disabled, and that value takes effect on the next enable(true). The password, AAD and
 * certificate setters take a peer address or pass null when none is given, and they map a native
 * result of 0 to true.
 */
package com.galvolia.api;

import java.io.File;

public class GalvoliaEndToEndEncryption {
    private JNIAPI jniApi = null;

    /**
     * Status codes run 0 to 3 and then 128 to 130, so every value from 128 up has bit 0x80 set and
     * (status & 0x80) != 0 picks out exactly FAILED, IDENTITYFAILED and SUSPICIOUS.
     */
    public final static int STATUS_NONE = 0;
    public final static int STATUS_ACTIVE = 1;
    public final static int STATUS_INACTIVE = 2;
    public final static int STATUS_IDENTITYCHANGED = 3;
    public final static int STATUS_FAILED = 128;
    public final static int STATUS_IDENTITYFAILED = 129;
    public final static int STATUS_SUSPICIOUS = 130;

    /**
     * Starts at 5 and is sent on enable(true) until setLevel changes it.
     */
    private int level = 5;
    private boolean secureOnly = false;
    private boolean enabled = false;

    /**
     * Each cipher constant is a distinct single bit (0x01, 0x02, 0x20, 0x40), so the constants can
     * be OR-ed into the long arguments of setCiphers without overlap.
     */
    public final static int CIPHER_AESGCM = 0x01;
    public final static int CIPHER_CHACHAPOLY1305 = 0x02;

    public final static int CIPHER_AESCBC = 0x20;
    public final static int CIPHER_CHACHA20 = 0x40;


    protected GalvoliaEndToEndEncryption(JNIAPI api) {
        jniApi = api;
    }

    public void enable(boolean enable) {
        enabled = enable;
        // With level 5 and secureOnly false, enable(true) sends set_e2e(5, 0) and enable(false)
        // sends set_e2e(0, 0); the stored level is kept for the next enable, and the native result
        // is ignored.
        jniApi.set_e2e((enable)?level:0, (secureOnly)?1:0); // secure only
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void enableSecureOnly(boolean enable) {
        secureOnly = enable;

        // While disabled only the flag is stored; a later enable(true) sends it with the level.
        if(!enabled)
            return;

        jniApi.set_e2e(level, (enable)?1:0);
    }

    public boolean reset(String address) {
        // True only for a native result of exactly 0; every other code becomes false.
        return (0 == jniApi.set_e2e_reset(address))?true:false;
    }

    public int getStatus(String address) {
        return jniApi.get_e2e_status(address);
    }

    public boolean isActive(String address) {
        return (1 == jniApi.is_e2e_active(address))?true:false;
    }


    public int setLevel(int l) {
        level = l;

        // Returns 0 without any native call while disabled, so a 0 here does not show that the
        // level was applied.
        if(!enabled)
            return 0;

        return jniApi.set_e2e(l, (secureOnly)?1:0);
    }

    public int setCiphers(long supported, long preferred) {
        return jniApi.set_e2e_ciphers(supported, preferred);
    }

    public boolean setPassword(String address, String password) {
        return (0 == jniApi.set_e2e_pass(address, password))?true:false;
    }

    public boolean setPassword(String password) {
        return (0 == jniApi.set_e2e_pass(null, password))?true:false;
    }


    public int setAuthenticationTaglen(int taglen) {
        return jniApi.set_e2e_taglen(taglen);
    }

    public boolean setAuthenticationData(String aad) {
        return (0 == jniApi.set_e2e_aad(null, aad))?true:false;
    }

    public boolean setAuthenticationData(String address, String aad) {
        return (0 == jniApi.set_e2e_aad(address, aad))?true:false;
    }

    public String getPublicCertificate() {
        // With base path "/data/app" and address "user1" this gives "/data/app/user1.pub"; the
        // path is returned only if the export returns 0.
        String fn = Galvolia.getBasePath() + File.separator + Galvolia.getAddress() + ".pub";
        if(0 != jniApi.set_e2e_export(fn))
            return null;

        return fn;
    }

    public boolean setPrivateCertificate(String fn) {
        return (0 == jniApi.set_e2e_key(null, fn))?true:false;
    }

    public boolean setPeerCertificate(String address, String fn) {
        return (0 == jniApi.set_e2e_key(address, fn))?true:false;
    }

    public String getPeerCertificateOrg(String address) {
        // Flag 0 selects the organisation field; getPeerCertificateCommonName passes 1 for the
        // same peer.
        return jniApi.get_e2e_cert_info(address, 0);
    }

    public String getPeerCertificateCommonName(String address) {
        return jniApi.get_e2e_cert_info(address, 1);
    }

    public String getFingerprint(String address) {
        // Passes 0 to the native call, while getUserFingerprint passes 1 for the other
        // fingerprint.
        return jniApi.get_e2e_fingerprint(address, 0);
    }

    public String getUserFingerprint(String address) {
        return jniApi.get_e2e_fingerprint(address, 1);
    }
    
    public String getFingerprintPart(String fingerprint, int part) {
        return jniApi.get_e2e_fingerprint_part(fingerprint, part);
    }

    public int setConfig(int level, long minops, long maxops, long minDuration, long maxDuration) {
        return jniApi.set_e2e_config(level, minops, maxops, minDuration, maxDuration);
    }
}
