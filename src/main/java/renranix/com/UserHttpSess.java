package renranix.com;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import javax.servlet.http.HttpServletRequest;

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
import sims.hibernate.Persistent;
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
    /**
     * One timer for all sessions. It is created by init, cleared by destroy, and both are
     * synchronized on the class.
     */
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
            // A daemon timer thread does not keep the JVM alive on shutdown.
            taskTimer = new Timer(true);
            taskTimer.schedule(new TimerTask()
            {
                public void run()
                {
                    // An exception escaping run would cancel the Timer for good, so each failure
                    // is only logged and the next pass still runs.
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
        // Static synchronized, so a pass started by the timer and one started directly never run
        // over the same tasks at once.
        Session hs = openSession();
        try
        {
            // Tasks are carried out in id order.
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
                        // A missing fromFile raises FileNotFoundException, an IOException, so it
                        // counts as not done like a failed copy.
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
                // Each task gets its own transaction: the pendingX change and the deletion commit
                // together, and tasks already committed stay done if a later one throws.
                Transaction tx = hs.beginTransaction();
                // Only the first linked level is updated. A task with no link is just deleted.
                if (task.getTop() != null)
                {
                    // The record is loaded in this session, so the changed pendingX is flushed on
                    // commit without an update call.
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

    /**
     * Null counts as 0. A success lowers the count by one, so 3 becomes 2. A failure keeps its
     * size but makes it negative, so 3 becomes -3 and -3 stays -3.
     */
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
            // Exactly one match is required; no match and several users with the same login and
            // password both fail.
            if (users.size() != 1)
            {
                return false;
            }
            // A failed login returns before this, leaving any earlier user and column layout in
            // place.
            user = (User) users.get(0);
        }
        finally
        {
            hs.close();
        }
        // This runs after the lookup session is closed. The metadata lists are read by
        // getAllObjects, which opens a session of its own.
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
            // The class name becomes the entity name in the HQL; the visible name is bound as a
            // parameter. One row is enough to report a match.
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
        // An id of only spaces counts as empty.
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
            // A non-numeric id throws NumberFormatException; an id with no row gives null.
            return hs.get(cls, Long.valueOf(id));
        }
        finally
        {
            hs.close();
        }
    }

    public List getAllObjects(Class cls)
    {
        return list("from " + cls.getName() + " o order by o.id", null, -1);
    }

    /**
     * A limit of -1 means no limit.
     */
    public List getAllPersons(int limit)
    {
        return list("from Top o order by o.id", null, limit);
    }

    /**
     * The Samples of one Person, or all Samples when personId is null.
     */
    public List getAllSamples(Long personId, int limit)
    {
        if (personId == null)
        {
            return list("from Middle o order by o.id", null, limit);
        }
        return list("from Middle o where o.parent.id = :id order by o.id", Collections.singletonMap("id", personId), limit);
    }

    /**
     * The Aliquots of one Sample, else of one Person, else all Aliquots.
     */
    public List getAllAliquots(Long personId, Long sampleId, int limit)
    {
        if (sampleId != null)
        {
            return list("from Bottom o where o.parent.id = :id order by o.id", Collections.singletonMap("id", sampleId), limit);
        }
        if (personId != null)
        {
            // A Bottom's parent is a Middle and its grandparent is the Top.
            return list("from Bottom o where o.parent.parent.id = :id order by o.id", Collections.singletonMap("id", personId), limit);
        }
        return list("from Bottom o order by o.id", null, limit);
    }

    /**
     * Runs an HQL query with its named parameters (none when params is null); a limit of -1 means
     * no limit.
     */
    private List list(String hql, Map params, int limit)
    {
        Session hs = openSession();
        try
        {
            Query query = hs.createQuery(hql);
            if (params != null)
            {
                Iterator iter = params.entrySet().iterator();
                while (iter.hasNext())
                {
                    Map.Entry param = (Map.Entry) iter.next();
                    query.setParameter((String) param.getKey(), param.getValue());
                }
            }
            // Any negative limit means no limit.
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
        // The owner gets 3000 without a query.
        if (user.isEqual(top.getOwner()))
        {
            return 3000;
        }
        Session hs = openSession();
        try
        {
            // max over no rows is null, read as 0 below.
            Integer byUser = (Integer) hs.createQuery("select max(r.accessRights) from UserRights r"
                    + " where r.grantedBy.id = :owner and r.grantedTo.id = :user")
                    .setParameter("owner", top.getOwner().getId()).setParameter("user", user.getId())
                    .uniqueResult();
            Integer byGroup = null;
            // Group grants are looked up only when the Top has an owner group.
            if (top.getOwnerGroup() != null)
            {
                byGroup = (Integer) hs.createQuery("select max(r.accessRights) from UserGroupRights r,"
                        + " UserGroupMembership m where r.grantedBy.id = :group"
                        + " and r.grantedTo = m.belongsTo and m.theUser.id = :user")
                        .setParameter("group", top.getOwnerGroup().getId()).setParameter("user", user.getId())
                        .uniqueResult();
            }
            // A user grant of 1000 and a group grant of 2000 give 2000.
            return Math.max(byUser == null ? 0 : byUser.intValue(), byGroup == null ? 0 : byGroup.intValue());
        }
        finally
        {
            hs.close();
        }
    }

    /**
     * The records of a level (0 Top, 1 Middle, 2 Bottom) that the browse page shows: with a filter
     * those of its HQL, with the dates of the map that setFilter returned as parameters; without
     * one those under the opened parent. At most the user's view limit, and none on which the user
     * has under 1000 rights.
     */
    public List getViewList(int level, FilterObject filter, HashMap params)
    {
        int limit = user.getViewLimit();
        List records;
        if (filter == null)
        {
            // Any level other than 0 or 1 is read as the Bottom level.
            records = level == 0 ? getAllPersons(limit) : (level == 1
                    ? getAllSamples(viewSampleManager.getPersonId(), limit)
                    : getAllAliquots(viewAliquotManager.getPersonId(), viewAliquotManager.getSampleId(), limit));
        }
        else
        {
            String hql = level == 0 ? "select distinct myTop from Top as myTop" + filter.getPersonString()
                    : (level == 1 ? "select distinct myMiddle from Middle as myMiddle" + filter.getSampleString()
                    : "select distinct myBottom from Bottom as myBottom" + filter.getAliquotString());
            HashMap dates = new HashMap();
            // Only these two entries of params are bound as query parameters; any other key in
            // params is not passed.
            String[] names = {"l1dt01a", "l1dt01b"};
            for (int i = 0; i < names.length; i++)
            {
                if (params.containsKey(names[i]))
                {
                    dates.put(names[i], params.get(names[i]));
                }
            }
            // The limit counts records before the rights check, so the page can show fewer rows
            // than the limit.
            records = list(hql, dates, limit);
        }
        List shown = new ArrayList();
        // Rights are cached per Top id for this call, so many records under one Top cost one
        // lookup.
        HashMap rights = new HashMap();
        Iterator iter = records.iterator();
        while (iter.hasNext())
        {
            Object record = iter.next();
            Top top = getTopOf(record);
            Integer granted = (Integer) rights.get(top.getId());
            if (granted == null)
            {
                granted = new Integer(getGrantedRights(top));
                rights.put(top.getId(), granted);
            }
            // 1000 is the least right for a record to be listed; opening data files needs 2000 and
            // changing them 3000.
            if (granted.intValue() >= 1000)
            {
                shown.add(record);
            }
        }
        return shown;
    }

    /**
     * The cells of a record in the browse table: getValueArray over the level's columns, the
     * dataFiles column (slot 7 of the index array) showing the icon of FileString.getFileList.
     */
    public String[] getRowValues(int level, Persistent record) throws Exception
    {
        byte[] index = level == 0 ? metadataManager.getPersonIndexArray()
                : (level == 1 ? metadataManager.getSampleIndexArray() : metadataManager.getAliquotIndexArray());
        int size = level == 0 ? metadataManager.getPersonKeyArray().length
                : (level == 1 ? metadataManager.getSampleKeyArray().length : metadataManager.getAliquotKeyArray().length);
        String[] values = record.getValueArray(index, size);
        // index[7] is the 1-based column of dataFiles, 0 when the column is hidden. For example, 3
        // writes the file list into values[2].
        if (index[7] > 0)
        {
            boolean pending = record instanceof Top ? ((Top) record).isPending()
                    : (record instanceof Middle ? ((Middle) record).isPending() : ((Bottom) record).isPending());
            values[index[7] - 1] = FileString.getFileList(level, getDataFiles(record), record.getId(),
                    getTopOf(record).getId(), pending);
        }
        return values;
    }

    /**
     * Saves the data files form of a record posted to files.jsp: the new list from getContents,
     * the file of the form field dataFile stored in the data folder as getFileName(id), the
     * removed files deleted from it. Returns a message when the user has under 3000 rights on the
     * record's Top, else null.
     */
    public String saveDataFiles(int level, String id, RequestParser parser) throws Exception
    {
        Persistent record = (Persistent) getObjectById(level == 0 ? Top.class
                : (level == 1 ? Middle.class : Bottom.class), id);
        // Rights are checked before anything is written or deleted.
        if (getGrantedRights(getTopOf(record)) < 3000)
        {
            return "You may not change the data files of " + record.getVisibleName();
        }
        FileString fileString = new FileString(level, getDataFiles(record), record.getId());
        String contents = fileString.getContents(parser);
        String newName = fileString.getFileName(record.getId());
        if (newName != null)
        {
            parser.saveFile("dataFile", new File(getDataTechnDirectory(), newName));
        }
        String[] deleted = fileString.getDeletedFileNames();
        for (int i = 0; deleted != null && i < deleted.length; i++)
        {
            // A file already gone is skipped: File.delete returns false without throwing.
            new File(getDataTechnDirectory(), deleted[i]).delete();
        }
        if (record instanceof Top)
        {
            ((Top) record).setDataFiles(contents);
        }
        else if (record instanceof Middle)
        {
            ((Middle) record).setDataFiles(contents);
        }
        else
        {
            ((Bottom) record).setDataFiles(contents);
        }
        // The record was loaded in another session, so it is saved through update in a new one.
        record.setModifInfo(user);
        updateObject(record);
        return null;
    }

    /**
     * Why the data file cannot be opened: the user has under 2000 rights on the Top whose id is
     * owner, or the data folder has no such file. Null when it can be sent.
     */
    public String checkDataFile(String fileName, String owner)
    {
        Top top = (Top) getObjectById(Top.class, owner);
        // An unknown Top id is refused like missing rights. A non-numeric owner throws
        // NumberFormatException from getObjectById.
        if (top == null || getGrantedRights(top) < 2000)
        {
            return "You may not open the data files of this " + VocabulName.getTopSingular();
        }
        File file = new File(getDataTechnDirectory(), fileName);
        // A name with a folder part, such as "a/b" or "../b", has a different getName and is
        // refused, so only files directly in the data folder pass.
        if (!file.getName().equals(fileName) || !file.isFile())
        {
            return "The data file is missing";
        }
        return null;
    }

    /**
     * The Top whose owner and owner group decide the rights on a Top, Middle or Bottom.
     */
    public static Top getTopOf(Object record)
    {
        if (record instanceof Middle)
        {
            return ((Middle) record).getParent();
        }
        if (record instanceof Bottom)
        {
            return ((Bottom) record).getParent().getParent();
        }
        // Anything that is neither a Middle nor a Bottom is cast to Top; any other type throws
        // ClassCastException.
        return (Top) record;
    }

    private static String getDataFiles(Object record)
    {
        return record instanceof Top ? ((Top) record).getDataFiles()
                : (record instanceof Middle ? ((Middle) record).getDataFiles() : ((Bottom) record).getDataFiles());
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
        // The ids are copied, so later changes to the caller's array leave the batch unchanged.
        batchArray = ids == null ? new ArrayList() : new ArrayList(Arrays.asList(ids));
        // An empty or null choice leaves no batch level.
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

    /**
     * Each overload sets one level's link only; carryOutPendingTasks looks at Top, then Middle,
     * then Bottom.
     */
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
        // An empty FTP folder name counts as none.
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
        // importIds above 0 means the file carries the names and parents of the records.
        boolean named = analyser.getImportIds() > 0;
        Top person = null;
        Middle sample = null;
        if (!named && level == 1)
        {
            // Both checks run before any record is saved, so a refusal saves nothing.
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
                // The record is saved first to get its generated id, then renamed after it. For
                // example, prefix "P" and id 42 give "P42".
                saveObject(top);
                if (!named)
                {
                    top.setVisibleName(user.getIdPrefix() + top.getId());
                    updateObject(top);
                }
                // ProcessFiles runs after the save, so the record already has its id.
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
                    // A Person named "P42" and a new Sample id 7 give "P42-7".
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

    /**
     * Writes the tab-separated export of one level ("top", "middle" or "bottom"): the header of
     * upload names, then a line for each record of the level's batch or, without one, of the opened
     * parent; the records on which the user has under 1000 rights come back null and are left out.
     */
    public void writeExport(String select, Writer out) throws IOException
    {
        DataExport export = new DataExport(this);
        out.write(export.getHeader(select));
        out.write("\n");
        Iterator iter = export.iterator();
        while (iter.hasNext())
        {
            String line = (String) iter.next();
            // Null lines are records the user may not see.
            if (line != null)
            {
                out.write(line);
                out.write("\n");
            }
        }
    }

    /**
     * Saves the settings page: the column layout of the three levels for the rest of the session,
     * and the view limit and show-full-id into the user's userSettings, read back at the next login.
     */
    public void saveSettings(HttpServletRequest request)
    {
        metadataManager.setSettings(request);
        user.setViewLimit(Util.getInt(request.getParameter("viewLimit")));
        // The parameter only has to be sent, with any value, to set show-full-id.
        user.setShowFullId(request.getParameter("showFullId") != null);
        // The settings are written into userSettings before the update, so the saved user carries
        // them.
        user.exportSettings();
        updateObject(user);
    }
}
