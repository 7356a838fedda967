package com.pelverix.core.data;

public class CoreConfig {

    /** Action of the broadcast that closes every open screen (see FinishBroadcast). */
    public static final String BROAD_ACTION = "com.pelverix.core.FINISH_ACTIVITY";
}
