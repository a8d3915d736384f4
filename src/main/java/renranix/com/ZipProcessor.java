package renranix.com;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Looks up and extracts the data files of an uploaded or FTP zip. Entries are numbered from 1,
 * because a pending task of type 0 is a plain copy and any other type names a zip entry.
 */
public final class ZipProcessor
{
    /**
     * Stays null when the file cannot be opened as a zip; existsFile then returns null and
     * closeFile does nothing.
     */
    private ZipFile zip = null;

    /**
     * A file that cannot be opened as a zip leaves the processor empty, so every look-up fails.
     */
    public ZipProcessor(File zipFile)
    {
        try
        {
            zip = new ZipFile(zipFile);
        }
        catch (IOException ex)
        {
            Util.writeLog("ZipProcessor", "Unzip error", zipFile.getName());
        }
    }

    /**
     * The 1-based number of the file entry with this name, or null when it is not in the zip.
     */
    public Integer existsFile(String name)
    {
        if (zip == null)
        {
            return null;
        }
        // Every entry is counted, directories included, so the number is the 1-based position in
        // the order of zip.entries(). The first entry gives 1, and a directory uses up a number
        // but never matches.
        int num = 0;
        Enumeration entries = zip.entries();
        while (entries.hasMoreElements())
        {
            ZipEntry entry = (ZipEntry) entries.nextElement();
            num++;
            if (!entry.isDirectory() && entry.getName().equals(name))
            {
                return new Integer(num);
            }
        }
        return null;
    }

    public void closeFile() throws IOException
    {
        if (zip != null)
        {
            zip.close();
        }
    }

    /**
     * Extracts the entry with this name to target; false when the zip or the entry cannot be read.
     */
    public static boolean getFile(File zipFile, String name, File target)
    {
        try
        {
            ZipFile zip = new ZipFile(zipFile);
            try
            {
                ZipEntry entry = zip.getEntry(name);
                if (entry == null)
                {
                    return false;
                }
                copy(zip.getInputStream(entry), target);
                return true;
            }
            finally
            {
                // Runs on every path, including the early false for a missing entry, so the zip is
                // never left open.
                zip.close();
            }
        }
        catch (IOException ex)
        {
            Util.writeLog("ZipProcessor", "Unzip error", name);
            return false;
        }
    }

    /**
     * Writes the stream to target and closes it.
     */
    static void copy(InputStream in, File target) throws IOException
    {
        OutputStream out = new FileOutputStream(target);
        try
        {
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at the end of the stream, which ends the loop.
            while ((n = in.read(buffer)) > 0)
            {
                out.write(buffer, 0, n);
            }
        }
        finally
        {
            // The input stream is closed here as well, so callers must not reuse it.
            in.close();
            out.close();
        }
    }
}
