/*
 * Holds one record of the top level with its owner, owner group, relation lists, child sample
 * list, data file list, pending counter and typed fields. The getValueArray pair builds one row of
 * column strings. Persistent fills its columns first, then the column named by indexArray slot 11
 * gets the relations text. MyUtil.fillValueArray adds the st, ft, dt and vt fields at level 0
 * through reflection on Top.class.
 */
package sims.hibernate;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Top level record (Person): its owner and owner group decide the rights on it and on all its
 * Samples and Aliquots.
 */
public final class Top extends Persistent {
private String dataFiles;
private Integer pendingX;
private String batchId;
private User owner;
private UserGroup ownerGroup;
/**
 * Raw Lists: relations1 holds the Relations in which this record is person1, relations2 those
 * in which it is person2, samples its Middle records.
 */
private List relations1;
private List relations2;
private List samples;

public String getDataFiles() {
	return dataFiles;
	}
public void setDataFiles(String val) {
	dataFiles=val;
	}

public String getBatchId() {
	return batchId;
	}
public void setBatchId(String val) {
	batchId=val;
	}

public Integer getPendingX() {
	return pendingX;
	}
public void setPendingX(Integer pending) {
	pendingX=pending;
	}
/**
 * A positive low byte of pendingX counts the data files still to be copied.
 */
public boolean isPending() {
	// A pendingX of 2 means two files still to copy; 256 has a low byte of 0 and so counts as
	// neither pending nor failed.
	if (pendingX!=null && pendingX.byteValue()>0) {
		return true;
		}
	return false;
	}
/**
 * A negative low byte of pendingX marks a data file that could not be copied.
 */
public boolean isFileError() {
	if (pendingX!=null && pendingX.byteValue()<0) {
		return true;
		}
	return false;
	}
/**
 * fillValueArray finds these fields with getDeclaredField on Top.class, so they must be declared
 * in this class under these exact names. Top has four ft and five dt fields, where Bottom has two
 * of each.
 */
private String st01;
public String getSt01() { return st01; }
public void setSt01(String val) { st01=val; }
private String st02;
public String getSt02() { return st02; }
public void setSt02(String val) { st02=val; }
private Double ft01;
public Double getFt01() { return ft01; }
public void setFt01(Double val) { ft01=val; }
private Double ft02;
public Double getFt02() { return ft02; }
public void setFt02(Double val) { ft02=val; }
private Double ft03;
public Double getFt03() { return ft03; }
public void setFt03(Double val) { ft03=val; }
private Double ft04;
public Double getFt04() { return ft04; }
public void setFt04(Double val) { ft04=val; }
private Date dt01;
public Date getDt01() { return dt01; }
public void setDt01(Date val) { dt01=val; }
private Date dt02;
public Date getDt02() { return dt02; }
public void setDt02(Date val) { dt02=val; }
private Date dt03;
public Date getDt03() { return dt03; }
public void setDt03(Date val) { dt03=val; }
private Date dt04;
public Date getDt04() { return dt04; }
public void setDt04(Date val) { dt04=val; }
private Date dt05;
public Date getDt05() { return dt05; }
public void setDt05(Date val) { dt05=val; }
/**
 * As in Bottom, all eighteen vt fields are present, because the vocabulary loop of fillValueArray
 * asks for the same names at every level.
 */
private VT01 vt01;
public VT01 getVt01() { return vt01; }
public void setVt01(VT01 val) { vt01=val; }
private VT02 vt02;
public VT02 getVt02() { return vt02; }
public void setVt02(VT02 val) { vt02=val; }
private VT03 vt03;
public VT03 getVt03() { return vt03; }
public void setVt03(VT03 val) { vt03=val; }
private VT04 vt04;
public VT04 getVt04() { return vt04; }
public void setVt04(VT04 val) { vt04=val; }
private VT05 vt05;
public VT05 getVt05() { return vt05; }
public void setVt05(VT05 val) { vt05=val; }
private VT06 vt06;
public VT06 getVt06() { return vt06; }
public void setVt06(VT06 val) { vt06=val; }
private VT07 vt07;
public VT07 getVt07() { return vt07; }
public void setVt07(VT07 val) { vt07=val; }
private VT08 vt08;
public VT08 getVt08() { return vt08; }
public void setVt08(VT08 val) { vt08=val; }
private VT09 vt09;
public VT09 getVt09() { return vt09; }
public void setVt09(VT09 val) { vt09=val; }
private VT10 vt10;
public VT10 getVt10() { return vt10; }
public void setVt10(VT10 val) { vt10=val; }
private VT11 vt11;
public VT11 getVt11() { return vt11; }
public void setVt11(VT11 val) { vt11=val; }
private VT12 vt12;
public VT12 getVt12() { return vt12; }
public void setVt12(VT12 val) { vt12=val; }
private VT13 vt13;
public VT13 getVt13() { return vt13; }
public void setVt13(VT13 val) { vt13=val; }
private VT14 vt14;
public VT14 getVt14() { return vt14; }
public void setVt14(VT14 val) { vt14=val; }
private VT15 vt15;
public VT15 getVt15() { return vt15; }
public void setVt15(VT15 val) { vt15=val; }
private VT16 vt16;
public VT16 getVt16() { return vt16; }
public void setVt16(VT16 val) { vt16=val; }
private VT17 vt17;
public VT17 getVt17() { return vt17; }
public void setVt17(VT17 val) { vt17=val; }
private VT18 vt18;
public VT18 getVt18() { return vt18; }
public void setVt18(VT18 val) { vt18=val; }

public User getOwner() {
	return owner;
	}
public void setOwner(User val) {
	owner=val;
	}
public UserGroup getOwnerGroup() {
	return ownerGroup;
	}
public void setOwnerGroup(UserGroup val) {
	ownerGroup=val;
	}
/**
 * The lists are stored and handed back as the same objects, with no copy. A null relations1 is
 * allowed and shows as an empty relations column.
 */
public List getRelations1() {
	return relations1;
	}
public void setRelations1(List list) {
	relations1=list;
	}
public List getRelations2() {
	return relations2;
	}
public void setRelations2(List list) {
	relations2=list;
	}
public List getSamples() {
	return samples;
	}
public void setSamples(List list) {
	samples=list;
	}

/**
 * Slot 11 of indexArray holds the column for relations1, shown as "relation name" pairs
 * separated by commas.
 */
@Override
public String[] getValueArray(byte[] indexArray, int viewSize) throws Exception {
	return getValueArray(indexArray, viewSize, false);
	}

@Override
public String[] getValueArrayForExport(byte[] indexArray, int viewSize) throws Exception {
	return getValueArray(indexArray, viewSize, true);
	}

/**
 * indexArray[11] = 2 puts the relations text in valueArray[1]. With forExport false a missing date
 * shows as &nbsp;, with true it is empty; every other column is the same either way. Unlike
 * Bottom, slot 10 is not written here.
 */
private String[] getValueArray(byte[] indexArray, int viewSize, boolean forExport) throws Exception {
	String[] valueArray=super.getValueArray(indexArray, viewSize);
	if (indexArray[11]>0) {
		valueArray[ indexArray[11]-1 ]= getRelationsString();
		}
	MyUtil.fillValueArray(this, Top.class, 0, indexArray, valueArray, forExport);
	return valueArray;
	}

/**
 * Joins each Relation of relations1 as the visible name of its relation, a space and the visible
 * name of person2, with a comma and a space between items and none before the first. Two relations
 * r and q to persons X and Y give "r X, q Y"; an empty or null list gives "". The text is not
 * HTML-escaped here.
 */
private String getRelationsString() {
	StringBuffer sb=new StringBuffer();
	if (relations1!=null) {
		Iterator iter=relations1.iterator();
		while (iter.hasNext()) {
			Relation rel=(Relation)iter.next();
			if (sb.length()>0) {
				sb.append(", ");
				}
			sb.append(rel.getRelation().getVisibleName()).append(' ').append(rel.getPerson2().getVisibleName());
			}
		}
	return sb.toString();
	}

}
