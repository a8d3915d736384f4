package renranix.com;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.commons.fileupload.servlet.ServletFileUpload;

/**
 * Reads a multipart form: its text fields and its uploaded files.
 */
public final class RequestParser
{
    /**
     * Field name to its values in posting order; a name repeated in the form adds another value
     * instead of replacing the first.
     */
    private HashMap fields = new HashMap();
    private HashMap files = new HashMap();

    public RequestParser(HttpServletRequest request) throws Exception
    {
        ServletFileUpload upload = new ServletFileUpload(new DiskFileItemFactory());
        // Field names and file names in the part headers are read as UTF-8, matching how the field
        // values are read below.
        upload.setHeaderEncoding("UTF-8");
        Iterator iter = upload.parseRequest(request).iterator();
        while (iter.hasNext())
        {
            FileItem item = (FileItem) iter.next();
            if (item.isFormField())
            {
                List values = (List) fields.get(item.getFieldName());
                if (values == null)
                {
                    // A list exists only once it has a value, so a list in fields is never empty
                    // and getParameter can read element 0.
                    values = new ArrayList();
                    fields.put(item.getFieldName(), values);
                }
                values.add(item.getString("UTF-8"));
            }
            else if (item.getName() != null && !item.getName().equals(""))
            {
                // With two file parts under one field name, the later one replaces the earlier.
                files.put(item.getFieldName(), item);
            }
        }
    }

    /**
     * The first value of a field, or null when the form has no such field.
     */
    public String getParameter(String name)
    {
        List values = (List) fields.get(name);
        return values == null ? null : (String) values.get(0);
    }

    /**
     * The name the uploaded file had on the user's machine, or null when none was chosen.
     */
    public String getFileName(String name)
    {
        FileItem item = (FileItem) files.get(name);
        // Only the last segment of the sent name is kept, dropping any folder part that came with
        // it.
        return item == null ? null : new File(item.getName()).getName();
    }

    /**
     * Writes the uploaded file of the field to target; false when none was chosen.
     */
    public boolean saveFile(String name, File target) throws Exception
    {
        FileItem item = (FileItem) files.get(name);
        if (item == null)
        {
            return false;
        }
        item.write(target);
        return true;
    }
}
