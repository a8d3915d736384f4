/*
 * Starts the test webapp once, logs in an admin and a guest session and seeds a small tree of
 * records with chosen vocabulary values. The tests then check the record lists with and without
 * search fields, the row values built from the metadata, saving data files from a multipart post,
 * and the checks run before a data file is opened. The sessions and p1 are static and shared by
 * all tests, and every assertion on counts and names depends on the exact seed data.
 */
package renranix.com;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.servlet.ReadListener;
import javax.servlet.ServletInputStream;
import javax.servlet.http.HttpServletRequest;

import org.junit.BeforeClass;
import org.junit.Test;

import sims.hibernate.*;

/**
 * The browse page list.jsp, the data files page files.jsp and the file opening page openfile.jsp,
 * through the UserHttpSess calls they make, on P1 (admin, 1980, healthy, female) with Samples
 * S11 (Blood) and S12 (Tissue), P2 (admin, 1995, ill) with S21 (Blood), and G3 (guest, 2001).
 */
public class BrowseTest
{
    private static UserHttpSess admin;
    private static UserHttpSess guest;
    /**
     * p1 is kept for its id, which also names its data files in the tests.
     */
    private static Top p1;

    @BeforeClass
    public static void seed() throws Exception
    {
        TestWebapp.start();
        admin = TestWebapp.login("admin", "admin");
        guest = TestWebapp.login("guest", "guest");
        p1 = top(admin, "P1", 1980, "1");
        // clear() drops the current time, so P1's date is exactly midnight on 1 January 1980
        // (month 0 is January), replacing the June date that top() gave it. The search bounded by
        // 1980 at both ends still finds it.
        Calendar start = Calendar.getInstance();
        start.clear();
        start.set(1980, 0, 1);
        p1.setDt01(start.getTime());
        // P1 was saved once in top() and is saved again after these changes; the l1vt15 search in
        // the first test relies on this value.
        p1.setVt15((VT15) admin.getObjectById(VT15.class, "1"));
        admin.updateObject(p1);
        // P2 has 1995 and vt05 item 2, which makes it the only Person that the 1990 to 2000 search
        // and the l1vt05=2 search find. G3 is owned by the guest.
        Top p2 = top(admin, "P2", 1995, "2");
        Top g3 = top(guest, "G3", 2001, "1");
        // S11 and A111 get the extra vocabulary values that make them the only Sample and Aliquot
        // left when every search field is given at once.
        Middle s11 = middle("S11", p1, "1");
        s11.setVt12((VT12) admin.getObjectById(VT12.class, "1"));
        s11.setVt11((VT11) admin.getObjectById(VT11.class, "1"));
        admin.updateObject(s11);
        Middle s12 = middle("S12", p1, "2");
        Middle s21 = middle("S21", p2, "1");
        middle("S31", g3, "1");
        Bottom a111 = bottom("A111", s11, "1");
        a111.setVt02((VT02) admin.getObjectById(VT02.class, "1"));
        a111.setVt11((VT11) admin.getObjectById(VT11.class, "1"));
        admin.updateObject(a111);
        bottom("A121", s12, "2");
        bottom("A211", s21, "1");
    }

    private static Top top(UserHttpSess sess, String name, int year, String vt05)
    {
        Top top = TestWebapp.newTop(sess, name);
        Calendar cal = Calendar.getInstance();
        // set(year, 5, 15) means 15 June, because months count from 0, while the time of day stays
        // the current one.
        cal.set(year, 5, 15);
        top.setDt01(cal.getTime());
        top.setVt05((VT05) sess.getObjectById(VT05.class, vt05));
        sess.saveObject(top);
        return top;
    }

    private static Middle middle(String name, Top parent, String type)
    {
        Middle middle = new Middle();
        middle.setVisibleName(name);
        middle.setCreateInfo(admin.getUser());
        middle.setParent(parent);
        // type is the id of an IVT01 item, the value that the samtype searches compare against.
        middle.setIvt01((IVT01) admin.getObjectById(IVT01.class, type));
        admin.saveObject(middle);
        return middle;
    }

