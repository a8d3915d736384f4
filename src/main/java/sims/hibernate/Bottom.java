/*
 * Holds one record of the lowest level, tied to a Middle parent, with text, number, date and
 * vocabulary fields, a data file list and a pending counter. The getValueArray pair turns the
 * record into one row of column strings. The Persistent base fills its columns first, then the
 * parent name and the quality file name go into the columns that indexArray slots 10 and 11 name.
 * MyUtil.fillValueArray then adds the st, ft, dt and vt fields through reflection on Bottom.class.
 */
package sims.hibernate;

import java.util.Date;

/**
 * Bottom level record (Aliquot) under a Middle parent.
 */
public final class Bottom extends Persistent {
private String dataFiles;
private Integer pendingX;
private String batchId;
private Middle parent;
private String qualityFileName;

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
	// byteValue keeps only the low 8 bits, so 1 and 257 both count as one pending file, while 255
	// reads as -1 and falls to isFileError instead; a null pendingX is neither.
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
 * MyUtil.fillValueArray reads these fields with getDeclaredField on Bottom.class, so each st, ft,
 * dt and vt field it asks for by name must be declared in this class under exactly that name; an
 * inherited or renamed field makes the lookup throw.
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
private Date dt01;
public Date getDt01() { return dt01; }
public void setDt01(Date val) { dt01=val; }
private Date dt02;
public Date getDt02() { return dt02; }
public void setDt02(Date val) { dt02=val; }
/**
 * The vocabulary loop of fillValueArray takes no level, unlike its other loops, so it asks this
 * class for the same vt field names as it asks Top; both declare vt01 to vt18.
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

public Middle getParent() {
	return parent;
	}
public void setParent(Middle val) {
	parent=val;
	}
public String getQualityFileName() {
	return qualityFileName;
	}
public void setQualityFileName(String val) {
	qualityFileName=val;
	}

/**
 * Slot 10 of indexArray holds the column for the parent, slot 11 the one for qualityFileName.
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
 * Column numbers in indexArray are 1-based, and 0 or less means the column is hidden: with
 * indexArray[11] = 4 the quality file name lands in valueArray[3]. The steps run in this order, so
 * a column that fillValueArray writes overwrites any value set before it. forExport changes only
 * the dt fields, which come out empty instead of &nbsp; when the date is null.
 */
private String[] getValueArray(byte[] indexArray, int viewSize, boolean forExport) throws Exception {
	String[] valueArray=super.getValueArray(indexArray, viewSize);
	if (indexArray[10]>0) {
		valueArray[ indexArray[10]-1 ]= parent.getVisibleName();
		}
	if (indexArray[11]>0) {
		valueArray[ indexArray[11]-1 ]= qualityFileName;
		}
	MyUtil.fillValueArray(this, Bottom.class, 2, indexArray, valueArray, forExport);
	return valueArray;
	}

}
