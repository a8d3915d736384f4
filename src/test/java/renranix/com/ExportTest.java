/*
 * Checks the tab-separated export of UserHttpSess and DataExport, the metadata written by
 * XMLExport, and how saved settings change columns and the view limit. Each test starts a new
 * webapp on its own in-memory database and logs in admin and guest, so records of one test are not
 * seen by the next. addRecords builds a Person, Sample and Aliquot chain for a session, and
 * export() collects writeExport into a string. The XML is written into StringWriterJsp and parsed
 * with the DOM parser.
 */
package renranix.com;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.StringWriter;

import javax.servlet.jsp.JspWriter;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import sims.hibernate.Bottom;
import sims.hibernate.IVT01;
import sims.hibernate.Middle;
import sims.hibernate.Top;

/**
 * The export page, the XML export page and the settings page, as they call UserHttpSess.
 */
public class ExportTest
{
    private UserHttpSess admin;
    private UserHttpSess guest;

    @Before
    public void setUp() throws Exception
    {
        TestWebapp.start();
        admin = TestWebapp.login("admin", "admin");
        guest = TestWebapp.login("guest", "guest");
    }

    @After
    public void tearDown()
    {
        TestWebapp.stop();
    }

    /**
     * A Top of the session's user with one Sample and one Aliquot under it, as an import saves them.
     */
    private Top addRecords(UserHttpSess sess, String name)
    {
        // The Top is saved before the Middle takes it as parent, and the Middle before the Bottom.
        // Names follow name, name-1, name-1-1, e.g. P1, P1-1, P1-1-1, which the export checks look
        // for.
        Top top = TestWebapp.newTop(sess, name);
        top.setSt01("Surname " + name);
        sess.saveObject(top);
        Middle middle = new Middle();
        middle.setCreateInfo(sess.getUser());
        middle.setParent(top);
        middle.setVisibleName(name + "-1");
        // The first test expects IVT01 id 1 to export as Blood in the Sample's type column.
        middle.setIvt01((IVT01) sess.getObjectById(IVT01.class, "1"));
        sess.saveObject(middle);
        Bottom bottom = new Bottom();
        bottom.setCreateInfo(sess.getUser());
        bottom.setParent(middle);
        bottom.setVisibleName(name + "-1-1");
        sess.saveObject(bottom);
        return top;
    }

    private static String export(UserHttpSess sess, String select) throws IOException
    {
        StringWriter out = new StringWriter();
        // The text is a header line and one newline-ended line per record. Splitting on newline
        // drops the empty end, so the count is records plus one.
        sess.writeExport(select, out);
        return out.toString();
    }

    @Test
    public void exportHasUploadNameHeaderAndOneLinePerRecordOfBatchOrParentTheUserMaySee() throws Exception
    {
        Top p1 = addRecords(admin, "P1");
        Top p2 = addRecords(admin, "P2");
        Top g1 = addRecords(guest, "G1");

        // Eight columns give seven tabs a line. Only Surname is set, which leaves six empty
        // fields. G1 is missing because it is guest's record.
        assertEquals("Person.ID\tPerson.Surname\tPerson.Birth date\tPerson.Disease status\tPerson.Gender"
                + "\tPerson.Weight\tPerson.Data file\tPerson.Comment\n"
                + "P1\tSurname P1\t\t\t\t\t\t\nP2\tSurname P2\t\t\t\t\t\t\n", export(admin, "top"));
        // guest is granted 1000 on admin's records; admin has no right on guest's
        assertEquals(4, export(guest, "middle").split("\n").length);
        String bottom = export(admin, "bottom");
        assertTrue(bottom.startsWith("Aliquot.ID\tAliquot.Sample\tAliquot.Label\t"));
        assertTrue(bottom.contains("\nP1-1-1\tP1-1\t") && bottom.contains("\nP2-1-1\tP2-1\t"));
        // Header plus P1-1-1 and P2-1-1, without G1-1-1.
        assertEquals(3, bottom.split("\n").length);

        // With a Person opened in the sample view, only that Person's Samples are exported: P2-1,
        // with P2 as parent and Blood as type.
        admin.getViewSampleManager().setPersonId(p2.getId());
        assertTrue(export(admin, "middle").endsWith("\nP2-1\tP2\tBlood\t\t\t\t\t\t\n"));
        assertEquals(2, export(admin, "middle").split("\n").length);

        // a batch holding a record of guest: DataExport gives null for it and the line is left out
        admin.setBatch(0, new String[] {g1.getId().toString(), p1.getId().toString()});
        assertTrue(export(admin, "top").endsWith("\tPerson.Comment\nP1\tSurname P1\t\t\t\t\t\t\n"));
        // Driven as getHeader, then iterator, then next(). With g1 first in the batch, the first
        // next() meets guest's record.
        DataExport data = new DataExport(admin);
        data.getHeader("top");
        data.iterator();
        assertNull(data.next());
        // the batch of another level leaves this one whole
        assertEquals(3, export(admin, "bottom").split("\n").length);
    }