    private static Bottom bottom(String name, Middle parent, String rack)
    {
        Bottom bottom = new Bottom();
        bottom.setVisibleName(name);
        bottom.setCreateInfo(admin.getUser());
        bottom.setParent(parent);
        // rack is the id of the VT03 item that the l3vt03 search matches.
        bottom.setVt03((VT03) admin.getObjectById(VT03.class, rack));
        admin.saveObject(bottom);
        return bottom;
    }

    /**
     * The sorted names that list.jsp shows for a level after a search with these fields, or
     * without a search when no fields are given.
     */
    private static List names(UserHttpSess sess, int level, String... fields)
    {
        // Without fields, filter stays null and params stays empty; with fields, setFilter reads
        // the fake request and returns the params that getViewList takes.
        FilterObject filter = null;
        HashMap params = new HashMap();
        if (fields.length > 0)
        {
            filter = new FilterObject();
            params = filter.setFilter(TestWebapp.request(fields));
        }
        List names = new ArrayList();
        Iterator iter = sess.getViewList(level, filter, params).iterator();
        while (iter.hasNext())
        {
            names.add(((Persistent) iter.next()).getVisibleName());
        }
        // Sorting makes the comparisons independent of the order in which the list comes back.
        Collections.sort(names);
        return names;
    }

    @Test
    public void filterClausesRunAgainstTheDatabaseForEachLevel()
    {
        // Every search field given at once narrows each level to the single chain P1, S11, A111.
        // l1vt05 is given twice, with 1 and 2, and P1 still matches.
        String[] all = {"persstring", "P1", "ow_user", "1", "ow_group", "1", "l1dt01a", "1979", "l1dt01b", "1981",
                "l1vt05", "1", "l1vt05", "2", "l1vt15", "1", "samstring", "S1", "samtype", "1", "l2vt12", "1",
                "l2vt11", "1", "aliqstring", "A1", "l3vt03", "1", "l3vt02", "1", "l3vt11", "1",
                "relevpers", "true", "relevsampl", "true"};
        assertEquals(Collections.singletonList("P1"), names(admin, 0, all));
        assertEquals(Collections.singletonList("S11"), names(admin, 1, all));
        assertEquals(Collections.singletonList("A111"), names(admin, 2, all));
        // the vocabularies without items: each clause runs and finds nothing
        String[] empty = {"l1vt06", "1", "l1vt08", "1", "l2vt13", "1", "l2vt14", "1", "l3vt07", "1", "l3vt13", "1",
                "l3vt14", "1", "relevpers", "true", "relevsampl", "true"};
        for (int level = 0; level < 3; level++)
        {
            assertTrue(names(admin, level, empty).isEmpty());
        }
        // a quote in a pattern stays inside its literal
        assertTrue(names(admin, 2, "aliqstring", "A'1").isEmpty());
    }

    @Test
    public void listSearchesOpensChildrenAndShowsTheColumnsOfTheMetadata() throws Exception
    {
        assertEquals(Collections.singletonList("P1"), names(admin, 0, "persstring", "P1"));
        assertEquals(Collections.singletonList("P2"), names(admin, 0, "l1dt01a", "1990", "l1dt01b", "2000"));
        assertEquals(Collections.singletonList("P1"), names(admin, 0, "l1dt01a", "1980", "l1dt01b", "1980"));
        assertEquals(Collections.singletonList("P2"), names(admin, 0, "l1vt05", "2"));
        // With relevpers, the sample type also narrows the Persons, down to P1, which owns S12;
        // without it, the next assertion still counts both admin Persons.
        assertEquals(Collections.singletonList("P1"), names(admin, 0, "samtype", "2", "relevpers", "true"));
        assertEquals(2, names(admin, 0, "samtype", "2").size());
        // At level 2 the sample type still narrows the Aliquots, down to A121 under S12.
        assertEquals(Collections.singletonList("A121"), names(admin, 2, "samtype", "2"));
        // the guest sees the administrator's records, granted with 1000, and its own
        assertEquals(2, names(admin, 0).size());
        assertEquals(3, names(guest, 0).size());

        // The person id limits level 1 to P1's samples S11 and S12, and the sample id then limits
        // level 2 to the Aliquot of S12.
        admin.getViewSampleManager().setPersonId(p1.getId());
        assertEquals(2, names(admin, 1).size());
        admin.getViewAliquotManager().setSampleId(admin.checkObjectByName(Middle.class, "S12"));
        assertEquals(Collections.singletonList("A121"), names(admin, 2));
        // A view limit of 1 caps the list at one record; it is set back to 100 because the admin
        // session is shared with the other tests.
        admin.getUser().setViewLimit(1);
        assertEquals(1, names(admin, 0).size());
        admin.getUser().setViewLimit(100);

        // The row values line up one to one with the Person keys: the name is at 0 and the data
        // files are at 6.
        String[] keys = admin.getMetadataManager().getPersonKeyArray();
        assertEquals("dataFiles", keys[6]);
        Top top = (Top) admin.getObjectById(Top.class, p1.getId().toString());
        String[] values = admin.getRowValues(0, top);
        assertEquals(keys.length, values.length);
        assertEquals("P1", values[0]);
        assertEquals("healthy", values[3]);
        // A record with no data files gives a null cell, not an empty string.
        assertNull(values[6]);
        // Once a file is listed, the cell links to it by the stored name
        // top_data_<id>_<number>.dat, numbered from 1.
        top.setDataFiles(FileString.getNewContents("scan.pdf", "0"));
        assertTrue(admin.getRowValues(0, top)[6].contains("checkFB('top_data_" + p1.getId() + "_1.dat',this.title,'"
                + p1.getId() + "')"));
        // S12 was created with sample type 2, which column 2 of its Sample row shows as Tissue.
        Middle sample = (Middle) admin.getObjectById(Middle.class, admin.checkObjectByName(Middle.class, "S12").toString());
        assertEquals("Tissue", admin.getRowValues(1, sample)[2]);
    }

