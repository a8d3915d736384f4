/*
 * Validates a tab-separated batch file and imports it. The file's header row names metadata
 * parameters for one hierarchy level, and the checked rows are then offered for display, export
 * and object creation. startOfAnalysis opens the session's parameter file, maps each header column
 * to its metadata and leaves the stream at the first data line. endOfAnalysis reads every data row
 * into parallel lists of cell strings and per-cell error codes, checking values, data-file
 * references and imported ids against earlier rows and the database. Afterwards iterator/next
 * render HTML rows, nextExportElement renders text, and startIterator, nextElement and
 * ProcessFiles copy each row onto an entity and move its files.
 */
package renranix.com;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import sims.hibernate.Bottom;
import sims.hibernate.MetadataManager;
import sims.hibernate.Middle;
import sims.hibernate.PendingTask;
import sims.hibernate.Persistent;
import sims.hibernate.TempMetaData;
import sims.hibernate.Top;
import sims.hibernate.TypeName;
import sims.hibernate.VocabulName;

/**
 * Implements the raw Iterator only so that iterator() can return this object; hasNext and next
 * walk the rows collected by endOfAnalysis.
 */
public final class BatchAnalyser implements Iterator {

    private UserHttpSess session;

    /**
     * Shared by startOfAnalysis, which opens it and consumes the header line, and endOfAnalysis,
     * which continues from the next byte and closes it; null means no parameter file was
     * available.
     */
    private FileInputStream fis = null;

    /**
     * head is the next unread index in buffer and tail the count of valid bytes from the last
     * read; head >= tail forces a refill.
     */
    private int head = 0;
    private int tail = 0;
    private int bufSize = 16334;
    private byte[] buffer = new byte[bufSize];

    private int startOfBlock = -1;
    /**
     * eol is set when a token ended at a line break or end of stream, eof only at end of stream;
     * both flags steer the row loops.
     */
    private boolean eol = false;
    private boolean eof = false;
    private boolean isError = false;
    /**
     * Starts true and is replaced by the header outcome at the end of startOfAnalysis.
     */
    private boolean isHeaderError = true;
    /**
     * Set when a file column is used but no archive is available; kept apart from isError so
     * callers can report this case separately.
     */
    private boolean isZipError = false;
    private boolean isFtpFile = false;
    private boolean isFtpDirec = false;

    private String missingFieldName = null;
    private int level;
    private int maxcolumncount = 128;

    /**
     * Indexed by error code: codes 1 to 22 select their own message, and codes above 100 are
     * warnings that use code minus 100, so 102 shows Unknown keyword in header; entry 0 is never
     * shown because 0 means no error.
     */
    private static final String errorMessage[] = {"ALIQUOT", // dummy
	    "Parameter file read error",
	    "Unknown keyword in header",
	    "ALIQUOT missing in header",
	    "Invalid structure of header",
	    "Missing field",
	    "Too many fields",
	    "Duplicate ID",
	    "Zip file not uploaded",
	    "File not in zip",
	    "Invalid aliquot id",
	    "Duplicate id in data base",
	    "Unzip error",
	    "Invalid value",
	    "Sorry, unsupported type",
    	    "File not in directory",					// 15
    	    "Mandatory value missing",					// 16
    	    "Mandatory keyword missing:",				// 17
    	    "File used repeatedly",					// 18
    	    "Object not exists",					// 19
    	    "Missing top id",
    	    "Missing middle id",
    	    "Missing bottom id"
    };

    /**
     * Data columns start at index 3, so every record array keeps slots 1 and 2 for the database
     * ids of the resolved top and middle parents; slot 0 is not used.
     */
    private int startNum = 3; // 1 - top id, 2 - middle id
    /**
     * Grows by one per header column; after the header it is one past the last column and is also
     * the index of the header-wide and row-wide error slot.
     */
    private int sizeNum = startNum;

    /**
     * Maps a column index to its metadata, or to null for columns that were unknown or rejected
     * for another level.
     */
    private TempMetaData paramArray[];
    /**
     * Parallel lists: entry n of recordList is a String[sizeNum] of cell values, and entry n of
     * errorList is a byte[sizeNum+1] of codes for those cells plus the row slot.
     */
    private List recordList = null;
    private List errorList = null;
    private Iterator recordIterator;
    private Iterator errorIterator;

    private byte headerError[];
    private String headerRecord[];
    private int aliquotNum = 0;

    /**
     * Column indexes of the id columns; 0 means absent, which cannot clash with a real column
     * because columns start at startNum.
     */
    private int topNum = 0;
    private int middleNum = 0;
    private int bottomNum = 0;

    /**
     * Number of header columns holding data-file names (value row 7), which bounds how many files
     * one record can carry.
     */
    private int dataFileNum = 0;
    /**
     * Set by each nextElement call and read by the following ProcessFiles call, so the two must be
     * called in pairs for the same record.
     */
    private int recordFileCount;
    private String dataFileNames[];

    private String dataType = "0";
    /**
     * Nonzero means the file supplies object ids; it must be set through saveImportIds before
     * startOfAnalysis, which already depends on it.
     */
    private int importIds = 0;
    private File ftpFile = null;
    private File ftpDirec = null;
    
    /**
     * Refills the whole buffer when it is used up and returns -1 at end of stream. The byte is
     * returned as 0..255, so only the end of stream is negative.
     */
    private int readByte() throws IOException
    {
	if(head >= tail)
	{
	    head = 0;            
            tail = fis.read(buffer,head,bufSize);            
            // When a refill returns nothing, head stays 0 and tail is at most 0, so the next call
            // tries to read again.
            if(tail < 1)return -1;
	}

        return buffer[head++] & 0xFF;
    }

