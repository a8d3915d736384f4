/*
 * Each test starts a new webapp and database with admin logged in. analyse writes the given lines
 * as the parameter file, hands it and an optional zip to the session, and gets a BatchAnalyser
 * from analyseImport. report renders the analyser's lines with their marks, and save asserts a
 * clean analysis and a null from saveImport. Levels 0, 1 and 2 take Person, Sample and Aliquot
 * files, and ids 1 or 0 files with or without ID columns. Data files named from the ftp folder or
 * an ftp zip are left as pending tasks for the worker.
 */
package renranix.com;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import renranix.pri.WebappConfig;
import sims.hibernate.Bottom;
import sims.hibernate.Middle;
import sims.hibernate.MyUtil;
import sims.hibernate.PendingTask;
import sims.hibernate.Top;

/**
 * The batch import as import.jsp runs it: the uploaded files handed to the session, the analysis,
 * its report, the save of the kept analyser, and the worker that carries out the pending tasks.
 */
public class ImportTest
{
    private UserHttpSess sess;

    @Before
    public void start() throws Exception
    {
        TestWebapp.start();
        sess = TestWebapp.login("admin", "admin");
    }

    @After
    public void stop()
    {
        TestWebapp.stop();
    }

    /**
     * Writes the lines as the uploaded parameter file and analyses it like the page.
     */
    private BatchAnalyser analyse(int level, int ids, File zip, String ftpName, String ftpDirec, String... lines)
            throws Exception
    {
        // Lines are joined with CRLF and written as UTF-8 into the work directory. analyseImport
        // then gets level, ids, a fixed "0", and the ftp zip name and folder, either of which may
        // be null.
        File param = File.createTempFile("param", ".txt", WebappConfig.getWorkDirectory());
        Files.write(param.toPath(), String.join("\r\n", lines).getBytes("UTF-8"));
        sess.setParameterTempFile(param);
        sess.setZipTempFile(zip);
        return sess.analyseImport(level, ids, "0", ftpName, ftpDirec);
    }

    private void save(int level, int ids, File zip, String ftpName, String ftpDirec, String... lines) throws Exception
    {
        BatchAnalyser analyser = analyse(level, ids, zip, ftpName, ftpDirec, lines);
        // The report serves as the assertion message, so a failed save shows the marked cells. A
        // null from saveImport means saved, while a refusal returns its message, as in the
        // parentless import below.
        assertFalse(report(analyser), analyser.isError() || analyser.isZipError());
        assertNull(sess.saveImport(analyser, level));
    }

    /**
     * The error report of the page: the header line, then one line a record.
     */
    private static String report(BatchAnalyser analyser)
    {
        StringBuffer sb = new StringBuffer(analyser.getHeaderString());
        // The export iterator is started before the has-next and next calls. The header and each
        // line end with a status column, OK or NOK in the expected texts.
        analyser.startExportIterator();
        while (analyser.hasNextExportElement())
        {
            sb.append('\n').append(analyser.nextExportElement());
        }
        return sb.toString();
    }

