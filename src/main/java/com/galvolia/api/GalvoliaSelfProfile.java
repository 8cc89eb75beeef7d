/*
 * Self profile that adds sync-type and visibility constants and overrides setVisibility and
 * setSyncType only to pass them to the superclass.
 */
package com.galvolia.api;

public class GalvoliaSelfProfile extends GalvoliaProfile {

    public static final int SYNCTYPE_REALTIME = 0;
    public static final int SYNCTYPE_LAZY = 1;
    public static final int SYNCTYPE_ONLINEONLY = 2;
    public static final int SYNCTYPE_RECENTONLY = 3;

    /**
     * Visibility values other than NONE are separate bits (1, 2, 4 and 8), while the sync types
     * run from 0 to 3.
     */
    public static final int VISIBILITY_NONE =  0;
    public static final int VISIBILITY_PUBLIC =  1;
    public static final int VISIBILITY_CONTACT =  2;
    public static final int VISIBILITY_CUSTOM =  4;
    public static final int VISIBILITY_LOCAL =  8;


    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    @Override
    public void setSyncType(int type) {
        super.setSyncType(type);
    }
}