    /**
     * Returns the text up to the next tab, line break or end of stream, without the delimiter. A
     * line break or end of stream sets eol, and only end of stream sets eof; the LF of a CRLF pair
     * is left for skipLineBreaks. A zero byte also ends the token but sets neither flag.
     */
    private String getLexem() throws IOException
    {
	StringWriter sw = new StringWriter(100);

	int b = readByte();

	while(b > 0)
	{
	    if(b == 9)break;
	    if(b == 13 || b == 10)
	    {
		eol = true;
		break;
	    }
	    // Each byte becomes the char of the same value, so multi-byte text is not decoded.
	    sw.write(b);
	    b = readByte();
	}

	if(b < 0)
	{
	    eol = true;
	    eof = true;
	}

	return sw.toString();
    }

    /**
     * Skips any run of CR and LF bytes, so blank lines between rows are ignored, and leaves the
     * stream on the first byte of the next line; at end of stream both flags are set, otherwise
     * eol is cleared for the new line.
     */
    private void skipLineBreaks() throws IOException
    {
	// Seeded with 13 so the loop reads at least one byte.
	int b = 13;
	
	while(b == 13 || b == 10)b = readByte();

	if(b < 0)
	{
	    eof = true;
	    eol = true;
	}
	else
	{
	    eol = false;
	    // Steps back over the byte just read; readByte had just returned it from buffer, so head
	    // is at least 1 here.
	    head--;
	}
    }

    /**
     * Discards bytes up to the next line break or end of stream and marks the line finished; used
     * when a row has more cells than the header.
     */
    private void skipRestOfLine() throws IOException
    {
	int b = 1;
	
	while(b > 0)
	{
	    if(b == 13 || b == 10) break;
	    b = readByte();
	}

	eol = true;
	if(b <= 0)eof = true;
    }

    /**
     * level selects the accepted prefix: 0 top, 1 middle, 2 bottom, matching myLevel in
     * startOfAnalysis.
     */
    public BatchAnalyser(UserHttpSess session, int level)
    {
	 this.session = session;
	 this.level = level;
    }

    /**
     * Reads the first non-blank line as the header and records, for each column from startNum on,
     * its text, its metadata and a code in headerError. A token such as P.weight is split after
     * the dot: the prefix including the dot picks the level, and the rest is looked up for that
     * level. The stream stays open for endOfAnalysis.
     */
    public void startOfAnalysis() throws Exception
    {
        File paramFile = session.getParameterTempFile();
        headerError = new byte[maxcolumncount];
        headerRecord = new String[maxcolumncount];
        paramArray = new TempMetaData[maxcolumncount];
        MetadataManager mdm = session.getMetadataManager();
	// Resets the level's column numbers before new ones are assigned through setTempColumnNumber
	// below.
	mdm.clearTempColumnNumber(level);

	for(int i = 0; i < maxcolumncount; i++) headerError[i] = 0;

	// Without a parameter file, code 1 goes into the header slot at index 3 and fis stays null,
	// which makes endOfAnalysis produce empty lists.
	if(paramFile == null)
	{
	    headerError[sizeNum] = 1;
	    isError = true;
	    return;
	}

	try {
            TempMetaData tmd = null;
	    fis = new FileInputStream(paramFile);

	    skipLineBreaks();

	    while (true) {

		if (eol) break;
			    
		String lex = getLexem();
		headerRecord[sizeNum] = lex;

		boolean isTop = false;
		boolean isMiddle = false;
		boolean isBottom = false;

		int myLevel = -1;
		tmd = null;

		// k > 0 needs at least one character before the dot; tokens without a prefix get no
		// metadata and become unknown columns.
		int k = lex.indexOf('.');
		if(k > 0)
		{
		    String prefix = lex.substring(0,k+1).trim();

		    if(prefix.equals(VocabulName.getTopPrefix()))
		    {
			isTop = true;
			myLevel = 0;
		    } else
		    if(prefix.equals(VocabulName.getMiddlePrefix()))
		    {
		        isMiddle = true;
			myLevel = 1;
		    } else
		    if(prefix.equals(VocabulName.getBottomPrefix()))
		    {
		        isBottom = true;
			myLevel = 2;
		    }

		    if(myLevel >= 0)
		    {
			lex = lex.substring(k+1).trim();
			tmd = mdm.findParameter(myLevel,lex);
		    }
		}

		int num = -1;
		if(tmd != null) {
		    num = tmd.getValueRowNumber();

		    // Value row 0 marks an id column; the last such column seen for a level wins.
		    if(num == 0)
		    {
			if(isTop) topNum = sizeNum;
			if(isMiddle) middleNum = sizeNum;
			if(isBottom) bottomNum = sizeNum;
		    }

		    switch (num) {
			case 7:
			    dataFileNum++;
			    break;
			default:
		    }
		}

                // Unknown columns get 102, a warning that does not set isError.
                if(tmd == null)
                {
		    headerError[sizeNum] = 102;
                } else {

		    // The column number is stored even when the level check below then rejects the
		    // parameter.
		    tmd.setTempColumnNumber(sizeNum);

		    if(myLevel != level) {

			// Allow as exception to have id in all levels but not more!

			if(importIds == 0 || num != 0) {

	    		    headerError[sizeNum] = 102;
	    		    tmd = null;
			}
		    }
		
	            paramArray[sizeNum] = tmd;
		}

		sizeNum++;

		// Stops at 127 columns, leaving index 127 for the header error slot.
		if (sizeNum == maxcolumncount-1) break;
	    }

	} catch (Exception ex) {
	    // Any failure while reading or looking up metadata is reported as a read error in the
	    // header slot.
	    headerError[sizeNum] = 1;
	}

	// Level 0 needs a top id column, level 1 needs top and middle, and level 2 needs middle and
	// bottom. Later checks overwrite earlier ones in the single header slot, so a missing required
	// keyword (17) replaces a missing middle id (21).
	if (importIds > 0) {

	    // Id's are required in data file
	
	    if(level < 2 && topNum == 0) headerError[sizeNum] = 20;
	    if(level > 0 && middleNum == 0) headerError[sizeNum] = 21;
	    if(level > 1 && bottomNum == 0) headerError[sizeNum] = 22;
	}

	// Reaching the column limit marks the header structure as invalid.
	if(sizeNum == maxcolumncount-1) headerError[sizeNum] = 4;

	missingFieldName = mdm.checkRequiredParameter(level);
	if(missingFieldName != null) headerError[sizeNum] = 17;

	// Only the header slot decides isError; the per-column codes set above are all 102 warnings.
	if(headerError[sizeNum] > 0) isError = true;
	isHeaderError = isError;
    }

