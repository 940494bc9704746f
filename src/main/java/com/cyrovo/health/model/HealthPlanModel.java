/*
 * Keeps a per-user local copy of health plans in step with the server and exposes it to observers.
 * loadPlanList fetches the list through Diagnosis, upserts each returned plan into the HealthPlan
 * table, deletes local rows whose workflow id the server did not return, then calls the caller's
 * listener and notifies observers. The local readers query the same table by matching the value of
 * getID() against OwnerUserId, newest PublishTick first, and convert rows back to response Data
 * objects through DBUtils. Observers attach with register and are notified after each successful
 * sync and on refresh.
 */
package com.cyrovo.health.model;

import com.alibaba.fastjson.JSON;
import com.cyrovo.health.api.Diagnosis;
import com.cyrovo.health.base.BaseActivity;
import com.cyrovo.health.base.BaseFragment;
import com.cyrovo.health.base.BaseModel;
import com.cyrovo.health.bean.HealthPlanListResponse;
import com.cyrovo.health.db.DBDaoManager;
import com.cyrovo.health.db.HealthPlan;
import com.cyrovo.health.db.HealthPlanDao;
import com.cyrovo.health.http.IHttpListener;
import com.cyrovo.health.utils.DBUtils;
import com.cyrovo.health.utils.NetworkRequest;
import com.cyrovo.health.utils.THLog;
import com.cyrovo.health.utils.THObservable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

public class HealthPlanModel extends BaseModel
{
    /**
     * Shared notification channel: register and unregister manage its observers, and loadPlanList,
     * refresh and register each call notifyObservers on it.
     */
    THObservable mObservable = new THObservable();

    public HealthPlanModel(BaseActivity activity)
    {
        super(activity);
    }

    public HealthPlanModel(BaseFragment fragment)
    {
        super(fragment);
    }

    @Override
    public void init()
    {

    }

    public void loadPlanList()
    {
        loadPlanList(null);
    }

    public void loadPlanList(final IHttpListener listener)
    {
        loadPlanList(listener, null);
    }

    /**
     * Does nothing when NetworkRequest reports no login, so neither listener is called. The
     * success callback acts only when the body parses to a successful response with non-null Data.
     * Otherwise it logs any parse exception and returns without calling either listener or
     * notifying observers.
     */
    public void loadPlanList(final IHttpListener listener, final IHttpListener errorListener)
    {
        if (!NetworkRequest.getInstance().isLogin())
        {
            return;
        }

        Diagnosis.requestGetList(getID(), true, new IHttpListener()
        {
            @Override
            public void reponse(String response, IOException e)
            {
                HealthPlanListResponse resp = null;
                try
                {
                    resp = JSON.parseObject(response, HealthPlanListResponse.class);
                }
                catch (Exception e1)
                {
                    THLog.d(e1);
                }

                if (resp != null && resp.isSuccess() && resp.Data != null)
                {
                    // The local snapshot is taken before any upsert, so it reflects only the rows
                    // present before this sync.
                    List<HealthPlanListResponse.Data> datasSaved = loadPlanListLocal();
                    List<HealthPlanListResponse.Data> datasTempSaved = new ArrayList<>();
                    // Example: local workflow ids {1,2,3} and server ids {2,3,4}. Rows 2 and 3 are
                    // matched into datasTempSaved, rows 2, 3 and 4 are written, and the loop below
                    // deletes row 1, leaving {2,3,4}.
                    for (HealthPlanListResponse.Data data : resp.Data)
                    {
                        for (HealthPlanListResponse.Data dataSaved : datasSaved)
                        {
                            if (data.getWorkflowId() == dataSaved.getWorkflowId())
                            {
                                datasTempSaved.add(dataSaved);
                                break;
                            }
                        }

                        // insertOrReplace upserts, so stored plans are overwritten with the
                        // server's data and new ones are added.
                        savePlanLocal(data);
                    }

                    for (HealthPlanListResponse.Data savedData : datasSaved)
                    {
                        // contains relies on equals, which holds here because the matched entries
                        // were taken from this same datasSaved list.
                        if (!datasTempSaved.contains(savedData))
                        {
                            remove(String.valueOf(savedData.getWorkflowId()));
                        }
                    }

                    if (listener != null)
                    {
                        listener.reponse(response, null);
                    }

                    // Observers hear of the change only after the caller's listener has run.
                    mObservable.notifyObservers();
                }
            }
        }, new IHttpListener()
        {
            @Override
            public void reponse(String response, IOException e)
            {
                // Logs the body if there is one, otherwise the exception, then forwards both
                // unchanged to errorListener when one is given.
                if (response != null)
                {
                    THLog.d(response);
                }
                else if (e != null)
                {
                    THLog.d(e);
                }

                if (errorListener != null)
                {
                    errorListener.reponse(response, e);
                }
            }
        });
    }

