/*
 * Exports Top, Middle or Bottom objects from a UserHttpSess as tab-separated text. getHeader picks
 * the level and loads the object list, the column keys and the value index array into fields, then
 * returns the header line. Call it before iterator(), which reuses that state and returns this
 * object. Each next() then formats one object into a line, using the same column order as the
 * header.
 */
package renranix.com;

import java.util.Iterator;
import java.util.List;

import sims.hibernate.Bottom;
import sims.hibernate.MetadataManager;
import sims.hibernate.Middle;
import sims.hibernate.Persistent;
import sims.hibernate.Top;
import sims.hibernate.VocabulName;

/*
 * DataExport builds a tab-separated header and iterates over
 * the selected objects, returning each one as a tab-separated line
 */
public final class DataExport implements Iterator {
	
	private UserHttpSess session;
	private Iterator objIterator;
	/**
	 * Set by the header methods and passed with colCount to getValueArrayForExport, so the values
	 * line up with the header columns.
	 */
	private byte[] valueIndexArray;
	private int colCount;
	private List objList;
	/**
	 * When a batch flag is true, objList holds String ids, and next() resolves each one through
	 * getObjectById instead of casting the element.
	 */
	private boolean isTopBatch = false;
	private boolean isMiddleBatch = false;
	private boolean isBottomBatch = false;
	/**
	 * 0, 1 or 2, set by whichever header method ran last; next() branches on it.
	 */
	private int level;

	
	public DataExport(UserHttpSess session) {
		this.session = session;
	}
	
	/**
	 * Matching is exact and case-sensitive. Any other name returns null without touching the
	 * fields, and a null selectName throws NullPointerException.
	 */
	public String getHeader(String selectName) {

		if (selectName.equals("top")) {
			return getTopHeader();
		} else if (selectName.equals("middle")) {
			return getMiddleHeader();
		} else if (selectName.equals("bottom")) {
			return getBottomHeader();
		}
		return null;
	}
	
	private String getTopHeader() {
		
		try {
			this.level = 0;
			this.isTopBatch = session.isTopBatch();
			StringBuffer header = new StringBuffer();
			MetadataManager mdm = session.getMetadataManager();

			if (isTopBatch) {
				objList = session.getBatchArray();
			} else {
				objList = session.getAllPersons(-1);
			}
			String[] keyArray = mdm.getPersonKeyArray();
			colCount = keyArray.length;
			valueIndexArray = mdm.getPersonIndexArray();
			
			// A tab goes before every column but the first; three keys give "pA\tpB\tpC", where p
			// is the level prefix.
			for (int i=0; i<colCount; i++) {
				if (i>0) {
					header.append("\t");
				}
				header.append(VocabulName.getTopPrefix());
				header.append(mdm.getTopName(keyArray[i]));
			}

			return header.toString();
			
		} catch (Exception ex) {
			Util.writeLog("getTopHeader", "selectName", ex != null ? ex.getMessage() : "exception");
		}
		
		return null;
	}
	
	private String getMiddleHeader() {
		
		try {
			this.level = 1;
			this.isMiddleBatch = session.isMiddleBatch();
			StringBuffer header = new StringBuffer();
			MetadataManager mdm = session.getMetadataManager();
			ViewSampleManager viewSampleManager = session.getViewSampleManager();
		    // The person id scopes the non-batch sample list; at the bottom level the person and
		    // sample ids together scope the aliquot list.
		    Long persId = viewSampleManager.getPersonId();
			
			if (isMiddleBatch) {
				objList = session.getBatchArray();
			} else {
				objList = session.getAllSamples(persId, -1);
			}
			String[] keyArray = mdm.getSampleKeyArray();
			colCount = keyArray.length;
			valueIndexArray = mdm.getSampleIndexArray();
			
			for (int i=0; i<colCount; i++) {
				if (i>0) {
					header.append("\t");
				}
				header.append(VocabulName.getMiddlePrefix());
				header.append(mdm.getMiddleName(keyArray[i]));
			}

			return header.toString();
			
		} catch (Exception ex) {
			Util.writeLog("getMiddleHeader", "selectName", ex != null ? ex.getMessage() : "exception");
		}
		
		return null;
	}
	
	private String getBottomHeader() {
		
		try {
			this.level = 2;
			this.isBottomBatch = session.isBottomBatch();
			StringBuffer header = new StringBuffer();
			MetadataManager mdm = session.getMetadataManager();
			ViewAliquotManager viewAliquotManager = session.getViewAliquotManager();
		    Long persId = viewAliquotManager.getPersonId();
		    Long samplId = viewAliquotManager.getSampleId();
		    
			if (isBottomBatch) {
				objList = session.getBatchArray();
			} else {
				objList = session.getAllAliquots(persId, samplId, -1);
			}
			String[] keyArray = mdm.getAliquotKeyArray();
			colCount = keyArray.length;
			valueIndexArray = mdm.getAliquotIndexArray();
			
			for (int i=0; i<colCount; i++) {
				if (i>0) {
					header.append("\t");
				}
				header.append(VocabulName.getBottomPrefix());
				header.append(mdm.getBottomName(keyArray[i]));
			}

			return header.toString();
			
		} catch (Exception ex) {
			Util.writeLog("getBottomHeader", "selectName", ex != null ? ex.getMessage() : "exception");
		}
		
		return null;
	}
	
	/**
	 * objList is null until a header method succeeds, so calling this first throws
	 * NullPointerException. Each call restarts iteration from the beginning of the list.
	 */
	public Iterator iterator()	{
		objIterator = objList.iterator();
		return this;
	}
	
	public boolean hasNext()	{
		return objIterator.hasNext();
	}
	
	/**
	 * Returns null both for objects the user may not export and for any failure. The underlying
	 * iterator still advances, so hasNext stays accurate, and callers must skip null lines.
	 */
	public Object next()	{
		
		Persistent obj = null;
		int myRights = 0;
		StringBuffer line = new StringBuffer();
		
		try {
			
			if (level == 0) {
				Top person = isTopBatch 
				  ? (Top)this.session.getObjectById(Top.class, (String)objIterator.next())
				  : (Top)objIterator.next();
				myRights = this.session.getGrantedRights(person);
				obj = person;
			} else if (level == 1) {
				Middle sample = isMiddleBatch 
				  ? (Middle)this.session.getObjectById(Middle.class, (String)objIterator.next())
				  : (Middle)objIterator.next();
				// Rights are checked on the owning Top: the parent for a Middle, the grandparent
				// for a Bottom.
				myRights = this.session.getGrantedRights(sample.getParent());
				obj = sample;
			} else if (level == 2) {
				Bottom aliquot = isBottomBatch 
				  ? (Bottom)this.session.getObjectById(Bottom.class, (String)objIterator.next())
				  : (Bottom)objIterator.next();
				myRights = this.session.getGrantedRights(aliquot.getParent().getParent());
				obj = aliquot;
			}
			
			if (myRights < 1000) {
				return null;
			}
			
			String[] values = obj.getValueArrayForExport(valueIndexArray, colCount);
			
			for (int i=0; i<colCount; i++) {
				if (i>0) {
					line.append("\t");
				}
				// Null values and the "&nbsp;" placeholder become empty fields, so "a", null,
				// "&nbsp;" gives "a\t\t".
				line.append(values[i] != null && !values[i].equals("&nbsp;") ? values[i] :  "");
			}
		} catch (Exception ex) {
			System.out.println("---NoSuchFieldExists="+ex.getMessage());
			return null;
		}


		return line.toString();
	}
	
	/**
	 * Removal is ignored; the list is never modified.
	 */
	public void remove()	{
	}
}