    /**
     * Reads each remaining line as one record, validates each cell by its column's metadata and
     * fills recordList and errorList in file order. Id columns are cross-checked after the whole
     * line against earlier records and then the database, and the resolved parent ids go into
     * slots 1 and 2. The stream is closed at the end, so this runs once per startOfAnalysis.
     */
    public void endOfAnalysis()
    {
	HashSet fileNames = new HashSet();
	
	// Directory mode uses no archive. Ftp-file mode uses the named ftp file, dropped when its
	// canonical path lies outside the ftp root. Otherwise the session's uploaded zip is used.
	File zipFile = isFtpDirec ? null : ( isFtpFile ? ftpFile : session.getZipTempFile());
	if(isFtpFile && !isDirectFtpFile() ) zipFile = null;
	ZipProcessor zipProc = null;
	String[] myRecord = null;
	byte[] myError = null;

	// The lists are created before the null check so the iteration methods work on an empty
	// result.
	recordList = new ArrayList();
	errorList = new ArrayList();

	if(fis == null) return;

	// The archive is only opened when some column holds file names.
	if(dataFileNum > 0 && zipFile != null)
	{
	    zipProc = new ZipProcessor(zipFile);
	}

	try {

	    skipLineBreaks();

	    while (true) {

		if (eof) break;

		myRecord = new String[sizeNum];
		myError = new byte[sizeNum+1];
		
		for(int k = 0; k <= sizeNum; k++) myError[k] = 0;

		for(int k = startNum; k < sizeNum; k++)
		{
		    // Once a line has ended early, every remaining column gets code 5 and the text error.
		    if(eol) 
		    {
			myError[k] = 5;
			isError = true;
			myRecord[k] = "error";
			continue;
		    }

		    String lex = getLexem().trim();

		    // Absent id columns have index 0, but k starts at 3, so an absent id never matches
		    // here.
		    if(k==topNum || k == middleNum || k ==bottomNum) {

			// id columns are checked after the whole line is read

			myRecord[k] = lex;
			continue;
		    }

		    TempMetaData param = paramArray[k];

		    if(param == null) {
			myError[k] = 102;
			myRecord[k] = lex;
			continue;
		    }

		    int num = param.getValueRowNumber();

		    switch (num) {
			case 7:
			    // Empty file cells are allowed and skip all file checks.
			    if(lex.equals("")) break;

			    // File names must be unique across the whole file, not just within one row.
			    if(fileNames.contains(lex))
			    {
				myError[k] = 18;
				isError = true;
				break;
			    }
			    fileNames.add(lex);

			    if(isFtpDirec) {
				File tfile = new File(ftpDirec,lex);
				// The directory must resolve inside the ftp root, the file must resolve inside the
				// directory, and the file must exist; a name with .. that resolves elsewhere
				// fails.
				if(!isInsideDirectory(getFtpRoot(),ftpDirec)
				    || !isInsideDirectory(ftpDirec,tfile) || !tfile.exists()) {
					myError[k] = 15;
					isError = true;
				}

				break;
			    }

			    if(zipProc == null) {

				// No archive gives code 8 and sets isZipError, while isError is left as it was.
				myError[k] = 8;
				isZipError = true;
				break;

			    }

			    Integer zipNum = zipProc.existsFile(lex);
			    if(zipNum == null)
			    {
				myError[k] = 9;
				isError = true;
			    } else if(isFtpFile) {
	    			// In ftp-file mode the entry number found in the archive is kept after a CR,
	    			// so name.dat becomes name.dat, CR, 4; display strips it, and ProcessFiles
	    			// uses it as the task type.
	    			lex += '\r'+zipNum.toString();
			    }

			    break;
			default:

			    // An empty cell is an error only for a required parameter.
			    if(lex.equals("")) {

			        if(param.isRequired()) {
				    myError[k] = 16;
				    isError = true;
			        }

		    		break;
			    }
			    
			    // Only value rows above 11 are typed and checked; lower rows, such as the comment
			    // row 1, are stored as read.
			    if(num > 11)
			    {
				int baseType = param.getBaseType();

				if(baseType == TypeName.NUMBER)
				{
				    if(!Util.checkIntegerValue(lex)) {

					myError[k] = 13;
					isError = true;
				    }

				} else if(baseType == TypeName.FLOAT) {

				    if(!Util.checkFloatValue(lex)) {

					myError[k] = 13;
					isError = true;
				    }

				} else if(baseType == TypeName.BOOLEAN) {

				    if(!Util.checkBooleanValue(lex)) {

					myError[k] = 13;
					isError = true;

				    }

				} else if(baseType == TypeName.DATETIME) {

				    // Checked with the same second argument that setTargetValue uses to parse the
				    // date.
				    if(!Util.checkDateTimeValue(lex,2)) {

					myError[k] = 13;
					isError = true;

				    }

				} else if(baseType == TypeName.TABLE || baseType == TypeName.IDENTIFICY) {

				    // A reference value must name an existing object of the parameter's class; its
				    // id is appended after a CR so setTargetValue can load the object without
				    // another lookup by name.
				    Long sid = session.checkObjectByName(param.getBaseClass(),lex);

				    if(sid == null) {

					myError[k] = 13;
					isError = true;
				    } else {

					lex += '\r'+sid.toString();
				    }
				}
			    }

		    }

		    myRecord[k] = lex;
		}

		// Cells beyond the header's count give row code 6 in the extra slot, and the rest of the
		// line is dropped.
		if(!eol)
		{
		    skipRestOfLine();
		    myError[sizeNum] = 6;
		    isError = true;

		}

		// Fills myRecord[1] with the top object's database id and myRecord[2] with the middle
		// object's, taken from an earlier record with the same id or from the database;
		// nextElement then uses them as parents.
		if(importIds > 0) {

		    String persIdent = null;
		    String samplIdent = null;
		    String aliqIdent = null;

		    String personIdPrefix = null;
		    Long sid = null;

		    // check Ids

		    if(topNum > 0 && level < 2) {

			persIdent = myRecord[topNum];
			// At level 0, status 3 gives a duplicate error and any other nonzero status a
			// missing-id error; at level 1, every status but 3 gives a missing-id error.
			int personIdStatus = session.checkPersonId(persIdent); 

			if(level == 0 && personIdStatus == 3) {

			    myError[topNum] = 7;
			    isError = true;

			} else if(level == 0 && personIdStatus != 0) {

			    myError[topNum] = 20;
			    isError = true;

			} else if(level == 1 && personIdStatus != 3) {

			    myError[topNum] = 20;
			    isError = true;

			} else {
		    
			    // When person id checking is on, the text before the first '-' becomes a prefix
			    // that the row's middle id must start with: AB12-7 gives AB12.
			    if(UserHttpSess.isPersonIdCheck()) {

	    		        int l = persIdent.indexOf('-');
	    		        if(l > 0) personIdPrefix = persIdent.substring(0,l);
			    }

			    // quick check if it is present in the input file

			    Iterator iter = recordList.iterator();
		    
			    boolean found = false;

			    // The first earlier record with the same top id decides, and its resolved id is
			    // copied, so all rows for one id share the same parent value.
			    while(iter.hasNext()) {

				String record[] = (String[])iter.next();
				if(!record[topNum].equals(persIdent)) continue;

				myRecord[1] = record[1];

				found = true;

				// At level 1 the parent must already exist; at level 0 the row must create a new
				// one.
				if(myRecord[1] == null && level == 1) {

				    myError[topNum] = 19;
				    isError = true;

				} else if(myRecord[1] != null && level == 0) {

				    myError[topNum] = 11;
				    isError = true;
				}

				break;
			    }

			    // Only ids not seen in earlier rows are looked up by name in the database.
			    if(!found) {

				// Check ID in data base

				sid = session.checkObjectByName(Top.class,persIdent);
				if(sid == null) {

				    myRecord[1] = null;
				    if(level == 1) {
		
					myError[topNum] = 19;
				        isError = true;
				    }

				} else {

				    myRecord[1] = sid.toString();
		
				    if(level == 0) {
		
					myError[topNum] = 11;
					isError = true;
				    }
				}
			    }
			}    
		    }

		    if(middleNum > 0 && level > 0) {

			samplIdent =  myRecord[middleNum];

			// A middle id must be non-empty and, when a person prefix was found, must start with
			// it.
			if( samplIdent == null || samplIdent.equals("")
			    || (personIdPrefix != null && !samplIdent.startsWith(personIdPrefix)) ) {

			    myError[middleNum] = 21;
			    isError = true;

			} else {

			    // quick check if it is present in the input file

			    Iterator iter = recordList.iterator();
		    
			    boolean found = false;

			    while(iter.hasNext()) {

				String record[] = (String[])iter.next();
				if(!record[middleNum].equals(samplIdent)) continue;

				// An earlier middle id only matches if it also resolved to the same non-null top
				// id, so equal middle ids under different parents stay distinct.
				if(record[1] == null || !record[1].equals(myRecord[1])) continue;

				myRecord[2] = record[2];

				found = true;

				if(myRecord[2] == null && level == 2) {

				    myError[middleNum] = 19;
				    isError = true;

				} else if(myRecord[2] != null && level == 1) {

				    myError[middleNum] = 11;
				    isError = true;
				}

				break;
			    }

			    if(!found) {

				// Check ID in data base

				sid = session.checkObjectByName(Middle.class,samplIdent);
				if(sid == null) {

				    myRecord[2] = null;

				    if(level == 2) {
		
					myError[middleNum] = 19;
				        isError = true;
				    }

				} else {

				    myRecord[2] = sid.toString();
		
				    if(level == 1) {
		
					myError[middleNum] = 11;
					isError = true;
				    }
				}
			    }
			}
		    }

		    if(bottomNum > 0 && level > 1) {

			aliqIdent =  myRecord[bottomNum];

			// When middle ids were checked, a bottom id must start with the row's middle id:
			// middle S5 accepts S5a but not T5a.
			if( aliqIdent == null || aliqIdent.equals("")
			    || (samplIdent != null && !aliqIdent.startsWith(samplIdent)) ) {

			    myError[bottomNum] = 22;
			    isError = true;

			} else {

			    // quick check if it is present in the input file

			    Iterator iter = recordList.iterator();
		    
			    boolean found = false;

			    // Any earlier row with the same bottom id under the same resolved middle makes
			    // this a duplicate; the loop keeps scanning, but the outcome does not change.
			    while(iter.hasNext()) {

				String record[] = (String[])iter.next();
				if(!record[bottomNum].equals(aliqIdent)) continue;

				if(record[2] == null || !record[2].equals(myRecord[2])) continue;

				found = true;
				myError[bottomNum] = 11;
				isError = true;
			    }

			    if(!found) {

				// Just to prohibit duplication of id's!
				// check ID in data base

				sid = session.checkObjectByName(Bottom.class,aliqIdent);

				// A bottom id already in the database by name is a duplicate, whatever its parent.
				if(sid != null) {

				    myError[bottomNum] = 11;
				    isError = true;
				}
			    }
			}
		    }

		}

		// Rows are stored even when they carry errors, so display and export show every line.
		recordList.add(myRecord);
		errorList.add(myError);

		// Skips blank lines; at end of stream it sets eof, which ends the loop.
		skipLineBreaks();
	    }

	} catch (Exception ex) {

	    // A failure stops reading; the rows stored so far stay in the lists.
	    isError = true;

	} finally {

	    try {

		fis.close();
		if(zipProc != null) zipProc.closeFile();

	    } catch (IOException ex) {}
	}
    }

