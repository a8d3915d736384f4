package renranix.com;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.query.Query;

import renranix.pri.WebappConfig;
import sims.hibernate.Bottom;
import sims.hibernate.BottomMetaData;
import sims.hibernate.MetadataManager;
import sims.hibernate.Middle;
import sims.hibernate.MiddleMetaData;
import sims.hibernate.PendingTask;
import sims.hibernate.Top;
import sims.hibernate.TopMetaData;
import sims.hibernate.User;
import sims.hibernate.VocabulName;

/**
 * The logged-in user's session, kept in the HTTP session: every page reads and writes its data
 * through it. Each call opens its own Hibernate session, so the objects it returns are used
 * detached.
 */
public final class UserHttpSess
{
    /**
     * Milliseconds between two runs of the pending task worker.
     */
    private static final long taskPeriod = 5000L;
    private static Timer taskTimer = null;

    private User user = null;
    private MetadataManager metadataManager = null;
    private File parameterTempFile = null;
    private File zipTempFile = null;
    private ViewSampleManager viewSampleManager = new ViewSampleManager();
    private ViewAliquotManager viewAliquotManager = new ViewAliquotManager();
    /**
     * Level of the chosen batch (0 top, 1 middle, 2 bottom, -1 none) and its ids as strings.
     */
    private int batchLevel = -1;
    private List batchArray = new ArrayList();

    /**
     * Lays out the field rows of VocabulName and starts the daemon worker that carries out the
     * pending tasks of FTP imports.
     */
    public static synchronized void init()
    {
        VocabulName.init();
        if (taskTimer == null)
        {
            taskTimer = new Timer(true);
            taskTimer.schedule(new TimerTask()
            {
                public void run()
                {
                    try
                    {
                        carryOutPendingTasks();
                    }
                    catch (Exception ex)
                    {
                        Util.writeLog("Pending tasks", "failed", ex.getMessage());
                    }
                }
            }, taskPeriod, taskPeriod);
        }
    }

    /**
     * Stops the pending task worker when the application ends, so that it does not build the
     * closed session factory again; a pass under way finishes first.
     */
    public static synchronized void destroy()
    {
        if (taskTimer != null)
        {
            taskTimer.cancel();
            taskTimer = null;
        }
    }

    public static File getFtpDirectory()
    {
        return WebappConfig.getFtpDirectory();
    }

    public static boolean isPersonIdCheck()
    {
        return "true".equals(WebappConfig.getPersonId());
    }

    private static Session openSession()
    {
        return WebappConfig.getSamplesSessionFactory().openSession();
    }

    /**
     * Carries out every saved task: type 0 copies fromFile to toFile, any other type extracts the
     * zip entry attribute1 of fromFile. The task is deleted and its record's pendingX lowered by
     * one, or made negative when the file could not be had.
     */
    public static synchronized void carryOutPendingTasks()
    {
        Session hs = openSession();
        try
        {
            Iterator iter = hs.createQuery("from PendingTask order by id").list().iterator();
            while (iter.hasNext())
            {
                PendingTask task = (PendingTask) iter.next();
                File toFile = new File(task.getToFile());
                boolean done;
                if (task.getTaskType().longValue() == 0L)
                {
                    try
                    {
                        ZipProcessor.copy(new FileInputStream(task.getFromFile()), toFile);
                        done = true;
                    }
                    catch (IOException ex)
                    {
                        Util.writeLog("Pending task", "copy failed", task.getFromFile());
                        done = false;
                    }
                }
                else
                {
                    done = ZipProcessor.getFile(new File(task.getFromFile()), task.getAttribute1(), toFile);
                }
                Transaction tx = hs.beginTransaction();
                if (task.getTop() != null)
                {
                    task.getTop().setPendingX(lowerPending(task.getTop().getPendingX(), done));
                }
                else if (task.getMiddle() != null)
                {
                    task.getMiddle().setPendingX(lowerPending(task.getMiddle().getPendingX(), done));
                }
                else if (task.getBottom() != null)
                {
                    task.getBottom().setPendingX(lowerPending(task.getBottom().getPendingX(), done));
                }
                hs.delete(task);
                tx.commit();
            }
        }
        finally
        {
            hs.close();
        }
    }

    private static Integer lowerPending(Integer pendingX, boolean done)
    {
        int p = pendingX == null ? 0 : pendingX.intValue();
        return new Integer(done ? p - 1 : -Math.abs(p));
    }