    /**
     * A multipart post of files.jsp: the listed files kept, and a new one when content is given.
     */
    private static RequestParser post(String[] fields, String content) throws Exception
    {
        // The boundary must match the literal in the getContentType answer below.
        String boundary = "XyZ";
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < fields.length; i += 2)
        {
            // Each pair of fields becomes one form-data part, name then value, with the CRLF line
            // ends that multipart needs. The file part is always named dataFile and called
            // scan.txt.
            sb.append("--").append(boundary).append("\r\nContent-Disposition: form-data; name=\"").append(fields[i])
                    .append("\"\r\n\r\n").append(fields[i + 1]).append("\r\n");
        }
        if (content != null)
        {
            sb.append("--").append(boundary).append("\r\nContent-Disposition: form-data; name=\"dataFile\";"
                    + " filename=\"scan.txt\"\r\nContent-Type: text/plain\r\n\r\n").append(content).append("\r\n");
        }
        // The closing boundary ends with two extra dashes.
        sb.append("--").append(boundary).append("--\r\n");
        // The content length is the byte count of the UTF-8 body, which differs from its character
        // count once a value holds non-ASCII text.
        final byte[] body = sb.toString().getBytes("UTF-8");
        final ByteArrayInputStream in = new ByteArrayInputStream(body);
        // Only these five methods give an answer, and any other returns null. A dynamic proxy
        // turns that null into a NullPointerException for a method with a primitive return type,
        // so the parser can use only these five.
        HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(
                HttpServletRequest.class.getClassLoader(), new Class[] {HttpServletRequest.class}, new InvocationHandler()
                {
                    public Object invoke(Object proxy, Method method, Object[] args)
                    {
                        String name = method.getName();
                        if (name.equals("getContentType"))
                        {
                            return "multipart/form-data; boundary=XyZ";
                        }
                        if (name.equals("getContentLength"))
                        {
                            return new Integer(body.length);
                        }
                        if (name.equals("getContentLengthLong"))
                        {
                            return new Long(body.length);
                        }
                        if (name.equals("getMethod"))
                        {
                            return "POST";
                        }
                        if (name.equals("getInputStream"))
                        {
                            // Every call wraps the same ByteArrayInputStream, so the body can be
                            // read only once. isFinished turns true when no bytes are left, and
                            // any read listener is ignored.
                            return new ServletInputStream()
                            {
                                public int read()
                                {
                                    return in.read();
                                }

                                public boolean isFinished()
                                {
                                    return in.available() == 0;
                                }

                                public boolean isReady()
                                {
                                    return true;
                                }

                                public void setReadListener(ReadListener listener)
                                {
                                }
                            };
                        }
                        return null;
                    }
                });
        return new RequestParser(request);
    }

    @Test
    public void filesPageAddsAndRemovesDataFilesOfARecord() throws Exception
    {
        Top p2 = (Top) admin.getObjectById(Top.class, admin.checkObjectByName(Top.class, "P2").toString());
        String id = p2.getId().toString();
        String[] chosen = {"ltop_data", "0", "vtop_data", "C:\\scan.txt", "top_data", "scan.txt", "ttop_data", "0"};
        // The guest is refused for P2, which the admin owns. saveDataFiles returns null on success
        // and a message otherwise.
        assertEquals("You may not change the data files of P2", guest.saveDataFiles(0, id, post(chosen, "one")));
        assertNull(admin.saveDataFiles(0, id, post(chosen, "one")));
        // The uploaded content lands in the data directory as file 1 of P2.
        File first = new File(admin.getDataTechnDirectory(), "top_data_" + id + "_1.dat");
        assertEquals("one", new String(Files.readAllBytes(first.toPath()), "UTF-8"));
        // kept lists file 1 again and adds a second upload, so both files are stored.
        String[] kept = {"ltop_data", "1", "top_data1", "scan.txt", "htop_data1", "1", "ttop_data1", "0",
                "vtop_data", "C:\\scan.txt", "top_data", "scan.txt", "ttop_data", "0"};
        assertNull(admin.saveDataFiles(0, id, post(kept, "two")));
        p2 = (Top) admin.getObjectById(Top.class, id);
        // After a leading \r, dataFiles holds the number, name and type of each file, each
        // followed by \r: here file 1 and file 2, both scan.txt with type 0.
        assertEquals("\r1\rscan.txt\r0\r2\rscan.txt\r0\r", p2.getDataFiles());
        assertEquals("admin", p2.getModifier().getLoginName());
        // With two files the cell shows the multifiles icon.
        assertTrue(admin.getRowValues(0, p2)[6].contains("multifiles_a.gif"));
        FileString list = new FileString(0, p2.getDataFiles(), p2.getId());
        list.setTypeBook(null);
        assertTrue(list.getHTML(p2.getId()).contains("deleteFile(\"stop_data2\")"));
        // posted values are written as attribute text
        String[] marked = {"ltop_data", "1", "top_data1", "scan.txt", "htop_data1", "2", "ttop_data1", "0\"<u>",
                "vtop_data", "C:\\\"<b>", "ftop_data", "\"<i>"};
        list.getContents(post(marked, null));
        String html = list.getHTML(p2.getId());
        // Quotes and angle brackets come back as &quot;, &lt; and &gt; inside the value
        // attributes.
        assertTrue(html.contains("value=\"0&quot;&lt;u&gt;\""));
        assertTrue(html.contains("value=\"&quot;&lt;i&gt;\""));
        assertTrue(html.contains("value=\"C:\\&quot;&lt;b&gt;\""));

        // the first file taken off the form
        String[] removed = {"ltop_data", "2", "top_data2", "scan.txt", "htop_data2", "2", "ttop_data2", "0"};
        // Only file 2 is listed now, so file 1 is deleted from disk, file 2 stays, and the cell
        // falls back to the single-file icon.
        assertNull(admin.saveDataFiles(0, id, post(removed, null)));
        assertFalse(first.exists());
        assertTrue(new File(admin.getDataTechnDirectory(), "top_data_" + id + "_2.dat").exists());
        p2 = (Top) admin.getObjectById(Top.class, id);
        assertTrue(admin.getRowValues(0, p2)[6].contains("datafiles_a.gif"));
    }

    @Test
    public void fileOpensOnlyWhenPresentAndTheRightsSuffice() throws Exception
    {
        // No other test writes file 7 of P1, so the file starts out missing.
        String name = "top_data_" + p1.getId() + "_7.dat";
        String owner = p1.getId().toString();
        assertEquals("The data file is missing", admin.checkDataFile(name, owner));
        Files.write(new File(admin.getDataTechnDirectory(), name).toPath(), "x".getBytes());
        assertNull(admin.checkDataFile(name, owner));
        // The guest sees P1 in its lists but is refused its data files.
        assertEquals("You may not open the data files of this Person", guest.checkDataFile(name, owner));
        // A name that climbs out with ../ is reported missing even though the plain name exists.
        assertEquals("The data file is missing", admin.checkDataFile("../" + name, owner));
    }
}