    public void saveTypes(String val)
    {
	// A null value keeps the default "0"; the value is passed to FileString for every data file.
	if(val != null) dataType = val;
    }

    public void saveFtpName(String ftpName)
    {
	// A null or empty name leaves ftp-file mode off; the name is resolved under the ftp directory
	// and later checked by isDirectFtpFile.
	if(ftpName != null && !ftpName.equals("")) {
	    isFtpFile = true;
	    ftpFile = new File(UserHttpSess.getFtpDirectory(),ftpName);
	}
    }

    public void saveFtpDirec(String ftpName)
    {
	// Unlike saveFtpName, an empty name still turns directory mode on, pointing at the ftp root.
	if(ftpName != null) {
	    isFtpDirec = true;
	    ftpDirec = new File(UserHttpSess.getFtpDirectory(),ftpName);
	}
    }

    public void saveImportIds(int val)
    {
	importIds = val;
    }

    private File getFtpRoot()
    {
	return new File(UserHttpSess.getFtpDirectory(),"");
    }

    private boolean isDirectFtpFile()
    {
	return ftpFile != null && isInsideDirectory(getFtpRoot(),ftpFile);
    }

    /**
     * Compares canonical paths, so . and .. segments and links are resolved first, and the base
     * itself counts as inside. The appended separator keeps /data/ab from counting as inside
     * /data/a. An I/O failure counts as outside.
     */
    private static boolean isInsideDirectory(File base, File file)
    {
	try {
	    String b = base.getCanonicalPath();
	    String f = file.getCanonicalPath();
	    if(f.equals(b)) return true;
	    if(!b.endsWith(File.separator)) b += File.separator;
	    return f.startsWith(b);
	} catch (IOException ex) {
	    return false;
	}
    }

