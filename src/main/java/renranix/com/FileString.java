package renranix.com;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import sims.hibernate.Persistent;

/*
 * It keeps in memory the whole sequence of file names, 
 * the list of clients temporary file names,
 * and the new name if a new file has been selected.
 */
public final class FileString {
    
    /**
     * This is the stored holder string. It starts with '\r', then each file has a suffix, a name
     * and a type id, each followed by '\r'. Two files look like "\r1\ra.txt\r3\r2\rb.txt\r5\r".
     * The parsers skip a trailing entry that lacks one of its closing '\r'.
     */
    private String oldContents;
    /**
     * This uses the same layout, rebuilt by getContents from the form, and never includes the file
     * uploaded in that request.
     */
    private String newContents;
    private String userFileName;
    private String userFilePath;
    private String userTypeId;
    private String kindOfFile;
    private String newSuffix = null;
    private HashMap typeBook = null;
    /**
     * Set by clearFileString so that the next getContents returns an empty holder once.
     */
    private boolean noContent = false;
    private int level; //0 = top, 1 = mid, 2 = bottom
    private Long sysId; //person or sample or aliquot Id
    
    /**
     * Initialize entry from the stored contents,
     * use holder's attributes in constructing file names
     */
    public FileString(int level, String cont, Long sysId) {
        // Old and new contents start equal, so getDeletedFileNames returns null until getContents
        // has run.
        oldContents = cont;
        newContents = cont;
        userFileName = "";
        userFilePath = "";
        userTypeId = "0";
        kindOfFile = "";
        this.level = level;
        this.sysId = sysId;
    }

    /**
     * Drop all file uploader's fields  
     */
    public void clearFileString() {
        oldContents = "";
        newContents = "";
        userFileName = "";
        userFilePath = "";
        userTypeId = "0";
        kindOfFile = "";
        noContent = true;
    }
    
    /**
     * Type id of the newly selected file
     */
    public Long getUserTypeId() {
        // Throws NumberFormatException when the value is null or not a decimal number.
        return new Long(userTypeId);
    }
    
    public String getUserFilePath() {
        return userFilePath;
    }
    
    public String getKindOfFile() {
        return kindOfFile;
    }
    
    /**
     * Create a type dictionary
     */
    public void setTypeBook(List types) {
        // Key 0, the default type id, maps to an empty label, and a later type with the same id
        // replaces an earlier one. getHTML reads this map, so it must be filled first.
        typeBook = new HashMap();
        typeBook.put(new Long(0), ""); 
        if (types != null) {
            Iterator typesIter = types.iterator();
            while (typesIter.hasNext()) {
                Persistent type = (Persistent)typesIter.next();
                typeBook.put(type.getId(), type.getVisibleName());
            }
        }
    }
    
    /**
     * Find the biggest number in used in a suffix field of the holder,
     * and return the next number 
     */
    private String getFreeSuffix() {

        // This reads oldContents, so a suffix deleted in this request is not reused. For example,
        // stored suffixes 1, 4 and 2 give "5", and a holder that is too short or malformed gives
        // "1".
        int i = 1;
        int k = 0;
        int j, l;
        String suffix;
        
        if (oldContents == null || oldContents.length() < 5 
                || oldContents.charAt(0) != '\r') {
            return "1";
        }
        for (; i < oldContents.length(); i = j + 1) {
            j = oldContents.indexOf('\r', i);
            if (j < 0) { //no more data
                break;
            }
            suffix = oldContents.substring(i, j);
            l = Util.getInt(suffix);
            if (l > k) {k = l;}
            i = j + 1;
            j = oldContents.indexOf('\r', i);
            if (j < 0) { //no more data
                break;
            }
            i = j + 1;
            j = oldContents.indexOf('\r', i);
            if (j < 0) { //no more data
                break;
            }
        }
        return String.valueOf(k+1);
    }
    
