package com.cyrovo.pedo;

import com.cyrovo.common.utils.TempStorage;
import com.cyrovo.realm.db.DbManager;
import com.cyrovo.realm.db.PedoMeterData;
import com.cyrovo.realm.db.RealmTransactionTracker;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

/**
 * The step counter's store: one PedoMeterData row per user and day (pedoDate is the day's
 * midnight), holding the day's steps (datePedo) and the sensor's total at its last reading
 * (lastDatePedo). Each getInstance() opens the store; the caller closes it.
 */
public class Database {
    /**
     * How many days getLastEntries hands out at most.
     */
    private static final int LAST_ENTRIES = 7;

    private final Realm realm;

    private Database() {
        realm = DbManager.getInstance().initRealm();
    }

    public static Database getInstance() {
        return new Database();
    }

    public void close() {
        realm.close();
    }

    private static long user() {
        return TempStorage.getUserID();
    }

    /**
     * The signed-in user's row of a day, or null.
     */
    public PedoMeterData getDay(long day) {
        return realm.where(PedoMeterData.class).equalTo("UserID", user()).equalTo("pedoDate", day).findFirst();
    }

    /**
     * The signed-in user's steps of a day (0 with no row).
     */
    public int getSteps(long day) {
        PedoMeterData data = getDay(day);
        return data == null ? 0 : data.getDatePedo();
    }

    /**
     * Takes a reading of the step sensor (its total since the device started) into today's row and
     * returns today's steps. The first reading of a day only sets where the day starts; a total
     * below the last one (the device restarted) counts from zero.
     */
    public int saveSensorTotal(int total) {
        long today = Util.getToday();
        PedoMeterData day = getDay(today);
        realm.beginTransaction();
        RealmTransactionTracker.logStart(18);
        int steps;
        if (day == null) {
            steps = 0;
            realm.copyToRealmOrUpdate(new PedoMeterData(nextId(), user(), false, today, 0, total, null));
        } else {
            int delta = total - day.getLastDatePedo();
            steps = day.getDatePedo() + (delta < 0 ? total : delta);
            realm.copyToRealmOrUpdate(new PedoMeterData(day.getId(), day.getUserID(), false, today, steps, total, day.getVer()));
        }
        RealmTransactionTracker.logEnd(18);
        realm.commitTransaction();
        return steps;
    }

    private long nextId() {
        RealmResults<PedoMeterData> all = realm.where(PedoMeterData.class).findAll();
        long max = 0;
        for (PedoMeterData data : all) {
            max = Math.max(max, data.getId());
        }
        return max + 1;
    }

    /**
     * The signed-in user's latest days not yet uploaded, newest first.
     */
    public List<PedoMeterData> getLastEntries() {
        RealmResults<PedoMeterData> rows = realm.where(PedoMeterData.class).equalTo("UserID", user())
                .notEqualTo("pedoDate", -1).notEqualTo("isUpdate", true).findAll().sort("pedoDate", Sort.DESCENDING);
        List<PedoMeterData> last = new ArrayList<>();
        for (int i = 0; i < rows.size() && i < LAST_ENTRIES; i++) {
            last.add(rows.get(i));
        }
        return last;
    }
}