    public int getImportIds()
    {
	return importIds;
    }

    /**
     * Escapes only the angle brackets; every other character is appended as is.
     */
    private void appendString(StringBuffer sb, String value)
    {
	for(int i = 0; i < value.length(); i++) {
	    char c = value.charAt(i);

	    switch(c) {

		case '<':
		    sb.append("&lt;");
		    break;

		case '>':
		    sb.append("&gt;");
		    break;

		default:
		
		    sb.append(c);
		    break;
	    }
	}

    }

    /**
     * Builds one th cell per column, with id bridin for warnings, id kluda for errors and the
     * message as title, plus a trailing error cell for the header slot.
     */
    public String getHeaderHTML()
    {
	StringBuffer sb = new StringBuffer();

	for(int i = startNum; i < sizeNum; i++)
	{
	    if(headerError[i] > 100) {

		// Code 102 gives the title Unknown keyword in header.
		sb.append("<th id=\"bridin\" title=\"").append(errorMessage[headerError[i]-100]).append("\">");

	    } else if(headerError[i] > 0) {

		sb.append("<th id=\"kluda\" title=\"").append(errorMessage[headerError[i]]).append("\">");

	    } else {

		sb.append("<th>");
	    }

	    appendString(sb,headerRecord[i]);

	    sb.append("</th>");
	}

	if(headerError[sizeNum] > 0)
	{
		sb.append("<th id=\"kluda\" title=\"");

		// Codes 20 to 22 use the configured singular name of the level instead of the fixed table
		// text.
		if(headerError[sizeNum] == 22) {

			sb.append("Missing ").append(VocabulName.getBottomSingular()).append(" id");

		} else if(headerError[sizeNum] == 21) {

			sb.append("Missing ").append(VocabulName.getMiddleSingular()).append(" id");

		} else if(headerError[sizeNum] == 20) {

			sb.append("Missing ").append(VocabulName.getTopSingular()).append(" id");

		} else
			sb.append(errorMessage[headerError[sizeNum]]);

		// The message for code 17 ends with a colon, and the missing parameter's name follows it.
		if(headerError[sizeNum] == 17) {
		
		    sb.append(missingFieldName);
		}
	
		sb.append("\">error</th>");
	}

	return sb.toString();
    }

    /**
     * Text form of the header: each column followed by a tab, with warning or error markers, then
     * a status that is the header error, NOK when any column has an error, or OK.
     */
    public String getHeaderString()
    {
	StringBuffer sb = new StringBuffer();
	boolean hasColumnError = false;

	for(int i = startNum; i < sizeNum; i++)
	{
	    sb.append(headerRecord[i]);

	    if(headerError[i] > 100)
	    {
		sb.append("<warning:").append(errorMessage[headerError[i]-100]).append(">");
	    } else
	    if(headerError[i] > 0)
	    {
		hasColumnError = true;
		sb.append("<error:").append(errorMessage[headerError[i]]).append(">");
	    }

	    sb.append('\t');
	}

	if(headerError[sizeNum] > 0)
	{
		    if(headerError[sizeNum] == 22) {

			sb.append("<error:Missing ").append(VocabulName.getBottomSingular()).append(" id");

		    } else if(headerError[sizeNum] == 21) {

			sb.append("<error:Missing ").append(VocabulName.getMiddleSingular()).append(" id");

		    } else if(headerError[sizeNum] == 20) {

			sb.append("<error:Missing ").append(VocabulName.getTopSingular()).append(" id");

		    } else
			sb.append("<error:").append(errorMessage[headerError[sizeNum]]);

		if(headerError[sizeNum] == 17) {
		
		    sb.append(missingFieldName);
		}

		sb.append('>');
	} else
	{
	    if(hasColumnError) sb.append("NOK");
	    else sb.append("OK");
	}

	return sb.toString();
    }