    public void refresh()
    {
        mObservable.notifyObservers();
    }

    public void remove(String id)
    {
        HealthPlanDao dao = DBDaoManager.getInstance().getSession().getHealthPlanDao();
        // Deletes only the row with this workflow id that belongs to the current owner. The id is
        // compared as a string.
        dao.queryBuilder().where(HealthPlanDao.Properties.OwnerUserId.eq(getID()), HealthPlanDao.Properties.WorkflowId.eq(id)).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    public void clear()
    {
        HealthPlanDao dao = DBDaoManager.getInstance().getSession().getHealthPlanDao();
        // Removes every row owned by the current user and leaves other owners' plans in place.
        dao.queryBuilder().where(HealthPlanDao.Properties.OwnerUserId.eq(getID())).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    public void savePlanLocal(HealthPlanListResponse.Data data)
    {
        HealthPlanDao dao = DBDaoManager.getInstance().getSession().getHealthPlanDao();
        dao.insertOrReplace(DBUtils.entityConvert(data));
    }

    public List<HealthPlanListResponse.Data> loadPlanListLocal()
    {
        String id = this.getID();
        List<HealthPlanListResponse.Data> returnList = new ArrayList<>();

        // A null id yields an empty list rather than null.
        if (id != null)
        {
            List<HealthPlan> healthPlanList = DBDaoManager.getInstance().getSession().getHealthPlanDao().queryBuilder().where(HealthPlanDao.Properties.OwnerUserId.eq(id)).orderDesc(HealthPlanDao.Properties.PublishTick).list();

            for (HealthPlan item : healthPlanList)
            {
                returnList.add(DBUtils.entityConvert(item));
            }
        }

        return returnList;
    }

    public boolean isHasLocalData()
    {
        // True when at least one row carries the current owner id.
        return DBDaoManager.getInstance().getSession().getHealthPlanDao().queryBuilder().where(HealthPlanDao.Properties.OwnerUserId.eq(getID())).count() != 0;
    }

    public List<HealthPlanListResponse.Data> loadPlanLocal(int limit)
    {
        String id = this.getID();
        List<HealthPlanListResponse.Data> returnList = null;

        // Unlike loadPlanListLocal, a null id returns null here rather than an empty list.
        if(id == null)
        {
            return null;
        }

        returnList = new ArrayList<>();

        // limit is applied after ordering, so this returns the limit most recent plans.
        List<HealthPlan> healthPlanList = DBDaoManager.getInstance().getSession().getHealthPlanDao().queryBuilder().where(HealthPlanDao.Properties.OwnerUserId.eq(id)).orderDesc(HealthPlanDao.Properties.PublishTick).limit(limit).list();

        for (HealthPlan item : healthPlanList)
        {
            returnList.add(DBUtils.entityConvert(item));
        }

        return returnList;
    }

    public List<HealthPlanListResponse.Data> loadPlanLocal(String id)
    {
        List<HealthPlanListResponse.Data> returnList = new ArrayList<>();
        // Filters only by WorkflowId, not by owner, so matching rows stored for any user are
        // returned.
        List<HealthPlan> healthPlanList = DBDaoManager.getInstance().getSession().getHealthPlanDao().queryBuilder().where(HealthPlanDao.Properties.WorkflowId.eq(id)).list();

        for (HealthPlan item : healthPlanList)
        {
            returnList.add(DBUtils.entityConvert(item));
        }

        return returnList;
    }

    public void register(Observer observer)
    {
        mObservable.addObserver(observer);
        // Notifying at once lets a new observer pick up the current local data without waiting for
        // the next sync.
        mObservable.notifyObservers();
    }

    public void unregister(Observer observer)
    {
        mObservable.deleteObserver(observer);
    }

}