    /**
     * the array of file names that are used in the holder
     */
    public String[] getAllFileNames() {

        // The first pass counts complete entries to size the array, and the second pass fills it
        // in the same order.
        int i, j, k = 0;
        String suffix;
        
        if (oldContents == null || oldContents.length() < 5 
                || oldContents.charAt(0) != '\r') {
            return null;
        }
        i = 1;
        while (i < oldContents.length()) {
            j = oldContents.indexOf('\r', i);
            if (j < 0) { //no more data
                break;
            }
            i = j + 1;
            j = oldContents.indexOf('\r', i);
            if (j < 0) { //no more data
                break;
            }
            i = j + 1;
            j = oldContents.indexOf('\r', i);
            if (j < 0) { //no more data
                break;
            }
            i = j + 1;
            k++;
        }
        String[] names = new String[k];
        k = 0;
        i = 1;
        while (i < oldContents.length()) { 
            j = oldContents.indexOf('\r', i);
            if (j < 0) { //no more data
                break;
            }
            suffix = oldContents.substring(i, j);
            i = j + 1;
            j = oldContents.indexOf('\r', i);
            if (j < 0) { //no more data
                break;
            }
            // Names take the form prefix_sysId_suffix.dat. For example, level 1, sysId 42 and
            // suffix 3 give "middle_data_42_3.dat".
            names[k] = this.getFileName(suffix);
            i = j + 1;
            j = oldContents.indexOf('\r', i);
            if (j < 0) { //no more data
                break;
            }
            i = j + 1;
            k++;
        }
        return names;    
    }

    /**
     * If one or more file names have been deleted from the holder,
     * return the list of deleted names 
     */
    public String[] getDeletedFileNames() {

        int iOld, iNew, j, kOld = 0, kNew = 0;
        String newSuf, oldSuf;
        
        if (oldContents == null || oldContents.length() < 5 
                || oldContents.charAt(0) != '\r') {
            return null;
        }
        iOld = 1;
        while (iOld < oldContents.length()) {
            j = oldContents.indexOf('\r', iOld);
            if (j < 0) { //no more data
                break;
            }
            iOld = j + 1;
            j = oldContents.indexOf('\r', iOld);
            if (j < 0) { //no more data
                break;
            }
            iOld = j + 1;
            j = oldContents.indexOf('\r', iOld);
            if (j < 0) { //no more data
                break;
            }
            iOld = j + 1;
            kOld++;
        }
        iNew = 1;
        while (iNew < newContents.length()) { 
            j = newContents.indexOf('\r', iNew);
            iNew = j + 1;
            j = newContents.indexOf('\r', iNew);
            iNew = j + 1;
            j = newContents.indexOf('\r', iNew);
            iNew = j + 1;
            kNew++;
        }
        // Only the counts decide this, so equal counts return null even when the suffixes differ.
        if (kOld <= kNew) {
            return null;    
        }
        String[] names = new String[kOld - kNew];
        iNew = 1;
        if (iNew < newContents.length()) { 
            j =newContents.indexOf('\r', iNew);
            newSuf = newContents.substring(iNew, j);
            iNew = j + 1;
            j = newContents.indexOf('\r', iNew);
            iNew = j + 1;
            j = newContents.indexOf('\r', iNew);
            iNew = j + 1;
        } else {
            newSuf = null;
        }
        // Old and new entries are both walked in order, so the new holder must keep the surviving
        // entries in their stored order. A matching suffix advances the new side, and any other
        // suffix is reported. For example, old 1,2,3 and new 1,3 report only suffix 2.
        iOld = 1;
        kNew = 0;
        while (iOld < oldContents.length()) { 
            j = oldContents.indexOf('\r', iOld);
            oldSuf = oldContents.substring(iOld, j);
            iOld = j + 1;
            if (!oldSuf.equals(newSuf)) {
                names[kNew] = this.getFileName(oldSuf);
                kNew++;
            } else {
                if (iNew < newContents.length()) { 
                    j =newContents.indexOf('\r', iNew);
                    newSuf = newContents.substring(iNew, j);
                    iNew = j + 1;
                    j = newContents.indexOf('\r', iNew);
                    iNew = j + 1;
                    j = newContents.indexOf('\r', iNew);
                    iNew = j + 1;
                } else {
                    newSuf = null;
                }
            }
            j = oldContents.indexOf('\r', iOld);
            iOld = j + 1;
            j = oldContents.indexOf('\r', iOld);
            iOld = j + 1;
        }
        return names;    
    }
    