    @Test
    public void xmlExportHoldsVersionMetadataVocabulariesIdentificiesDependenciesAndRelationTypes() throws Exception
    {
        StringWriterJsp out = new StringWriterJsp();
        new XMLExport(admin, out).exportMetaData();
        // A document that is not well-formed makes parse throw, which fails the test before any
        // assertion.
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new ByteArrayInputStream(out.toString().getBytes("UTF-8")));
        Element root = doc.getDocumentElement();
        assertEquals("SIMS_Export", root.getTagName());
        assertEquals("1.17", root.getAttribute("version"));
        assertEquals("1", root.getAttribute("version_numb"));
        // Eight Person metadata, as many as the tab export's Person columns; nine each for Samples
        // and Aliquots.
        assertEquals(8, count(root, "TopMetaData", "MetaDatum"));
        assertEquals(9, count(root, "MiddleMetaData", "MetaDatum"));
        assertEquals(9, count(root, "BottomMetaData", "MetaDatum"));
        // getElementsByTagName searches the whole document in order, so item(1) is the second
        // MetaDatum written. It is st01 in column 2, the Surname of the export header.
        Element surname = (Element) root.getElementsByTagName("MetaDatum").item(1);
        assertEquals("st01", surname.getAttribute("name"));
        assertEquals("2", surname.getAttribute("col_numb"));
        NodeList vocabularies = root.getElementsByTagName("Vocabulary");
        assertEquals(18, vocabularies.getLength());
        // The second Vocabulary is VT02. Its second Item, poor, is the Aliquot.Fitness value the
        // import test uses.
        Element vt02 = (Element) vocabularies.item(1);
        assertEquals("sims.hibernate.VT02", vt02.getAttribute("name"));
        assertEquals("poor", ((Element) vt02.getElementsByTagName("Item").item(1)).getAttribute("name"));
        Element ivt = (Element) ((Element) root.getElementsByTagName("Identificy").item(0)).getElementsByTagName("Item").item(0);
        assertEquals("Blood", ivt.getAttribute("name"));
        assertEquals("BL", ivt.getAttribute("shortname"));
        Element dep = (Element) ((Element) root.getElementsByTagName("Dependency").item(0)).getElementsByTagName("Item").item(0);
        assertEquals("Blood", dep.getAttribute("independent"));
        assertEquals("Plasma", dep.getAttribute("dependent"));
        Element rel = (Element) ((Element) root.getElementsByTagName("RelationTypes").item(0)).getElementsByTagName("Item").item(0);
        assertEquals("parent of", rel.getAttribute("name"));
        assertEquals("child of", rel.getAttribute("reverse"));
    }

    private static int count(Element root, String list, String item)
    {
        // Counts descendants named item under the first element named list. If no such list
        // exists, item(0) is null and the call throws NullPointerException rather than returning
        // 0.
        return ((Element) root.getElementsByTagName(list).item(0)).getElementsByTagName(item).getLength();
    }

    @Test
    public void settingsChangeColumnsOfListAndExportForTheSessionAndViewLimitForNextLogin() throws Exception
    {
        addRecords(admin, "P1");
        // Surname hidden (no parameter), Comment moved before the ID, Birth date to the end
        admin.saveSettings(TestWebapp.request("person comment colNumb", "1", "person visibleName colNumb", "2",
                "person dt01 colNumb", "9", "person vt05 colNumb", "3", "person vt15 colNumb", "4",
                "person ft01 colNumb", "5", "person dataFiles colNumb", "6", "viewLimit", "25", "showFullId", "1"));
        // Keys are ordered by their numbers 1, 2, 3, 4, 5, 6, 9, so dt01 comes last. The unused 7
        // and 8 leave no empty slot.
        assertArrayEquals(new String[] {"comment", "visibleName", "vt05", "vt15", "ft01", "dataFiles", "dt01"},
                admin.getMetadataManager().getPersonKeyArray());
        // Seven columns give six tabs: an empty Comment, then P1, then five empty fields. Surname
        // is gone even though the record holds Surname P1.
        assertEquals("Person.Comment\tPerson.ID\tPerson.Disease status\tPerson.Gender\tPerson.Weight"
                + "\tPerson.Data file\tPerson.Birth date\n\tP1\t\t\t\t\t\n", export(admin, "top"));
        // the sample level was given no numbers: all its columns are hidden
        assertEquals(0, admin.getMetadataManager().getSampleKeyArray().length);

        // A new login keeps the stored view limit and full-id choice. The Person columns, though,
        // fall back to all eight, so column choices last only for the session that saved them.
        UserHttpSess again = TestWebapp.login("admin", "admin");
        assertEquals(25, again.getUser().getViewLimit());
        assertTrue(again.getUser().isShowFullId());
        assertEquals(8, again.getMetadataManager().getPersonKeyArray().length);
        // guest keeps the 100 that TestWebapp passes as the viewlimit context parameter.
        assertEquals(100, TestWebapp.login("guest", "guest").getUser().getViewLimit());
    }

    /**
     * The page's JspWriter, writing to a string.
     */
    private static final class StringWriterJsp extends JspWriter
    {
        private final StringWriter buf = new StringWriter();

        StringWriterJsp()
        {
            // Buffer size 0 without autoflush. getRemaining answers 0 to match, and clear, flush
            // and close have nothing to do.
            super(0, false);
        }

        public String toString() { return buf.toString(); }
        public void write(char[] c, int off, int len) { buf.write(c, off, len); }
        public void newLine() { buf.write('\n'); }
        public void print(boolean b) { buf.write(String.valueOf(b)); }
        public void print(char c) { buf.write(c); }
        public void print(int i) { buf.write(String.valueOf(i)); }
        public void print(long l) { buf.write(String.valueOf(l)); }
        public void print(float f) { buf.write(String.valueOf(f)); }
        public void print(double d) { buf.write(String.valueOf(d)); }
        public void print(char[] s) { buf.write(s, 0, s.length); }
        /**
         * String.valueOf writes a null String as the text null instead of throwing.
         */
        public void print(String s) { buf.write(String.valueOf(s)); }
        public void print(Object o) { buf.write(String.valueOf(o)); }
        public void println() { newLine(); }
        public void println(boolean x) { print(x); newLine(); }
        public void println(char x) { print(x); newLine(); }
        public void println(int x) { print(x); newLine(); }
        public void println(long x) { print(x); newLine(); }
        public void println(float x) { print(x); newLine(); }
        public void println(double x) { print(x); newLine(); }
        public void println(char[] x) { print(x); newLine(); }
        public void println(String x) { print(x); newLine(); }
        public void println(Object x) { print(x); newLine(); }
        public void clear() { }
        public void clearBuffer() { }
        public void flush() { }
        public void close() { }
        public int getRemaining() { return 0; }
    }
}