    /**
     * Restarts both iterators and returns this object, so next renders from the first row again;
     * endOfAnalysis must have run, or the lists are null.
     */
    public Iterator iterator()
    {
	recordIterator = recordList.iterator();
	errorIterator = errorList.iterator();
	return this;
    }
	
    public boolean hasNext()
    {
	return recordIterator.hasNext();
    }

    /**
     * Renders one row as td cells styled like getHeaderHTML, reading the record and its codes in
     * lockstep. A value with a CR suffix shows only the text before it, and an empty value shows a
     * non-breaking space.
     */
    public Object next()
    {
	StringBuffer sb = new StringBuffer();

	String[] myRecord = (String[])recordIterator.next();
	byte[] myError = (byte[])errorIterator.next();

	for(int i = startNum; i < sizeNum; i++)
	{
	    if(myError[i] > 100)
	    {
		sb.append("<td id=\"bridin\" title=\"").append(errorMessage[myError[i]-100]).append("\">");
	    } else
	    if(myError[i] > 0)
	    {
		sb.append("<td id=\"kluda\" title=\"").append(errorMessage[myError[i]]).append("\">");
	    } else {

		sb.append("<td>");
	    }

	    String value = myRecord[i];

	    if(value.equals(""))
	    {
		sb.append("&nbsp;");
	    } else
	    {
		int l = value.indexOf('\r');
		if(l > 0)
		{
		    appendString(sb,value.substring(0,l));
		} else
		{
		    appendString(sb,value);
		}
	    }

	    sb.append("</td>");
	}

	// endOfAnalysis only stores code 6 in the row slot, so the warning range is not handled here.
	if(myError[sizeNum] > 0)
	{
	    sb.append("<td id=\"kluda\" title=\"").append(errorMessage[myError[sizeNum]]).append("\">error</td>");
	}

	return sb.toString();
    }

    /**
     * Removal is not supported, and the call does nothing.
     */
    public void remove()
    {
    }

    public boolean isError()
    {
	return isError;
    }

    public boolean isHeaderError()
    {
	return isHeaderError;
    }

    public boolean isZipError()
    {
	return isZipError;
    }

    /**
     * Prepares nextElement: only records are iterated, and dataFileNames gets one slot per file
     * column, the most files a row can carry.
     */
    public void startIterator()
    {
	recordIterator = recordList.iterator();
	if(dataFileNum > 0) dataFileNames = new String[dataFileNum];
    }

    public boolean hasNextElement()
    {
	return recordIterator.hasNext();

    }

    /**
     * Calls the setter named by the metadata through reflection, choosing the parameter class by
     * base type and converting the text with Util. For reference types, the id after the CR
     * selects the object passed. Base types not listed set nothing, and failures propagate to the
     * nextElement callers.
     */
    private void setTargetValue(String value, TempMetaData param, Object target) throws Exception {


	    Class targetClass = target.getClass();

	    int baseType = param.getBaseType();
	    
	    if(baseType == TypeName.STRING) {

		Class paramTypes[] = { String.class };
		// getMethod needs the exact declared parameter class, so a setter taking int instead of
		// String or a boxed type is not found.
		Method meth = targetClass.getMethod(param.getSetMethodName(),paramTypes);
		Object args[] = { value };
		meth.invoke(target,args);

	    } else if(baseType == TypeName.NUMBER) {

		Integer ivalue = Util.getInteger(value);

		Class paramTypes[] = { Integer.class };
		Method meth = targetClass.getMethod(param.getSetMethodName(),paramTypes);
		Object args[] = { ivalue };
		meth.invoke(target,args);

	    } else if(baseType == TypeName.FLOAT) {

		Double fvalue = Util.getFloat(value);

		Class paramTypes[] = { Double.class };
		Method meth = targetClass.getMethod(param.getSetMethodName(),paramTypes);
		Object args[] = { fvalue };
		meth.invoke(target,args);

	    } else if(baseType == TypeName.TABLE || baseType == TypeName.IDENTIFICY) {

		int l = value.indexOf('\r');
		// Without a CR, l is -1 and the whole value is used as the id.
		String idstr = value.substring(l+1);

		Class baseClass = param.getBaseClass();
		Persistent myObj = (Persistent) session.getObjectById(baseClass,idstr);

		Class paramTypes[] = { baseClass };
		Method meth = targetClass.getMethod(param.getSetMethodName(),paramTypes);
		Object args[] = { myObj };
		meth.invoke(target,args);

	    } else if(baseType == TypeName.DATETIME) {

		Date dvalue = Util.getDateTimeValue(value, 2);

		Class paramTypes[] = { Date.class };
		Method meth = targetClass.getMethod(param.getSetMethodName(),paramTypes);
		Object args[] = { dvalue };
		meth.invoke(target,args);

	    }

    }