    /**
     * A zip whose entry "x" holds the text "data of x".
     */
    private static File zip(File file, String... names) throws Exception
    {
        // FileOutputStream replaces an existing file, which the worker test uses to rewrite
        // files.zip. Entry names may include folders, as dir/b.dat does.
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file));
        for (String name : names)
        {
            out.putNextEntry(new ZipEntry(name));
            out.write(("data of " + name).getBytes("UTF-8"));
        }
        out.close();
        return file;
    }

    private static String read(File file) throws Exception
    {
        return new String(Files.readAllBytes(file.toPath()), "UTF-8");
    }

    private Top person(String name)
    {
        // checkObjectByName gives the record's id, whose text goes to getObjectById. An unknown
        // name gives null, and this then throws NullPointerException.
        return (Top) sess.getObjectById(Top.class, sess.checkObjectByName(Top.class, name).toString());
    }

    private void savePersonsAndSamples() throws Exception
    {
        // A1 gets A1-S1 and A1-S2, and A2 gets A2-S1, each by its Person.ID cell. A1-S2 has an
        // empty Location.
        save(0, 1, null, null, null, "Person.ID\tPerson.Surname", "A1\tBerzina", "A2\tOzols");
        save(1, 1, null, null, null, "Person.ID\tSample.ID\tSample.Type\tSample.Location",
                "A1\tA1-S1\tBlood\tFreezer A", "A2\tA2-S1\tTissue\tFreezer B", "A1\tA1-S2\tBlood\t");
    }

    @Test
    public void personFileWithIdsSavesEachRecordWithItsFieldsAndOwner() throws Exception
    {
        BatchAnalyser analyser = analyse(0, 1, null, null, null,
                "Person.ID\tPerson.Surname\tPerson.Birth date\tPerson.Disease status\tPerson.Gender\tPerson.Weight\tPerson.Comment",
                "A1\tBerzina\t1970-05-01\till\tfemale\t61.5\tfirst", "A2\tOzols\t1980-01-02\thealthy\tmale\t80\t");
        // Each cell is repeated and a status column is added. A2's empty Comment stays an empty
        // cell before OK.
        assertEquals("Person.ID\tPerson.Surname\tPerson.Birth date\tPerson.Disease status\tPerson.Gender\tPerson.Weight\t"
                + "Person.Comment\tOK\nA1\tBerzina\t1970-05-01\till\tfemale\t61.5\tfirst\tOK\n"
                + "A2\tOzols\t1980-01-02\thealthy\tmale\t80\t\tOK", report(analyser));
        assertFalse(analyser.isError() || analyser.isHeaderError() || analyser.isZipError());
        assertNull(sess.saveImport(analyser, 0));

        // The Persons come back as A1 then A2. A1 has its date, two vocabulary values, its weight
        // as a number and its comment parsed.
        List persons = sess.getAllPersons(-1);
        assertEquals(2, persons.size());
        Top top = (Top) persons.get(0);
        assertEquals("A1", top.getVisibleName());
        assertEquals("Berzina", top.getSt01());
        assertEquals("1970-05-01", MyUtil.getDateStringForExport(top.getDt01(), 2));
        assertEquals("ill", top.getVt05().getVisibleName());
        assertEquals("female", top.getVt15().getVisibleName());
        assertEquals(61.5, top.getFt01().doubleValue(), 0);
        assertEquals("first", top.getComment());
        // The importing user is owner and creator, and the owner group is that user's default
        // group.
        assertTrue(sess.getUser().isEqual(top.getOwner()));
        assertTrue(sess.getUser().isEqual(top.getCreator()));
        assertEquals(sess.getUser().getDefaultUserGroup().getId(), top.getOwnerGroup().getId());
        assertEquals("A2", ((Top) persons.get(1)).getVisibleName());
        // a byte above 127 is text, and the lines after it are analysed
        analyser = analyse(0, 1, null, null, null, "Person.ID\tPerson.Surname", "A3\tM\u00fcller", "A4\tOzols");
        assertTrue(report(analyser).endsWith("\nA4\tOzols\tOK"));
    }

    @Test
    public void sampleFileGoesUnderThePersonsItsPersonIdColumnNames() throws Exception
    {
        savePersonsAndSamples();
        // Type fills ivt01 and Location vt12, from the name the vocabulary holds.
        List samples = sess.getAllSamples(person("A1").getId(), -1);
        assertEquals(2, samples.size());
        Middle sample = (Middle) samples.get(0);
        assertEquals("A1-S1", sample.getVisibleName());
        assertEquals("Blood", sample.getIvt01().getVisibleName());
        assertEquals("Freezer A", sample.getVt12().getVisibleName());
        assertEquals("A1-S2", ((Middle) samples.get(1)).getVisibleName());
        samples = sess.getAllSamples(person("A2").getId(), -1);
        assertEquals("A2-S1", ((Middle) samples.get(0)).getVisibleName());
        assertEquals("Tissue", ((Middle) samples.get(0)).getIvt01().getVisibleName());
    }

    @Test
    public void aliquotFileWithZipSavesAliquotsAndTheirDataFiles() throws Exception
    {
        savePersonsAndSamples();
        // One entry sits at the zip's top and one in a folder, each matched by the full entry name
        // given in Aliquot.Data file.
        File zip = zip(new File(WebappConfig.getWorkDirectory(), "upload.zip"), "a.dat", "dir/b.dat");
        save(2, 1, zip, null, null, "Sample.ID\tAliquot.ID\tAliquot.Concentration\tAliquot.Fitness\tAliquot.Data file",
                "A1-S1\tA1-S1-1\t2.5\tgood\ta.dat", "A2-S1\tA2-S1-1\t\tpoor\tdir/b.dat");

        List aliquots = sess.getAllAliquots(null, null, -1);
        assertEquals(2, aliquots.size());
        Bottom first = (Bottom) aliquots.get(0);
        Bottom second = (Bottom) aliquots.get(1);
        assertEquals("A1-S1", first.getParent().getVisibleName());
        assertEquals("A2-S1", second.getParent().getVisibleName());
        assertEquals(2.5, first.getFt01().doubleValue(), 0);
        assertEquals("poor", second.getVt02().getVisibleName());
        // The field is a carriage return followed by FileString's contents for a.dat. The file is
        // copied into the data directory under FileString's name for level 2, the record's id and
        // number 1.
        assertEquals("\r" + FileString.getNewContents("a.dat", "0", 1), first.getDataFiles());
        assertEquals("data of a.dat", read(new File(WebappConfig.getDataDirectory(), FileString.getNewFileName(2, first.getId(), 1))));
        assertEquals("data of dir/b.dat", read(new File(WebappConfig.getDataDirectory(), FileString.getNewFileName(2, second.getId(), 1))));
        assertFalse(first.isPending() || first.isFileError());
    }

    @Test
    public void ftpFolderAndFtpZipImportsLeavePendingTasksThatTheWorkerCarriesOut() throws Exception
    {
        File ftp = WebappConfig.getFtpDirectory();
        new File(ftp, "run1").mkdir();
        Files.write(new File(ftp, "run1/x.dat").toPath(), "data of x.dat".getBytes("UTF-8"));
        zip(new File(ftp, "files.zip"), "other.dat", "y.dat");
        // Holding the worker's lock keeps the timer from carrying out the tasks before they are seen.
        synchronized (UserHttpSess.class)
        {
            // One import takes its file from the ftp folder run1, the other from the ftp zip. They
            // leave tasks of type 0 and 2, and both Persons stay pending until the tasks run.
            save(0, 1, null, null, "run1", "Person.ID\tPerson.Data file", "F1\tx.dat");
            save(0, 1, null, "files.zip", "", "Person.ID\tPerson.Data file", "Z1\ty.dat");
            List tasks = sess.getAllObjects(PendingTask.class);
            assertEquals(2, tasks.size());
            assertEquals(0L, ((PendingTask) tasks.get(0)).getTaskType().longValue());
            assertEquals(2L, ((PendingTask) tasks.get(1)).getTaskType().longValue());
            assertTrue(person("F1").isPending() && person("Z1").isPending());
        }
        // The daemon timer started by init() runs every 5 seconds.
        long end = System.currentTimeMillis() + 30000;
        while (!sess.getAllObjects(PendingTask.class).isEmpty() && System.currentTimeMillis() < end)
        {
            Thread.sleep(200);
        }
        assertTrue(sess.getAllObjects(PendingTask.class).isEmpty());
        Top folder = person("F1");
        Top zipped = person("Z1");
        assertFalse(folder.isPending() || folder.isFileError() || zipped.isPending() || zipped.isFileError());
        // Each file lands in the data directory under the name for level 0, the Person's id and
        // number 1, and holds the source text.
        assertEquals("data of x.dat", read(new File(WebappConfig.getDataDirectory(), FileString.getNewFileName(0, folder.getId(), 1))));
        assertEquals("data of y.dat", read(new File(WebappConfig.getDataDirectory(), FileString.getNewFileName(0, zipped.getId(), 1))));
    }

    @Test
    public void workerMarksTheRecordWhenItsFileCannotBeHad() throws Exception
    {
        File ftp = WebappConfig.getFtpDirectory();
        new File(ftp, "run2").mkdir();
        File gone = new File(ftp, "run2/x.dat");
        Files.write(gone.toPath(), "x".getBytes("UTF-8"));
        File zip = zip(new File(ftp, "files.zip"), "y.dat");
        synchronized (UserHttpSess.class)
        {
            save(0, 1, null, null, "run2", "Person.ID\tPerson.Data file", "F1\tx.dat");
            save(0, 1, null, "files.zip", null, "Person.ID\tPerson.Data file", "Z1\ty.dat");
            // After both saves, the folder file is deleted and files.zip is rewritten with z.dat
            // only, so neither named file can be found.
            gone.delete();
            zip(zip, "z.dat");
            // Run directly instead of waiting for the timer. Java monitors are reentrant, so the
            // lock this thread holds does not block the call.
            UserHttpSess.carryOutPendingTasks();
        }
        // Failed tasks are removed too: both Persons get the file error mark, and Z1 is no longer
        // pending.
        assertTrue(sess.getAllObjects(PendingTask.class).isEmpty());
        assertTrue(person("F1").isFileError());
        assertTrue(person("Z1").isFileError());
        assertFalse(person("Z1").isPending());
    }

    @Test
    public void importWithoutIdsSavesUnderTheOpenedParentWithGeneratedNames() throws Exception
    {
        // Sample.Type alone passes analysis, but without an opened Person the save returns its
        // message and stores nothing.
        BatchAnalyser analyser = analyse(1, 0, null, null, null, "Sample.Type", "Blood");
        assertFalse(analyser.isError());
        assertEquals("Open a Person first: the records are saved under it", sess.saveImport(analyser, 1));
        assertTrue(sess.getAllSamples(null, -1).isEmpty());

        save(0, 0, null, null, null, "Person.Surname", "Berzina");
        Top top = (Top) sess.getAllPersons(-1).get(0);
        // A Person imported without ids is named P plus its id, e.g. P7 for id 7.
        assertEquals("P" + top.getId(), top.getVisibleName());
        assertEquals(sess.getUser().getDefaultUserGroup().getId(), top.getOwnerGroup().getId());

        // Opening the Person in the sample view makes it the parent of the next Sample import, and
        // an opened Sample does the same for Aliquots below.
        sess.getViewSampleManager().setPersonId(top.getId());
        // Without ids the id columns give neither a name nor a parent.
        save(1, 0, null, null, null, "Person.ID\tSample.ID\tSample.Type\tSample.Label", "OTHER\tNAME\tBlood\tL1");
        Middle sample = (Middle) sess.getAllSamples(null, -1).get(0);
        assertEquals(top.getId(), sample.getParent().getId());
        // The name is the parent's name, a hyphen and the Sample's own id, e.g. P7-3. Label fills
        // st01.
        assertEquals(top.getVisibleName() + "-" + sample.getId(), sample.getVisibleName());
        assertEquals("L1", sample.getSt01());

        assertEquals("Open a Sample first: the records are saved under it", sess.saveImport(analyse(2, 0, null, null, null, "Aliquot.Label", "a"), 2));
        sess.getViewAliquotManager().setSampleId(sample.getId());
        save(2, 0, null, null, null, "Aliquot.Label", "a");
        Bottom bottom = (Bottom) sess.getAllAliquots(null, null, -1).get(0);
        assertEquals(sample.getId(), bottom.getParent().getId());
        assertEquals(sample.getVisibleName() + "-" + bottom.getId(), bottom.getVisibleName());
    }

    @Test
    public void errorsAreShownAtTheirCellOrHeaderAndOfferNoSave() throws Exception
    {
        save(0, 1, null, null, null, "Person.ID", "A1");
        BatchAnalyser analyser = analyse(0, 1, null, null, null, "Person.ID\tPerson.Height\tPerson.Weight", "A1\t180\theavy");
        // A1 is taken by the save above. The unknown Height is warned in the header and its cell,
        // heavy is no valid weight, and an error makes the line NOK.
        assertEquals("Person.ID\tPerson.Height<warning:Unknown keyword in header>\tPerson.Weight\tOK\n"
                + "A1<error:Duplicate ID>\t180<warning:Unknown keyword in header>\theavy<error:Invalid value>\tNOK",
                report(analyser));
        assertTrue(analyser.isError());
        // Warnings in the header do not count as a header error.
        assertFalse(analyser.isHeaderError());
        // Once iterator is called, next() gives a line's cells as HTML. Errors get id kluda and
        // warnings id bridin, each with the message as title.
        analyser.iterator();
        assertEquals("<td id=\"kluda\" title=\"Duplicate ID\">A1</td><td id=\"bridin\" title=\"Unknown keyword in header\">180</td>"
                + "<td id=\"kluda\" title=\"Invalid value\">heavy</td>", analyser.next());

        // With ids, a Sample file without a Person.ID column gets an extra error cell in its
        // header.
        analyser = analyse(1, 1, null, null, null, "Sample.ID\tSample.Type", "S1\tBlood");
        assertTrue(analyser.isError() && analyser.isHeaderError());
        assertTrue(analyser.getHeaderHTML().endsWith("<th id=\"kluda\" title=\"Missing Person id\">error</th>"));

        // Without ids, the missing mandatory Sample.Type is reported after the header's last
        // column.
        analyser = analyse(1, 0, null, null, null, "Sample.Label", "L1");
        assertTrue(analyser.isError() && analyser.isHeaderError());
        assertTrue(report(analyser).startsWith("Sample.Label\t<error:Mandatory keyword missing:Sample.Type>"));

        // A Data file column with no uploaded zip and no ftp source puts a zip error on each such
        // cell.
        analyser = analyse(0, 0, null, null, null, "Person.Surname\tPerson.Data file", "Ozols\ta.dat");
        assertTrue(analyser.isZipError());
        assertEquals("Person.Surname\tPerson.Data file\tOK\nOzols\ta.dat<error:Zip file not uploaded>\tNOK", report(analyser));
    }
}