    /**
     * Looks the user up by login name and password; on success applies the user's saved settings
     * and builds the column layout of the three levels.
     */
    public boolean login(String loginName, String password)
    {
        Session hs = openSession();
        try
        {
            List users = hs.createQuery("from User u where u.loginName = :login and u.password = :password")
                    .setParameter("login", loginName).setParameter("password", password).list();
            if (users.size() != 1)
            {
                return false;
            }
            user = (User) users.get(0);
        }
        finally
        {
            hs.close();
        }
        user.importSettings(WebappConfig.getViewLimit(), false);
        metadataManager = new MetadataManager();
        metadataManager.buildPersonData(getAllObjects(TopMetaData.class));
        metadataManager.buildSampleData(getAllObjects(MiddleMetaData.class));
        metadataManager.buildAliquotData(getAllObjects(BottomMetaData.class));
        Util.writeLog("Login", loginName, "");
        return true;
    }

    public User getUser()
    {
        return user;
    }

    public MetadataManager getMetadataManager()
    {
        return metadataManager;
    }

    public File getParameterTempFile()
    {
        return parameterTempFile;
    }

    public void setParameterTempFile(File val)
    {
        parameterTempFile = val;
    }

    public File getZipTempFile()
    {
        return zipTempFile;
    }

    public void setZipTempFile(File val)
    {
        zipTempFile = val;
    }

    public File getDataTechnDirectory()
    {
        return WebappConfig.getDataDirectory();
    }

    public ViewSampleManager getViewSampleManager()
    {
        return viewSampleManager;
    }

    public ViewAliquotManager getViewAliquotManager()
    {
        return viewAliquotManager;
    }

    /**
     * The id of the first object of the class with this visible name, or null.
     */
    public Long checkObjectByName(Class cls, String name)
    {
        Session hs = openSession();
        try
        {
            List ids = hs.createQuery("select o.id from " + cls.getName() + " o where o.visibleName = :name")
                    .setParameter("name", name).setMaxResults(1).list();
            return ids.isEmpty() ? null : (Long) ids.get(0);
        }
        finally
        {
            hs.close();
        }
    }

    /**
     * 1 for an empty id, 3 when a Top already has this name, 0 otherwise.
     */
    public int checkPersonId(String id)
    {
        if (id == null || id.trim().equals(""))
        {
            return 1;
        }
        return checkObjectByName(Top.class, id) != null ? 3 : 0;
    }

    public Object getObjectById(Class cls, String id)
    {
        Session hs = openSession();
        try
        {
            return hs.get(cls, Long.valueOf(id));
        }
        finally
        {
            hs.close();
        }
    }

    public List getAllObjects(Class cls)
    {
        return list("from " + cls.getName() + " o order by o.id", null, null, -1);
    }

    /**
     * A limit of -1 means no limit.
     */
    public List getAllPersons(int limit)
    {
        return list("from Top o order by o.id", null, null, limit);
    }

    /**
     * The Samples of one Person, or all Samples when personId is null.
     */
    public List getAllSamples(Long personId, int limit)
    {
        if (personId == null)
        {
            return list("from Middle o order by o.id", null, null, limit);
        }
        return list("from Middle o where o.parent.id = :id order by o.id", "id", personId, limit);
    }

    /**
     * The Aliquots of one Sample, else of one Person, else all Aliquots.
     */
    public List getAllAliquots(Long personId, Long sampleId, int limit)
    {
        if (sampleId != null)
        {
            return list("from Bottom o where o.parent.id = :id order by o.id", "id", sampleId, limit);
        }
        if (personId != null)
        {
            return list("from Bottom o where o.parent.parent.id = :id order by o.id", "id", personId, limit);
        }
        return list("from Bottom o order by o.id", null, null, limit);
    }

    /**
     * Runs an HQL query with at most one named parameter; the page's filter queries come with
     * the parameter map of FilterObject.setFilter, of which only the dates are parameters.
     */
    public List list(String hql, String name, Object value, int limit)
    {
        Session hs = openSession();
        try
        {
            Query query = hs.createQuery(hql);
            if (name != null)
            {
                query.setParameter(name, value);
            }
            if (limit >= 0)
            {
                query.setMaxResults(limit);
            }
            return query.list();
        }
        finally
        {
            hs.close();
        }
    }

    /**
     * 3000 for the owner of the Top; else the highest right that the owner grants the user or that
     * the Top's owner group grants a group the user belongs to; 0 when none is granted.
     */
    public int getGrantedRights(Top top)
    {
        if (user.isEqual(top.getOwner()))
        {
            return 3000;
        }
        Session hs = openSession();
        try
        {
            Integer byUser = (Integer) hs.createQuery("select max(r.accessRights) from UserRights r"
                    + " where r.grantedBy.id = :owner and r.grantedTo.id = :user")
                    .setParameter("owner", top.getOwner().getId()).setParameter("user", user.getId())
                    .uniqueResult();
            Integer byGroup = null;
            if (top.getOwnerGroup() != null)
            {
                byGroup = (Integer) hs.createQuery("select max(r.accessRights) from UserGroupRights r,"
                        + " UserGroupMembership m where r.grantedBy.id = :group"
                        + " and r.grantedTo = m.belongsTo and m.theUser.id = :user")
                        .setParameter("group", top.getOwnerGroup().getId()).setParameter("user", user.getId())
                        .uniqueResult();
            }
            return Math.max(byUser == null ? 0 : byUser.intValue(), byGroup == null ? 0 : byGroup.intValue());
        }
        finally
        {
            hs.close();
        }
    }