    /**
     * Fills a bottom object from the next record: the parent from slot 2, the visible name, the
     * comment, the typed values and a data file description. It also stores the file names that
     * the following ProcessFiles call reads.
     */
    public void nextElement(Bottom tempBottom) throws Exception
    {
	String[] myRecord = (String[])recordIterator.next();
	// The description starts with a CR, gets one FileString entry per non-empty file cell, and is
	// set only when at least one file was found.
	String dataFiles = "\r";
	recordFileCount = 0;
	int pendingCount = 0;

	if(myRecord[2] != null) {

	    tempBottom.setParent((Middle)session.getObjectById(Middle.class,myRecord[2]));
	}

	for(int k = startNum; k < sizeNum; k++)
	{
	    String value = myRecord[k];

	    TempMetaData param = paramArray[k];
	    if(param == null) continue;

	    int num = param.getValueRowNumber();

	    switch (num) {
		case 0:
			// Parent id columns also have value row 0, but only the bottom-level id column becomes
			// the visible name.
			if(importIds > 0 && k == bottomNum)
			    tempBottom.setVisibleName(value);
		    break;
		case 1:
		    tempBottom.setComment(value);
		    break;
		case 7:
		    if(value.equals("")) break;

		    // Now actual value is file name,
		    // act when appending file contents
		    dataFileNames[recordFileCount++] = value;

		    // In ftp-file mode the entry number after the CR is stripped for the description but
		    // kept in dataFileNames for ProcessFiles.
		    if(isFtpFile) {

			int l = value.indexOf('\r');
			value = value.substring(0,l);
		    }
		    // recordFileCount is already incremented, so the first file is numbered 1, matching the
		    // numbering in ProcessFiles.
		    dataFiles += FileString.getNewContents(value,dataType,recordFileCount);
		    // Counts files that are copied later through pending tasks rather than extracted
		    // directly by ProcessFiles.
		    if(isFtpDirec || isFtpFile) pendingCount++;
		   
		    break;
		default:

		    if(num > 11)
		    {
			// A value that cannot be converted or set is skipped, and that field stays unset.
			try {
			    setTargetValue(value,param,tempBottom);
			} catch (Exception ex) {}
		    }
	    }
	}

	if(recordFileCount > 0) tempBottom.setDataFiles(dataFiles);
	tempBottom.setPendingX(new Integer(pendingCount));

    }

    /**
     * Same steps as the bottom version, with the parent taken from slot 1 and the middle id column
     * as the visible name.
     */
    public void nextElement(Middle tempMiddle) throws Exception
    {
	String[] myRecord = (String[])recordIterator.next();
	String dataFiles = "\r";
	recordFileCount = 0;
	int pendingCount = 0;
	
	if(myRecord[1] != null) {

	    tempMiddle.setParent((Top)session.getObjectById(Top.class,myRecord[1]));
	}

	for(int k = startNum; k < sizeNum; k++)
	{
	    String value = myRecord[k];

	    TempMetaData param = paramArray[k];
	    if(param == null) continue;
	    int num = param.getValueRowNumber();

	    switch (num) {
		case 0:
			if(importIds > 0 && k == middleNum)
			    tempMiddle.setVisibleName(value);
		    break;
		case 1:
		    tempMiddle.setComment(value);
		    break;
		case 7:
		    if(value.equals("")) break;

		    // Now actual value is file name,
		    // act when appending file contents
		    dataFileNames[recordFileCount++] = value;

		    if(isFtpFile) {

			int l = value.indexOf('\r');
			value = value.substring(0,l);
		    }
		    dataFiles += FileString.getNewContents(value,dataType,recordFileCount);
		    if(isFtpDirec || isFtpFile) pendingCount++;
		   
		    break;
		default:

		    if(num > 11)
		    {
			try {
			    setTargetValue(value,param,tempMiddle);
			} catch (Exception ex) {}
		    }
	    }
	}

	if(recordFileCount > 0) tempMiddle.setDataFiles(dataFiles);
	tempMiddle.setPendingX(new Integer(pendingCount));

    }

    /**
     * Same steps as the other versions, but no parent is set and the top id column gives the
     * visible name.
     */
    public void nextElement(Top tempTop)
    {
	String[] myRecord = (String[])recordIterator.next();
	String dataFiles = "\r";
	recordFileCount = 0;
	int pendingCount = 0;

	for(int k = startNum; k < sizeNum; k++)
	{
	    String value = myRecord[k];

	    TempMetaData param = paramArray[k];
	    if(param == null) continue;
	    int num = param.getValueRowNumber();

	    switch (num) {
		case 0:
			if(importIds > 0 && k == topNum)
			    tempTop.setVisibleName(value);
		    break;
		case 1:
		    tempTop.setComment(value);
		    break;
		case 7:
		    if(value.equals("")) break;

		    // Now actual value is file name,
		    // act when appending file contents
		    dataFileNames[recordFileCount++] = value;

		    if(isFtpFile) {

			int l = value.indexOf('\r');
			value = value.substring(0,l);
		    }

		    dataFiles += FileString.getNewContents(value,dataType,recordFileCount);
		    if(isFtpDirec || isFtpFile) pendingCount++;
		   
		    break;
		default:

		    if(num > 11)
		    {
			try {
			    setTargetValue(value,param,tempTop);
			} catch (Exception ex) {}
		    }
	    }
	}

	if(recordFileCount > 0) tempTop.setDataFiles(dataFiles);
	tempTop.setPendingX(new Integer(pendingCount));
    }

    /**
     * Restarts records and codes together for nextExportElement.
     */
    public void startExportIterator()
    {
	recordIterator = recordList.iterator();
	errorIterator = errorList.iterator();
    }

    public boolean hasNextExportElement()
    {
	return recordIterator.hasNext();

    }