    /**
     * Generate html code corresponding
     * to the new contents of the holder 
     */
    public String getHTML(Long owner) {

        String ownerStr = owner == null ? "0": owner.toString();
        String prefix = this.getPrefix(level);
        StringBuffer html = new StringBuffer();
        StringBuilder key;
        int i = 1;
        int j;
        int k = 0;
        String suffix;
        String fileName;
        String typeId;
        
        if (newContents == null || newContents.length() <= 0 
                || newContents.charAt(0) != '\r') {
            //no files
        } else {
            for (; i < newContents.length(); i = j + 1) {
                j = newContents.indexOf('\r', i);
                if (j < 0) { //no more data
                    break;
                }
                suffix = newContents.substring(i, j);
                i = j + 1;
                j = newContents.indexOf('\r', i);
                if (j < 0) { //no more data
                    break;
                }
                // The name sits in a JavaScript string inside an HTML attribute. It is JS-escaped
                // first and HTML-escaped second because the browser decodes the attribute before
                // running the script.
                fileName = newContents.substring(i, j);
                i = j + 1;
                j = newContents.indexOf('\r', i);
                if (j < 0) { //no more data
                    break;
                }
                typeId = newContents.substring(i, j);
                // The key is the prefix plus a 1-based position, e.g. "top_data1". It is
                // renumbered on every render, and the real suffix travels in the "h" field.
                key = new StringBuilder(prefix).append(String.valueOf(++k));
                //id of div is used to clear data in delete()
                html.append("<span id =\"s").append(key).append("\">");
                //test existence of the file being opened
                html.append("<a href=\"javascript:checkFB('")
                   .append(this.getFileName(suffix)).append("','").append(escapeHtml(escapeJs(fileName)))
                   .append("','").append(ownerStr).append("');\">");
                html.append(escapeHtml(fileName)).append("</a>");
                // This needs typeBook set by setTypeBook, since typeBook is null before that.
                html.append("&nbsp; of type: &nbsp;")
                    .append((String)this.typeBook.get(Util.getLong(typeId)))
                    .append("&nbsp;");
                html.append("<input type=\"submit\" value=\"Remove\" title=\"remove\"")
                   .append(" onclick='return deleteFile(\"s").append(key)
                   .append("\")' style=\"height:20px;\">");
                // These names pair with getContents: the key holds the name, "h"+key holds the
                // suffix and "t"+key holds the type. Once the span is cleared, the missing "h"
                // field makes getContents drop the entry.
                html.append("<input type=\"hidden\" name =\"").append(key)
                   .append("\" value=\"").append(escapeHtml(fileName)).append("\">");
                html.append("<input type=\"hidden\" name =\"h").append(key)
                    .append("\" value=\"").append(suffix).append("\">");
                html.append("<input type=\"hidden\" name =\"t").append(key)
                   .append("\" value=\"").append(escapeHtml(typeId)).append("\"><br>");
                html.append("</span>\r\n");
            }
        }
        // This carries the number of rendered rows, which bounds the keys getContents reads back.
        // It is 0 when there are no files.
        html.append("<input type=\"hidden\" name =\"l")
            .append(prefix).append("\" value=\"").append(String.valueOf(k))
            .append("\"/>");
        html.append("<input type=\"hidden\" name =\"f")
            .append(prefix).append("\" id=\"f").append(prefix)
           .append("\" value=\"").append(escapeHtml(kindOfFile))
           .append("\"/>");
        html.append("<input type=\"hidden\" name =\"v")
            .append(prefix).append("\" id=\"v").append(prefix)
           .append("\" value=\"").append(escapeHtml(userFilePath))
           .append("\"/>");
        html.append("<input type=\"text\" size=\"30\" name =\"").append(prefix)
           .append("\" id=\"").append(prefix)
           .append("\" readonly style=\"background-color:#E5EAF0\"")
           .append(" value=\"").append(escapeHtml(userFileName))
           .append("\"/>");
        return html.toString();
    }
    