    public boolean isTopBatch()
    {
        return batchLevel == 0;
    }

    public boolean isMiddleBatch()
    {
        return batchLevel == 1;
    }

    public boolean isBottomBatch()
    {
        return batchLevel == 2;
    }

    public List getBatchArray()
    {
        return batchArray;
    }

    /**
     * A new choice replaces the batch; no ids clear it.
     */
    public void setBatch(int level, String[] ids)
    {
        batchArray = ids == null ? new ArrayList() : new ArrayList(Arrays.asList(ids));
        batchLevel = batchArray.isEmpty() ? -1 : level;
    }

    public void saveObject(Object obj)
    {
        Session hs = openSession();
        try
        {
            Transaction tx = hs.beginTransaction();
            hs.save(obj);
            tx.commit();
        }
        finally
        {
            hs.close();
        }
    }

    public void updateObject(Object obj)
    {
        Session hs = openSession();
        try
        {
            Transaction tx = hs.beginTransaction();
            hs.update(obj);
            tx.commit();
        }
        finally
        {
            hs.close();
        }
    }

    public void addPendingTask(PendingTask task, Top top)
    {
        task.setTop(top);
        saveObject(task);
    }

    public void addPendingTask(PendingTask task, Middle middle)
    {
        task.setMiddle(middle);
        saveObject(task);
    }

    public void addPendingTask(PendingTask task, Bottom bottom)
    {
        task.setBottom(bottom);
        saveObject(task);
    }

    /**
     * Analyses the parameter file handed to the session for one level as the import page does: the
     * options first, an FTP folder only when one is named, then the header and the records.
     */
    public BatchAnalyser analyseImport(int level, int importIds, String type, String ftpName, String ftpDirec)
            throws Exception
    {
        BatchAnalyser analyser = new BatchAnalyser(this, level);
        analyser.saveImportIds(importIds);
        analyser.saveTypes(type);
        analyser.saveFtpName(ftpName);
        if (ftpDirec != null && !ftpDirec.equals(""))
        {
            analyser.saveFtpDirec(ftpDirec);
        }
        analyser.startOfAnalysis();
        analyser.endOfAnalysis();
        return analyser;
    }

    /**
     * Saves the records of an analysed import of one level with their data files. Without ids
     * from the file a Sample goes under the opened Person and an Aliquot under the opened Sample,
     * and the record is named after its id. Returns a message when the save is refused, else null.
     */
    public String saveImport(BatchAnalyser analyser, int level) throws Exception
    {
        boolean named = analyser.getImportIds() > 0;
        Top person = null;
        Middle sample = null;
        if (!named && level == 1)
        {
            if (viewSampleManager.getPersonId() == null)
            {
                return "Open a " + VocabulName.getTopSingular() + " first: the records are saved under it";
            }
            person = (Top) getObjectById(Top.class, viewSampleManager.getPersonId().toString());
        }
        if (!named && level == 2)
        {
            if (viewAliquotManager.getSampleId() == null)
            {
                return "Open a " + VocabulName.getMiddleSingular() + " first: the records are saved under it";
            }
            sample = (Middle) getObjectById(Middle.class, viewAliquotManager.getSampleId().toString());
        }
        analyser.startIterator();
        while (analyser.hasNextElement())
        {
            if (level == 0)
            {
                Top top = new Top();
                analyser.nextElement(top);
                top.setCreateInfo(user);
                top.setOwner(user);
                top.setOwnerGroup(user.getDefaultUserGroup());
                saveObject(top);
                if (!named)
                {
                    top.setVisibleName(user.getIdPrefix() + top.getId());
                    updateObject(top);
                }
                analyser.ProcessFiles(top);
            }
            else if (level == 1)
            {
                Middle middle = new Middle();
                analyser.nextElement(middle);
                middle.setCreateInfo(user);
                if (!named)
                {
                    middle.setParent(person);
                }
                saveObject(middle);
                if (!named)
                {
                    middle.setVisibleName(person.getVisibleName() + "-" + middle.getId());
                    updateObject(middle);
                }
                analyser.ProcessFiles(middle);
            }
            else
            {
                Bottom bottom = new Bottom();
                analyser.nextElement(bottom);
                bottom.setCreateInfo(user);
                if (!named)
                {
                    bottom.setParent(sample);
                }
                saveObject(bottom);
                if (!named)
                {
                    bottom.setVisibleName(sample.getVisibleName() + "-" + bottom.getId());
                    updateObject(bottom);
                }
                analyser.ProcessFiles(bottom);
            }
        }
        return null;
    }
}
