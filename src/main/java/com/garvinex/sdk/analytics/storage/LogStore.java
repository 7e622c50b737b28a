/*
 * Lazily created single store over the analytics database, giving insert, load-all and
 * transactional delete of AnalysisModel rows through one greenDAO session.
 */
package com.garvinex.sdk.analytics.storage;

import android.content.Context;

import com.garvinex.sdk.analytics.greendao.AnalysisModel;
import com.garvinex.sdk.analytics.greendao.AnalysisModelDao;
import com.garvinex.sdk.analytics.greendao.DaoMaster;

import java.util.List;

/**
 * The logged events waiting for upload, kept in the database "garvinex_analytics.db".
 */
public class LogStore {

    private static LogStore instance;

    private final AnalysisModelDao dao;

    private LogStore(Context context) {
        DaoMaster.OpenHelper helper = new DaoMaster.OpenHelper(context.getApplicationContext(), "garvinex_analytics.db");
        // The writable database opens here, on the thread of the first getInstance call, so that
        // call can block on disk.
        dao = new DaoMaster(helper.getWritableDatabase()).newSession().getAnalysisModelDao();
    }

    /**
     * Synchronized so concurrent first calls build only one store; later calls ignore their
     * context.
     */
    public static synchronized LogStore getInstance(Context context) {
        if (instance == null) {
            instance = new LogStore(context);
        }
        return instance;
    }

    public void insert(AnalysisModel model) {
        dao.insert(model);
    }

    public List<AnalysisModel> queryAll() {
        return dao.loadAll();
    }

    /** Removes the given events; events logged since they were read stay. */
    public void delete(List<AnalysisModel> models) {
        dao.deleteInTx(models);
    }
}