    /**
     * Escape a value for use in HTML text or a quoted attribute
     */
    private static String escapeHtml(String value) {
        if (value == null) {
            return null;
        }
        // The "&" is replaced first so that the entities added by later replacements are not
        // escaped again.
        return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
            .replace("\"", "&quot;").replace("'", "&#39;");
    }
    
    /**
     * Escape a value for use in a single-quoted JavaScript string
     */
    private static String escapeJs(String value) {
        if (value == null) {
            return null;
        }
        // Backslashes are doubled before quotes are escaped, because the reverse order would
        // double the backslash added for each quote.
        return value.replace("\\", "\\\\").replace("'", "\\'");
    }
    
    /**
     * Construct a file name from a suffix number
     * and file's label and sysId.
     * Append .dat to them 
     */
    private String getFileName(String suffix) {
        
        String prefix = this.getPrefix(level);
        String ident = this.sysId != null ? this.sysId.toString() : "";
        String extension = ".dat";
        return new StringBuilder(prefix).append("_")
            .append(ident).append("_").append(suffix).append(extension).toString();
    }
    
    /**
     * Construct a file name from a new suffix number
     * and file's label, sysId and the suffix 
     * Append .dat to them 
     */
    public String getFileName(Long sysId) {
        
        String prefix = this.getPrefix(level);
        String extension = ".dat";
        // This uses newSuffix from the latest getContents, so it must be called after that. It
        // returns null when no file path was submitted.
        return this.userFilePath != null && !this.userFilePath.equals("") 
            ? new StringBuilder(prefix).append("_").append(sysId.toString())
            .append("_").append(newSuffix).append(extension).toString()
            : null;
    }

    /**
     * Generate new contents for the holder,
     * including the new file if a data file has been chosen.
     */
    public String getContents(RequestParser request) {

        String prefix = this.getPrefix(level);
        // The holder is emptied only once, because the flag is reset so later calls read the form
        // again.
        if (noContent) {
            noContent = false;
            return "";
        }
        StringBuffer contents = new StringBuffer();
        StringBuilder key;
        String count = request.getParameter(new StringBuilder("l").append(prefix).toString());
        // Without the count field, up to 10 keys are tried. Keys run from 1 up to the count
        // inclusive.
        int j = count != null ? Util.getInt(count) : 10;
        int k = 0;
        String suffix;
        String fileName;
        String typeId;
        while (k++ < j) { 
            key = new StringBuilder(prefix).append(String.valueOf(k));
            suffix = request.getParameter(new StringBuilder("h").append(key).toString());
            // Rows whose suffix is missing or not digit-only are left out.
            if (suffix != null && isNumeric(suffix)) {
                fileName = request.getParameter(key.toString());
                typeId = request.getParameter(new StringBuilder("t").append(key).toString());
                contents.append('\r').append(suffix).append('\r')
                    .append(fileName).append('\r').append(typeId);
            }
        }
        // The closing '\r' keeps the layout valid when no entries are kept ("\r" alone) and lets a
        // new entry be appended directly.
        contents.append('\r');
        // This is stored before the upload entry is appended, so getDeletedFileNames compares only
        // the kept entries.
        this.newContents = contents.toString();
        
        this.userFilePath = request.getParameter(new StringBuilder("v").append(prefix).toString());
        this.userFileName = request.getParameter(prefix);
        this.userTypeId = request.getParameter(new StringBuilder("t").append(prefix).toString());
        this.kindOfFile = request.getParameter(new StringBuilder("f").append(prefix).toString());
        if (this.userFilePath != null && !this.userFilePath.equals("")) {
            // For example, stored suffixes 1 and 3 with a new file c.txt of type 2 append
            // "4\rc.txt\r2\r".
            this.newSuffix = this.getFreeSuffix();
            contents.append(this.newSuffix).append('\r').append(this.userFileName)
               .append('\r').append(this.userTypeId).append('\r');
        }
        return contents.toString();
    }
    
