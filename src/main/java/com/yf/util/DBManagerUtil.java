/*
 * Gives the xutils database named qcsc.db at version 1, opened each time from one shared config.
 */
package com.yf.util;

import org.xutils.DbManager;
import org.xutils.x;

/**
 * The app's local xutils database.
 */
public class DBManagerUtil {
    private static final DbManager.DaoConfig DAO_CONFIG = new DbManager.DaoConfig()
            .setDbName("qcsc.db")
            .setDbVersion(1);

    public static DbManager getDBInstance() {
        return x.getDb(DAO_CONFIG);
    }
}