    /**
     * Text form of one record, matching getHeaderString: values without their CR suffix, each
     * followed by its marker and a tab, then the row error, NOK or OK. Unlike next, an empty value
     * adds nothing, and row-slot codes above 100 are shown as warnings.
     */
    public String nextExportElement()
    {
	StringBuffer sb = new StringBuffer();

	String[] myRecord = (String[])recordIterator.next();
	byte[] myError = (byte[])errorIterator.next();
	boolean hasColumnError = false;

	for(int i = startNum; i < sizeNum; i++)
	{

	    String value = myRecord[i];

	    if(!value.equals(""))
	    {
		int l = value.indexOf('\r');
		if(l > 0)
		{
		    appendString(sb,value.substring(0,l));
		} else
		{
		    appendString(sb,value);
		}
	    }

	    if(myError[i] > 100)
	    {
		sb.append("<warning:").append(errorMessage[myError[i]-100]).append(">");
	    } else
	    if(myError[i] > 0)
	    {
		hasColumnError = true;
		sb.append("<error:").append(errorMessage[myError[i]]).append(">");
	    }

	    sb.append('\t');
	}

	if(myError[sizeNum] > 0)
	{
	    if(myError[sizeNum] > 100)
		sb.append("<warning:").append(errorMessage[myError[sizeNum]-100]);
	    else 
		sb.append("<error:").append(errorMessage[myError[sizeNum]]);

	    sb.append('>');

	} else

	{
	    if(hasColumnError) sb.append("NOK");
	    else sb.append("OK");
	}

	return sb.toString();

    }

    /**
     * Moves the files listed by the last nextElement call. Each target name comes from FileString
     * with level code 2, the object's id and the file's position, so bottom.getId must already
     * return the id. Directory and ftp-file sources become pending tasks, while the uploaded zip
     * is extracted at once.
     */
    public void ProcessFiles(Bottom bottom)
    {
	File zipFile = isFtpFile ? ftpFile : session.getZipTempFile();
	File directory = session.getDataTechnDirectory();
	String value;

	int i = 0;
	while(i < recordFileCount)
	{
	    value = dataFileNames[i++];

	    String fileName = FileString.getNewFileName(2,bottom.getId(),i);
	    File permFile = new File(directory,fileName); 

	    if(isFtpDirec) {

		File tfile = new File(ftpDirec,value);
		PendingTask pendingData = new PendingTask();
		pendingData.setTaskType(new Long(0L));
		pendingData.setFromFile(tfile.getAbsolutePath());
		pendingData.setToFile(permFile.getAbsolutePath());
	        session.addPendingTask(pendingData,bottom);

	    } else if(isFtpFile) {

	        int l = value.indexOf('\r');
		String zipNum = value.substring(l+1);
		value = value.substring(0,l);

		PendingTask pendingData = new PendingTask();
		// The task type carries the archive entry number parsed from after the CR, 4 for name.dat
		// CR 4; directory tasks use 0 instead.
		pendingData.setTaskType(new Long(zipNum));
		pendingData.setFromFile(ftpFile.getAbsolutePath());
		pendingData.setAttribute1(value);
		pendingData.setToFile(permFile.getAbsolutePath());
	        session.addPendingTask(pendingData,bottom);

	    } else ZipProcessor.getFile(zipFile,value,permFile);
	}
    }

    /**
     * Middle version of the bottom routine, with level code 1 in the target file name.
     */
    public void ProcessFiles(Middle middle)
    {
	File zipFile = isFtpFile ? ftpFile : session.getZipTempFile();
	File directory = session.getDataTechnDirectory();
	String value;

	int i = 0;
	while(i < recordFileCount)
	{
	    value = dataFileNames[i++];

	    String fileName = FileString.getNewFileName(1,middle.getId(),i);
	    File permFile = new File(directory,fileName);

	    if(isFtpDirec) {

		File tfile = new File(ftpDirec,value);

		PendingTask pendingData = new PendingTask();
		pendingData.setTaskType(new Long(0L));
		pendingData.setFromFile(tfile.getAbsolutePath());
		pendingData.setToFile(permFile.getAbsolutePath());
	        session.addPendingTask(pendingData,middle);

	    } else if(isFtpFile) {

	        int l = value.indexOf('\r');
		String zipNum = value.substring(l+1);
		value = value.substring(0,l);

		PendingTask pendingData = new PendingTask();
		pendingData.setTaskType(new Long(zipNum));
		pendingData.setFromFile(ftpFile.getAbsolutePath());
		pendingData.setAttribute1(value);
		pendingData.setToFile(permFile.getAbsolutePath());
	        session.addPendingTask(pendingData,middle);

	    } else ZipProcessor.getFile(zipFile,value,permFile);
	}
    }

    /**
     * Top version of the bottom routine, with level code 0 in the target file name.
     */
    public void ProcessFiles(Top top)
    {
	File zipFile = isFtpFile ? ftpFile : session.getZipTempFile();
	File directory = session.getDataTechnDirectory();
	String value;

	int i = 0;
	while(i < recordFileCount)
	{
	    value = dataFileNames[i++];

	    String fileName = FileString.getNewFileName(0,top.getId(),i);
	    File permFile = new File(directory,fileName); 

	    if(isFtpDirec) {

		File tfile = new File(ftpDirec,value);

		PendingTask pendingData = new PendingTask();
		pendingData.setTaskType(new Long(0L));
		pendingData.setFromFile(tfile.getAbsolutePath());
		pendingData.setToFile(permFile.getAbsolutePath());
	        session.addPendingTask(pendingData,top);

	    } else if(isFtpFile) {

	        int l = value.indexOf('\r');
		String zipNum = value.substring(l+1);
		value = value.substring(0,l);

		PendingTask pendingData = new PendingTask();
		pendingData.setTaskType(new Long(zipNum));
		pendingData.setFromFile(ftpFile.getAbsolutePath());
		pendingData.setAttribute1(value);
		pendingData.setToFile(permFile.getAbsolutePath());
	        session.addPendingTask(pendingData,top);


	    } else ZipProcessor.getFile(zipFile,value,permFile);
	}
    }

}