    /**
     * Suffixes of stored files are decimal numbers
     */
    private static boolean isNumeric(String value) {
        // Empty strings and signs are rejected, so "" and "-1" are not suffixes.
        if (value.length() == 0) {
            return false;
        }
        for (int n = 0; n < value.length(); n++) {
            char c = value.charAt(n);
            if (c < '0' || c > '9') {
                return false;
            }
        }
        return true;
    }
    
    /**
     * Construct a new file name from a sysId, suffix and entry level
     */
    public static String getNewFileName(int level, Long sysId) {
        
        String prefix = getPrefix(level);
        String extension = ".dat";
        
        // For example, level 2 and sysId 7 give "bottom_data_7_1.dat", which matches the suffix
        // written by getNewContents(fileName, typeId).
        return prefix + '_' + sysId.toString() + "_" + "1" + extension;
    }
    
    /**
     * Construct a new file name from a sysId, suffix and entry level
     */
    public static String getNewFileName(int level, Long sysId, int suffix) {
        
        String prefix = getPrefix(level);
        String extension = ".dat";
        
        return prefix + '_' + sysId.toString() + '_' + String.valueOf(suffix) + extension;
    }
    
    /**
     * Construct a new file name from a sysId, suffix and entry level
     */
    public static String getNewFileName(int level, Long sysId, String suffix) {
        
        String prefix = getPrefix(level);
        String extension = ".dat";
        
        return prefix + '_' + sysId.toString() + '_' + suffix + extension;
    }
    
    /**
     * Construct a new holderString from name and type
     */
    public static String getNewContents(String fileName, String typeId) {
        
        return "\r" + "1" + '\r' + fileName + '\r' + typeId + '\r';
    }
    
    /**
     * Construct a new holderString from name and type
     */
    public static String getNewContents(String fileName, String typeId, int suffix) {
        
        // There is no leading '\r', so this is only a valid entry when appended to a holder that
        // already ends in '\r'.
        return String.valueOf(suffix) + '\r' + fileName + '\r' + typeId + '\r';
    }
    
    private static String getPrefix(int level) {
        String prefix;
        
        switch (level) {
        case 0: prefix = "top_data";
        break;
        case 1: prefix = "middle_data";
        break;
        default: prefix = "bottom_data";
        }
        return prefix;
    }

    /**
     * Parse holderString to get coma-separated list of file names.
     * Choose the image to be displayed depending on number of files 
     * and any file upload in progress
     */
    public static String getFileList(int level, String source, Long sysId, Long owner, boolean isPending) {
        int j = 0, i = 0, k = 0;
        String num = null;
        
        //format 3 entries: num,title,id or ext
        if (source != null && source.length() > 5 && source.charAt(0) == '\r') {
            StringBuffer html = new StringBuffer();
            html.append("<img border=\"0\" title=\"");
            i = 1;
            while (i < source.length()) { //skip first character, '\r'
                j = source.indexOf('\r', i);
                if (j < 0) { //no more data
                    break;
                }
                // Only the first entry's suffix is kept, and it names the file when a single file
                // is shown.
                if (k == 0) {    //save number
                    num = source.substring(i, j);
                }
                i = j + 1;
                j = source.indexOf('\r', i);
                if (j < 0) { //no more data
                    break;
                }
                if (k++ > 0) {
                    html.append(',');
                }
                html.append(escapeHtml(source.substring(i, j)));
                i = j + 1;
                j = source.indexOf('\r', i);
                if (j < 0) { //no more data
                    break;
                }
                i = j + 1;
            }
            // Several files take priority, then a pending upload, then the single clickable file.
            if (k > 1) {
                html.append("\" src=\"./images/");
                html.append("multifiles_a.gif\">");
            } else if (isPending) {
                html.append("\" src=\"./images/hourglass_a.gif\">");
            } else {
                // The click handler passes this.title, so the name appears only in the
                // HTML-escaped title.
                String ownerStr = owner == null ? "0": owner.toString();
                html.append("\" src=\"./images/");
                html.append("datafiles_a.gif");
                html.append("\" onmouseover=\"this.src='./images/");
                html.append("datafiles_b.gif'");
                html.append("\" onmouseout=\"this.src='./images/");
                html.append("datafiles_a.gif'");
                //test existence of the file being opened
                html.append("\" onclick=\"checkFB('")
                   .append(getPrefix(level)).append('_')
                   .append(sysId.toString()).append('_').append(num).append(".dat")
                   .append("',this.title,'").append(ownerStr).append("');\">");
            }
            return html.toString();
        }
        return null;
    }
    
    /**
     * Parse holderString to get coma-separated list of file names.
     */
    public static String getFileList(String source) {
        int j = 0, i = 0, k = 0;
        
        //format 3 entries: num,title,id or ext
        if (source != null && source.length() > 5 && source.charAt(0) == '\r') {
            StringBuffer names = new StringBuffer();
            i = 1;
            while (i < source.length()) { //skip first character, '\r'
                j = source.indexOf('\r', i);
                if (j < 0) { //no more data
                    break;
                }
                i = j + 1;
                j = source.indexOf('\r', i);
                if (j < 0) { //no more data
                    break;
                }
                if (k++ > 0) {
                    names.append(',');
                }
                // Names are not escaped here, and a name containing a comma cannot be told apart
                // from two names.
                names.append(source.substring(i, j));
                i = j + 1;
                j = source.indexOf('\r', i);
                if (j < 0) { //no more data
                    break;
                }
                i = j + 1;
            }
            return names.toString();
        }
        return null;
    }
    
    /**
     * the array of file names that are used in the holder
     */
    public static String[] getAllFileNames(int level, String contents, Long sysId) {

        // This matches the instance version, but names are built by getNewFileName from the given
        // level and sysId.
        int i = 1;
        int k = 0;
        int j;
        String suffix;
        
        if (contents == null || contents.length() < 5 
                || contents.charAt(0) != '\r') {
            return null;
        }
        while (i < contents.length()) {
            j = contents.indexOf('\r', i);
            if (j < 0) { //no more data
                break;
            }
            i = j + 1;
            j = contents.indexOf('\r', i);
            if (j < 0) { //no more data
                break;
            }
            i = j + 1;
            j = contents.indexOf('\r', i);
            if (j < 0) { //no more data
                break;
            }
            i = j + 1;
            k++;
        }
        String[] names = new String[k];
        k = 0;
        i = 1;
        while (i < contents.length()) { 
            j = contents.indexOf('\r', i);
            if (j < 0) { //no more data
                break;
            }
            suffix = contents.substring(i, j);
            i = j + 1;
            j = contents.indexOf('\r', i);
            if (j < 0) { //no more data
                break;
            }
            names[k] = getNewFileName(level, sysId, suffix);
            i = j + 1;
            j = contents.indexOf('\r', i);
            if (j < 0) { //no more data
                break;
            }
            i = j + 1;
            k++;
        }
        return names;    
    }
}
